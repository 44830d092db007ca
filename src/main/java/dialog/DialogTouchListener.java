package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Passes touches that land outside the dialog's inset content on to the dialog.
 */
public class DialogTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        // Scaled to the display density; used below to place rewritten events past the slop
        // distance.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches inside the content area, shifted by the insets, are not handled here
        View content = v.findViewById(android.R.id.content);
        // The content bounds are offset by the left and top insets, so the rectangle is in v's
        // coordinates.
        RectF contentRect = new RectF(
                insetLeft + content.getLeft(),
                insetTop + content.getTop(),
                insetLeft + content.getLeft() + content.getWidth(),
                insetTop + content.getTop() + content.getHeight());

        // Returning false lets the view handle touches inside the content itself.
        if (contentRect.contains(event.getX(), event.getY())) {
            return false;
        }

        // The copy is changed, so the caller's event is left untouched.
        MotionEvent forPassingDown = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // An up event outside the content is passed on as an outside touch
            forPassingDown.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the action is forced to ACTION_DOWN, replacing any ACTION_OUTSIDE set
        // above. With a slop of 8 the event moves to (-9, -9).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            forPassingDown.setAction(MotionEvent.ACTION_DOWN);
            // Move the event beyond the window's touch slop
            forPassingDown.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();
        boolean consumed = dialog.onTouchEvent(forPassingDown);
        return consumed;
    }
}
