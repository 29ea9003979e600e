package app.net.request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import app.net.annotation.RequiredField;

/**
 * Turns a request object's own fields into the parameters it sends, by field name; a null field is
 * left out, unless it is marked @RequiredField, which fails the request.
 */
public class RequestParams {

    public static Map<String, Object> toMap(Object request) {
        Map<String, Object> params = new HashMap<>();
        for (Field field : request.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(request);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            RequiredField required = field.getAnnotation(RequiredField.class);
            if (value == null && required != null && required.required()) {
                throw new IllegalArgumentException(field.getName() + " is required");
            }
            if (value != null) {
                params.put(field.getName(), value);
            }
        }
        return params;
    }
}
