/*
 * Gives VariantArray a movable index: offset adds it to every relative location, and forEach
 * visits getValue(0) at each position before resetting the index to zero.
 */
package net.renvevan.android.libs;

abstract class VariantCursor extends VariantArray {

	private int index;

	@Override
	public final void forEach(final VariantArrayVisitor visitor) {
		if(moveToFirst()) {
			do {
				visitor.visit(getValue(0), getPosition());
			} while(moveToNext());
		}
		
		moveToFirst();
	}

	@Override
	public final boolean moveToFirst() {
		getResult();
		index = 0;
		return size() > 0;
	}

	@Override
	public final boolean moveToNext() {
		// With size 3 the index steps 0, 1, 2, then reaches 3 and returns false.
		return !(index >= size() || ++index >= size());
	}

	@Override
	public final void release() {
	}

	public final int getPosition() {
		return index;
	}

	protected final int offset(final int index) {
		return this.index + index;
	}

}
