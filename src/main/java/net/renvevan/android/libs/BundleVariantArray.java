/*
 * Presents an Android Bundle array as a cursor-style variant array, where each element Bundle
 * holds one value under a single fixed key. It can instead wrap a plain int array; then only size,
 * getInt and copy see the data, and the other value getters yield null. Reads go through offset,
 * so each location is relative to the cursor kept by VariantCursor, and BundleVariantWriter fills
 * the bundles through ensureBundle.
 */
package net.renvevan.android.libs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

final class BundleVariantArray extends VariantCursor {
	
	/**
	 * Read directly by both bundle writers; null when the array wraps ints.
	 */
	Bundle[] bundles;
	private int[] ints;
	
	BundleVariantArray(final Bundle[] bundles) {
		this.bundles = bundles;
	}
	
	BundleVariantArray(final int[] ints) {
		this.ints = ints;
	}
	
	BundleVariantArray() {
		bundles = new Bundle[0];
	}
	
	private boolean hasInts(){
		return ints != null;
	}

	private Bundle bundleAt(final int location) {
		return bundles[offset(location)];
	}

	/**
	 * Returns the bundle at the cursor-relative location, growing first when needed: with three
	 * bundles and offset 5, a new array of six is built, slots 0 to 2 keep the old bundles and
	 * slots 3 to 5 get fresh empty ones. A negative offset skips the growth and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final Bundle ensureBundle(final int location) {
		final int offset = offset(location);
		if (offset >= bundles.length) {
			final Bundle[] tmp = new Bundle[offset + 1];

			/* copy array */
			for (int i = 0; i != bundles.length; i++) {
				tmp[i] = bundles[i];
			}

			/* insert bundles */
			for (int i = bundles.length; i != offset + 1; i++) {
				tmp[i] = new Bundle();
			}

			bundles = tmp;

			return bundles[offset];
		} else {
			return bundles[offset];
		}
	}
	
	@Override
	public int size() {
		return (ints != null) ? ints.length: bundles.length;
	}

	@Override
	public VariantObject getObject(final int location) {
		BundleVariantObject val = null;

		// For an int-backed array bundleAt fails on the null bundles, and the swallowed exception
		// leaves null.
		try {
			// A nested object is stored as a Bundle under the element key, as putObject writes it.
			final Bundle bundle = bundleAt(location).getBundle("net.renvevan.android.libs.Variant.Array");
			val = (bundle == null) ? null : new BundleVariantObject(bundle);
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public VariantArray getArray(final int location) {
		BundleVariantArray val = null;

		try {
			final Bundle bundle = bundleAt(location);
			// A nested array is stored as a Parcelable array under the element key;
			// ObjectUtil.copyInto turns it into a Bundle[], and only a non-null result is wrapped.
			final Parcelable[] parcelables = bundle.getParcelableArray("net.renvevan.android.libs.Variant.Array");

			if (parcelables != null) {
				final Bundle[] bundles = (Bundle[]) ObjectUtil.copyInto(new Bundle[parcelables.length], parcelables);
				
				if (bundles != null) {
					return new BundleVariantArray(bundles);
				}
			}
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public final OperationResult getResult() {
		return OperationResult.NOT_SUPPORTED_OR_NEED;
	}

	@Override
	public Boolean getBoolean(final int location) {
		Boolean val = null;
		
		try {
			// The containsKey check keeps a missing value as null instead of a primitive default;
			// the other typed getters use the same guard.
			if(ints == null) {
				final Bundle bundle = bundleAt(location);

				if (bundle.containsKey("net.renvevan.android.libs.Variant.Array")) {
					val = bundle.getBoolean("net.renvevan.android.libs.Variant.Array");
				}
			}
		} catch (final Throwable e) {
		}
		
		return val;
	}

	@Override
	public VariantArray copy() {
		// Each element gets its own Bundle through the copy constructor, so puts on the copy's
		// elements leave this array untouched; an int-backed array clones its ints instead.
		if(ints == null) {
			final Bundle[] bundles = new Bundle[this.bundles.length];

			for (int i = 0; i != this.bundles.length; i++) {
				bundles[i] = new Bundle(this.bundles[i]);
			}

			return new BundleVariantArray(bundles);
		}
		
		return new BundleVariantArray(ints.clone());
	}

	@Override
	public Integer getInt(final int location) {
		Integer val = null;

		try {
			if(ints != null) {
				// Int-backed reads index the int array at the cursor-relative offset; an
				// out-of-range offset throws and is swallowed into null.
				val = ints[offset(location)];
			} else {
				final Bundle bundle = bundleAt(location);

				if (bundle.containsKey("net.renvevan.android.libs.Variant.Array")) {
					val = bundle.getInt("net.renvevan.android.libs.Variant.Array");
				}
			}
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public Long getLong(final int location) {
		Long val = null;

		try {
			if(ints == null) {
				final Bundle bundle = bundleAt(location);

				if (bundle.containsKey("net.renvevan.android.libs.Variant.Array")) {
					val = bundle.getLong("net.renvevan.android.libs.Variant.Array");
				}
			}
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public Float getFloat(final int location) {
		Float val = null;

		try {
			if(ints == null) {
				final Bundle bundle = bundleAt(location);

				if (bundle.containsKey("net.renvevan.android.libs.Variant.Array")) {
					val = bundle.getFloat("net.renvevan.android.libs.Variant.Array");
				}
			}
		} catch (final Throwable e) {
		}

		return val;
	}

	public VariantWriter writer() {
		// Int-backed arrays get no writer.
		return hasInts() ? null : new BundleVariantWriter(this);
	}

	@Override
	public Double getDouble(final int location) {
		Double val = null;

		try {
			if(ints == null) {
				final Bundle bundle = bundleAt(location);

				if (bundle.containsKey("net.renvevan.android.libs.Variant.Array")) {
					val = bundle.getDouble("net.renvevan.android.libs.Variant.Array");
				}
			}
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public String getString(final int location) {
		
		String val = null;

		try {
			if (ints == null) {
				final Bundle bundle = bundleAt(location);
				val = bundle.containsKey("net.renvevan.android.libs.Variant.Array") ? bundle.getString("net.renvevan.android.libs.Variant.Array") : null;
			}
		} catch (final Throwable e) {
		}

		return val;
	}

	@Override
	public Uri getUri(final int index) {
		Uri val = null;

		try {
			if(ints == null) {
				final Bundle bundle = bundleAt(index);
				val = bundle.containsKey("net.renvevan.android.libs.Variant.Array") ? (Uri)bundle.getParcelable("net.renvevan.android.libs.Variant.Array") : null;
			}
		} catch (final Throwable e) {
		}

		return val;
	}
	
	@Override
	public Object getValue(final int location) {
		Object val = null;

		try {
			// Trying the wrapped forms first returns a nested array or bundle as a VariantArray or
			// VariantObject rather than as the raw stored value.
			if(ints == null) {
				// Order matters: array first, then object, then the raw stored value.
				val = getArray(location);
	
				if (val == null) {
					val = getObject(location);
	
					if (val == null) {
						final Bundle bundle = bundleAt(location);
						val = bundle.containsKey("net.renvevan.android.libs.Variant.Array") ? bundle.get("net.renvevan.android.libs.Variant.Array") : null;
					}
				}
			}
		} catch (final Throwable e) {
		}

		return val;
	}
	
	@Override
	public final String toString(){
		// An int-backed array has no bundles and so prints as null.
		return (bundles == null)?null: bundles.toString();
	}
}
