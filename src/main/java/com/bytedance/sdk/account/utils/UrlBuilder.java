/*
 * Collects query parameters in insertion order and attaches them, URL-encoded, to an optional base
 * URL. build chooses '?' or '&' depending on whether the base already has a query. encodeParams
 * turns each entry into key=value, with spaces encoded as %20 rather than '+'.
 */
package com.bytedance.sdk.account.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    private String baseUrl;
    /**
     * A LinkedHashMap keeps parameters in the order they were first added. Adding the same key
     * again replaces its value but keeps its original position.
     */
    private final Map<String, String> params;

    public UrlBuilder() {
        this.params = new LinkedHashMap<>();
        this.baseUrl = null;
    }

    public UrlBuilder(String baseUrl) {
        this.params = new LinkedHashMap<>();
        this.baseUrl = baseUrl;
    }

    public void addParam(String key, int value) {
        this.params.put(key, String.valueOf(value));
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public String build() {
        if (this.params.isEmpty()) {
            // With no parameters the base is returned unchanged, which may be null.
            return this.baseUrl;
        }
        String encodeParams = encodeParams(this.params, "UTF-8");
        String url = this.baseUrl;
        if (url == null || url.length() == 0) {
            // Without a base URL the result is the bare query string, with no leading '?'.
            return encodeParams;
        }
        // 63 is '?': append to an existing query or start a new one
        if (this.baseUrl.indexOf(63) >= 0) {
            return this.baseUrl + "&" + encodeParams;
        }
        return this.baseUrl + "?" + encodeParams;
    }

    public static String encodeParams(Map<String, String> map, String charset) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String encodedKey = urlEncode(entry.getKey(), charset);
            String value = entry.getValue();
            // A null value is written as an empty value, e.g. "key=".
            String encodedValue = value != null ? urlEncode(value, charset) : "";
            if (!TextUtils.isEmpty(encodedValue)) {
                // URLEncoder has already turned a literal '+' into %2B, so only encoded spaces
                // change here, e.g. "a b+c" gives "a+b%2Bc" and then "a%20b%2Bc".
                encodedValue = encodedValue.replace("+", "%20");
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encodedKey);
            sb.append("=");
            sb.append(encodedValue);
        }
        return sb.toString();
    }

    private static String urlEncode(String value, String charset) {
        try {
            if (charset == null) {
                charset = "ISO-8859-1";
            }
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes an unchecked IllegalArgumentException, so build and
            // encodeParams declare no checked exception.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        // Each call rebuilds the string from the current parameters.
        return build();
    }
}
