/*
 * Receives a single yes-or-no outcome, such as a CheckGate's approval.
 */
package net.renvevan.android.libs.gui;

public interface BooleanCallback {

  void onResult(boolean result);

}
