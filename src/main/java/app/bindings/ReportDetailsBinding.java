/*
 * Abstract binding for a purchase-details card. It holds a PurchaseHelperViewModel and typed
 * references to the container, the two buttons and six texts, which the generated subclass fills
 * from that model.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.PurchaseHelperViewModel;

public abstract class ReportDetailsBinding extends ViewDataBinding {

  /**
   * Assigned through setDetails so the change bit is set and all texts are rewritten on the next
   * pass.
   */
  public PurchaseHelperViewModel details;

  public final RelativeLayout containerLayout;

  public final Button completeButton;

  public final TextView recommendationText;

  public final TextView completeDescriptionText;

  public final Button basicButton;

  public final TextView basicMessageText;

  public final TextView basicDescriptionText;

  public final TextView purchaseMessageText;

  public final TextView purchaseTitleText;

  /**
   * Only stores the views it is given. Which layout view lands in which field is decided by the
   * index casts in the subclass constructor.
   */
  public ReportDetailsBinding(Object component, View root, int localFieldCount, RelativeLayout containerLayout,
      Button completeButton, TextView recommendationText, TextView completeDescriptionText,
      Button basicButton, TextView basicMessageText, TextView basicDescriptionText,
      TextView purchaseMessageText, TextView purchaseTitleText) {
    super(component, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.completeButton = completeButton;
    this.recommendationText = recommendationText;
    this.completeDescriptionText = completeDescriptionText;
    this.basicButton = basicButton;
    this.basicMessageText = basicMessageText;
    this.basicDescriptionText = basicDescriptionText;
    this.purchaseMessageText = purchaseMessageText;
    this.purchaseTitleText = purchaseTitleText;
  }

  public abstract void setDetails(PurchaseHelperViewModel value);
}
