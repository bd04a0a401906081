package net.renvevan.android.libs.gui;

/**
 * One list row as an ItemProvider gives it; the schema ids say which part a caller reads.
 */
public final class ListEntry {
  public static final int VALUE = 0;
  public static final int ID = 1;
  public static final int VIEW = 2;
  public static final int ENABLED = 3;

  public final Object value;
  public final long id;
  public final Object label;
  /**
   * The only field that can change after construction; it starts false.
   */
  public boolean disabled;

  public ListEntry(Object value, long id, Object label) {
    this.value = value;
    this.id = id;
    this.label = label;
  }
}
