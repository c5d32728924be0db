/*
 * Data classes for a user-info RPC: an empty request and a response whose fields carry RPC tags 1
 * to 4 and whose payload is a UserV1Info from the shared Pb_EfApiCommon class. The response's
 * equals and hashCode cover all four fields and delegate to that shared type for the payload, so
 * its value semantics depend on how UserV1Info defines them.
 */
package com.bytedance.ef.ef_api_user_v1_get_info.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUserV1GetInfo {

    @RpcKeep
    public static final class UserV1GetInfoRequest implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Requests have no state, so every instance equals every other; arguments of another
            // type reach Object.equals and compare false.
            if (!(obj instanceof UserV1GetInfoRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    @RpcKeep
    public static final class UserV1GetInfoResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * The SerializedName values give Gson the keys err_no and err_tips; ts and data carry no
         * such annotation.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        @RpcFieldTag(a = 4)
        public Pb_EfApiCommon.UserV1Info data;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GetInfoResponse)) {
                return super.equals(obj);
            }
            UserV1GetInfoResponse that = (UserV1GetInfoResponse)obj;
            if (errNo != that.errNo) {
                return false;
            }
            // The comparison is null-safe: two null tips are equal, and null never equals a
            // non-null string.
            if (errTips == null ? that.errTips != null : !errTips.equals(that.errTips)) {
                return false;
            }
            if (ts != that.ts) {
                return false;
            }
            if (data == null ? that.data != null : !data.equals(that.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips == null ? 0 : errTips.hashCode());
            // Shifting the high 32 bits onto the low ones means a ts that differs only in its high
            // word still changes the hash.
            result = 31 * result + (int)(ts ^ (ts >>> 32));
            result = 31 * result + (data == null ? 0 : data.hashCode());
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so the clone and the original share one UserV1Info instance.
            return super.clone();
        }

    }

}
