/*
 * Binding for a list layout that locates its views, marks and schedules a first pass, and keeps a
 * dirty-flag word. No property is read and no view is written, so each pass only resets the flags.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.report.dashboard.DashboardViewModel;

public class DashboardListBindingImpl extends DashboardListBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The view with id list goes to slot 1 of the two-slot array that mapBindings fills. Slot
        // 0 is the FrameLayout whose tag is cleared below.
        VIEW_IDS.put(R.id.list, 1);
    }

    public DashboardListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, VIEW_IDS));
    }
    private DashboardListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (RecyclerView) _bindings[1]
            );
        ((FrameLayout) _bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 keeps hasPendingBindings() true until the scheduled pass clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Clears every bit, so hasPendingBindings() reports false until a bit is set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        // No observable is registered, so nothing is marked dirty here.
        return false;
    }
    @Override
    public void setItem(DashboardViewModel Item) {
    }
}
