/*
 * Data classes for one RPC call: a request with no fields, and a response whose four fields carry
 * RPC tags 1 to 4, with err_no and err_tips named for Gson. The fourth response field nests a
 * UserV1GuaguaguoInfo that holds one long quantity. Each class compares, hashes and clones by
 * value over exactly the fields it declares, so the response's equality and hash fold in the
 * nested object's equals and hashCode. All fields are public and mutable, set by the deserializer
 * or by callers.
 */
package com.bytedance.ef.ef_api_user_v1_get_guaguaguo_quantity.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUserV1GetGuaguaguoQuantity {

    @RpcKeep
    public static final class UserV1GetGuaguaguoQuantityRequest implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // With no fields, any two requests are equal; an argument of another type falls
            // through to Object.equals, which after the identity check above yields false.
            if (!(obj instanceof UserV1GetGuaguaguoQuantityRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant zero keeps hashCode consistent with equals, since all requests are equal.
            int result = 0;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy and does not throw here because the class
            // implements Cloneable.
            return super.clone();
        }

    }

    @RpcKeep
    public static final class UserV1GuaguaguoInfo implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        public long quantity;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GuaguaguoInfo)) {
                return super.equals(obj);
            }
            UserV1GuaguaguoInfo that = (UserV1GuaguaguoInfo)obj;
            return quantity == that.quantity;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Folds the 64-bit count into 32 bits the way Long.hashCode does: quantity 4294967296
            // (1 shifted left by 32) XORs to 4294967297 and truncates to 1, colliding with
            // quantity 1.
            result = 31 * result + (int)(quantity ^ (quantity >>> 32));
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    @RpcKeep
    public static final class UserV1GetGuaguaguoQuantityResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        @RpcFieldTag(a = 4)
        public UserV1GuaguaguoInfo data;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GetGuaguaguoQuantityResponse)) {
                return super.equals(obj);
            }
            UserV1GetGuaguaguoQuantityResponse that = (UserV1GetGuaguaguoQuantityResponse)obj;
            if (errNo != that.errNo) {
                return false;
            }
            if (errTips == null ? that.errTips != null : !errTips.equals(that.errTips)) {
                return false;
            }
            if (ts != that.ts) {
                return false;
            }
            // A null data equals only another null data; otherwise comparison is delegated to
            // UserV1GuaguaguoInfo.equals, which checks quantity.
            if (data == null ? that.data != null : !data.equals(that.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Each step multiplies the running value by 31 before adding the next field: errNo 1
            // with every other field null or zero gives 1, 31, 961, then 29791.
            result = 31 * result + errNo;
            result = 31 * result + (errTips == null ? 0 : errTips.hashCode());
            result = 31 * result + (int)(ts ^ (ts >>> 32));
            result = 31 * result + (data == null ? 0 : data.hashCode());
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so the clone shares the same data object and changing
            // clone.data.quantity also changes the original.
            return super.clone();
        }

    }

}
