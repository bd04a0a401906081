package net.renvevan.android.libs.gui;

/**
 * Two item states, INITIALIZE and MODIFIED, visible only within this package.
 */
enum ItemState {

  INITIALIZE,
  MODIFIED

}
