/*
 * Binds the asset scan layout: views are mapped into a 6-slot array and passed to
 * AssetScanBinding, and a single ClickDispatcher with id 1 is created. The first binding pass
 * attaches it to scanButton, and each click then calls notifyDropZoneIn on whatever presenter is
 * stored at that moment. setPresenter and invalidateAll both record work in mDirtyFlags under
 * synchronized(this) and request a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import dropzone.DropZonePresenter;

public class AssetScanBindingImpl extends AssetScanBinding implements callback.ClickDispatcher.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not listed, so those views come from tagged views; scanButton sits at slot
    // 1.
    sViewsWithIds.put(R.id.rlMainView, 2);
    sViewsWithIds.put(R.id.preview_view, 3);
    sViewsWithIds.put(R.id.tvTitleDec, 4);
    sViewsWithIds.put(R.id.edtAssetID, 5);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback1;

  public AssetScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AssetScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (androidx.camera.view.PreviewView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Together with the line above, clears the tags of the two views found by tag, the root
    // FrameLayout and scanButton.
    this.scanButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new callback.ClickDispatcher(this, 1);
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
  public void setPresenter(@Nullable DropZonePresenter Presenter) {
    // Bit 0x1 set below is not checked by executeBindings; the new presenter still takes effect
    // because the click handler reads mPresenter on every click.
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    DropZonePresenter presenter = mPresenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;



    presenterJavaLangObjectNull = (presenter) != (null);
    // A null presenter makes a scanButton click do nothing; sourceId is not consulted because only
    // one dispatcher exists.
    if (presenterJavaLangObjectNull) {


      presenter.notifyDropZoneIn();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the 0x2 bit from invalidateAll attaches the listener; a pass started by setPresenter
    // alone, with flags 0x1, just clears the flags.
    if ((dirtyFlags & 0x2L) != 0) {

        this.scanButton.setOnClickListener(mCallback1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false, so the presenter can be set only by calling setPresenter directly.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
