/*
 * Binds an inflated camera screen layout that has no variables or listeners. It only maps seven
 * views and hands six of them to TextureBinding. The root view at position 0 is kept privately and
 * has its tag cleared. Dirty flags exist only so that hasPendingBindings reports true until
 * executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class CameraScreenBinding extends TextureBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_finder, 1);
        sViewsWithIds.put(R.id.rlTopBar, 2);
        sViewsWithIds.put(R.id.txtPlaceName, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.imgCapture, 5);
        sViewsWithIds.put(R.id.tvReason, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mTopBarLayout;

    // General fields.
    private long mDirtyFlags;


    public CameraScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CameraScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindingArray) {
        // Positions go in TextureBinding's parameter order: mTopBarTitle receives position 4,
        // which the id table gives to imgClose, and mTextureView receives position 1, view_finder.
        // A mismatched cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindingArray[5]
            , (TextView) bindingArray[4]
            , (RelativeLayout) bindingArray[2]
            , (TextView) bindingArray[6]
            , (TextView) bindingArray[3]
            , (TextureView) bindingArray[1]
        );
        this.mDirtyFlags = -1L;
            // Position 0 is the layout root and is absent from the id table.
            this.mTopBarLayout = (RelativeLayout) bindingArray[0];
        this.mTopBarLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 0x2L;
            }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
