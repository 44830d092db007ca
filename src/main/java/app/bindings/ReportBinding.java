/*
 * Abstract binding for the report screen layout with a tab layout, pager and floating button. It
 * keeps a ReportViewModel and a reference to the loading view, which the generated subclass
 * toggles.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torvarel.report.ReportViewModel;

public abstract class ReportBinding extends ViewDataBinding {

  /**
   * Assigned through setViewModel so that the change bit is set and a rebind is requested.
   */
  public ReportViewModel viewModel;

  public final View loadingView;

  public ReportBinding(Object component, View root, int localFieldCount, FloatingActionButton fab,
      View loadingView, TabLayout tabLayout, ViewPager viewPager) {
    super(component, root, localFieldCount);
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(ReportViewModel value);
}
