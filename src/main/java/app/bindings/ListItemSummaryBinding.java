/*
 * Abstract binding base for a summary list item, holding a RecyclerView and a header text view
 * fixed at construction and a SummaryViewModel given through setViewModel.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.viewModels.SummaryViewModel;

public abstract class ListItemSummaryBinding extends ViewDataBinding {
    /**
     * Null until setViewModel stores a model for the implementation's bind pass.
     */
    public SummaryViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final TextView headerText;

    public ListItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, TextView headerText, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    public abstract void setViewModel(SummaryViewModel viewModel);
}
