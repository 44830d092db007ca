// Stand-in for the androidx.databinding runtime (not served): maps a layout to its binding. The
// app supplies it as <its package>.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
