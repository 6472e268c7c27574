/*
 * Binds the profile screen layout. The constructor maps fourteen views by id, including a
 * NestedScrollView, a RecyclerView and several LinearLayout rows, and passes them to
 * ScrollContentBinding together with the RelativeLayout root. No variables or observable fields
 * are bound, so the only state handled here is mDirtyFlags: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;

public class ProfileBinding2 extends ScrollContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The thirteen ids fill slots 1 to 13. Slot 0 is the root, so the array has 14 slots.
    sViewsWithIds.put(R.id.nestedScr, 1);
    sViewsWithIds.put(R.id.rcvProfileInfo, 2);
    sViewsWithIds.put(R.id.scrBar, 3);
    sViewsWithIds.put(R.id.llP1, 4);
    sViewsWithIds.put(R.id.llMyMemberShip, 5);
    sViewsWithIds.put(R.id.tvMyMebershipTabIcon, 6);
    sViewsWithIds.put(R.id.llSavedCards, 7);
    sViewsWithIds.put(R.id.tvSavedCardsTabIcon, 8);
    sViewsWithIds.put(R.id.llP2, 9);
    sViewsWithIds.put(R.id.llChangePassword, 10);
    sViewsWithIds.put(R.id.llClosedKoloni, 11);
    sViewsWithIds.put(R.id.llLogout, 12);
    sViewsWithIds.put(R.id.tvLogoutIcon, 13);
  }

  public ProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A single mapBindings pass fills the 14-slot array. For example, R.id.llLogout lands in slot
    // 12, and R.id.tvLogoutIcon lands in slot 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds))
;  }

  private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices follow the superclass parameter order, not the slot order. The first three rows
    // passed are slots 10, 11 and 12 (change password, llClosedKoloni and logout). The root is
    // passed as the tenth argument from slot 0.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[7]
        , (NestedScrollView) bindings[1]
        , (RecyclerView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (ScrollView) bindings[3]
        , (TextView) bindings[13]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        );
    // The root is held in an inherited field. Its binding tag is cleared once the lookup is done.
    this.mRootLayout.setTag(null);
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
      // No expressions are bound, so a pass only resets the flags to 0.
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
        // Bit 0x2 keeps hasPendingBindings true until the requested pass has run.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no field change can request a rebind.
    return false;
  }
}
