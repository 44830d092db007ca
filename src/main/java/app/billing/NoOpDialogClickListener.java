/*
 * Dialog click listener that does nothing, with one shared static instance so callers need not
 * allocate their own.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
