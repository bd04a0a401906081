/*
 * Kinds of table reference: a content Uri or a local table.
 */
package net.renvevan.android.libs;

public enum ReferenceType {

  CONTENT_URI,
  LOCAL_TABLE
}
