/*
 * Abstract base for a web view screen binding. It exposes an included toolbar's binding, a
 * ProgressBar and a WebView as public final fields. The constructor stores them after forwarding
 * the root and local-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  /**
   * This is a child binding for an included layout, not a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final WebView webView;
  protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ToolbarBinding toolbar, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
