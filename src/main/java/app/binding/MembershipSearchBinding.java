/*
 * Holds seven views of a search screen, an AutoCompleteTextView with a close icon, two
 * RecyclerViews, a container and two texts, together with a FaqPresenter set through the abstract
 * setPresenter. The fields are assigned once in the protected constructor, after the
 * ViewDataBinding constructor.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.login.presenter.FaqPresenter;

public abstract class MembershipSearchBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final ImageView closeSearch;

  @NonNull
  public final RecyclerView loadingList;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final RecyclerView helpDetailList;

  @NonNull
  public final TextView noRecordText;

  @NonNull
  public final TextView titleText;

  protected FaqPresenter mPresenter;

  /**
   * The two RecyclerView parameters, loadingList then helpDetailList, are separated by
   * searchContainer; the implementing class must keep this order or the two lists are exchanged
   * without any compile error.
   */
  protected MembershipSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView searchInput, ImageView closeSearch, RecyclerView loadingList,
      RelativeLayout searchContainer, RecyclerView helpDetailList, TextView noRecordText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.closeSearch = closeSearch;
    this.loadingList = loadingList;
    this.searchContainer = searchContainer;
    this.helpDetailList = helpDetailList;
    this.noRecordText = noRecordText;
    this.titleText = titleText;
  }

  public abstract void setPresenter(@Nullable FaqPresenter presenter);
}
