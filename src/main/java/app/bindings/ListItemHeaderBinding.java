package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.HeaderViewModel;

/**
 * Base for the header row layout bound to a HeaderViewModel; titleView is fixed once constructed.
 */
public abstract class ListItemHeaderBinding extends ViewDataBinding {
    public HeaderViewModel mItem;
    public final TextView titleView;

    public ListItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setItem(HeaderViewModel item);
}
