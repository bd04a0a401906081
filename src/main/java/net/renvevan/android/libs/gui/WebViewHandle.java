/*
 * Thin wrapper exposing a WebView and a shortcut to load a URL in it.
 */
package net.renvevan.android.libs.gui;

import android.webkit.WebView;

public final class WebViewHandle {

  public final WebView webView;

  public WebViewHandle(WebView v) {
    this.webView = v;
  }

  public void load(String url) {
    webView.loadUrl(url);
  }

}
