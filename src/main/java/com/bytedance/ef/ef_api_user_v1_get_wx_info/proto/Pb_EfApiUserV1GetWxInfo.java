/*
 * Holds the request and response payloads for a call that looks up wx info by group: the request
 * carries a group id and a wx id, and the response returns an error code, error tips, a timestamp
 * and a Pb_EfApiCommon.WxCard. Both nested classes are mutable holders with public fields, which
 * callers or a deserializer fill in after the no-argument constructor. RpcFieldTag and Gson
 * SerializedName annotations give each field its tag and, where present, its JSON key. In each
 * class, equals and hashCode read the same fields in the same order, so equal objects always hash
 * alike, and clone returns a shallow copy.
 */
package com.bytedance.ef.ef_api_user_v1_get_wx_info.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 根据群会话查询用户微信信息
 */
public final class Pb_EfApiUserV1GetWxInfo {

    /**
     * response
     */
    @RpcKeep
    public static final class UserV1GetWxInfoResponse implements Serializable, Cloneable {
        /**
         * Fixed at 0, so Java serialization only accepts streams written while this value was also
         * 0; changing it makes earlier serialized responses fail to load.
         */
        private static final long serialVersionUID = 0L;

        // 错误码
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        // 错误信息
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        // 请求时间戳
        @RpcFieldTag(a = 3)
        public long ts;

        // 微信信息
        @RpcFieldTag(a = 4)
        public Pb_EfApiCommon.WxCard data;

        /**
         * 没有赋值default值
         */
        public UserV1GetWxInfoResponse() {
            // Fields keep their Java defaults: errNo and ts read 0, errTips and data read null.
            super();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type, null included, reaches Object.equals, which is false here because
            // the identity case has already returned.
            if (!(obj instanceof UserV1GetWxInfoResponse)) {
                return super.equals(obj);
            }

            final UserV1GetWxInfoResponse other = (UserV1GetWxInfoResponse) obj;
            if (errNo != other.errNo) {
                return false;
            }
            if (errTips == null ? other.errTips != null : !errTips.equals(other.errTips)) {
                return false;
            }
            if (ts != other.ts) {
                return false;
            }
            if (data == null ? other.data != null : !data.equals(other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 0;
            hashCode = hashCode * 31 + errNo;
            hashCode = hashCode * 31 + (errTips == null ? 0 : errTips.hashCode());
            // Folds the 64-bit ts into 32 bits the way Long.hashCode does, since >>> binds tighter
            // than ^; for ts = 0x100000001 the high and low words are both 1 and cancel to 0.
            hashCode = hashCode * 31 + (int) (ts ^ ts >>> 32);
            hashCode = hashCode * 31 + (data == null ? 0 : data.hashCode());
            return hashCode;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies fields shallowly, so the copy and the original share one data
            // instance; the exception cannot occur because the class implements Cloneable.
            return super.clone();
        }
    }

    /**
     * request
     */
    @RpcKeep
    public static final class UserV1GetWxInfoRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        // 班级Id
        @RpcFieldTag(a = 1)
        @SerializedName("group_id")
        public String groupId;

        // 微信Id
        @RpcFieldTag(a = 2)
        @SerializedName("wx_id")
        public String wxId;

        public UserV1GetWxInfoRequest() {
            super();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GetWxInfoRequest)) {
                return super.equals(obj);
            }

            final UserV1GetWxInfoRequest other = (UserV1GetWxInfoRequest) obj;
            if (groupId == null ? other.groupId != null : !groupId.equals(other.groupId)) {
                return false;
            }
            if (wxId == null ? other.wxId != null : !wxId.equals(other.wxId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 0;
            hashCode = hashCode * 31 + (groupId == null ? 0 : groupId.hashCode());
            hashCode = hashCode * 31 + (wxId == null ? 0 : wxId.hashCode());
            return hashCode;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
