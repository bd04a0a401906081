/*
 * Base for wrappers around a VariantObject, built from JSON text or from an existing object; its
 * string form is the wrapped object's.
 */
package net.renvevan.android.libs;

public class ValueWrapper {

  protected final VariantObject values;

  public ValueWrapper(final String json) {
    this(DataUtils.newJsonObject(json));
  }

  public ValueWrapper(final VariantObject values) {
    this.values = values;
  }

  @Override
  public final String toString() {
    return values.toString();
  }
}
