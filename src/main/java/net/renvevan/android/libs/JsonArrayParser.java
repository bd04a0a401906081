package net.renvevan.android.libs;

import org.json.JSONArray;

public final class JsonArrayParser {

    /**
     * Returns values when json is null or invalid.
     */
    public static VariantArray parseArrayOr(String json, VariantArray values) {
        try {
            if(json != null) {
                return new JsonVariantArray(new JSONArray(json));
            }
        }
        catch (Throwable error) {
            return values;
        }

        return values;
    }

}
