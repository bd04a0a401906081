/*
 * Writes typed values straight into the bundle of the BundleVariantObject it was created for, so
 * every put is visible at once and commit only reports the key count. Arrays and objects of other
 * kinds are first copied into bundle-backed forms through DataUtils.
 */
package net.renvevan.android.libs;

import android.net.Uri;

class BundleVariantObjectWriter implements ValueEditor {
	
	final BundleVariantObject variant;
	
	BundleVariantObjectWriter(final BundleVariantObject variant) {
		this.variant = variant;
	}

	@Override
	public final VariantObject toValues() {
		commit();
		return variant;
	}

	@Override
	public final ValueEditor putDouble(final String key, final double value) {
		variant.bundle.putDouble(key, value);
		return this;
	}

	@Override
	public final ValueEditor putFloat(final String key, final float value) {
		variant.bundle.putFloat(key, value);
		return this;
	}

	@Override
	public final ValueEditor putInt(final String key, final int value) {
		variant.bundle.putInt(key, value);
		return this;
	}

	@Override
	public final ValueEditor putLong(final String key, final long value) {
		variant.bundle.putLong(key, value);
		return this;
	}

	@Override
	public ValueEditor putUri(final String key, final Uri value) {
		variant.bundle.putParcelable(key, value);
		return this;
	}

	@Override
	public ValueEditor putString(final String key, final String value) {
		variant.bundle.putString(key, value);
		return this;
	}

	@Override
	public final ValueEditor putArray(final String key, final VariantArray value) {
		// The local variant shadows the field, so the target bundle is reached through
		// this.variant.
		BundleVariantArray variant = ObjectUtil.cast(BundleVariantArray.class, value);

		if (variant == null) {
			variant = new BundleVariantArray();
			// A foreign array is rebuilt through a fresh array's writer before its bundles are
			// stored.
			DataUtils.copyArray(variant.writer(), value);
		}
		
		this.variant.bundle.putParcelableArray(key, variant.bundles);
		
		return this;
	}

	@Override
	public final ValueEditor putValues(final String key, final VariantObject value) {
		BundleVariantObject variant = ObjectUtil.cast(BundleVariantObject.class, value);

		if (variant == null) {
			variant = new BundleVariantObject();
			DataUtils.copyObject(variant.edit(), value);
		}
		
		this.variant.bundle.putParcelable(key, variant.bundle);
		
		return this;
	}

	@Override
	public final ValueEditor putBoolean(final String key, final boolean value) {
		this.variant.bundle.putBoolean(key, value);
		return this;
	}

	@Override
	public long commit() {
		// Nothing is staged, so this is just the key count: after putInt("a") and putString("b")
		// on an empty object it returns 2.
		return variant.bundle.keySet().size();
	}
}
