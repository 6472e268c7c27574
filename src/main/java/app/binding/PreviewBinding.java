/*
 * Holds six views of a camera preview screen, including a CameraX PreviewView, as public final
 * fields that a subclass constructor sets once. It declares no model and no abstract methods of
 * its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class PreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mImage;
    @NonNull
    public final TextView mTopBarTitle;
    @NonNull
    public final RelativeLayout mTopBar;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView mReason;
    @NonNull
    public final PreviewView mPreviewView;

    /**
     * Assigns in parameter order; the subclass chooses which mapped position feeds each field.
     */
    protected PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mImage
        , TextView mTopBarTitle
        , RelativeLayout mTopBar
        , TextView mTitle
        , TextView mReason
        , PreviewView mPreviewView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = mImage;
        this.mTopBarTitle = mTopBarTitle;
        this.mTopBar = mTopBar;
        this.mTitle = mTitle;
        this.mReason = mReason;
        this.mPreviewView = mPreviewView;
    }

}
