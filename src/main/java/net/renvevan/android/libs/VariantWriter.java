/*
 * Positional writer for variant arrays; each put returns a writer for chaining, though the JSON
 * writer returns null when its put fails.
 */
package net.renvevan.android.libs;

import android.net.Uri;

public interface VariantWriter {
	
	long size();
	
	VariantWriter putFloat(int location, float value);

	VariantWriter putString(int location, String value);

	VariantWriter putInt(int location, int value);

	VariantWriter putDouble(int location, double value);

	VariantWriter putBoolean(int location, boolean value);

	VariantWriter putLong(int location, long value);
	
	VariantWriter putUri(int location, Uri value);

	VariantWriter putArray(int location, VariantArray values);

	VariantWriter putObject(int location, VariantObject values);

}
