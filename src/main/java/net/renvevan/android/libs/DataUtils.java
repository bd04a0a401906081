/*
 * Static helpers for variant values: they copy arrays and objects into writers through the visitor
 * classes, read an element through whichever typed getter first yields it, and parse JSON text
 * into a variant object.
 */
package net.renvevan.android.libs;

import org.json.JSONObject;

public abstract class DataUtils {

    /**
     * Copies each element into writer and returns writer.size(). It returns 0 when either argument
     * is null.
     */
    public static long copyArray(final VariantWriter writer, final VariantArray data) {
        long result = 0L;
        if(writer != null && data != null) {
            data.forEach(new IndexedValueWriter(writer));
            result = writer.size();
        }

        return result;
    }

    /**
     * Copies each entry into editor and returns the commit result. It returns 0 when either
     * argument is null.
     */
    public static long copyObject(final ValueEditor editor, final VariantObject data) {
        long result = 0L;
        if(editor != null && data != null) {
            data.forEach(new KeyedValueWriter(editor));
            result = editor.commit();
        }

        return result;
    }

    /**
     * Tries the typed getters in a fixed order (array, object, boolean, int, long, float, double,
     * Uri, string) and returns the first non-null result, or null if none match. A value readable
     * as several types comes back as the earliest one in this order, and values must not be null.
     */
    public static Object getValue(final VariantArray values, final int index) {
        Object value;
        if((value = values.getArray(index)) != null) {
            return value;
        }

        if((value = values.getObject(index)) != null) {
            return value;
        }

        if((value = values.getBoolean(index)) != null) {
            return value;
        }

        if((value = values.getInt(index)) != null) {
            return value;
        }

        if((value = values.getLong(index)) != null) {
            return value;
        }

        if((value = values.getFloat(index)) != null) {
            return value;
        }

        if((value = values.getDouble(index)) != null) {
            return value;
        }

        if((value = values.getUri(index)) != null) {
            return value;
        }

        if((value = values.getString(index)) != null) {
            return value;
        }

        return null;
    }

    /**
     * Same order and rules as the indexed version, keyed by name; it returns null only after all
     * nine getters return null.
     */
    public static Object getValue(final VariantObject values, final String key) {
        Object value;
        if((value = values.getArray(key)) != null) {
            return value;
        }

        if((value = values.getObject(key)) != null) {
            return value;
        }

        if((value = values.getBoolean(key)) != null) {
            return value;
        }

        if((value = values.getInt(key)) != null) {
            return value;
        }

        if((value = values.getLong(key)) != null) {
            return value;
        }

        if((value = values.getFloat(key)) != null) {
            return value;
        }

        if((value = values.getDouble(key)) != null) {
            return value;
        }

        if((value = values.getUri(key)) != null) {
            return value;
        }

        if((value = values.getString(key)) != null) {
            return value;
        }

        return null;
    }

    /**
     * Passes the raw string to JsonVariantObject without the fallback that parseObjectOr adds.
     */
    public static VariantObject newJsonObject(final String data) {
        return new JsonVariantObject(data);
    }

    /**
     * Returns values both for a null json and for any Throwable thrown while parsing, such as the
     * JSONException for text that is not a JSON object, like "[1]"; only a parse that succeeds
     * yields a new object.
     */
    public static VariantObject parseObjectOr(String json, VariantObject values) {
        try {
            if(json != null) {
                return new JsonVariantObject(new JSONObject(json));
            }
        }
        catch (Throwable error) {
            return values;
        }

        return values;
    }

}
