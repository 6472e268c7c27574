/*
 * Binds the rental list layout, which includes a toolbar layout whose binding is kept in toolbar
 * and driven together with this one. sIncludes tells mapBindings that the view at slot 0 contains
 * the include_common_toolbar layout and that its binding belongs in slot 1. invalidateAll,
 * hasPendingBindings and executeBindings each also act on the toolbar binding, so one pass on this
 * binding refreshes the toolbar as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class RentalListBindingImpl extends RentalListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots, the same count passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"include_common_toolbar"},
        new int[] {1},
        new int[] {com.buoywaterclub.R.layout.include_common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llChooseView, 2);
    sViewsWithIds.put(R.id.rlRantalList, 3);
    sViewsWithIds.put(R.id.pager_container, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
    sViewsWithIds.put(R.id.rcvPlanList, 7);
    sViewsWithIds.put(R.id.tvNoCards, 8);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public RentalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RentalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ToolbarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
    // Links toolbar to this binding as its container before any pass is scheduled.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is used here rather than 0x2; executeBindings tests no bit, so the value only
        // keeps hasPendingBindings true until the next pass.
        mDirtyFlags = 0x4L;
    }
    // Invalidates the toolbar too, so both bindings rebind in the scheduled pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also true while only the toolbar has pending work, even when this binding's own flags are
    // clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings within this pass, after clearing this binding's flags.
    executeBindingsOn(toolbar);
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
