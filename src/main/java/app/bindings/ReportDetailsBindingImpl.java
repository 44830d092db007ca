/*
 * Copies eight strings from a PurchaseHelperViewModel into two buttons and six texts. It has no
 * observers: onFieldChange always returns false, so texts change only when setDetails is called
 * again. dirtyFlags uses 0x1 for new details and 0x2 for the initial pass. Either bit makes
 * executeBindings() read every string and write every view.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvarel.R;

import adapters.TextBindingAdapter;
import app.report.viewmodel.PurchaseHelperViewModel;

public class ReportDetailsBindingImpl extends ReportDetailsBinding {

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the container has an id entry, in slot 9. Slots 0 to 8 are filled from binding tags in
    // the layout, so those views are located without ids.
    sViewsWithIds.put(R.id.container, 9);
  }

  public ReportDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root card, eight bound views and the container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
  }

  private ReportDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts by index: 5 completeButton, 3 recommendationText, 4 completeDescriptionText,
    // 8 basicButton, 6 basicMessageText, 7 basicDescriptionText, 2 purchaseMessageText,
    // 1 purchaseTitleText. These must stay in step with the layout indexes.
    super(bindingComponent, root, 0,
        (RelativeLayout) bindings[9],
        ((Button) bindings[5]),
        ((TextView) bindings[3]),
        ((TextView) bindings[4]),
        ((Button) bindings[8]),
        ((TextView) bindings[6]),
        ((TextView) bindings[7]),
        ((TextView) bindings[2]),
        (TextView) bindings[1]);
    // Clears the binding tags that mapBindings used to find these views, so the tags do not remain
    // on the views.
    this.completeButton.setTag(null);
    this.recommendationText.setTag(null);
    this.completeDescriptionText.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.basicButton.setTag(null);
    this.basicMessageText.setTag(null);
    this.basicDescriptionText.setTag(null);
    this.purchaseMessageText.setTag(null);
    this.purchaseTitleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Initial pass pending, so the first executeBindings() writes every view.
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
    // Read once per pass. If it is null, all eight strings stay null and are still passed to
    // setText, which writes every view from that null.
    PurchaseHelperViewModel details = this.details;

    String recommendation = null;
    String basicButtonLabel = null;
    String completeDescription = null;
    String purchaseTitle = null;
    String purchaseMessage = null;
    String basicMessage = null;
    String basicDescription = null;
    String completeButtonLabel = null;
    // Mask 0x3 is new details (0x1) or the initial pass (0x2). Every view depends on the same
    // single input, so one mask gates them all.
    if ((flags & 0x3L) != 0) {
        if (details != null) {
          // read details.recommendation
          recommendation = details.recommendation;
          // read details.basicButtonLabel
          basicButtonLabel = details.basicButtonLabel;
          // read details.completeDescription
          completeDescription = details.completeDescription;
          // read details.purchaseTitle
          purchaseTitle = details.purchaseTitle;
          // read details.purchaseMessage
          purchaseMessage = details.purchaseMessage;
          // read details.basicMessage
          basicMessage = details.basicMessage;
          // read details.basicDescription
          basicDescription = details.basicDescription;
          // read details.completeButtonLabel
          completeButtonLabel = details.completeButtonLabel;
        }
    }
    // Writes each string to its view; setText is also given null values when details is null.
    if ((flags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.completeButton, completeButtonLabel);
      TextBindingAdapter.setText(this.recommendationText, recommendation);
      TextBindingAdapter.setText(this.completeDescriptionText, completeDescription);
      TextBindingAdapter.setText(this.basicButton, basicButtonLabel);
      TextBindingAdapter.setText(this.basicMessageText, basicMessage);
      TextBindingAdapter.setText(this.basicDescriptionText, basicDescription);
      TextBindingAdapter.setText(this.purchaseMessageText, purchaseMessage);
      TextBindingAdapter.setText(this.purchaseTitleText, purchaseTitle);
    }
  }

  @Override
  public void setDetails(PurchaseHelperViewModel value) {
    this.details = value;
    synchronized (this) {
      // Marks the details bit, so the next pass rewrites all eight views.
      dirtyFlags |= 0x1;
    }
    // Notifies observers of property id 1 before scheduling the rebind.
    notifyPropertyChanged(1);
    requestRebind();
  }
}
