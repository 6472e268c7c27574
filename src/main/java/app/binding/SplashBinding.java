/*
 * Binds the splash layout. The constructor maps four views by id and passes them, with the
 * RelativeLayout root from slot 0, to ProgressBinding. setModel only stores the AlertPresenter.
 * There are no bound expressions or observed fields, so the state handled here is mDirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

import app.login.presenter.AlertPresenter;

public class SplashBinding extends ProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 4. Slot 0 is the root, so the array has 5 slots.
    sViewsWithIds.put(R.id.imgSplash, 1);
    sViewsWithIds.put(R.id.imgSplashLogo, 2);
    sViewsWithIds.put(R.id.tvVersion, 3);
    sViewsWithIds.put(R.id.prgSplashLoad, 4);
  }

  public SplashBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A single mapBindings pass fills the 5-slot array. For example, R.id.tvVersion lands in slot
    // 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))
;  }

  private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is passed first. The ProgressBar from slot 4 comes before the TextView
    // from slot 3, matching the superclass parameter order.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[3]
        );
    // The root is held in an inherited field. Its binding tag is cleared after lookup.
    this.mRoot.setTag(null);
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
        // Bit 0x2 keeps hasPendingBindings true until the requested pass runs.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setModel(@Nullable AlertPresenter Model) {
    // This only stores the presenter in the inherited field. executeBindings reads no variables,
    // so no rebind is requested.
    this.mModel = Model;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted by id; use setModel instead.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
