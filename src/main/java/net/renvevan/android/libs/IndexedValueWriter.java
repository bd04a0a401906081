/*
 * Visitor that copyArray passes to VariantArray.forEach; it writes each element into the target
 * writer at the same index, chosen by the element's runtime type.
 */
package net.renvevan.android.libs;

import android.net.Uri;

class IndexedValueWriter implements VariantArrayVisitor {

    private final VariantWriter target;

    IndexedValueWriter(final VariantWriter target) {
        this.target = target;
    }

    @Override
    public void visit(Object value, int index) {

        // Checks go by exact boxed class, so an Integer goes to putInt and a Long to putLong with
        // no widening. Null and any other type match no branch and are skipped, and array is
        // tested before object, so a value that is both is written as an array.
        if(VariantArray.class.isInstance(value)) {
            this.target.putArray(index, (VariantArray) value);
        }
        else if(VariantObject.class.isInstance(value)) {
            this.target.putObject(index, (VariantObject) value);
        }
        else if(Boolean.class.isInstance(value)) {
            this.target.putBoolean(index, ((Boolean) value).booleanValue());
        }
        else if(Integer.class.isInstance(value)) {
            this.target.putInt(index, ((Integer) value).intValue());
        }
        else if(Long.class.isInstance(value)) {
            this.target.putLong(index, ((Long) value).longValue());
        }
        else if(Float.class.isInstance(value)) {
            this.target.putFloat(index, ((Float) value).floatValue());
        }
        else if(Double.class.isInstance(value)) {
            this.target.putDouble(index, ((Double) value).doubleValue());
        }
        else if(String.class.isInstance(value)) {
            this.target.putString(index, (String) value);
        }
        else if(Uri.class.isInstance(value)) {
            this.target.putUri(index, (Uri) value);
        }
    }

}
