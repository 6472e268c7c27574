// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves. The app
// only holds it as an image view in its layouts, so it is a plain image view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
