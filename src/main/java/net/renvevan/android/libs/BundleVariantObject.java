/*
 * Exposes a keyed Android Bundle as a VariantObject. The fallback getters pass their default to
 * Bundle, while the boxed getters check containsKey first so an absent key gives null. Nested
 * values are wrapped on read: a Bundle becomes a BundleVariantObject, and an int or Parcelable
 * array becomes a BundleVariantArray. edit hands out a writer that puts straight into this same
 * bundle.
 */
package net.renvevan.android.libs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Set;

class BundleVariantObject extends VariantObject {
	
	/**
	 * Written directly by BundleVariantObjectWriter.
	 */
	final Bundle bundle;
	
	BundleVariantObject(final Bundle bundle) {
		this.bundle = bundle;
	}
	
	BundleVariantObject(){
		this.bundle = new Bundle();
	}

	@Override
	public final float getFloat(final String key, final float defaultVal) {
		return bundle.getFloat(key, defaultVal);
	}

	@Override
	public final int getInt(final String key, final int defaultVal) {
		return bundle.getInt(key, defaultVal);
	}

	@Override
	public final long getLong(final String key, final long defaultVal) {
		return bundle.getLong(key, defaultVal);
	}

	@Override
	public final String getString(final String key, final String defaultVal) {
		final String val = bundle.getString(key);
		// A key stored with a null string also falls back to defaultVal.
		return (val != null)? val: defaultVal;
	}

	@Override
	public final VariantObject getObject(final String key) {
		final Bundle bundle = this.bundle.getBundle(key);
		return (bundle == null)? null: new BundleVariantObject(bundle);
	}

	@Override
	public ValueEditor edit() {
		return new BundleVariantObjectWriter(this);
	}

	@Override
	public final void forEach(final VariantObjectVisitor visitor) {
		final Set<String> keys = this.bundle.keySet();
		
		if(keys != null){
			for(final String key: keys){
				visitor.visit(getValue(key), key);
			}
		}
		
	}

	@Override
	public final boolean getBoolean(final String key, final boolean defaultVal) {
		return bundle.getBoolean(key, defaultVal);
	}

	@Override
	public final VariantArray getArray(final String key) {
		
		BundleVariantArray val = null;
		
		// An int array is checked first and wrapped as an int-backed array readable only through
		// getInt; otherwise a Parcelable array is converted to Bundle[] by ObjectUtil.copyInto,
		// with a null target when no such array is stored.
		final int[] ints = bundle.getIntArray(key);
		
		if(ints != null){
			val = new BundleVariantArray(ints);
		} else {
			final Parcelable[] parcelables = bundle.getParcelableArray(key);
			final Bundle[] bundles = (Bundle[]) ObjectUtil.copyInto((parcelables == null)? null: new Bundle[parcelables.length], parcelables);
			val = (bundles == null)? null: new BundleVariantArray(bundles);
		}
		
		return val;
	}

	@Override
	public final OperationResult getResult() {
		return OperationResult.NOT_SUPPORTED_OR_NEED;
	}

	@Override
	public final Boolean getBoolean(final String key) {
		return bundle.containsKey(key)? bundle.getBoolean(key): null;
	}

	@Override
	public final Integer getInt(final String key) {
		return bundle.containsKey(key)? bundle.getInt(key): null;
	}

	@Override
	public final VariantObject copy() {
		// Bundle's copy constructor copies the mappings shallowly, so nested bundles stay shared
		// with the original.
		return new BundleVariantObject(new Bundle(bundle));
	}

	@Override
	public final Long getLong(final String key) {
		return bundle.containsKey(key)? bundle.getLong(key): null;
	}

	@Override
	public final Float getFloat(final String key) {
		return bundle.containsKey(key)? bundle.getFloat(key): null;
	}

	@Override
	public VariantObject asObject() {
		return this;
	}

	@Override
	public final Double getDouble(final String key) {
		return bundle.containsKey(key)? bundle.getDouble(key): null;
	}

	@Override
	public final String getString(final String key) {
		return bundle.containsKey(key)? bundle.getString(key): null;
	}

	@Override
	public final Uri getUri(final String key) {
		Uri val =  null;
		
		try {
			// A stored Uri is returned directly; when the value is absent or the cast fails, the
			// stored string, if any, goes to DbProvider.parseUri instead.
			val = (Uri)bundle.getParcelable(key);
			
			if(val != null) {
				return val;
			}
		} catch (final Throwable e) {
		}
		
		return DbProvider.parseUri(bundle.getString(key));
	}
	
	public Object getValue(final String key) {
		// Wrapped arrays and objects take precedence over the raw value, the same order the array
		// classes use.
		Object val = getArray(key);
		
		if(val == null) {
			val = getObject(key);
			
			if(val == null) {
				try {
					val = bundle.get(key);
				} catch(final Throwable e) {
					val = null;
				}
			}
		}
		
		return val;
	}
	
	@Override
	public final String toString(){
		return bundle.toString();
	}
}
