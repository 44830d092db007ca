/*
 * Abstract binding base for a search layout with a loading view, a container and a text input.
 * mViewModel holds the SearchViewModel that the implementation's setViewModel stores and its bind
 * pass observes.
 */
package app.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.search.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; the bind pass and the listeners check for null before using
     * it.
     */
    public SearchViewModel mViewModel;
    public final View loadingView;
    public final RelativeLayout container;
    public final EditText searchInput;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View loadingView, RelativeLayout container, TextView titleView, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.container = container;
        this.searchInput = searchInput;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
