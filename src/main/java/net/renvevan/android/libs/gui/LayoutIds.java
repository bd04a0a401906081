/*
 * Integer layout resource ids for the library's layouts. The two set where declared are
 * compile-time constants that other classes inline, while those set in the static block are read
 * at run time.
 */
package net.renvevan.android.libs.gui;

public final class LayoutIds {

  public static final int libs_about_dialog = 2130903046;

  public static final int libs_centering;

  public static final int libs_centering_fill;

  public static final int libs_clickitem;

  public static final int libs_layout = 2130903050;

  public static final int libs_progressbar_horizontal;

  public static final int libs_progressbar_round;

  static {
    libs_centering = 2130903047;
    libs_centering_fill = 2130903048;
    libs_clickitem = 2130903049;
    libs_progressbar_horizontal = 2130903051;
    libs_progressbar_round = 2130903052;
  }

}
