/*
 * Declares the keyed data contract of the Bundle and JSON objects: boxed getters, which both
 * answer with null for a missing key, fallback getters, nested object and array access, key
 * visiting and copying. clone is final and always goes through copy.
 */
package net.renvevan.android.libs;

import android.net.Uri;

public abstract class VariantObject implements Cloneable, Editable, ResultProvider {

	/**
	 * create copy
	 * 
	 * @see VariantArray#clone()
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Subclasses signal copy failure by returning null, which becomes
		// CloneNotSupportedException here.
		final VariantObject variant = copy();

		if (variant == null) {
			throw new CloneNotSupportedException("fail to clone object");
		}

		return variant;
	}

	public abstract Float getFloat(String key);

	public abstract float getFloat(String key, float defaultValue);

	public abstract long getLong(String key, long defaultValue);

	public abstract int getInt(String key, int defaultValue);

	public abstract void forEach(VariantObjectVisitor visitor);
	
	public abstract String getString(String key, String defaultValue);
	
	public abstract VariantObject copy();

	public abstract Uri getUri(String key);
	
	public abstract boolean getBoolean(String key, boolean defaultValue);

	public abstract Integer getInt(String key);

	public abstract Long getLong(String key);

	public abstract Boolean getBoolean(String key);

	public abstract String getString(String key);

	public abstract Double getDouble(String key);

	public abstract VariantObject getObject(String key);

	public abstract VariantArray getArray(String key);
}
