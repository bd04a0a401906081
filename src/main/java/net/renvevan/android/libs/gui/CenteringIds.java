/*
 * Holds one integer view id constant, assigned in a static initializer.
 */
package net.renvevan.android.libs.gui;

public final class CenteringIds {

  public static final int libs_centering_container;

  static {
    libs_centering_container = 2131492910;
  }

}
