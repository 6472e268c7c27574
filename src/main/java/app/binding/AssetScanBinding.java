/*
 * Holds the five views of an asset scan layout, including a CameraX PreviewView, and a
 * DropZonePresenter that is set through the abstract setPresenter. The subclass passes the views
 * to the constructor, which assigns each final field once, right after the ViewDataBinding
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import dropzone.DropZonePresenter;

public abstract class AssetScanBinding extends ViewDataBinding {
  @NonNull
  public final EditText assetIdEdit;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final TextView titleDesc;

  protected DropZonePresenter mPresenter;

  /**
   * Views must be supplied in this order; the implementing class casts its bindings array entries
   * to match it.
   */
  protected AssetScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText assetIdEdit, PreviewView previewView, RelativeLayout mainView, ImageView scanButton,
      TextView titleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetIdEdit = assetIdEdit;
    this.previewView = previewView;
    this.mainView = mainView;
    this.scanButton = scanButton;
    this.titleDesc = titleDesc;
  }

  public abstract void setPresenter(@Nullable DropZonePresenter presenter);
}
