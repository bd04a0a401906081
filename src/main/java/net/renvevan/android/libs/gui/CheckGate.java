/*
 * Decides whether a new choice may replace the current one, answering, possibly later, through the
 * callback.
 */
package net.renvevan.android.libs.gui;

public interface CheckGate {

  void requestCheck(BooleanCallback callback, int selectedIndex, int beforeIndex);

}
