/*
 * Binds the terms layout. The constructor maps six views by id, passes them to TermsBaseBinding
 * and keeps the RelativeLayout root. Nothing is bound, so mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.priratix.custome.utils.CircleImageView;

public class TermsBinding extends TermsBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 6. Slot 0 is the root, so the array has 7 slots.
    sViewsWithIds.put(R.id.rlTitle, 1);
    sViewsWithIds.put(R.id.txtBack, 2);
    sViewsWithIds.put(R.id.tvAgreeTermsCondition, 3);
    sViewsWithIds.put(R.id.imgFlagLogo, 4);
    sViewsWithIds.put(R.id.webView, 5);
    sViewsWithIds.put(R.id.prlBar, 6);
  }

  public TermsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One mapBindings pass fills the 7-slot array. For example, R.id.webView lands in slot 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))
;  }

  private TermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor: slot 4 is the logo, slot 6 the progress bar, slot 1
    // the title row, slot 3 the agree text, slot 2 the back text and slot 5 the WebView.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[4]
        , (ProgressBar) bindings[6]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (WebView) bindings[5]
        );
    // rootLayout is declared further down as a final field and must be assigned here. It is the
    // root found at slot 0.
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

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
