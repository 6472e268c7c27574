/*
 * Abstract base for the notification settings bindings. It exposes ten views as public final
 * fields and holds a NotificationPresenter in a protected bindable field. The constructor forwards
 * the root and local-field count to ViewDataBinding and then stores each view. Subclasses decide
 * what setViewModel does beyond storing the presenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.presenter.NotificationPresenter;

public abstract class NotificationSettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundLogin;
  @NonNull
  public final ImageView bellIcon;
  @NonNull
  public final ImageView notificationToggle;
  @NonNull
  public final RelativeLayout bookingOnLayout;
  @NonNull
  public final RelativeLayout notificationsLayout;
  @NonNull
  public final TextView bookingOnText;
  @NonNull
  public final TextView pushNotificationText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView divider1;
  @NonNull
  public final ImageView divider2;
  @Bindable
  protected NotificationPresenter viewModel;
  /**
   * v1 and v2 are stored as divider1 and divider2. Callers must pass the views in this parameter
   * order, because several neighbouring parameters share the ImageView or TextView type.
   */
  protected NotificationSettingsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundLogin, ImageView bellIcon, ImageView notificationToggle,
      RelativeLayout bookingOnLayout, RelativeLayout notificationsLayout, TextView bookingOnText,
      TextView pushNotificationText, TextView titleText, ImageView v1, ImageView v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLogin = backgroundLogin;
    this.bellIcon = bellIcon;
    this.notificationToggle = notificationToggle;
    this.bookingOnLayout = bookingOnLayout;
    this.notificationsLayout = notificationsLayout;
    this.bookingOnText = bookingOnText;
    this.pushNotificationText = pushNotificationText;
    this.titleText = titleText;
    this.divider1 = v1;
    this.divider2 = v2;
  }
  /**
   * Subclasses implement this setter. The base class provides no getter for the presenter.
   */
  public abstract void setViewModel(@Nullable NotificationPresenter viewModel);
}
