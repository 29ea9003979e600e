package app.util2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The shared Gson and the JSON helpers built on it.
 */
public class JsonHelper {
    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * The type of a Map with the given key and value classes, for parsing a JSON object into it.
     */
    public static Type mapType(Class<?> keyClass, Class<?> valueClass) {
        return TypeToken.getParameterized(Map.class, keyClass, valueClass).getType();
    }
}
