package net.renvevan.android.libs;

import android.net.Uri;

/**
 * Index-based writer. Null returned from a put means the write failed or the writer does not
 * support chaining.
 */
public interface VariantWriter {
	
	long size();
	
	VariantWriter putFloat2(int location, float value);

	VariantWriter putString2(int location, String value);

	VariantWriter putInt2(int location, int value);

	VariantWriter putDouble2(int location, double value);

	VariantWriter putBoolean2(int location, boolean value);

	VariantWriter putLong2(int location, long value);
	
	VariantWriter putUri(int location, Uri value);

	VariantWriter putArray(int location, VariantArray values);

	VariantWriter putObject(int location, VariantObject values);

}
