// Stand-in for the in-house Retrofit fork (not served): an HTTP request (every built request is a b.c).
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.b.c;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final int timeoutMillis;

    protected Request(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
        this.timeoutMillis = builder.timeoutMillis;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Path of the URL, without query. */
    public String getPath() {
        try {
            String p = new URI(url).getRawPath();
            return p == null ? "" : p;
        } catch (Exception e) {
            return url;
        }
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        for (Header h : headers) {
            if (h.getName().equalsIgnoreCase(name)) {
                return h.getValue();
            }
        }
        return null;
    }

    public TypedOutput getBody() {
        return body;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    public static class Builder {
        private String method = "GET";
        private String url;
        private final List<Header> headers = new ArrayList<>();
        private TypedOutput body;
        private int timeoutMillis;

        public Builder() {
        }

        Builder(Request r) {
            method = r.method;
            url = r.url;
            headers.addAll(r.headers);
            body = r.body;
            timeoutMillis = r.timeoutMillis;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method, TypedOutput body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder headers(List<? extends Header> headers) {
            this.headers.clear();
            if (headers != null) {
                this.headers.addAll(headers);
            }
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        public Builder timeout(int millis) {
            this.timeoutMillis = millis;
            return this;
        }

        public c build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new c(this);
        }

        /** Obfuscated names: a(String) url, a(List) headers, a() build. */
        public Builder a(String url) {
            return url(url);
        }

        public Builder a(List<? extends Header> headers) {
            return headers(headers);
        }

        public c a() {
            return build();
        }
    }
}
