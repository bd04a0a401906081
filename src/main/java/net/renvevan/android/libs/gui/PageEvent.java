package net.renvevan.android.libs.gui;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Records a web page start or finish with its view and URL; the constructor chosen sets the type,
 * and the three-argument one marks a start.
 */
public class PageEvent {

  public final PageEventType type;

  public final WebView view;

  public final String url;

  public PageEvent(WebView view, String url) {
    this.type = PageEventType.FINISH;
    this.view = view;
    this.url = url;
  }

  public PageEvent(WebView view, String url, Bitmap favicon) {
    this.type = PageEventType.START;
    this.view = view;
    this.url = url;
  }

}
