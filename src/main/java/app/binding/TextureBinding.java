/*
 * Holds six views of a camera screen that draws through a TextureView, set once by a subclass such
 * as CameraScreenBinding and exposed as public final fields.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextureBinding extends ViewDataBinding {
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
    public final TextureView mTextureView;

    /**
     * Assigns in parameter order; CameraScreenBinding passes position 5 as mImage and position 1
     * as mTextureView.
     */
    protected TextureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mImage
        , TextView mTopBarTitle
        , RelativeLayout mTopBar
        , TextView mTitle
        , TextView mReason
        , TextureView mTextureView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = mImage;
        this.mTopBarTitle = mTopBarTitle;
        this.mTopBar = mTopBar;
        this.mTitle = mTitle;
        this.mReason = mReason;
        this.mTextureView = mTextureView;
    }

}
