/*
 * Chained writer of typed values. Each put returns the editor, or null when it cannot write,
 * commit stores the changes and returns a count of entries, and toValues commits and then returns
 * the values.
 */
package net.renvevan.android.libs;

import android.net.Uri;

public interface ValueEditor {

  ValueEditor putString(String key, String value);
  ValueEditor putUri(String key, Uri value);
  ValueEditor putBoolean(String key, boolean value);
  ValueEditor putArray(String key, VariantArray array);
  ValueEditor putValues(String key, VariantObject value);
  ValueEditor putDouble(String key, double value);
  ValueEditor putFloat(String key, float value);
  ValueEditor putInt(String key, int value);
  ValueEditor putLong(String key, long value);
  long commit();
  VariantObject toValues();
}
