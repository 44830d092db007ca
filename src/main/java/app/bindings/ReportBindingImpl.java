/*
 * Binds a ReportViewModel's loading LiveData to the loading view's visibility. dirtyFlags uses 0x1
 * for a loading value change, 0x2 for a new view model and 0x4 for the initial pass. Each
 * executeBindings() takes and clears these bits under the lock, re-registers the observer at local
 * id 0 and sets the view. LiveData callbacks return through onFieldChange to onLoadingChange.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torvarel.R;
import com.torvarel.report.ReportViewModel;

import views.ViewBindingAdapters;

public class ReportBindingImpl extends ReportBinding {

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold the loading view, tab layout, pager and floating button, and slot 0 holds
    // the root CoordinatorLayout.
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
    sViewsWithIds.put(R.id.fab, 4);
  }

  public ReportBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots, matching the indexes cast in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }

  private ReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 matches the single id, 0, that onFieldChange() dispatches on.
    super(bindingComponent, root, 1,
        (FloatingActionButton) bindings[4],
        ((View) bindings[1]),
        (TabLayout) bindings[2],
        ((ViewPager) bindings[3]));
    ((CoordinatorLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Initial-pass bit. It makes the first executeBindings() register the observer and set
      // visibility even if no view model has been set.
      dirtyFlags = 0x4;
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
    switch (index) {
      case 0:
        return onLoadingChange((LiveData) variable, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    boolean loading = false;
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    ReportViewModel viewModel = this.viewModel;
    // Mask 0x7 covers all three bits, because the only bound view depends on every input.
    long bits = flags & 0x7L;
    if (bits != 0) {
      LiveData loadingLiveData = viewModel != null ? viewModel.loading : null;
      // Registering at local id 0 ties later loading changes to onFieldChange(0, ...). A null view
      // model clears the registration.
      updateLiveDataRegistration(0, loadingLiveData);
      // A null view model, LiveData or value unboxes to false, so the loading view is hidden.
      loading = safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
    }
    if (bits != 0) {
      ViewBindingAdapters.setVisible(this.loadingView, loading);
    }
  }

  @Override
  public void setViewModel(ReportViewModel value) {
    this.viewModel = value;
    synchronized (this) {
      // Sets the view-model bit, so the next pass re-reads loading from the new model.
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  private boolean onLoadingChange(LiveData loading, int fieldId) {
    // Only fieldId 0 marks loading dirty and returns true. Other ids are ignored and return false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
}
