/*
 * Binds a ReviewHelperViewModel to a card with a button and two text views. The constructor
 * locates the views, sets bit 0x2 and schedules a pass, and setItem stores the item and sets bit
 * 0x1. executeBindings takes and clears mDirtyFlags under the lock, reads title, buttonLabel and
 * message once, then writes all three texts.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;

import app.report.viewmodel.ReviewHelperViewModel;

public class ReportCardBindingImpl extends ReportCardBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The view with id container goes to slot 4 of the five-slot array; the other slots come
        // from layout tags.
        VIEW_IDS.put(R.id.container, 4);
    }

    public ReportCardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, VIEW_IDS));
    }
    private ReportCardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 3 is the button, slot 2 the primary text and slot 1 the secondary text; the cast
        // order must follow the superclass parameter order.
        super(_bindingComponent, _root, 0
            , (Button) _bindings[3]
            , (RelativeLayout) _bindings[4]
            , (TextView) _bindings[2]
            , (TextView) _bindings[1]
            );
        this.actionButton.setTag(null);
        ((CardView) _bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // First-bind bit. It is assigned, not ORed, so the all-ones value set by the field
            // initializer is dropped.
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
        java.lang.String itemButtonLabel = null;
        java.lang.String itemTitle = null;
        ReviewHelperViewModel item = mItem;
        java.lang.String itemMessage = null;

        // Mask 0x3 fires for the first bind (0x2) and for setItem (0x1). A null item leaves all
        // three strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.buttonLabel
                    itemButtonLabel = item.buttonLabel;
                    // read item.message
                    itemMessage = item.message;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.actionButton, itemButtonLabel);
            // message goes to primaryText and title to secondaryText.
            adapters.TextBindingAdapter.setText(this.primaryText, itemMessage);
            adapters.TextBindingAdapter.setText(this.secondaryText, itemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
    @Override
    public void setItem(ReviewHelperViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed in, so a first-bind bit still pending is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
