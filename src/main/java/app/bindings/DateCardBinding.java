/*
 * Abstract binding base for a card with one text view; mItem holds the SubTitleViewModel passed to
 * setItem.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.SubTitleViewModel;

public abstract class DateCardBinding extends ViewDataBinding {
    /**
     * Null until setItem runs; a bind pass in that state passes null text to the title view.
     */
    public SubTitleViewModel mItem;
    public final TextView titleView;

    public DateCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setItem(SubTitleViewModel item);
}
