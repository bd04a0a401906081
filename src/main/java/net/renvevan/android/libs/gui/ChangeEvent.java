/*
 * Immutable event recording whether a change came from the user or the program.
 */
package net.renvevan.android.libs.gui;

public final class ChangeEvent {

  public final ChangeSource source;

  public ChangeEvent(ChangeSource source) {
    this.source = source;
  }

}
