/*
 * Defines three serializable value classes made only of String fields, seven each in ByteApiMethod
 * and ByteApiRequest and four in ByteApiResponse. Each field has an RpcFieldTag number counting up
 * from 1, and two fields also carry a Gson SerializedName for a snake-case key. In each class,
 * equals walks the fields in tag order with null-safe String.equals, hashCode folds the same
 * fields with multiplier 31 so equal objects hash equally, and clone returns an Object.clone copy
 * that shares only immutable Strings.
 */
package com.bytedance.ex.pb_annotation.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holder with no state of its own; the nested classes are static and used without an outer
 * instance.
 */
public final class Pb_Annotation {
    @RpcKeep
    public static final class ByteApiMethod implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * No field here restricts its contents; null is allowed and is treated as a value distinct
         * from every string, the empty one included, by equals.
         */
        @RpcFieldTag(a = 1)
        public String get;

        @RpcFieldTag(a = 2)
        public String post;

        @RpcFieldTag(a = 3)
        public String serializer;

        @RpcFieldTag(a = 4)
        public String param;

        @RpcFieldTag(a = 5)
        public String baseurl;

        @RpcFieldTag(a = 6)
        public String put;

        @RpcFieldTag(a = 7)
        public String delete;

        /**
         * A matching type is checked field by field in tag order, returning false at the first
         * difference; any other object, null included, reaches Object.equals at the end, which is
         * false because identity was handled first.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if ((o instanceof ByteApiMethod)) {
                ByteApiMethod other = (ByteApiMethod) o;
                String get = this.get;
                if (get != null ? !get.equals(other.get) : other.get != null) {
                    return false;
                }
                String post = this.post;
                if (post != null ? !post.equals(other.post) : other.post != null) {
                    return false;
                }
                String serializer = this.serializer;
                if (serializer != null ? !serializer.equals(other.serializer) : other.serializer != null) {
                    return false;
                }
                String param = this.param;
                if (param != null ? !param.equals(other.param) : other.param != null) {
                    return false;
                }
                String baseurl = this.baseurl;
                if (baseurl != null ? !baseurl.equals(other.baseurl) : other.baseurl != null) {
                    return false;
                }
                String put = this.put;
                if (put != null ? !put.equals(other.put) : other.put != null) {
                    return false;
                }
                String delete = this.delete;
                if (delete != null ? !delete.equals(other.delete) : other.delete != null) {
                    return false;
                }
                return true;
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // Starts from get's hash with no leading constant and multiplies by 31 before adding
            // each later field. Example: only delete set to "a" gives 97, while only put set to
            // "a" gives 97 * 31 = 3007; longer chains wrap on int overflow, which only changes the
            // hash value.
            String get = this.get;
            int i = (get != null ? get.hashCode() : 0) * 31;
            String post = this.post;
            int hashWithPost = (i + (post != null ? post.hashCode() : 0)) * 31;
            String serializer = this.serializer;
            int hashWithSerializer = (hashWithPost + (serializer != null ? serializer.hashCode() : 0)) * 31;
            String param = this.param;
            int hashWithParam = (hashWithSerializer + (param != null ? param.hashCode() : 0)) * 31;
            String baseurl = this.baseurl;
            int hashWithBaseurl = (hashWithParam + (baseurl != null ? baseurl.hashCode() : 0)) * 31;
            String put = this.put;
            int hashWithPut = (hashWithBaseurl + (put != null ? put.hashCode() : 0)) * 31;
            String delete = this.delete;
            return hashWithPut + (delete != null ? delete.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // A shallow copy is enough: every field is an immutable String, so the clone and the
            // source share nothing that can change.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ByteApiRequest implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * The only field in this class with a SerializedName, giving Gson the key raw_body; the
         * others use Gson's naming policy, by default the field name.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("raw_body")
        public String rawBody;

        @RpcFieldTag(a = 2)
        public String query;

        @RpcFieldTag(a = 3)
        public String header;

        @RpcFieldTag(a = 4)
        public String cookie;

        @RpcFieldTag(a = 5)
        public String body;

        @RpcFieldTag(a = 6)
        public String vd;

        @RpcFieldTag(a = 7)
        public String path;

        /**
         * Same scheme as ByteApiMethod.equals: all seven fields in tag order, nulls equal only to
         * nulls, and non-matching types falling to Object.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if ((obj instanceof ByteApiRequest)) {
                ByteApiRequest other = (ByteApiRequest) obj;
                String rawBody = this.rawBody;
                if (rawBody != null ? !rawBody.equals(other.rawBody) : other.rawBody != null) {
                    return false;
                }
                String query = this.query;
                if (query != null ? !query.equals(other.query) : other.query != null) {
                    return false;
                }
                String header = this.header;
                if (header != null ? !header.equals(other.header) : other.header != null) {
                    return false;
                }
                String cookie = this.cookie;
                if (cookie != null ? !cookie.equals(other.cookie) : other.cookie != null) {
                    return false;
                }
                String body = this.body;
                if (body != null ? !body.equals(other.body) : other.body != null) {
                    return false;
                }
                String vd = this.vd;
                if (vd != null ? !vd.equals(other.vd) : other.vd != null) {
                    return false;
                }
                String path = this.path;
                if (path != null ? !path.equals(other.path) : other.path != null) {
                    return false;
                }
                return true;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // An empty string hashes to 0 just like null, so null and "" in any field give the
            // same hash even though equals tells them apart. Example: only path set to "b" gives
            // 98.
            String rawBody = this.rawBody;
            int i = (rawBody != null ? rawBody.hashCode() : 0) * 31;
            String query = this.query;
            int hashWithQuery = (i + (query != null ? query.hashCode() : 0)) * 31;
            String header = this.header;
            int hashWithHeader = (hashWithQuery + (header != null ? header.hashCode() : 0)) * 31;
            String cookie = this.cookie;
            int hashWithCookie = (hashWithHeader + (cookie != null ? cookie.hashCode() : 0)) * 31;
            String body = this.body;
            int hashWithBody = (hashWithCookie + (body != null ? body.hashCode() : 0)) * 31;
            String vd = this.vd;
            int hashWithVd = (hashWithBody + (vd != null ? vd.hashCode() : 0)) * 31;
            String path = this.path;
            return hashWithVd + (path != null ? path.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy of seven immutable Strings, so the clone is independent of the source.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ByteApiResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        public String header;

        @RpcFieldTag(a = 2)
        public String body;

        /**
         * Kept as a String, so equals compares it as text: "200" and "0200" differ.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("http_code")
        public String httpCode;

        @RpcFieldTag(a = 4)
        public String none;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Null or another type goes to Object.equals, which is false because identity was
            // ruled out just above.
            if (!(obj instanceof ByteApiResponse)) {
                return super.equals(obj);
            }
            ByteApiResponse byteApiResponse = (ByteApiResponse) obj;
            String header = this.header;
            if (header != null ? !header.equals(byteApiResponse.header) : byteApiResponse.header != null) {
                return false;
            }
            String body = this.body;
            if (body != null ? !body.equals(byteApiResponse.body) : byteApiResponse.body != null) {
                return false;
            }
            String httpCode = this.httpCode;
            if (httpCode != null ? !httpCode.equals(byteApiResponse.httpCode) : byteApiResponse.httpCode != null) {
                return false;
            }
            String none = this.none;
            if (none != null ? !none.equals(byteApiResponse.none) : byteApiResponse.none != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String header = this.header;
            // Example: header "a" (hash 97) with the other three null gives 97 * 31 = 3007, then
            // 93217, then 2889727, plus 0, so 2889727.
            int i = (header != null ? header.hashCode() : 0) * 31;
            String body = this.body;
            int hashWithBody = (i + (body != null ? body.hashCode() : 0)) * 31;
            String httpCode = this.httpCode;
            int hashWithHttpCode = (hashWithBody + (httpCode != null ? httpCode.hashCode() : 0)) * 31;
            String none = this.none;
            return hashWithHttpCode + (none != null ? none.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy; all four fields are immutable Strings, so nothing is shared that can
            // change.
            return super.clone();
        }
    }
}
