/*
 * Dialog click listener that does nothing when a button is clicked; the shared INSTANCE serves
 * buttons that need a listener but no action.
 */
package app.report.ui;

import android.content.DialogInterface;

import com.torvarel.report.ReportFragment;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int defaultValue = ReportFragment.DEFAULT_VALUE;
    }
}
