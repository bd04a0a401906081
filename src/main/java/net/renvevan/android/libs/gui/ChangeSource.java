/*
 * Tells whether a change was made by the user or by the program itself.
 */
package net.renvevan.android.libs.gui;

public enum ChangeSource {

  USER,
  PROGRAM

}
