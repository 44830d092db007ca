/*
 * Abstract binding type for a list layout, fixing the constructor shape and the setViewModel hook
 * that receives a TaxCostsViewModel.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.taxCosts.TaxCostsViewModel;

public abstract class TaxCostsListBinding extends ViewDataBinding {
    public TaxCostsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(TaxCostsViewModel viewModel);
}
