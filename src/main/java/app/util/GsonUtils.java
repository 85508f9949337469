/*
 * Holds two shared Gson instances, one that writes null fields and one that omits them; parsing
 * and the one-argument toJson both use the null-writing one.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtils {

    private final static Gson gsonSerializeNulls = createGson(true);
    private final static Gson gson = createGson(false);

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // The serializeNulls setting affects only writing, so either instance parses the same.
        return gsonSerializeNulls.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return toJson(src, true);
    }

    public static String toJson(Object src, boolean serializeNulls) {
        Gson targetGson = serializeNulls ? gsonSerializeNulls : gson;
        return targetGson.toJson(src);
    }

}
