/*
 * Abstract base for the terms screen bindings. It exposes six views, including a WebView, a
 * ProgressBar and a CircleImageView logo, as public final fields. Its constructor forwards the
 * root and local-field count to ViewDataBinding and then stores each view.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.priratix.custome.utils.CircleImageView;

public abstract class TermsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView flagLogo;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RelativeLayout titleLayout;
  @NonNull
  public final TextView agreeTermsText;
  @NonNull
  public final TextView backText;
  @NonNull
  public final WebView webView;
  /**
   * Callers must keep this order. agreeTermsText and backText are adjacent TextView parameters, so
   * swapping them still compiles.
   */
  protected TermsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CircleImageView flagLogo, ProgressBar progressBar, RelativeLayout titleLayout
      , TextView agreeTermsText, TextView backText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagLogo = flagLogo;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.agreeTermsText = agreeTermsText;
    this.backText = backText;
    this.webView = webView;
  }
}
