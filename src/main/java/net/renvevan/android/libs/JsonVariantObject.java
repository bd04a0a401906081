/*
 * Adapts an org.json JSONObject to VariantObject. Boxed getters treat a missing key and a JSON
 * null alike through isNull, while the fallback getters delegate to the opt methods, which coerce
 * values. Nested objects and arrays are wrapped on read, forEach walks the keys through getValue,
 * and copy rebuilds the data into a fresh object through JsonEditor and DataUtils.
 */
package net.renvevan.android.libs;

import android.net.Uri;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class JsonVariantObject extends VariantObject {

	final JSONObject jsonObject;

	JsonVariantObject(final JSONObject jsonBaseObject) {
		jsonObject = jsonBaseObject;
	}

	JsonVariantObject() {
		jsonObject = new JSONObject();
	}

	/**
	 * Unparsable text yields an empty object rather than an exception.
	 */
	JsonVariantObject(final String json) {
		JSONObject object = null;

		try {
			object = new JSONObject(json);
		} catch (final Throwable e) {
		}

		jsonObject = (object == null) ? new JSONObject(): object;
	}

	@Override
	public final float getFloat(final String key, final float defaultVal) {
		return (float) jsonObject.optDouble(key, defaultVal);
	}

	@Override
	public final int getInt(final String key, final int defaultVal) {
		return jsonObject.optInt(key, defaultVal);
	}

	@Override
	public final long getLong(final String key, final long defaultVal) {
		return jsonObject.optLong(key, defaultVal);
	}

	@Override
	public final String getString(final String key, final String defaultVal) {
		return jsonObject.optString(key, defaultVal);
	}

	@Override
	public VariantObject getObject(final String key) {
		final JSONObject object = jsonObject.optJSONObject(key);
		return (object == null) ? null : new JsonVariantObject(object);
	}
	
	@Override
	public ValueEditor edit() {
		return new JsonEditor(this);
	}

	@Override
	public final void forEach(final VariantObjectVisitor visitor) {
		Iterator<?> itr = null;

		try {
			// If the cast throws or yields null, no key is visited.
			itr = ObjectUtil.cast(Iterator.class, jsonObject.keys());
		} catch (final Throwable e) {
		}

		if (itr != null) {
			while (itr.hasNext()) {
				final String key = (String) itr.next();
				visitor.visit(getValue(key), key);
			}
		}

	}

	@Override
	public final boolean getBoolean(final String key, final boolean defaultVal) {
		return jsonObject.optBoolean(key, defaultVal);
	}

	@Override
	public VariantArray getArray(final String key) {
		final JSONArray json = jsonObject.optJSONArray(key);
		return (json == null) ? null : new JsonVariantArray(json);
	}

	@Override
	public final OperationResult getResult() {
		return OperationResult.NOT_SUPPORTED_OR_NEED;
	}

	@Override
	public Boolean getBoolean(final String key) {
		return jsonObject.isNull(key) ? null : jsonObject.optBoolean(key);
	}

	@Override
	public Integer getInt(final String key) {
		return jsonObject.isNull(key)? null: jsonObject.optInt(key);
	}

	@Override
	public VariantObject copy() {
		// The copy replays this object's values into a fresh JSONObject rather than cloning the
		// wrapped one.
		final JsonVariantObject variant = new JsonVariantObject();
		DataUtils.copyObject(variant.edit(), this);
		return variant;
	}

	@Override
	public Long getLong(final String key) {
		return jsonObject.isNull(key)? null: jsonObject.optLong(key);
	}

	@Override
	public Float getFloat(final String key) {
		// The ternary boxes to Double so a missing value stays null until the narrowing step.
		final Double val = jsonObject.isNull(key)? null: jsonObject.optDouble(key);
		return (val != null)? (float)val.doubleValue() : null;
	}

	@Override
	public VariantObject asObject() {
		return this;
	}

	@Override
	public Double getDouble(final String key) {
		return jsonObject.isNull(key)? null: jsonObject.optDouble(key);
	}

	@Override
	public String getString(final String key) {
		String val =  null;
		
		try {
			// Any stored value is turned into text, so {"a":5} gives "5"; a missing key makes get
			// throw and the result stays null.
			val = jsonObject.get(key).toString();
		} catch(final Throwable e) {
		}
		
		return val;
	}

	@Override
	public Uri getUri(final String key) {
		Uri val =  null;
		
		try {
			// Only a stored Uri object survives the cast; strings are not parsed and yield null.
			val = (Uri)jsonObject.get(key);
		} catch(final Throwable e) {
		}
		
		return val;
	}
	
	public Object getValue(final String key) {
		// get throws for a missing key, which ends as null.
		Object val = getArray(key);
		
		if(val == null) {
			val = getObject(key);
			
			if(val == null) {
				try {
					val = jsonObject.get(key);
				} catch(final Throwable e) {
					val = null;
				}
			}
		}
		
		return val;
	}
	
	@Override
	public final String toString(){
		return (jsonObject == null)? null:jsonObject.toString();
	}
}
