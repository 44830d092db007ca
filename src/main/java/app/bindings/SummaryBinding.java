package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.KeyValueViewModel;

/**
 * summary.key is written to primaryText and summary.value to secondaryText by the generated
 * subclass.
 */
public abstract class SummaryBinding extends ViewDataBinding {

  public KeyValueViewModel summary;

  public final TextView primaryText;

  public final TextView secondaryText;

  public SummaryBinding(Object component, View root, int unused, TextView view1,
      TextView view2) {
    super(component, root, unused);
    this.primaryText = view1;
    this.secondaryText = view2;
  }

  public abstract void setSummary(KeyValueViewModel value);
}
