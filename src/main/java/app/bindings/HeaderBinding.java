/*
 * Abstract binding base for a layout with one title text view; mItem holds the CommentViewModel
 * that an implementation's setItem receives and binds.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.CommentViewModel;

public abstract class HeaderBinding extends ViewDataBinding {
    public CommentViewModel mItem;
    public final TextView titleView;

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setItem(CommentViewModel item);
}
