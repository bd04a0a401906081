/*
 * Adapts an org.json JSONArray to the cursor-style variant array, reading at cursor-relative
 * offsets. Getters return null when JSONArray.isNull reports no value or a JSON null, and
 * otherwise use the opt methods, which coerce values. Nested JSON arrays and objects are wrapped
 * on read, and writer returns a JsonVariantWriter over the same JSONArray.
 */
package net.renvevan.android.libs;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

final class JsonVariantArray extends VariantCursor {

	final JSONArray jsonArray;

	JsonVariantArray(final JSONArray jsonBaseArray) {
		this.jsonArray = jsonBaseArray;
	}

	JsonVariantArray() {
		this.jsonArray = new JSONArray();
	}

	/**
	 * Unparsable text yields an empty array rather than an exception.
	 */
	JsonVariantArray(final String json) {
		JSONArray array = null;
		
		try {
			array = new JSONArray(json);
		} catch (final Throwable e) {
		}
		
		this.jsonArray = (array == null) ? new JSONArray():array;
	}
	
	@Override
	public int size() {
		return jsonArray.length();
	}

	@Override
	public VariantObject getObject(final int location) {
		final JSONObject json = jsonArray.optJSONObject(offset(location));
		return (json == null) ? null : new JsonVariantObject(json);
	}

	@Override
	public VariantArray getArray(final int location) {
		final JSONArray json = jsonArray.optJSONArray(offset(location));
		return (json == null) ? null : new JsonVariantArray(json);
	}

	@Override
	public final OperationResult getResult() {
		return OperationResult.NOT_SUPPORTED_OR_NEED;
	}

	@Override
	public Boolean getBoolean(final int location) {
		final int offset = offset(location);
		return jsonArray.isNull(offset) ? null : jsonArray.optBoolean(offset);
	}

	@Override
	public VariantArray copy() {
		final JSONArray json = new JSONArray();

		for (int i = 0; i != jsonArray.length(); i++) {
			try {
				// An element whose get throws is skipped, shifting later elements down by one in
				// the copy.
				json.put(jsonArray.get(i));
			} catch (final Throwable e) {
			}
		}
		
		return new JsonVariantArray(json);
	}

	@Override
	public Integer getInt(final int location) {
		final int offset = offset(location);
		// isNull is also true for an out-of-range offset, which gives null; a non-numeric string
		// such as "abc" is not null and gives optInt's fallback 0.
		return jsonArray.isNull(offset) ? null : jsonArray.optInt(offset);
	}

	@Override
	public Long getLong(final int location) {
		final int offset = offset(location);
		return jsonArray.isNull(offset) ? null : jsonArray.optLong(offset);
	}

	@Override
	public Float getFloat(final int location) {
		final int offset = offset(location);
		return jsonArray.isNull(offset) ? null : (float) jsonArray.optDouble(offset);
	}

	public VariantWriter writer() {
		return new JsonVariantWriter(this);
	}

	@Override
	public Double getDouble(final int location) {
		final int offset = offset(location);
		return jsonArray.isNull(offset) ? null : jsonArray.optDouble(offset);
	}

	@Override
	public String getString(final int location) {
		final int offset = offset(location);
		return jsonArray.isNull(offset) ? null : jsonArray.optString(offset);
	}

	@Override
	public Uri getUri(final int location) {
		Uri val = null;

		try {
			final int offset = offset(location);
			// Only a Uri object, as putUri stores, survives the cast; a string element throws and
			// is swallowed into null.
			val = jsonArray.isNull(offset) ? null : (Uri)jsonArray.get(offset);
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public Object getValue(final int location) {
		// Arrays and objects are tried first so nested JSON comes back wrapped, then opt gives the
		// raw element or null.
		Object val = getArray(location);

		if (val == null) {
			val = getObject(location);

			if (val == null) {
				try {
					val = jsonArray.opt(offset(location));
				} catch (final Throwable e) {
					val = null;
				}
			}
		}

		return val;
	}
	
	@Override
	public final String toString(){
		return (jsonArray == null)?null: jsonArray.toString();
	}
}
