/*
 * Binds a SubTitleViewModel's value into a card's single text view. The constructor sets bit 0x2
 * and schedules a first pass, and setItem stores the item, sets bit 0x1 and schedules again.
 * executeBindings takes and clears the bits under the lock, then writes the text when either bit
 * was set.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;

import app.report.viewmodel.SubTitleViewModel;

public class DateCardBindingImpl extends DateCardBinding {

    public DateCardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // A null id map is passed, so both slots of the array are filled from layout tags with no
        // id lookup.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null));
    }
    private DateCardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (TextView) _bindings[1]
            );
        ((CardView) _bindings[0]).setTag(null);
        this.titleView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
            // Snapshot and reset happen in one locked step, so a bit that setItem sets during this
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemValue = null;
        SubTitleViewModel item = mItem;

        // Mask 0x3 matches both the first bind and any setItem. A null item sends null to the text
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.value
                    itemValue = item.value;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.titleView, itemValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setItem(SubTitleViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 1 are told before the rebind is requested.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
