/*
 * Adapts SharedPreferences to the VariantObject interface. The default-value getters delegate to
 * SharedPreferences directly. The nullable getters look the key up in the map from getAll() and
 * cast, so a missing key gives null, and so does a value stored with another type, because the
 * failed cast is caught. Arrays and objects are parsed from stored JSON text, which matches how
 * PreferencesEditor writes them. Each edit() starts a new buffered editor.
 */
package net.renvevan.android.libs;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class PreferencesStore extends VariantObject {

  final SharedPreferences prefs;

  PreferencesStore(final SharedPreferences prefs) {
    this.prefs = prefs;
  }

  @Override
  public final float getFloat(final String key, final float defValue) {
    return prefs.getFloat(key, defValue);
  }

  @Override
  public final int getInt(final String key, final int defValue) {
    return prefs.getInt(key, defValue);
  }

  @Override
  public final long getLong(final String key, final long defValue) {
    return prefs.getLong(key, defValue);
  }

  @Override
  public final String getString(final String key, final String defValue) {
    return prefs.getString(key, defValue);
  }

  @Override
  public final VariantObject getObject(final String key) {
    try {
      // Any failure to read or parse the text as a JSON object gives null.
      return new JsonVariantObject(new JSONObject(getString(key)));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final ValueEditor edit() {
    return new PreferencesEditor(this);
  }

  @Override
  public final void forEach(final VariantObjectVisitor visitor) {
    final Map<String, ?> all = prefs.getAll();
    if (all == null) {
      return;
    }
    Set<String> keys = all.keySet();
    if (keys == null) {
      return;
    }
    // Visits each stored key with its value as read by DataUtils.getValue.
    for (String key : keys) {
      visitor.visit(getValue(key), key);
    }
  }

  @Override
  public final boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  @Override
  public final VariantArray getArray(String key) {
    try {
      return new JsonVariantArray(new JSONArray(getString(key)));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final OperationResult getResult() {
    // There is no cursor to refresh.
    return OperationResult.NOT_SUPPORTED_OR_NEED;
  }

  @Override
  public final Boolean getBoolean(String key) {
    try {
      // No conversion is done: a key stored as an int fails this cast and gives null.
      return (Boolean) prefs.getAll().get(key);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final Integer getInt(String key) {
    try {
      return (Integer) prefs.getAll().get(key);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final VariantObject copy() {
    JsonVariantObject object = new JsonVariantObject();
    // Copies every entry into a JSON-backed object that is independent of the preferences.
    DataUtils.copyObject(object.edit(), this);
    return object;
  }

  @Override
  public final Long getLong(String key) {
    try {
      // An int stored under the key is an Integer, so this gives null rather than widening it.
      return (Long) prefs.getAll().get(key);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final String toString() {
    return prefs.toString();
  }

  @Override
  public final Float getFloat(String key) {
    try {
      return (Float) prefs.getAll().get(key);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final VariantObject asObject() {
    return this;
  }

  @Override
  public final Double getDouble(String key) {
    try {
      // Reads only stored floats, which is how PreferencesEditor writes doubles; 0.5f gives 0.5,
      // and a missing key fails the unboxing and gives null.
      return (double) (float)(Float) prefs.getAll().get(key);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final String getString(String key) {
    try {
      return (String) prefs.getAll().get(key);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public Uri getUri(final String key) {
    try {
      // A value that is not a string fails the cast and gives null.
      return Uri.parse((String) prefs.getAll().get(key));
    } catch (Throwable e) {
      return null;
    }
  }

  public Object getValue(final String key) {
    return DataUtils.getValue(this, key);
  }
}
