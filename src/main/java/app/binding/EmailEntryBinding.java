/*
 * Holds an email EditText and a submit button, plus an EmailSignInPresenter supplied through the
 * abstract setPresenter and read by the implementing class when the button is clicked.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.login.presenter.EmailSignInPresenter;

public abstract class EmailEntryBinding extends ViewDataBinding {
  protected EmailSignInPresenter mPresenter;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText emailEdit;

  /**
   * Views are taken button first, then the edit text.
   */
  protected EmailEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, EditText emailEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailEdit = emailEdit;
  }

  public abstract void setPresenter(@Nullable EmailSignInPresenter presenter);
}
