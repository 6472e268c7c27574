/*
 * Holds the fourteen views of an asset detail screen as final public fields, plus a
 * DropZonePresenter reference that the implementing class reads in its click handler. A subclass
 * supplies every view through the protected constructor, which runs the ViewDataBinding
 * constructor first and then assigns each field once, so the fields do not change after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dropzone.DropZonePresenter;

public abstract class AssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView buyMembershipIcon;

  @NonNull
  public final TextView infoIcon;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final RelativeLayout idContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout infoRowContainer;

  @NonNull
  public final TextView torchLabel;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Protected and not final, so the implementing class can read it at click time; while it is
   * null, clicks on the bound views do nothing.
   */
  protected DropZonePresenter mPresenter;

  /**
   * Parameter order is the contract with the implementing class, which casts entries of its
   * bindings array in exactly this order; many parameters share a type, so swapping two of them
   * would still compile but bind the wrong view to a field.
   */
  protected AssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, EditText textInput, TextView buyMembershipIcon, TextView infoIcon,
      ImageView closeImage, TextView primaryButton, RelativeLayout infoContainer,
      RelativeLayout idContainer, RelativeLayout bottomContainer, RelativeLayout topContainer,
      RelativeLayout infoRowContainer, TextView torchLabel, TextView orLabel, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.textInput = textInput;
    this.buyMembershipIcon = buyMembershipIcon;
    this.infoIcon = infoIcon;
    this.closeImage = closeImage;
    this.primaryButton = primaryButton;
    this.infoContainer = infoContainer;
    this.idContainer = idContainer;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.infoRowContainer = infoRowContainer;
    this.torchLabel = torchLabel;
    this.orLabel = orLabel;
    this.titleLabel = titleLabel;
  }
}
