/*
 * Binding for a list layout. The constructor locates the views, sets bit 0x2 and schedules one
 * pass, and that pass only clears mDirtyFlags; no view is written and no observable is watched.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.report.taxAndMot.TaxAndMotViewModel;

public class TaxAndMotListBindingImpl extends TaxAndMotListBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The view with id list is put in slot 1 of the two-slot array from mapBindings, and slot
        // 0 holds the FrameLayout.
        VIEW_IDS.put(R.id.list, 1);
    }

    public TaxAndMotListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, VIEW_IDS));
    }
    private TaxAndMotListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (RecyclerView) _bindings[1]
            );
        ((FrameLayout) _bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // With this bit set, hasPendingBindings() returns true until the scheduled pass runs.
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
        // Clears every bit; hasPendingBindings() then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        // Returns false because nothing is observed, so no rebind is ever requested from here.
        return false;
    }
    @Override
    public void setViewModel(TaxAndMotViewModel ViewModel) {
    }
}
