/*
 * Kinds of item events: click or check, uncheck, and long tap.
 */
package net.renvevan.android.libs.gui;

public enum ItemEventType {

  CLICKED_OR_CHECKED,
  UNCHECKED,
  LONG_TAPPED

}
