/*
 * WebViewClient that reports page starts and finishes to its WebPage and lets the page decide how
 * each navigation is handled.
 */
package net.renvevan.android.libs.gui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageEventClient extends WebViewClient {

  final WebPage page;

  PageEventClient(WebPage page) {
    this.page = page;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    page.onPageEvent(new PageEvent(view, url));
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    page.onPageEvent(new PageEvent(view, url, favicon));
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true stops the WebView from loading the URL itself, so NO_ACTION keeps it from
    // loading, and any other result, null included, lets it load.
    return UrlAction.NO_ACTION.equals(page.handleUrl(new UrlRequest(url)));
  }

}
