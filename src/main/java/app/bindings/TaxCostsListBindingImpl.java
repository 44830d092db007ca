/*
 * Binding for a list layout. The constructor locates the views, sets bit 0x2 and schedules a pass,
 * and that pass only resets mDirtyFlags; no property reaches any view.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.report.taxCosts.TaxCostsViewModel;

public class TaxCostsListBindingImpl extends TaxCostsListBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot 1 of the two-slot array gets the view with id list; slot 0 is the FrameLayout whose
        // tag is cleared.
        VIEW_IDS.put(R.id.list, 1);
    }

    public TaxCostsListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, VIEW_IDS));
    }
    private TaxCostsListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (RecyclerView) _bindings[1]
            );
        ((FrameLayout) _bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Assignment drops the all-ones initializer value and leaves only the first-bind bit
            // pending.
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
        // Resets every bit, after which hasPendingBindings() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        // Nothing is registered for observation, so a field change never marks the binding dirty.
        return false;
    }
    @Override
    public void setViewModel(TaxCostsViewModel ViewModel) {
    }
}
