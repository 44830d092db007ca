/*
 * Abstract binding type for a list layout, declaring the constructor shape and the setViewModel
 * hook that takes a TaxAndMotViewModel.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.taxAndMot.TaxAndMotViewModel;

public abstract class TaxAndMotListBinding extends ViewDataBinding {
    public TaxAndMotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(TaxAndMotViewModel viewModel);
}
