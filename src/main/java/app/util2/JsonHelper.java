package app.util2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The app's shared Gson instance and its conversions.
 */
public final class JsonHelper {

    public static final Gson gson = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** The type of a Map with the given key and value classes. */
    public static Type mapType(Class<?> keyType, Class<?> valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }
}
