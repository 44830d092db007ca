/*
 * Abstract binding type for a list layout, declaring the setItem hook that takes a DatesViewModel
 * and the constructor shape used by implementations.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.report.dates.DatesViewModel;

public abstract class DatesListBinding extends ViewDataBinding {
    public DatesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(DatesViewModel item);
}
