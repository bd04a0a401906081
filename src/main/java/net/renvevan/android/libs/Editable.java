package net.renvevan.android.libs;

/**
 * Something that can be edited and viewed as a VariantObject.
 */
public interface Editable {
	
	/**
	 * create editor
	 * 
	 */
	ValueEditor edit();
	
	/**
	 * 
	 * convert to data object
	 * 
	 */
	VariantObject asObject();
}
