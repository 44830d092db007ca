/*
 * Binds a header row. setItem stores the HeaderViewModel and schedules a rebind, and
 * executeBindings writes its value to titleView, or empty text when the item is null.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;

import adapters.TextBindingAdapter;
import app.report.viewmodel.HeaderViewModel;

/**
 * Shows HeaderViewModel.value in titleView. Bit 0x1 means a new item and 0x2 the first bind.
 */
public class ListItemHeaderBindingImpl extends ListItemHeaderBinding {

    public ListItemHeaderBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Two slots, the root and titleView.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null));
    }
    private ListItemHeaderBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (TextView) _bindings[1]
            );
        ((View) _bindings[0]).setTag(null);
        this.titleView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The constructor body runs after the field initializer, so this replaces the all-ones
            // value with just the first-bind bit.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a concurrent setItem's bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderViewModel item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a first bind before any item gives flags 0x2, and 0x2 & 0x3 is nonzero, so
            // setText gets null and an already empty view stays as it is.
            TextBindingAdapter.setText(this.titleView, item != null ? item.getValue() : null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setItem(HeaderViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind defers executeBindings, so several setItem calls before the pass show only
        // the last item.
        requestRebind();
    }
}
