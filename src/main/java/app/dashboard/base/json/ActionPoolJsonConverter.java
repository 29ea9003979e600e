package app.dashboard.base.json;

import com.google.gson.Gson;

/**
 * The one Gson converter behind every ActionPoolJsonConverter import: ActionPool (and the other
 * beans and request maps) to JSON text and back.
 */
public class ActionPoolJsonConverter {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
