/*
 * Binds a CalteRioViewModel's loading and reports LiveData to the loading view and the empty text.
 * It tracks what changed in dirtyFlags: 0x1 for loading, 0x2 for reports, 0x4 for the view model
 * and 0x8 for the initial pass. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings() then takes and clears the bits under the lock and updates only the views whose
 * masks match. LiveData observers are registered at local ids 0 and 1, which onFieldChange routes
 * back to the flag setters.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.calteRio.CalteRioViewModel;

import java.util.List;

import views.ViewBindingAdapters;

public class CalteRioBindingImpl extends CalteRioBinding {

  /**
   * Maps layout ids to slots in the array filled by mapBindings: the loading view goes to 2 and
   * the list to 3. Slot 0 holds the root and slot 1 holds the empty text, which are found without
   * an id entry here.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * The bits are guarded by synchronizing on this binding. The -1 starting value is replaced with
   * 0x8 in the constructor body.
   */
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(R.id.list, 3);
  }

  public CalteRioBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: root, empty text, loading view and list. The private constructor casts each slot
    // by index, so these indexes must match the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }

  private CalteRioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 matches the two ids, 0 and 1, that onFieldChange() dispatches on.
    super(bindingComponent, root, 2,
        (TextView) bindings[1],
        (RecyclerView) bindings[3],
        ((View) bindings[2]));
    this.emptyText.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the data-binding tag, so the binding can be found
    // from the view later.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 0x8 is the initial pass. It is in both masks below, so the first executeBindings() sets both views.
      dirtyFlags = 0x8;
    }
    // Schedules the first executeBindings(). With 0x8 set, the view model is read even before
    // setViewModel has been called.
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
    switch (index) {
      case 0:
        return onLoadingChange((LiveData) variable, fieldId);
      case 1:
        return onReportsChange((LiveData) variable, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    boolean reportsEmpty = false;
    List reports = null;
    boolean loading = false;
    int viewVISIBLE = 0;
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Read outside the lock. If it is null, both LiveData registrations are cleared and the views
    // get their default values: loading false and empty text VISIBLE.
    CalteRioViewModel viewModel = this.viewModel;
    // Mask 0xf covers all four change bits, so any pending change enters the read phase.
    long bits = flags & 0xfL;
    if (bits != 0) {
      // Mask 0xd is loading (0x1), view model (0x4) and initial (0x8). These are the inputs the
      // loading view depends on.
      long bits1 = flags & 0xdL;
      if (bits1 != 0) {
        LiveData loadingLiveData = viewModel != null ? viewModel.loading : null;
        // Registering at local id 0 replaces any earlier LiveData observer, so later value changes
        // arrive through onFieldChange(0, ...).
        updateLiveDataRegistration(0, loadingLiveData);
        // safeUnbox turns a missing LiveData or a null value into false. The loading view is then
        // hidden rather than causing a crash.
        loading = safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
      }
      // Mask 0xe is reports (0x2), view model (0x4) and initial (0x8). These are the inputs the
      // empty text depends on.
      long bits2 = flags & 0xeL;
      if (bits2 != 0) {
        LiveData reportsLiveData = viewModel != null ? viewModel.reports : null;
        updateLiveDataRegistration(1, reportsLiveData);
        if (reportsLiveData != null) {
          reports = (List) reportsLiveData.getValue();
        }
        int reportsSize = reports != null ? reports.size() : 0;
        // A null list counts as size 0. For example, a null value or an empty list gives true and
        // shows the empty text, while three reports give false and hide it.
        reportsEmpty = reportsSize <= 0;
        if (bits2 != 0) {
          if (reportsEmpty) {
            flags |= 0x10;
          } else {
            flags |= 0x20;
          }
        }
        // The empty text is hidden once there are reports
        if (reportsEmpty) {
          viewVISIBLE = View.VISIBLE;
        } else {
          viewVISIBLE = View.GONE;
        }
      }
    }
    // Uses the same mask as the read phase, so the view is only written when its inputs were
    // recomputed in this pass.
    if ((flags & 0xeL) != 0) {
      this.emptyText.setVisibility(viewVISIBLE);
    }
    if ((flags & 0xdL) != 0) {
      ViewBindingAdapters.setVisible(this.loadingView, loading);
    }
  }

  @Override
  public void setViewModel(CalteRioViewModel value) {
    this.viewModel = value;
    synchronized (this) {
      // Marks both masks dirty, so the next pass re-registers both LiveData observers against the
      // new model.
      dirtyFlags |= 0x4;
    }
    // Notifies observers of property id 1 on this binding before the rebind is queued.
    notifyPropertyChanged(1);
    requestRebind();
  }

  private boolean onLoadingChange(LiveData loading, int fieldId) {
    // Only fieldId 0 sets the flag and returns true. Any other id returns false and does not
    // trigger a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  private boolean onReportsChange(LiveData reports, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
}
