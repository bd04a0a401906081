/*
 * Visitor that copyObject passes to VariantObject.forEach; it puts each entry into the ValueEditor
 * under its key by runtime type, and copyObject commits the editor afterwards.
 */
package net.renvevan.android.libs;

import android.net.Uri;

class KeyedValueWriter implements VariantObjectVisitor {

    private final ValueEditor target;

    KeyedValueWriter(final ValueEditor target) {
        this.target = target;
    }

    @Override
    public void visit(Object value, final String key) {

        // Null and unlisted types are skipped, and array wins over object for a value that is
        // both. A nested object goes through putValues, while boxed types map one to one, e.g. a
        // Float 1.5f goes to putFloat.
        if(VariantArray.class.isInstance(value)) {
            this.target.putArray(key, (VariantArray) value);
        }
        else if(VariantObject.class.isInstance(value)) {
            this.target.putValues(key, (VariantObject) value);
        }
        else if(Boolean.class.isInstance(value)) {
            this.target.putBoolean(key, ((Boolean) value).booleanValue());
        }
        else if(Integer.class.isInstance(value)) {
            this.target.putInt(key, ((Integer) value).intValue());
        }
        else if(Long.class.isInstance(value)) {
            this.target.putLong(key, ((Long) value).longValue());
        }
        else if(Float.class.isInstance(value)) {
            this.target.putFloat(key, ((Float) value).floatValue());
        }
        else if(Double.class.isInstance(value)) {
            this.target.putDouble(key, ((Double) value).doubleValue());
        }
        else if(String.class.isInstance(value)) {
            this.target.putString(key, (String) value);
        }
        else if(Uri.class.isInstance(value)) {
            this.target.putUri(key, (Uri) value);
        }
    }

}
