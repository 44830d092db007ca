/*
 * Abstract binding type for a list layout, defining the constructor shape and the setViewModel
 * hook that takes a SpecificationsViewModel.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.specifications.SpecificationsViewModel;

public abstract class SpecificationsListBinding extends ViewDataBinding {
    public SpecificationsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(SpecificationsViewModel viewModel);
}
