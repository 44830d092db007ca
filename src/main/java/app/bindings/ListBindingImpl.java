/*
 * Generated binding for the list layout. It binds no data: its single flag only marks the initial
 * pass, and executeBindings() just clears it. The root is tagged so the binding can be found from
 * its view.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.more.MoreViewModel;

public class ListBindingImpl extends ListBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The list goes to slot 1, and slot 0 is the root FrameLayout. Together they give the two
    // slots requested below.
    sViewsWithIds.put(R.id.list, 1);
  }

  public long dirtyFlags = -1L;

  public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots, matching the indexes cast in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
  }

  private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, because no LiveData or observable fields are registered, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0, ((RecyclerView) bindings[1]));
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Initial pass pending, so hasPendingBindings() is true until executeBindings() runs.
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
    // No view is written, so a pass only clears the pending bit that hasPendingBindings() reports.
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public void setViewModel(MoreViewModel value) {

  }

}
