/*
 * Abstract binding base for a card layout with a container and two text views, all fixed at
 * construction. mItem holds the TitleViewModel that an implementation's setItem stores and its
 * bind pass reads.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.TitleViewModel;

public abstract class CheckCardBinding extends ViewDataBinding {
    public TitleViewModel mItem;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public CheckCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The implementation stores the item, sets a dirty bit and schedules a rebind.
     */
    public abstract void setItem(TitleViewModel item);
}
