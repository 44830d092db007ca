/*
 * Abstract binding for one report row card. It holds a ReportRow and references to the container,
 * the delete button and the date, make, model, product and vrm texts that the generated subclass
 * fills from the row.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvarel.api.model.ReportRow;

public abstract class ReportRowBinding extends ViewDataBinding {

  /**
   * Assigned through setRow, which marks the row dirty and requests a rebind. This matters when a
   * row view is reused for a different item.
   */
  public ReportRow row;

  public final RelativeLayout containerLayout;

  public final TextView dateText;

  public final ImageButton deleteButton;

  public final TextView makeText;

  public final TextView modelText;

  public final TextView productText;

  public final TextView vrmText;

  /**
   * The constructor receives more layout views than it keeps; only the container, date, delete
   * button and the four text views are stored as fields.
   */
  public ReportRowBinding(Object component, View root, int localFieldCount, RelativeLayout bottomRow,
      RelativeLayout containerLayout, TextView dateText, ImageButton deleteButton, TextView makeText,
      RelativeLayout makeModelView, TextView modelText, TextView productText, TextView vrmText) {
    super(component, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.dateText = dateText;
    this.deleteButton = deleteButton;
    this.makeText = makeText;
    this.modelText = modelText;
    this.productText = productText;
    this.vrmText = vrmText;
  }

  public abstract void setRow(ReportRow value);
}
