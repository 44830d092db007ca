/*
 * Writes a KeyValueViewModel's key and value into two text views. It has no observers, so the
 * texts update only when setSummary is called again. dirtyFlags uses 0x1 for a new summary and 0x2
 * for the initial pass, and either bit rewrites both texts.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;

import adapters.TextBindingAdapter;
import app.report.viewmodel.KeyValueViewModel;

public class SummaryBindingImpl extends SummaryBinding {

  public long dirtyFlags = -1L;

  public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No id map: all three slots, the root card and the two texts, are found through layout
    // binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
  }

  private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        ((TextView) bindings[2]));
    this.primaryText.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.secondaryText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 0x2 marks the initial pass, so hasPendingBindings() returns true until executeBindings() has run.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int index, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    KeyValueViewModel summary = this.summary;
    String key = null;
    String value = null;
    // Mask 3 is a new summary (0x1) or the initial pass (0x2).
    long bits = flags & 3;
    if (bits != 0) {
      // A null summary leaves key and value null, and both are still passed to setText.
      if (summary != null) {
        key = summary.key;
        value = summary.value;
      }
    }
    if (bits != 0) {
      TextBindingAdapter.setText(this.primaryText, key);
      TextBindingAdapter.setText(this.secondaryText, value);
    }
  }

  @Override
  public void setSummary(KeyValueViewModel value) {
    this.summary = value;
    synchronized (this) {
      // Marks the summary bit, so the next pass rewrites both texts.
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
}
