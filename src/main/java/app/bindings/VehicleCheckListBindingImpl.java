/*
 * Binding for a list layout. The constructor locates its views, marks bit 0x2 and schedules a
 * pass. executeBindings only clears mDirtyFlags under the lock, so no view is written and the
 * binding is idle after the first frame.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.report.vehicleCheck.VehicleCheckViewModel;

public class VehicleCheckListBindingImpl extends VehicleCheckListBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The view with id list goes to slot 1 of the two-slot array built by mapBindings, and
        // slot 0 is the FrameLayout.
        VIEW_IDS.put(R.id.list, 1);
    }

    public VehicleCheckListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, VIEW_IDS));
    }
    private VehicleCheckListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (RecyclerView) _bindings[1]
            );
        ((FrameLayout) _bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Until the scheduled pass clears it, this bit keeps hasPendingBindings() true.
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
        // Clears all bits, so hasPendingBindings() returns false until one is set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        // No observable is registered, so every field change is ignored and returns false.
        return false;
    }
    @Override
    public void setViewModel(VehicleCheckViewModel ViewModel) {
    }
}
