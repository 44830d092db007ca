package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.ReviewHelperViewModel;

/**
 * Base for the report card layout. The four views are fixed at construction. mItem is set by
 * setItem in the subclass and read by its executeBindings() pass.
 */
public abstract class ReportCardBinding extends ViewDataBinding {
    public ReviewHelperViewModel mItem;
    public final Button actionButton;
    public final RelativeLayout container;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ReportCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, RelativeLayout container, TextView primaryText,
        TextView secondaryText) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it
        // watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setItem(ReviewHelperViewModel item);
}
