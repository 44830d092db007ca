/*
 * Routes a click on a report list view to one of the adapter's two action handlers, passing along
 * the row's Displayable. The mode fixed at construction picks which handler gets it.
 */
package app.calterio;

import android.view.View;

import com.torvarel.report.Displayable;

public final class DisplayableClickListener implements View.OnClickListener {
    public final int mode;
    public final ReportAdapter adapter;
    public final Displayable displayable;

    public DisplayableClickListener(ReportAdapter adapter, Displayable displayable, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.displayable = displayable;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 goes to the item click handler, any other mode to the action click handler
        switch (this.mode) {
            case 0:
                // The handlers are fetched from the adapter at click time, not at binding, so a
                // handler replaced later is the one that is called.
                this.adapter.getItemActions().onAction(this.displayable);
                return;
            default:
                this.adapter.getActions().onAction(this.displayable);
                return;
        }
    }
}
