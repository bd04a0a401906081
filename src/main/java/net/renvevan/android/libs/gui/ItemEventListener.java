/*
 * Receives item events with their type and the change event that carries their source.
 */
package net.renvevan.android.libs.gui;

public interface ItemEventListener {

  void onItemEvent(ClickItem item, ItemEventType type, ChangeEvent event);

}
