/*
 * Abstract binding type for a list layout: it fixes the constructor shape that implementations
 * call and the setItem hook that takes a DashboardViewModel.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.dashboard.DashboardViewModel;

public abstract class DashboardListBinding extends ViewDataBinding {
    public DashboardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(DashboardViewModel item);
}
