/*
 * Provides three shared dialog button listeners that differ only in their kind code. On click,
 * each reads a constant from the fragment that matches its kind into a local and returns, so
 * pressing the button only lets the dialog close.
 */
package app.calterio;

import android.content.DialogInterface;

import com.torvarel.calteRio.CalteRioFragment;
import com.torvarel.report.ReportFragment;
import com.torvarel.search.SearchFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Kind codes 0, 1 and 2 are used by these shared instances; a new instance with any code other
     * than 0 or 1 behaves like SEARCH_DISMISS.
     */
    public static final DialogDismissListener CHECKS_DISMISS = new DialogDismissListener(0);
    public static final DialogDismissListener REPORT_DISMISS = new DialogDismissListener(1);
    public static final DialogDismissListener SEARCH_DISMISS = new DialogDismissListener(2);
    public final int kind;

    public DialogDismissListener(int code)
    {
        kind = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // nothing is done here; the dialog just closes
        int ignored = 0;

        // Kind 0 reads from CalteRioFragment and kind 1 from ReportFragment; every other value,
        // including 2, falls to the default branch.
        switch (kind)
        {
            // CHECKS_DISMISS
            case 0:
                ignored = CalteRioFragment.NO_ID;
                break;


            // REPORT_DISMISS
            case 1:
                ignored = ReportFragment.DEFAULT_VALUE;
                break;

            // SEARCH_DISMISS
            default:
                ignored = SearchFragment.DEFAULT_FLAG;
                break;
        }

    }
}
