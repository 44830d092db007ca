/*
 * Forwards each editor action of a text field to a SearchCallback and returns its answer, which
 * TextView takes as whether the action was consumed.
 */
package callback;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Hands a text field's editor action (the keyboard's action key) to the binding's callback.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchCallback callback;
    public final int sourceId;

    public SearchEditorActionListener(SearchCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event is null when the action comes from the soft keyboard rather than an Enter key
        // press.
        return callback.onSearchEditorAction(view, actionId, event);
    }

    public interface SearchCallback {
        boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event);
    }
}
