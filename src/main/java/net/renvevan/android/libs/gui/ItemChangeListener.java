/*
 * Told when a clickable item changes, along with the kind of event.
 */
package net.renvevan.android.libs.gui;

public interface ItemChangeListener {

  void onItemChange(ClickItem item, ItemEventType type);

}
