package app.http.method;

/**
 * 常规请求类型enum
 * Get
 * Post
 * Put
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT");

    public final String value;

    @Override
    public String toString() {
        return this.value;
    }

    HttpMethod(String value) {
        this.value = value;
    }
}
