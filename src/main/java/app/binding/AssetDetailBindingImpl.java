/*
 * Finds the views of the asset detail layout, stores them in the fields of AssetDetailBinding and
 * wires two click listeners to the presenter. The constructor maps views into a 15-slot array,
 * hands them to the base constructor, creates two ClickDispatcher listeners with ids 1 and 2, then
 * marks the binding dirty. The next executeBindings pass sees bit 0x2 and attaches the listeners
 * to infoContainer and primaryButton; later clicks reach _internalCallbackOnClick, which picks the
 * presenter call by id. mDirtyFlags is the shared state, guarded by synchronized(this) wherever it
 * is touched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import dropzone.DropZonePresenter;

public class AssetDetailBindingImpl extends AssetDetailBinding implements callback.ClickDispatcher.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots of the bindings array; slots 0, 1 and 2 are not listed, so
   * mapBindings fills them from tagged views instead of by id.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlMainView, 3);
    sViewsWithIds.put(R.id.rlInfo, 4);
    sViewsWithIds.put(R.id.iconInfo, 5);
    sViewsWithIds.put(R.id.rlTop, 6);
    sViewsWithIds.put(R.id.imgClose, 7);
    sViewsWithIds.put(R.id.rlId, 8);
    sViewsWithIds.put(R.id.edtText, 9);
    sViewsWithIds.put(R.id.iconBuyMembership, 10);
    sViewsWithIds.put(R.id.content_frame, 11);
    sViewsWithIds.put(R.id.tvTitleOR, 12);
    sViewsWithIds.put(R.id.tvTitleDec, 13);
    sViewsWithIds.put(R.id.tvTorch, 14);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;

  public AssetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size, one more than the highest slot used, 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private AssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Entries are cast in the base constructor's parameter order, not slot order: for example
    // topContainer gets slot 3 (rlMainView), bottomContainer slot 4 (rlInfo), infoRowContainer
    // slot 6 (rlTop), torchLabel slot 13 (tvTitleDec) and titleLabel slot 14 (tvTorch).
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the tags of the three views found by tag, slots 2, 0 and 1, once they have been
    // looked up.
    this.primaryButton.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.infoContainer.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    mCallback2 = new callback.ClickDispatcher(this, 2);
    // The ids 1 and 2 given here are the values _internalCallbackOnClick switches on;
    // executeBindings puts id 1 on infoContainer and id 2 on primaryButton.
    mCallback1 = new callback.ClickDispatcher(this, 1);
    // Must come after the listeners are created, because it schedules the pass that attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, replacing any earlier bits with the one bit executeBindings
        // checks before attaching listeners.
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
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    DropZonePresenter presenter = mPresenter;


    // Source 1 calls notifyDropZoneIn and source 2 calls notifyDropZoneOut, each skipped when the
    // presenter is null; any other id matches no case and does nothing.
    switch(sourceId) {
      case 1: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.notifyDropZoneIn();
        }
        break;
      }
      case 2: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.notifyDropZoneOut();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags under the lock, so bits set by another thread during the
        // pass are kept for the next pass rather than lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only bit 0x2 leads to work, so listeners are set once per invalidateAll; they look up the
    // presenter at click time, so a changed presenter needs no new pass.
    if ((dirtyFlags & 0x2L) != 0) {

        this.primaryButton.setOnClickListener(mCallback2);
        this.infoContainer.setOnClickListener(mCallback1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no layout variable can be set through this generic entry
    // point.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given a local field count of 0, so there are no observed fields and a field
    // change never triggers a rebind.
    return false;
  }
}
