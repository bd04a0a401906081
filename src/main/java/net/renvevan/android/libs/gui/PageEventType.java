package net.renvevan.android.libs.gui;

/**
 * Marks whether a page load started or finished.
 */
public enum PageEventType {

  START,
  FINISH

}
