/*
 * Two-way binding for a search screen. The constructor locates the views, builds the editor action
 * listener, sets the first-bind bit 0x8 and schedules a pass. setViewModel sets bit 0x4, and
 * LiveData changes come in through onFieldChange as bits 0x1 (isLoading) and 0x2 (input).
 * executeBindings tests each bit against masks so that only the affected views are touched:
 * loading visibility, input text, the touch listener and the one-time listeners. Typed text flows
 * back through the text watcher into input, while an editor action or a tap on the right-hand
 * drawable calls search().
 */
package app.bindings;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torvarel.R;
import com.torvarel.search.SearchViewModel;

import callback.SearchEditorActionListener;
import views.ViewBindingAdapters;

public class SearchBindingImpl extends SearchBinding implements SearchEditorActionListener.SearchCallback {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The loading view goes to slot 2 and the title to slot 3 of the four-slot array; slots 0
        // and 1 come from layout tags.
        VIEW_IDS.put(R.id.loading, 2);
        VIEW_IDS.put(R.id.title, 3);
    }
    /**
     * Created on the first bind that has a non-null view model, then reused; only its viewModel
     * field changes.
     */
    public SearchTouchListener mViewModelTouchAndroidViewViewOnTouchListener;
    /**
     * Called by the text watcher installed in executeBindings. With no view model the typed text
     * is not stored anywhere.
     */
    public androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The typed text goes back to viewModel.input.
            SearchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.input.setValue(searchInput.getText().toString());
            }
        }
    };
    /**
     * Built with this binding as its SearchCallback, so onSearchEditorAction below is the target.
     */
    public final TextView.OnEditorActionListener editorActionListener;

    public SearchBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, VIEW_IDS));
    }
    private SearchBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The count of 2 matches the two LiveData indices that onFieldChange() handles: 0 for isLoading and 1
        // for input.
        super(_bindingComponent, _root, 2
            , (View) _bindings[2]
            , (RelativeLayout) _bindings[0]
            , (TextView) _bindings[3]
            , (EditText) _bindings[1]
            );
        // Slot 0 is the RelativeLayout used as container and slot 1 the EditText.
        this.container.setTag(null);
        this.searchInput.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Built once here; executeBindings() installs it only on the first bind, under bit 0x8.
        this.editorActionListener = new SearchEditorActionListener(this, 1);
        synchronized(this) {
            // Bit 0x8 lies inside every mask that executeBindings tests, so the first pass does
            // all the work: both reads, the touch listener and listener installation.
            mDirtyFlags = 0x8L;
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
            // Taken and cleared together under the lock, so a LiveData change that arrives
            // mid-pass sets a bit for the next pass.
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingValue = false;
        java.lang.String viewModelInputValue = null;
        SearchViewModel viewModel = mViewModel;
        SearchTouchListener viewModelTouchAndroidViewViewOnTouchListenerValue = null;
        androidx.databinding.adapters.TextWatcherAdapter searchInputTextWatcher = null;

        // Bit meanings: 0x1 isLoading changed, 0x2 input changed, 0x4 view model replaced, 0x8
        // first bind. 0xf means any of them.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8|0x4|0x1. Example: only isLoading changes, so flags are 0x1; 0xd matches
            // but 0xe (0x8|0x4|0x2) does not, and the typed text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                    LiveData viewModelIsLoading = null;
                    // With a null view model, the local stays null, the registration at index 0 is
                    // dropped, and the value unboxes to false.
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    // Index 0 is the one onFieldChange() routes to onChangeViewModelIsLoading.
                    updateLiveDataRegistration(0, viewModelIsLoading);

                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (java.lang.Boolean) viewModelIsLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    LiveData viewModelInput = null;
                    // With a null view model, the input registration is dropped and null text is
                    // written to the field.
                    if (viewModel != null) {
                        // read viewModel.input
                        viewModelInput = viewModel.input;
                    }
                    // Index 1 is the one onFieldChange() routes to onChangeViewModelInput.
                    updateLiveDataRegistration(1, viewModelInput);

                    // read viewModel.input.getValue()
                    viewModelInputValue = viewModelInput != null ? (java.lang.String) viewModelInput.getValue() : null;
            }
            // 0xc = 0x8|0x4: the touch listener only needs repointing on the first bind or a new
            // view model, not on LiveData changes.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // reuse the touch listener and point it at the current view model
                        viewModelTouchAndroidViewViewOnTouchListenerValue = mViewModelTouchAndroidViewViewOnTouchListener;
                        if (viewModelTouchAndroidViewViewOnTouchListenerValue == null) {
                            viewModelTouchAndroidViewViewOnTouchListenerValue = new SearchTouchListener();
                            mViewModelTouchAndroidViewViewOnTouchListener = viewModelTouchAndroidViewViewOnTouchListenerValue;
                        }
                        // Reassigned on each pass so that a reused listener never calls search()
                        // on an old view model.
                        viewModelTouchAndroidViewViewOnTouchListenerValue.viewModel = viewModel;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // If the view model was null the value is still null here, which removes any touch
            // listener from the field.
            this.searchInput.setOnTouchListener(viewModelTouchAndroidViewViewOnTouchListenerValue);
        }
        // First bind only, so the editor action listener and text watcher are installed once per
        // binding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.searchInput.setOnEditorActionListener(this.editorActionListener);
            EditText searchInputText = this.searchInput;
            androidx.databinding.InverseBindingListener textAttrChanged = searchInputandroidTextAttrChanged;
            if (textAttrChanged != null) {
                searchInputTextWatcher = new androidx.databinding.adapters.TextWatcherAdapter(null, null, textAttrChanged, null);
            }
            // replace the previously installed text watcher with the new one
            Object previousTag = searchInputText.getTag(R.id.textWatcher);
            searchInputText.setTag(R.id.textWatcher, searchInputTextWatcher);
            TextWatcher previousWatcher = (TextWatcher) previousTag;
            // Removing the old watcher keeps a single watcher on the field; without this, each
            // install would add another onChange call per keystroke.
            if (previousWatcher != null) {
                searchInputText.removeTextChangedListener(previousWatcher);
            }
            if (searchInputTextWatcher != null) {
                searchInputText.addTextChangedListener(searchInputTextWatcher);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Mask 0xd matches the read above, so viewModelIsLoadingValue is always fresh when it
            // is used here.
            ViewBindingAdapters.setVisible(this.loadingView, viewModelIsLoadingValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            adapters.TextBindingAdapter.setText(this.searchInput, viewModelInputValue);
        }
    }
    @Override
    public boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        com.torvarel.search.SearchViewModel viewModel = mViewModel;
        // With no view model the editor action does nothing.
        if (viewModel != null) {
            viewModel.search();
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        // The index is the slot given to updateLiveDataRegistration: 0 is isLoading and 1 is
        // input. Any other index reports no change.
        switch (index) {
        case 0 :
            return onChangeViewModelIsLoading((LiveData) variable, fieldId);
        case 1 :
            return onChangeViewModelInput((LiveData) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true tells the library a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInput(LiveData ViewModelInput, int fieldId) {
        // Same rule for input, which marks bit 0x2 so that only the 0xe work reruns.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(com.torvarel.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings() reread both LiveData values and repoint the touch
            // listener.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is notified before the rebind is requested.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Static, so it holds no reference to the binding; it sees only the view model that executeBindings()
     * assigns.
     */
    public static class SearchTouchListener implements View.OnTouchListener {
        /**
         * Assigned by executeBindings before the listener is set on the field.
         */
        public SearchViewModel viewModel;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Read once into a local, so one touch event uses a single view model.
            SearchViewModel currentViewModel = viewModel;
            TextView textView = (TextView) view;
            int action = event.getAction();
            boolean handled = true;
            // a release over the right-hand compound drawable triggers the view model action
            if (MotionEvent.ACTION_UP == action && event.getRawX() >= textView.getRight() - textView.getCompoundDrawables()[2].getBounds().width()) {
                currentViewModel.search();
            } else {
                handled = false;
            }
            return handled;
        }
    }
}
