/*
 * Binds the notification settings layout. The constructor looks up ten views by id, passes them to
 * NotificationSettingsBaseBinding and keeps the RelativeLayout root. The presenter is only stored,
 * and this class binds no expressions, so the state it manages is mDirtyFlags: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

import app.login.presenter.NotificationPresenter;

public class NotificationSettingsBinding extends NotificationSettingsBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ten ids fill slots 1 to 10. Slot 0 is the root, so the array has 11 slots.
    sViewsWithIds.put(R.id.imgBackgroundLogin, 1);
    sViewsWithIds.put(R.id.rlBookingOn, 2);
    sViewsWithIds.put(R.id.tvBookingOn, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.view11, 5);
    sViewsWithIds.put(R.id.rlOnOffNotifications, 6);
    sViewsWithIds.put(R.id.imgBell, 7);
    sViewsWithIds.put(R.id.tvPushNotification, 8);
    sViewsWithIds.put(R.id.imgNotificationToggle, 9);
    sViewsWithIds.put(R.id.view12, 10);
  }

  public NotificationSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the 11-slot array in one walk of root. For example, the R.id.imgBell view
    // lands at index 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds))
;  }

  private NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow the base constructor's order. bindings[7] becomes bellIcon, and the two
    // view11/view12 entries at 5 and 10 become divider1 and divider2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[10]
        );
    // rootLayout is declared further down as a final field, so it must be assigned here. Its tag
    // is cleared after lookup.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * The constructor's invalidateAll replaces this initial value with 2.
   */
  private long mDirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so a pass only resets the flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stays set until the requested pass runs, so hasPendingBindings returns true in
        // the meantime.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable NotificationPresenter ViewModel) {
    // This only stores the presenter. executeBindings here reads no variables, so no flag is set
    // and no rebind is requested.
    this.viewModel = ViewModel;
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variables are not accepted by id; use setViewModel to set the presenter.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, there are no observed fields to react to.
    return false;
  }
}
