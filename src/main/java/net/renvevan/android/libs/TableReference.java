/*
 * Names a table along with how it is reached. It equals another reference with the same type and
 * name, or a plain string equal to its name.
 */
package net.renvevan.android.libs;

public abstract class TableReference {

  public ReferenceType type;
  public String name;

  @Override
  public final boolean equals(final Object obj) {
    // A reference with no name equals nothing, not even itself.
    if (name == null || obj == null) {
      return false;
    }
    if (TableReference.class.isInstance(obj)) {
      TableReference ref = ObjectUtil.cast(TableReference.class, obj);
      return type == ref.type && name.equals(ref.name);
    }
    if (String.class.isInstance(obj)) {
      return name.equals((String)obj);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The name alone, so a reference hashes as the string it equals.
    return (name == null) ? 0 : name.hashCode();
  }

  @Override
  public final String toString() {
    return name;
  }
}
