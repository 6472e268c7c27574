/*
 * Binds the camera screen layout to typed view fields. The constructor has the data binding
 * library look up the layout's views by id. It passes six of them to the PreviewBinding superclass
 * and keeps the RelativeLayout root for itself. No variables or observable fields are bound, so
 * mDirtyFlags is the only state: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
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
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class CameraBinding extends PreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to a slot in the array that mapBindings returns. Slot 0 is the root, which is
    // why the array passed below has 7 slots for these six ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewFinder, 1);
    sViewsWithIds.put(R.id.rlTopBar, 2);
    sViewsWithIds.put(R.id.txtPlaceName, 3);
    sViewsWithIds.put(R.id.imgClose, 4);
    sViewsWithIds.put(R.id.imgCapture, 5);
    sViewsWithIds.put(R.id.tvReason, 6);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public CameraBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills a 7-slot array. For example, the view with
    // R.id.imgCapture lands at index 5 and becomes the first view argument of the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))
;  }

  private CameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (PreviewView) bindings[1]
        );
    // The root is not in sViewsWithIds; it is always slot 0. Clearing its tag removes the binding
    // tag that mapBindings used to find it.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * The -1 start value is replaced by 2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing bound, a binding pass only clears the flags, so hasPendingBindings then
      // returns false.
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
        // Bit 0x2 is the only flag this class uses. Setting it makes hasPendingBindings true until
        // the requested pass runs executeBindings.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The binding declares no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no change ever triggers
    // a rebind.
    return false;
  }
}
