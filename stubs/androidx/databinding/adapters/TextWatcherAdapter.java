// Stand-in for the androidx.databinding runtime (not served): the text watcher a two-way bound
// text field gets; it hands each callback on and tells the InverseBindingListener of the change.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

public class TextWatcherAdapter implements TextWatcher {
    private final TextWatcher before;
    private final TextWatcher on;
    private final InverseBindingListener textAttrChanged;
    private final TextWatcher after;

    public TextWatcherAdapter(TextWatcher before, TextWatcher on, InverseBindingListener textAttrChanged, TextWatcher after) {
        this.before = before;
        this.on = on;
        this.textAttrChanged = textAttrChanged;
        this.after = after;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (before != null) before.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (on != null) on.onTextChanged(s, start, before, count);
        if (textAttrChanged != null) textAttrChanged.onChange();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (after != null) after.afterTextChanged(s);
    }
}
