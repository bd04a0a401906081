package net.renvevan.android.libs.gui;

/**
 * Result of a URL check: NO_ACTION stops the WebView loading, LOAD_PAGE lets it load.
 */
public enum UrlAction {

  NO_ACTION,
  LOAD_PAGE

}
