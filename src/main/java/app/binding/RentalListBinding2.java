/*
 * Binds the rental list layout. The constructor maps six views by id, passes them to
 * RentalListBaseBinding and keeps the RelativeLayout root. The presenter is only stored and no
 * expressions are bound, so mDirtyFlags is the managed state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.buoywaterclub.R;

import app.rental.MyRentalPresenter;

public class RentalListBinding2 extends RentalListBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 6. Slot 0 is the root, so the array has 7 slots.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    sViewsWithIds.put(R.id.rcvRental, 3);
    sViewsWithIds.put(R.id.tvNoCards, 4);
    sViewsWithIds.put(R.id.loadMoreProgressOne, 5);
    sViewsWithIds.put(R.id.rcvRentalScalaton, 6);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public RentalListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One mapBindings pass fills the 7-slot array. For example, R.id.rcvRental lands in slot 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))
;  }

  private RentalListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor: slot 5 becomes loadMoreProgress, slots 3 and 6
    // become the two RecyclerViews, slot 2 the swipe container, slot 4 noCardsText and slot 1
    // titleText.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    // The root is not listed in sViewsWithIds; it always comes from slot 0.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * The constructor's invalidateAll overwrites this initial value with 2.
   */
  private long mDirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        // Bit 0x2 keeps hasPendingBindings true until the requested pass clears it.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MyRentalPresenter ViewModel) {
    // This only stores the presenter. executeBindings reads no variables, so no flag is set and no
    // rebind is requested.
    this.viewModel = ViewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variables are not accepted by id; the presenter is set through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
