/*
 * Abstract data-binding base for a screen with an empty-state text, a loading view and a list. It
 * holds the view model and the two views that the generated subclass updates when setViewModel
 * schedules a rebind.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.calteRio.CalteRioViewModel;

public abstract class CalteRioBinding extends ViewDataBinding {

  /**
   * Read once per executeBindings() pass. Assigning it through setViewModel, rather than directly,
   * is what marks it dirty and schedules a rebind.
   */
  public CalteRioViewModel viewModel;

  public final TextView emptyText;

  public final View loadingView;

  public CalteRioBinding(Object component, View root, int localFieldCount, TextView emptyText,
      RecyclerView list, View loadingView) {
    super(component, root, localFieldCount);
    this.emptyText = emptyText;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(CalteRioViewModel value);
}
