/*
 * Writes values straight into the org.json object inside a JsonVariantObject, so each change is
 * visible at once and nothing is buffered. Each put returns this for chaining, or null when the
 * JSON put throws, as it does for a NaN or infinite double or float. Putting a null string or Uri
 * removes the key. Arrays and objects of other kinds are first copied into JSON-backed
 * equivalents.
 */
package net.renvevan.android.libs;

import android.net.Uri;

final class JsonEditor implements ValueEditor {

  final JsonVariantObject json;

  JsonEditor(JsonVariantObject object) {
    json = object;
  }

  @Override
  public final ValueEditor putDouble(final String key, final double value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final ValueEditor putFloat(final String key, final float value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final ValueEditor putInt(final String key, final int value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final ValueEditor putLong(final String key, final long value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final ValueEditor putUri(final String key, final Uri value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final ValueEditor putString(final String key, final String value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final ValueEditor putArray(final String key, final VariantArray data) {
    // A JSON-backed array is stored as its own JSONArray, so later changes to it show up here; any
    // other array is copied first.
    JsonVariantArray array = ObjectUtil.cast(JsonVariantArray.class, data);
    if (array == null) {
      array = new JsonVariantArray();
      DataUtils.copyArray(array.writer(), data);
    }

    try {
      json.jsonObject.put(key, array.jsonArray);
    } catch (Throwable e) {
      return null;
    }

    return this;
  }

  @Override
  public final ValueEditor putValues(final String key, final VariantObject object) {
    // This local json shadows the field, and this.json is the object being written to.
    JsonVariantObject json = ObjectUtil.cast(JsonVariantObject.class, object);
    if (json == null) {
      json = new JsonVariantObject();
      DataUtils.copyObject(json.edit(), object);
    }

    try {
      this.json.jsonObject.put(key, json.jsonObject);
    } catch (Throwable e) {
      return null;
    }

    return this;
  }

  @Override
  public final ValueEditor putBoolean(final String key, final boolean value) {
    try {
      json.jsonObject.put(key, value);
    } catch (Throwable e) {
      return null;
    }
    return this;
  }

  @Override
  public final VariantObject toValues() {
    commit();
    return json;
  }

  @Override
  public final long commit() {
    // Only counts keys: putting a, b and then a again gives 2.
    return json.jsonObject.length();
  }
}
