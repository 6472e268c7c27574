/*
 * Holds the views of a map screen with a slide control, 26 views plus header, the binding of an
 * included bottom-sheet layout, together with a BookingPresenter set through the abstract
 * setPresenter. The protected constructor is the only writer of the final fields and assigns them
 * right after the ViewDataBinding constructor runs. Views inside the included layout are reached
 * through header rather than through fields of this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.booking.BookingPresenter;
import com.priratix.custome.infowindow.MapWrapperLayout;
import com.priratix.libsfiles.slidetounlock.SlideLayout;

public abstract class MapSlideBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final TextView statusText;

  /**
   * A nested binding, not a view; its own fields give access to the included layout's views.
   */
  @NonNull
  public final BottomSheetHomeRideBinding header;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * MapWrapperLayout and SlideLayout are custom view types, so whatever the implementing class
   * passes for these parameters must be exactly these classes or a subclass, or its cast fails
   * with ClassCastException during construction.
   */
  @NonNull
  public final MapWrapperLayout mapWrapper;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout middlePanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final RelativeLayout sidePanel;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  protected BookingPresenter mPresenter;

  /**
   * Twenty-seven parameters in a fixed order; label1 to label8 are eight consecutive TextViews, so
   * passing them in another order compiles but sends text to the wrong label.
   */
  protected MapSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CoordinatorLayout rootLayout, ImageView backIcon, TextView addressText,
      ImageView shareIcon, ImageView callIcon, ImageView mapIcon, TextView statusText,
      BottomSheetHomeRideBinding header, LinearLayout detailContainer, LinearLayout actionContainer,
      LinearLayout footerContainer, MapWrapperLayout mapWrapper, RelativeLayout topPanel,
      RelativeLayout middlePanel, RelativeLayout bottomPanel, RelativeLayout sidePanel,
      SlideLayout slideLayout, FrameLayout mapFrame, TextView label1, TextView label2,
      TextView label3, TextView label4, TextView label5, TextView label6, TextView label7,
      TextView label8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.addressText = addressText;
    this.shareIcon = shareIcon;
    this.callIcon = callIcon;
    this.mapIcon = mapIcon;
    this.statusText = statusText;
    this.header = header;
    this.detailContainer = detailContainer;
    this.actionContainer = actionContainer;
    this.footerContainer = footerContainer;
    this.mapWrapper = mapWrapper;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.sidePanel = sidePanel;
    this.slideLayout = slideLayout;
    this.mapFrame = mapFrame;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
  }

  public abstract void setPresenter(@Nullable BookingPresenter presenter);
}
