/*
 * Abstract binding type for a list layout, declaring the constructor shape and the setViewModel
 * hook that takes a VehicleCheckViewModel.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.vehicleCheck.VehicleCheckViewModel;

public abstract class VehicleCheckListBinding extends ViewDataBinding {
    public VehicleCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(VehicleCheckViewModel viewModel);
}
