// Stand-in for CameraX's PreviewView (androidx.camera:camera-view), which no registry here serves at
// a usable version. The app only holds it as a view in its layouts, so it is a plain FrameLayout.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
