/*
 * Abstract binding for a key/value card. It holds a KeyValueViewModel and the primary and
 * secondary texts that the generated subclass fills with its key and value.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.KeyValueViewModel;

public abstract class SummaryBinding extends ViewDataBinding {

  /**
   * Assigned through setSummary so the change is flagged and both texts are rewritten.
   */
  public KeyValueViewModel summary;

  public final TextView primaryText;

  public final TextView secondaryText;

  public SummaryBinding(Object component, View root, int localFieldCount, TextView primaryText,
      TextView secondaryText) {
    super(component, root, localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setSummary(KeyValueViewModel value);
}
