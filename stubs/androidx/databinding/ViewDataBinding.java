// Stand-in for the androidx.databinding runtime (not served): the base class of the app's
// bindings, with the member names that app/bindings call. Written from those callers.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    private final View root;
    private final LiveData<?>[] observed;
    private final Observer<Object>[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean executing;
    private boolean rebindPending;
    private boolean waitingForStart;
    private LifecycleOwner startObserved;

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new LiveData<?>[localFieldCount];
        this.observers = new Observer[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData read by the binding is observed with this owner; a change re-runs the binding. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        for (int i = 0; i < observed.length; i++) {
            if (observed[i] != null) {
                observed[i].removeObserver(observers[i]);
                if (owner != null) observed[i].observe(owner, observers[i]);
            }
        }
        lifecycleOwner = owner;
        requestRebind();
    }

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        if (executing) {
            rebindPending = true;
            return;
        }
        executing = true;
        try {
            do {
                rebindPending = false;
                if (hasPendingBindings()) executeBindings();
            } while (rebindPending);
        } finally {
            executing = false;
        }
    }

    /** Writes the dirty values into the views. */
    public abstract void executeBindings();

    /** True while bindings are pending. */
    public abstract boolean hasPendingBindings();

    /** A watched LiveData at localFieldId changed; true when that makes the binding dirty. */
    public abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** A bound variable changed; nothing outside the binding listens here. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Asks for a rebind: at once, or when the lifecycle owner is started. */
    public void requestRebind() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            waitingForStart = true;
            if (startObserved != owner) {
                startObserved = owner;
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_START && waitingForStart && lifecycleOwner == source) {
                        waitingForStart = false;
                        executePendingBindings();
                    }
                });
            }
            return;
        }
        executePendingBindings();
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    /** Watches liveData under localFieldId, replacing what was watched there. */
    public boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveData<?> old = observed[localFieldId];
        if (old == liveData) return false;
        if (old != null) old.removeObserver(observers[localFieldId]);
        observed[localFieldId] = liveData;
        if (liveData == null) return true;
        if (observers[localFieldId] == null) {
            observers[localFieldId] = value -> {
                if (onFieldChange(localFieldId, observed[localFieldId], 0)) requestRebind();
            };
        }
        if (lifecycleOwner != null) liveData.observe(lifecycleOwner, observers[localFieldId]);
        return true;
    }

    /**
     * The views of a layout by index: a view tagged "binding_N" goes to N, a view whose id is in
     * viewsWithIds to that id's index.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring(8))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID
                && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k), bindings, viewsWithIds);
            }
        }
    }
}
