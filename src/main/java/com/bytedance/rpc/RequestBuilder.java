/*
 * Collects headers, queries, form fields, files and raw data parts for a request, then build wraps
 * them in a SerializerData. SerializerData keeps the builder's own maps and list, not copies, so
 * any builder call made after build shows up in the built object as well. mergeFrom folds an
 * existing SerializerData back into a builder, and isMultipart and isUrlEncoded inspect the
 * collected parts to pick a body encoding.
 */
package com.bytedance.rpc;

import com.bytedance.rpc.internal.MapHelper;
import com.bytedance.rpc.serialize.DataPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder {
    private Map<String, String> headers = new HashMap<>(4);
    private Map<String, String> queries = new HashMap<>(4);
    private List<DataPart> data = new ArrayList<>(2);
    private Map<String, String> fields = new HashMap<>(4);
    private Map<String, File> files = new HashMap<>(4);

    /**
     * Clears earlier parts first, so the data ends up as this single part; setDataWithType and
     * addData on their own append instead.
     */
    public RequestBuilder setData(byte[] bytes, String fileName) {
        data.clear();
        return setDataWithType(bytes, fileName, null);
    }

    public RequestBuilder setDataWithType(byte[] bytes, String fileName, String contentType) {
        return addData(bytes, fileName, contentType, null);
    }

    public RequestBuilder addData(byte[] bytes, String fileName, String type, String transferEncoding) {
        data.add(new DataPart(bytes, fileName, type, transferEncoding));
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        MapHelper.put(headers, name, value);
        return this;
    }

    public RequestBuilder addHeaders(Map<String, String> headers) {
        MapHelper.putAll(this.headers, headers);
        return this;
    }

    public RequestBuilder addQuery(String name, String value) {
        MapHelper.put(queries, name, value);
        return this;
    }

    public RequestBuilder addQueries(Map<String, String> queries) {
        MapHelper.putAll(this.queries, queries);
        return this;
    }

    public RequestBuilder addField(String name, String value) {
        MapHelper.put(fields, name, value);
        return this;
    }

    public RequestBuilder addFields(Map<String, String> fields) {
        MapHelper.putAll(this.fields, fields);
        return this;
    }

    /**
     * A null or empty map is ignored; a file name already present is replaced by the new entry.
     */
    public RequestBuilder addFiles(Map<String, File> files) {
        if (files != null && files.size() > 0) {
            this.files.putAll(files);
        }
        return this;
    }

    public SerializerData build() {
        return new SerializerData(this);
    }

    /**
     * Replaces all data parts with the one given; passing null just leaves the data empty.
     */
    RequestBuilder setDataPart(DataPart dataPart) {
        data.clear();
        if (dataPart != null) {
            data.add(dataPart);
        }
        return this;
    }

    RequestBuilder mergeFrom(SerializerData from) {
        addHeaders(from.headers);
        addQueries(from.queries);
        addFiles(from.files);
        addFields(from.fields);
        // Data parts are copied only when there are several of them, or one part with a positive
        // length. A lone empty part is dropped, so it does not count toward isMultipart or block
        // isUrlEncoded.
        if (from.data.size() > 1 || (from.data.size() == 1 && from.data.get(0).getLength() > 0)) {
            data.addAll(from.data);
        }
        return this;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    Map<String, String> getQueries() {
        return queries;
    }

    Map<String, String> getFields() {
        return fields;
    }

    public static class SerializerData {
        private Map<String, String> headers;
        private Map<String, String> queries;
        private List<DataPart> data;
        private Map<String, String> fields;
        private Map<String, File> files;

        private SerializerData(RequestBuilder builder) {
            this.headers = builder.headers;
            this.queries = builder.queries;
            this.data = builder.data;
            this.fields = builder.fields;
            this.files = builder.files;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Map<String, String> getQueries() {
            return queries;
        }

        public List<DataPart> getData() {
            return data;
        }

        public Map<String, String> getFields() {
            return fields;
        }

        public Map<String, File> getFiles() {
            return files;
        }

        /**
         * Returns true when any file is present, when fields plus data parts total more than one,
         * or when a single data part declares multipart/form-data. Example: two fields and nothing
         * else gives 2 > 1, so this is true, and isUrlEncoded is true for the same data.
         */
        public boolean isMultipart() {
            return files.size() > 0 || (fields.size() + data.size() > 1
                    || (data.size() == 1 && data.get(0).getContentType().equals("multipart/form-data")));
        }

        /**
         * Requires at least one field, no files, and either no data or one part whose length is
         * zero or less. Example: one field with no data gives true here, while isMultipart sees 1
         * + 0 = 1 and returns false.
         */
        public boolean isUrlEncoded() {
            return fields.size() > 0 && files.isEmpty()
                    && (data.isEmpty() || (data.size() == 1 && data.get(0).getLength() <= 0));
        }

        @Override
        public String toString() {
            return "SerializerData{" +
                    "mHeaders=" + headers +
                    ", mQueries=" + queries +
                    ", mData=" + data +
                    ", mFields=" + fields +
                    ", mFiles=" + files +
                    '}';
        }
    }
}
