/*
 * Supplies a row count and an entry per position, with a schema id naming which part is wanted.
 */
package net.renvevan.android.libs.gui;

public interface ItemProvider {

  int getCount();

  ListEntry getItem(int position, int schemaId);

}
