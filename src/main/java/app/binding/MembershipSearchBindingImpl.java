/*
 * Finds the search screen views by id and passes them to MembershipSearchBinding; only the root
 * LinearLayout at slot 0 is found by tag. No listener or data is bound, so each binding pass just
 * clears mDirtyFlags. The presenter is stored on the inherited field and nothing in this class
 * reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import app.login.presenter.FaqPresenter;

public class MembershipSearchBindingImpl extends MembershipSearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.rlMemberShipSearch, 2);
    sViewsWithIds.put(R.id.actSearchMembership, 3);
    sViewsWithIds.put(R.id.imageCloseSearch, 4);
    sViewsWithIds.put(R.id.rvHelpDetailList, 5);
    sViewsWithIds.put(R.id.rcvLoading, 6);
    sViewsWithIds.put(R.id.tvNoRecordNotFound, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MembershipSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MembershipSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // loadingList gets slot 6 (rcvLoading) and helpDetailList slot 5 (rvHelpDetailList), following
    // the base parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (android.widget.AutoCompleteTextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
  public void setPresenter(@Nullable FaqPresenter Presenter) {
    // Only stores the reference: no dirty bit, property notification or rebind follows, and no
    // pass in this class reads the value.
    this.mPresenter = Presenter;
  }

  @Override
  protected void executeBindings() {
    // Clears pending bits so hasPendingBindings returns false after the first pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
