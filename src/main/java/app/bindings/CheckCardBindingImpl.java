/*
 * Binds a TitleViewModel to a card. The constructor locates the views, sets the first-bind bit and
 * schedules a pass. setItem stores the item, sets another bit and schedules again. executeBindings
 * takes and clears the bits, then copies canPurchase, label and title into the views. mDirtyFlags
 * is shared by setter and bind pass and is read or written only under the lock on this object.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;

import views.ViewBindingAdapters;
import app.report.viewmodel.TitleViewModel;

public class CheckCardBindingImpl extends CheckCardBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // mapBindings fills a four-slot array; this entry puts the view with id container in slot
        // 3, and the other slots come from the layout's binding tags.
        VIEW_IDS.put(R.id.container, 3);
    }

    public CheckCardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, VIEW_IDS));
    }
    private CheckCardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (RelativeLayout) _bindings[3]
            , (TextView) _bindings[2]
            , (TextView) _bindings[1]
            );
        ((CardView) _bindings[0]).setTag(null);
        // The lookup tags are cleared now that the views have been found.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 means a first full bind. It replaces the field's all-ones initial value,
            // because field initializers run before this part of the constructor body.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemCanPurchase = false;
        java.lang.String itemLabel = null;
        java.lang.String itemTitle = null;
        TitleViewModel item = mItem;

        // Mask 0x3 covers both bits, so the first pass (0x2) and every setItem (0x1) reread the
        // item. With a null item, false and null go to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.canPurchase
                    itemCanPurchase = item.canPurchase;
                    // read item.label
                    itemLabel = item.label;
                    // read item.title
                    itemTitle = item.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisible(this.titleView, itemCanPurchase);
            adapters.TextBindingAdapter.setText(this.titleView, itemLabel);
            adapters.TextBindingAdapter.setText(this.subtitleView, itemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setItem(TitleViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending first-bind bit is kept until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
