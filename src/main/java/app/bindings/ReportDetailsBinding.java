package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.viewmodel.PurchaseHelperViewModel;

/**
 * Field names give position only: firstButton shows completeButtonLabel, secondButton
 * basicButtonLabel and sixthText purchaseTitle, as written by the generated subclass.
 */
public abstract class ReportDetailsBinding extends ViewDataBinding {

  public PurchaseHelperViewModel details;

  public final RelativeLayout containerLayout;

  public final Button firstButton;

  public final TextView firstText;

  public final TextView secondText;

  public final Button secondButton;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final TextView sixthText;

  public ReportDetailsBinding(Object component, View root, int unused, RelativeLayout view1,
      Button view2, TextView view3, TextView view4, Button view5, TextView view6, TextView view7,
      TextView view8, TextView view9) {
    super(component, root, unused);
    this.containerLayout = view1;
    this.firstButton = view2;
    this.firstText = view3;
    this.secondText = view4;
    this.secondButton = view5;
    this.thirdText = view6;
    this.fourthText = view7;
    this.fifthText = view8;
    this.sixthText = view9;
  }

  public abstract void setDetails(PurchaseHelperViewModel value);
}
