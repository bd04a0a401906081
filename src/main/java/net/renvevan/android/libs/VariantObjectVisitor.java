/*
 * Callback that receives each value with its key during forEach.
 */
package net.renvevan.android.libs;

interface VariantObjectVisitor {
	
	void visit(Object value, String key);

}
