/*
 * Holds nine views of a membership list screen: a top bar with back text, centre title, logo and
 * skip text, and a list area with a SwipeRefreshLayout, a RecyclerView and a no-record text. It
 * declares no presenter or other variable, so the binding carries views only, each assigned once
 * in the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MembershipListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerLogo;

  @NonNull
  public final RecyclerView membershipList;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RelativeLayout memberListContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView noRecordText;

  @NonNull
  public final TextView skipText;

  /**
   * The implementing class passes views in this order from its bindings array; four parameters are
   * TextViews, so an ordering slip among them would still compile.
   */
  protected MembershipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerLogo, RecyclerView membershipList, RelativeLayout topBar,
      RelativeLayout memberListContainer, SwipeRefreshLayout swipeRefresh, TextView backText,
      TextView centerTitle, TextView noRecordText, TextView skipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLogo = centerLogo;
    this.membershipList = membershipList;
    this.topBar = topBar;
    this.memberListContainer = memberListContainer;
    this.swipeRefresh = swipeRefresh;
    this.backText = backText;
    this.centerTitle = centerTitle;
    this.noRecordText = noRecordText;
    this.skipText = skipText;
  }
}
