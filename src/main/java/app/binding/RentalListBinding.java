/*
 * Holds the views of a rental list screen and toolbar, the binding of an included toolbar layout,
 * as public final fields: a choose view, a ViewPager in its container, and a SwipeRefreshLayout
 * around a plan RecyclerView with a no-cards text. There is no presenter or other variable, and
 * each field is assigned once in the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

public abstract class RentalListBinding extends ViewDataBinding {
  /**
   * A nested binding for the included layout, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout chooseView;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final RecyclerView planList;

  @NonNull
  public final RelativeLayout rentalListContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView noCardsText;

  @NonNull
  public final ViewPager viewPager;

  protected RentalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, LinearLayout chooseView, FrameLayout pagerContainer,
      RecyclerView planList, RelativeLayout rentalListContainer, SwipeRefreshLayout swipeRefresh,
      TextView noCardsText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.chooseView = chooseView;
    this.pagerContainer = pagerContainer;
    this.planList = planList;
    this.rentalListContainer = rentalListContainer;
    this.swipeRefresh = swipeRefresh;
    this.noCardsText = noCardsText;
    this.viewPager = viewPager;
  }
}
