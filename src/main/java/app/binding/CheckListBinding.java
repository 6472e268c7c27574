/*
 * Holds seventeen views of a checklist-style layout as public final fields: text labels, two
 * AppCompat buttons, a MaterialCheckBox, left and right icons with their containers, a
 * RecyclerView and four footer texts. It declares no presenter or other variable, so the binding
 * carries views only. The protected constructor is the only place the fields are written, and it
 * runs the ViewDataBinding constructor before assigning them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * The checked state lives in the checkbox view itself; this binding keeps no copy of it.
   */
  @NonNull
  public final MaterialCheckBox selectCheckBox;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final TextView footerText1;

  @NonNull
  public final TextView footerText2;

  @NonNull
  public final TextView footerText3;

  @NonNull
  public final TextView footerText4;

  /**
   * Callers must pass views in this parameter order; there are seven TextView parameters and pairs
   * of ImageView, LinearLayout, RelativeLayout and AppCompatButton, so a swap within a type would
   * compile and bind the wrong view.
   */
  protected CheckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, AppCompatButton actionButton,
      MaterialCheckBox selectCheckBox, ImageView leftIcon, ImageView rightIcon,
      LinearLayout leftContainer, LinearLayout rightContainer, RecyclerView itemList,
      RelativeLayout topContainer, RelativeLayout bottomContainer, TextView countText,
      AppCompatButton secondButton, TextView footerText1, TextView footerText2, TextView footerText3,
      TextView footerText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.selectCheckBox = selectCheckBox;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.itemList = itemList;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.countText = countText;
    this.secondButton = secondButton;
    this.footerText1 = footerText1;
    this.footerText2 = footerText2;
    this.footerText3 = footerText3;
    this.footerText4 = footerText4;
  }
}
