/*
 * Binds the camera scan layout, whose root is a ConstraintLayout, to the six camera view fields of
 * CameraLayoutBinding. The constructor maps views by id into an array, hands six of them to the
 * base class and keeps the root. There are no variables or observable fields, so the only state is
 * mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class CameraScanBinding extends CameraLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids map to slots 1 to 6. Slot 0 is reserved for the root, so the array needs 7 slots.
    sViewsWithIds.put(R.id.viewFinder, 1);
    sViewsWithIds.put(R.id.rlTopBar, 2);
    sViewsWithIds.put(R.id.txtPlaceName, 3);
    sViewsWithIds.put(R.id.imgClose, 4);
    sViewsWithIds.put(R.id.imgCapture, 5);
    sViewsWithIds.put(R.id.tvReason, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public CameraScanBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A single mapBindings pass fills the array. For example, the R.id.rlTopBar view ends up at
    // index 2 and becomes topBar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))
;  }

  private CameraScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must follow the base constructor: captureImage, closeButton, topBar,
    // reasonText, placeNameText, viewFinder. That is why the indices run 5, 4, 2, 6, 3, 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (PreviewView) bindings[1]
        );
    // The cast must match the layout's root type. Clearing the tag removes the marker that
    // mapBindings used to locate the root.
    this.rootLayout = (ConstraintLayout) bindings[0];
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
      // Nothing is bound, so a pass only resets the flags to 0.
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
        // This sets bit 0x2, so hasPendingBindings stays true until the requested pass has run.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so any variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observed field exists that could report a change.
    return false;
  }
}
