package app.http.method;

/**
 * 常规请求类型enum
 * Get
 * Post
 * Put
 * Post as JSON
 * Post as form
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    POST_JSON("POST"),
    POST_FORM("POST");

    public final String value;

    @Override
    public String toString() {
        return this.value;
    }

    HttpMethod(String value) {
        this.value = value;
    }
}
