/*
 * Abstract binding for a layout that holds a RecyclerView. It keeps no view fields and only
 * declares setViewModel for a MoreViewModel.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvarel.more.MoreViewModel;

public abstract class ListBinding extends ViewDataBinding {

  public ListBinding(Object component, View root, int localFieldCount, RecyclerView list) {
    super(component, root, localFieldCount);
  }

  public abstract void setViewModel(MoreViewModel value);
}
