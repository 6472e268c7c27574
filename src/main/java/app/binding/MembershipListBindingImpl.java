/*
 * Finds the membership list views by id and stores them in MembershipListBinding, with nothing to
 * bind afterwards. Every slot but 0 is listed in sViewsWithIds, so only the root RelativeLayout is
 * found by tag. invalidateAll and executeBindings still run the usual dirty-flag cycle, but the
 * pass only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class MembershipListBindingImpl extends MembershipListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlTopBar, 1);
    sViewsWithIds.put(R.id.tvBack, 2);
    sViewsWithIds.put(R.id.tvCenterTitle, 3);
    sViewsWithIds.put(R.id.imgCenterLogo, 4);
    sViewsWithIds.put(R.id.tvSkip, 5);
    sViewsWithIds.put(R.id.rlMemberList, 6);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
    sViewsWithIds.put(R.id.rcvMyMembershipList, 8);
    sViewsWithIds.put(R.id.tvNoRecord, 9);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public MembershipListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 and the nine listed ids at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MembershipListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag of the root, the single view found by tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one pass that does nothing but reset mDirtyFlags to 0, after which
    // hasPendingBindings reports false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  protected void executeBindings() {
    // No views depend on data, so the pass has no work beyond clearing the flags under the lock.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
