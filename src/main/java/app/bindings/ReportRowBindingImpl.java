/*
 * Fills one report row's five text views from a ReportRow's accessors. It has no observers, so the
 * texts change only when setRow is called again. dirtyFlags uses 0x1 for a new row and 0x2 for the
 * initial pass. Either bit makes executeBindings() read all five values and write all five views.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;
import com.torvarel.api.model.ReportRow;

import adapters.TextBindingAdapter;

public class ReportRowBindingImpl extends ReportRowBinding {

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 6 to 9 come from ids. Slots 1 to 5 are the bound texts found through layout tags, and
    // slot 0 is the root card.
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.makeModelView, 7);
    sViewsWithIds.put(R.id.bottomRow, 8);
    sViewsWithIds.put(R.id.deleteImage, 9);
  }

  public ReportRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots. The index casts in the private constructor must stay in step with this layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
  }

  private ReportRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By index: 8 is bottomRow, 6 the container, 4 date, 9 delete button, 1 make, 7 makeModelView,
    // 2 model, 3 product and 5 vrm.
    super(bindingComponent, root, 0,
        (RelativeLayout) bindings[8],
        ((RelativeLayout) bindings[6]),
        ((TextView) bindings[4]),
        ((ImageButton) bindings[9]),
        ((TextView) bindings[1]),
        ((RelativeLayout) bindings[7]),
        ((TextView) bindings[2]),
        (TextView) bindings[3],
        ((TextView) bindings[5]));
    // Clears the binding tags on the five text views and the root card after mapBindings has used
    // them.
    this.dateText.setTag(null);
    this.makeText.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.modelText.setTag(null);
    this.productText.setTag(null);
    this.vrmText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int index, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Read once per pass. A null row leaves all five strings null.
    ReportRow row = this.row;

    String productName = null;
    String vrm = null;
    String make = null;
    String model = null;
    String date = null;
    // Mask 0x3 is a new row (0x1) or the initial pass (0x2).
    if ((flags & 0x3L) != 0) {
        if (row != null) {
          // read row.productName()
          productName = row.productName();
          // read row.getVrm()
          vrm = row.getVrm();
          // read row.getMake()
          make = row.getMake();
          // read row.getModel()
          model = row.getModel();
          // read row.date()
          date = row.date();
        }
    }
    if ((flags & 0x3L) != 0) {
      // Writes all five views in one step, so a reused row never keeps text from its previous
      // item.
      TextBindingAdapter.setText(this.dateText, date);
      TextBindingAdapter.setText(this.makeText, make);
      TextBindingAdapter.setText(this.modelText, model);
      TextBindingAdapter.setText(this.productText, productName);
      TextBindingAdapter.setText(this.vrmText, vrm);
    }
  }

  @Override
  public void setRow(ReportRow value) {
    this.row = value;
    synchronized (this) {
      // Marks the row bit, so the next pass reads the new row's values.
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
}
