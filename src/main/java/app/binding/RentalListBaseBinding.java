/*
 * Abstract base for the rental list bindings. It exposes the list screen's views (a swipe-refresh
 * container, two RecyclerViews, a load-more ProgressBar and two TextViews) as public final fields.
 * It also holds a MyRentalPresenter in a bindable field. The constructor forwards the root and
 * local-field count to ViewDataBinding and then stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rental.MyRentalPresenter;

public abstract class RentalListBaseBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadMoreProgress;
  @NonNull
  public final RecyclerView rentalsRecycler;
  @NonNull
  public final RecyclerView scalatonRecycler;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView noCardsText;
  @NonNull
  public final TextView titleText;
  @Bindable
  protected MyRentalPresenter viewModel;
  /**
   * Callers must keep this order. The two RecyclerView parameters are adjacent, and so are the two
   * TextView parameters, so swapping either pair still compiles.
   */
  protected RentalListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ProgressBar loadMoreProgress, RecyclerView rentalsRecycler, RecyclerView scalatonRecycler
      , SwipeRefreshLayout swipeRefresh, TextView noCardsText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreProgress = loadMoreProgress;
    this.rentalsRecycler = rentalsRecycler;
    this.scalatonRecycler = scalatonRecycler;
    this.swipeRefresh = swipeRefresh;
    this.noCardsText = noCardsText;
    this.titleText = titleText;
  }
  /**
   * Returns the presenter most recently stored by setViewModel, or null before that.
   */
  public MyRentalPresenter getViewModel() {
    return viewModel;
  }

  /**
   * Implementations choose whether storing the presenter also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MyRentalPresenter viewModel);
}
