package app.options;

public class DashboardOptions {
    public String name;
    public String url;
    public String token;
    public String host;
    public int timeout = 10;

    public DashboardOptions(Builder builder) {
        this.name = builder.name;
        this.url = builder.url;
        this.token = builder.token;
        this.host = builder.host;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        public String name;
        public String url;
        public String token;
        public String host;
        public int timeout = 10;
    }
}
