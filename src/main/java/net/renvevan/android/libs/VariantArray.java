package net.renvevan.android.libs;

import android.net.Uri;

/**
 * Array of mixed values. Typed getters return null rather than throwing when the value is missing
 * or of another type.
 */
public abstract class VariantArray implements Cloneable, ResultProvider {
	
	/**
	 * size of array
	 * 
	 */
	public abstract int size();

	/**
	 * accept visitor
	 * 
	 */
	public abstract void forEach(VariantArrayVisitor visitor);

	/**
	 * Returns the value to the specified index if value is {@link VariantObject}
	 * 
	 * @return null if not found
	 */
	public abstract VariantObject getObject(int index);

	/**
	 * Returns the value to the specified index if value is {@link VariantArray}
	 * 
	 * @return null if not found
	 */
	public abstract VariantArray getArray(int index);

	/**
	 * Returns the value to the specified index if value is {@link Boolean}
	 * 
	 * @return null if not found
	 */
	public abstract Boolean getBoolean(int index);

	/**
	 * create copy
	 * 
	 */
	public abstract VariantArray copy();

	/**
	 * Delegates to copy; a null copy is reported as CloneNotSupportedException.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		final VariantArray variant = copy();
		
		if(variant == null) {
			throw new CloneNotSupportedException("fail to clone object");
		}
		
		return variant;
	}

	/**
	 * Returns the value to the specified index if value is {@link Integer}
	 * 
	 * @return null if not found
	 */
	public abstract Integer getInt(int index);

	/**
	 * move cursor to first, return true if has value
	 * 
	 * @see VariantArray#getObject(int)
	 * @see VariantArray#getArray(int)
	 * @see VariantArray#getBoolean(int)
	 * @see VariantArray#getInt(int)
	 * @see VariantArray#getLong(int)
	 * @see VariantArray#getFloat(int)
	 * @see VariantArray#getDouble(int)
	 * @see VariantArray#getString(int)
	 */
	public abstract boolean moveToFirst();

	/**
	 * Returns the value to the specified index if value is {@link Long}
	 * 
	 * @return null if not found
	 */
	public abstract Long getLong(int index);

	/**
	 * move cursor to next, return true if has next
	 * 
	 * @see VariantArray#getObject(int)
	 * @see VariantArray#getArray(int)
	 * @see VariantArray#getBoolean(int)
	 * @see VariantArray#getInt(int)
	 * @see VariantArray#getLong(int)
	 * @see VariantArray#getFloat(int)
	 * @see VariantArray#getDouble(int)
	 * @see VariantArray#getString(int)
	 */
	public abstract boolean moveToNext();

	/**
	 * Returns the value to the specified index if value is {@link Float}
	 * 
	 * @return null if not found
	 */
	public abstract Float getFloat(int index);

	public void release() {
	}

	/**
	 * Returns the value to the specified index if value is {@link Double}
	 * 
	 * @return null if not found
	 */
	public abstract Double getDouble(int index);

	/**
	 * Returns the value to the specified index if value is {@link String}
	 * 
	 * @return null if not found
	 */
	public abstract String getString(int index);

	/**
	 * Returns the value to the specified index if value is {@link Uri}
	 * 
	 * @return null if not found
	 */
	public abstract Uri getUri(int index);

	/**
	 * Returns the value to the specified index
	 * 
	 * @return null if not found
	 */
	public abstract Object getValue(int index);
}
