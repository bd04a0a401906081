/*
 * Writes values into a BundleVariantArray by placing each one in that element's Bundle under the
 * shared element key, growing the array through ensureBundle. Locations are relative to the
 * array's cursor, and a later put at the same location replaces the earlier value because the key
 * is the same.
 */
package net.renvevan.android.libs;

import android.net.Uri;

final class BundleVariantWriter implements VariantWriter {
	
	final BundleVariantArray source;
	
	BundleVariantWriter(final BundleVariantArray source){
		this.source = source;
	}
	
	@Override
	public long size() {
		// Counts every bundle, ignoring the cursor position.
		return source.bundles.length;
	}
	
	@Override
	public VariantWriter putDouble(final int location, final double value) {
		source.ensureBundle(location).putDouble("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}

	@Override
	public VariantWriter putFloat(final int location, final float value) {
		source.ensureBundle(location).putFloat("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}

	@Override
	public VariantWriter putInt(final int location, final int value) {
		// On an empty array with the cursor at zero, putInt(3, 7) creates four bundles; bundles 0
		// to 2 stay empty, so getInt on them returns null, and bundle 3 holds 7.
		source.ensureBundle(location).putInt("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}

	@Override
	public VariantWriter putLong(final int location, final long value) {
		source.ensureBundle(location).putLong("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}

	@Override
	public VariantWriter putUri(final int index, final Uri value) {
		source.ensureBundle(index).putParcelable("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}
	
	@Override
	public VariantWriter putString(final int location, final String value) {
		source.ensureBundle(location).putString("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}

	@Override
	public VariantWriter putArray(final int location, final VariantArray value) {
		BundleVariantArray src = ObjectUtil.cast(BundleVariantArray.class, value);

		if (src == null) {
			src = new BundleVariantArray();
			// Non-bundle arrays are copied into a fresh bundle-backed array first so they can be
			// stored as a Parcelable array.
			DataUtils.copyArray(src.writer(), value);
		}
		
		source.ensureBundle(location).putParcelableArray("net.renvevan.android.libs.Variant.Array", src.bundles);
		
		return this;
	}

	@Override
	public VariantWriter putObject(final int location, final VariantObject values) {
		BundleVariantObject src = ObjectUtil.cast(BundleVariantObject.class, values);

		if (src == null) {
			src = new BundleVariantObject();
			DataUtils.copyObject(src.edit(), values);
		}
		
		source.ensureBundle(location).putParcelable("net.renvevan.android.libs.Variant.Array", src.bundle);
		
		return this;
	}

	@Override
	public VariantWriter putBoolean(final int location, final boolean value) {
		source.ensureBundle(location).putBoolean("net.renvevan.android.libs.Variant.Array", value);
		return this;
	}
}
