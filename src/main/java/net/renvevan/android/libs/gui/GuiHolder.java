/*
 * Empty final class with no members, state or behavior.
 */
package net.renvevan.android.libs.gui;

public final class GuiHolder {

}
