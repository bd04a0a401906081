/*
 * Callback that receives each element value with its cursor position.
 */
package net.renvevan.android.libs;

interface VariantArrayVisitor {
	
	void visit(Object value, int position);
}
