/*
 * Activity base that, on its start action, builds a full-size WebView, routes its page and
 * navigation callbacks to the subclass through PageEventClient, installs it with setViewWrapper
 * and then hands it over in a WebViewHandle. Subclasses decide per URL with handleUrl and react to
 * page events.
 */
package net.renvevan.android.libs.gui;

import android.view.ViewGroup;
import android.webkit.WebView;

import net.renvevan.android.libs.VariantObject;

public abstract class WebPage extends WebPageBase {

  protected abstract UrlAction handleUrl(UrlRequest request);

  protected abstract void onViewReady(WebViewHandle view);

  protected abstract void onPageEvent(PageEvent event);

  @Override
  protected final void onStartAction(VariantObject startAction, VariantObject startActionExtras) {
    final WebView view = new WebView(this);
    view.setLayoutParams(LayoutUtils.newViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    view.setWebViewClient(new PageEventClient(this));
    setViewWrapper(view);
    onViewReady(new WebViewHandle(view));
  }

}
