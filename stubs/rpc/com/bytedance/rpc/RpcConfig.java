// Stand-in for the in-house RPC SDK (not served): base URL and gzip switch (Builder names as called: clear and obfuscated).
package com.bytedance.rpc;

public class RpcConfig {
    private final String baseUrl;
    private final boolean requestGzip;

    RpcConfig(Builder b) {
        this.baseUrl = b.baseUrl;
        this.requestGzip = b.requestGzip;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isRequestGzip() {
        return requestGzip;
    }

    public static class Builder {
        private String baseUrl;
        private boolean requestGzip;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder requestGzip(boolean gzip) {
            this.requestGzip = gzip;
            return this;
        }

        public RpcConfig build() {
            return new RpcConfig(this);
        }

        public Builder a(String baseUrl) {
            return baseUrl(baseUrl);
        }

        public Builder a(boolean gzip) {
            return requestGzip(gzip);
        }

        public RpcConfig a() {
            return build();
        }
    }
}
