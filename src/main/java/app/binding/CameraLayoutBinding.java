/*
 * Abstract base for the camera layout bindings. It exposes six camera views as public final
 * fields, and its constructor only hands the root and local-field count to ViewDataBinding before
 * storing each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class CameraLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView captureImage;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final RelativeLayout topBar;
  @NonNull
  public final TextView reasonText;
  @NonNull
  public final TextView placeNameText;
  @NonNull
  public final PreviewView viewFinder;
  /**
   * Subclasses must pass views in exactly this order. Three parameters share the TextView type, so
   * if two of them are swapped, the code still compiles but the wrong view ends up in the field.
   */
  protected CameraLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView captureImage, TextView closeButton, RelativeLayout topBar, TextView reasonText
      , TextView placeNameText, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureImage = captureImage;
    this.closeButton = closeButton;
    this.topBar = topBar;
    this.reasonText = reasonText;
    this.placeNameText = placeNameText;
    this.viewFinder = viewFinder;
  }
}
