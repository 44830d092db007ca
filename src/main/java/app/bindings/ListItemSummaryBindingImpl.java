/*
 * Binds a summary card. setViewModel stores the view model and schedules a rebind, and the pass
 * copies its title into headerText. The RecyclerView is only handed to the base class as a field;
 * nothing here sets its contents.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.R;
import com.torvarel.report.viewModels.SummaryViewModel;

import adapters.TextBindingAdapter;

/**
 * Shows SummaryViewModel.title in headerText; the adapter fills recyclerView. Bit 0x1 means a new
 * view model and 0x2 the first bind.
 */
public class ListItemSummaryBindingImpl extends ListItemSummaryBinding {
    /**
     * Lets mapBindings put the view whose id is list into slot 2, which becomes the base class's
     * recyclerView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.list, 2);
    }

    public ListItemSummaryBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Three slots: 0 the root card, 1 headerText, 2 the list found through VIEW_IDS.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, VIEW_IDS));
    }
    private ListItemSummaryBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 2 is passed as recyclerView, slot 1 as headerText, and the container argument gets
        // null.
        super(_bindingComponent, _root, 0
            , (RecyclerView) _bindings[2]
            , (TextView) _bindings[1]
            , null
            );
        ((View) _bindings[0]).setTag(null);
        this.headerText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The field initializer has already run, so this leaves only the first-bind bit, which
            // makes the first pass write the title.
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
            // The flags are copied and zeroed in one locked step, so a setViewModel call during
            // the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SummaryViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the title is null and headerText shows empty text. A title equal
            // to the text already shown leaves the view untouched.
            TextBindingAdapter.setText(this.headerText, viewModel != null ? viewModel.getTitle() : null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        // Changes inside the view model are not observed here; calling setViewModel again
        // refreshes the title.
        return false;
    }
    @Override
    public void setViewModel(SummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
