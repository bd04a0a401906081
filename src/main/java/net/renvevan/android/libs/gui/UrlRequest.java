package net.renvevan.android.libs.gui;

/**
 * Immutable wrapper for a URL passed to WebPage.handleUrl.
 */
public final class UrlRequest {

  public final String url;

  public UrlRequest(String url) {
    this.url = url;
  }

}
