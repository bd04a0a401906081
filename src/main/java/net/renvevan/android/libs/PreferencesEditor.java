/*
 * Buffers writes to a PreferencesStore's SharedPreferences in a single SharedPreferences.Editor
 * and writes them on commit. After commit the editor is dropped: the typed puts then return null,
 * and further commits only report the stored key count, so a new edit() is needed for more
 * changes. Uris, arrays and nested objects are stored as strings.
 */
package net.renvevan.android.libs;

import android.content.SharedPreferences;
import android.net.Uri;

final class PreferencesEditor implements ValueEditor {

  private SharedPreferences.Editor editor;
  final PreferencesStore prefs;

  PreferencesEditor(final PreferencesStore prefs) {
    this.prefs = prefs;
    editor = prefs.prefs.edit();
  }

  @Override
  public final ValueEditor putDouble(final String key, final double value) {
    if (editor == null) {
      return null;
    }
    // SharedPreferences has no double type, so the value is narrowed: 0.1 comes back as the
    // nearest float, and 1e40 becomes infinity.
    editor.putFloat(key, (float)value);
    return this;
  }

  @Override
  public final ValueEditor putFloat(final String key, final float value) {
    if (editor == null) {
      return null;
    }
    editor.putFloat(key, value);
    return this;
  }

  @Override
  public final ValueEditor putInt(final String key, final int value) {
    if (editor == null) {
      return null;
    }
    editor.putInt(key, value);
    return this;
  }

  @Override
  public final ValueEditor putLong(final String key, final long value) {
    if (editor == null) {
      return null;
    }
    editor.putLong(key, value);
    return this;
  }

  @Override
  public final ValueEditor putUri(final String key, final Uri value) {
    if (editor == null) {
      return null;
    }
    // A null Uri stores null, which SharedPreferences treats as removing the key.
    editor.putString(key, value == null ? null : value.toString());
    return this;
  }

  @Override
  public final ValueEditor putString(final String key, final String value) {
    if (editor == null) {
      return null;
    }
    editor.putString(key, value);
    return this;
  }

  @Override
  public final ValueEditor putArray(final String key, final VariantArray data) {
    JsonVariantArray array = ObjectUtil.cast(JsonVariantArray.class, data);
    if (array == null) {
      array = new JsonVariantArray();
      DataUtils.copyArray(array.writer(), data);
    }
    // The array is stored as its JSON text. putString's result is not passed on, so this returns
    // this even when the editor is gone.
    this.putString(key, array.toString());
    return this;
  }

  @Override
  public final ValueEditor putValues(final String key, final VariantObject object) {
    JsonVariantObject json = ObjectUtil.cast(JsonVariantObject.class, object);
    if (json == null) {
      json = new JsonVariantObject();
      DataUtils.copyObject(json.edit(), object);
    }
    this.putString(key, json.toString());
    return this;
  }

  @Override
  public final ValueEditor putBoolean(final String key, final boolean value) {
    if (editor == null) {
      return null;
    }
    editor.putBoolean(key, value);
    return this;
  }

  @Override
  public final VariantObject toValues() {
    commit();
    return prefs;
  }

  @Override
  public final long commit() {
    if (editor == null) {
      return prefs.prefs.getAll().size();
    }
    // Writes synchronously, but the boolean outcome is not reported. The returned count covers all
    // stored keys, not only the ones just written.
    editor.commit();
    editor = null;
    return prefs.prefs.getAll().size();
  }
}
