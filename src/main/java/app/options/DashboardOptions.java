/*
 * Plain settings holder for name, url, token, host and timeout, filled through the Builder's
 * chained setters and copied field by field in the constructor. The timeout starts at 10 in both
 * classes and is taken from the builder's public field.
 */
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

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * Each call creates a new options object from the builder's current values, so one builder
         * can produce several objects.
         */
        public DashboardOptions build() {
            return new DashboardOptions(this);
        }
    }
}
