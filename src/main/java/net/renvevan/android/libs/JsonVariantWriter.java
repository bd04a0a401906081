/*
 * Writes values into the JSONArray of a JsonVariantArray. Each put returns this on success but
 * null when the JSONArray put throws, so chained calls must check the result. Arrays and objects
 * from other backends are converted through DataUtils before being stored.
 */
package net.renvevan.android.libs;

import android.net.Uri;

class JsonVariantWriter implements VariantWriter {
	
	final JsonVariantArray source;
	
	JsonVariantWriter(final JsonVariantArray jsonArray) {
		this.source = jsonArray;
	}
	
	@Override
	public long size() {
		return source.jsonArray.length();
	}
	
	@Override
	public VariantWriter putDouble(final int location, final double value) {
		VariantWriter src = this;

		try {
			// offset maps the location through the cursor; NaN or infinite values make org.json
			// throw, turning the result into null.
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putFloat(final int location, final float value) {
		VariantWriter src = this;

		try {
			// The float is widened to double, so NaN and infinity fail here too.
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putInt(final int location, final int value) {
		VariantWriter src = this;

		try {
			// JSONArray null-pads up to the index, so putInt(2, 5) on an empty array with the
			// cursor at zero gives [null,null,5], whose first two getInt calls return null.
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putLong(final int location, final long value) {
		VariantWriter src = this;

		try {
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putUri(final int location, final Uri value) {
		VariantWriter src = this;

		try {
			// The Uri object itself is stored, which is what JsonVariantArray.getUri casts back.
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putString(final int location, final String value) {
		VariantWriter src = this;

		try {
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putArray(final int location, final VariantArray value) {
		VariantWriter src = this;

		JsonVariantArray newJsonArray = ObjectUtil.cast(JsonVariantArray.class, value);

		// A foreign array is rebuilt into a fresh JSON array through its writer before its inner
		// JSONArray is stored.
		if (newJsonArray == null) {
			newJsonArray = new JsonVariantArray();
			DataUtils.copyArray(newJsonArray.writer(), value);
		}

		try {
			source.jsonArray.put(location, newJsonArray.jsonArray);
		} catch (final Throwable e) {
			src = null;
		}

		return src;
	}

	@Override
	public VariantWriter putObject(final int location, final VariantObject values) {
		VariantWriter src = this;
		
		JsonVariantObject newJsonObject = ObjectUtil.cast(JsonVariantObject.class, values);

		// A foreign object is copied into a new JSON-backed object through its editor first.
		if (newJsonObject == null) {
			newJsonObject = new JsonVariantObject();
			DataUtils.copyObject(newJsonObject.edit(), values);
		}

		try {
			source.jsonArray.put(location, newJsonObject.jsonObject);
		} catch (final Throwable e) {
			src = null;
		}
		
		return src;
	}

	@Override
	public VariantWriter putBoolean(final int location, final boolean value) {
		VariantWriter src = this;
		
		try {
			source.jsonArray.put(source.offset(location), value);
		} catch (final Throwable e) {
			src = null;
		}
		
		return src;
	}
}
