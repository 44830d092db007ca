package app.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.api.model.ReportRow;

/**
 * Fields are taken from arguments by position: root1 is containerLayout, view1 dateText, view2
 * deleteButton, view3 makeText, view6 modelText, view7 productText, view8 vrmText.
 */
public abstract class ReportRowBinding extends ViewDataBinding {

  public ReportRow row;

  public final RelativeLayout containerLayout;

  public final TextView dateText;

  public final ImageButton deleteButton;

  public final TextView makeText;

  public final TextView modelText;

  public final TextView productText;

  public final TextView vrmText;

  public ReportRowBinding(Object component, View root, int unused, RelativeLayout bottomRow,
      RelativeLayout root1, TextView view1, ImageButton view2, TextView view3, RelativeLayout view4,
      TextView view6, TextView view7, TextView view8) {
    super(component, root, unused);
    this.containerLayout = root1;
    this.dateText = view1;
    this.deleteButton = view2;
    this.makeText = view3;
    this.modelText = view6;
    this.productText = view7;
    this.vrmText = view8;
  }

  public abstract void setRow(ReportRow value);
}
