/*
 * Holds the request and response payloads for reporting user info. The request carries a nickname,
 * a birthday as a long, a gender as an int and an avatar String. The response returns an error
 * code, error tips, a timestamp and a Pb_EfApiCommon.UserV1Info. Both classes are mutable holders
 * with public fields, set after the no-argument constructor. Their equals and hashCode use
 * matching fields in matching order, and clone gives a shallow copy.
 */
package com.bytedance.ef.ef_api_user_v1_submit_info.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上报用户信息
 */
public final class Pb_EfApiUserV1SubmitInfo {

    /**
     * response
     */
    @RpcKeep
    public static final class UserV1SubmitInfoResponse implements Serializable, Cloneable {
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

        // 用户信息
        @RpcFieldTag(a = 4)
        public Pb_EfApiCommon.UserV1Info data;

        /**
         * 没有赋值default值
         */
        public UserV1SubmitInfoResponse() {
            super();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type, null included, reaches Object.equals, which is false here because
            // the identity case has already returned.
            if (!(obj instanceof UserV1SubmitInfoResponse)) {
                return super.equals(obj);
            }

            final UserV1SubmitInfoResponse other = (UserV1SubmitInfoResponse) obj;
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
            // This folds ts like Long.hashCode. Because >>> binds tighter than ^, it is ts ^ (ts
            // >>> 32).
            hashCode = hashCode * 31 + (int) (ts ^ ts >>> 32);
            hashCode = hashCode * 31 + (data == null ? 0 : data.hashCode());
            return hashCode;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies fields shallowly, so the copy shares its data object with the
            // original.
            return super.clone();
        }
    }

    /**
     * request
     */
    @RpcKeep
    public static final class UserV1SubmitInfoRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        // 昵称
        @RpcFieldTag(a = 1)
        @SerializedName("nick_name")
        public String nickName;

        // 生日
        @RpcFieldTag(a = 2)
        public long birthday;

        // 性别
        @RpcFieldTag(a = 3)
        public int gender;

        // 头像
        @RpcFieldTag(a = 4)
        public String avatar;

        /**
         * 没有赋值default值
         */
        public UserV1SubmitInfoRequest() {
            // birthday and gender start at 0, and nickName and avatar start at null.
            super();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1SubmitInfoRequest)) {
                return super.equals(obj);
            }

            final UserV1SubmitInfoRequest other = (UserV1SubmitInfoRequest) obj;
            if (nickName == null ? other.nickName != null : !nickName.equals(other.nickName)) {
                return false;
            }
            // Primitives are compared by value, so a birthday or gender that was never set equals
            // one that was set to 0.
            if (birthday != other.birthday) {
                return false;
            }
            if (gender != other.gender) {
                return false;
            }
            if (avatar == null ? other.avatar != null : !avatar.equals(other.avatar)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 0;
            hashCode = hashCode * 31 + (nickName == null ? 0 : nickName.hashCode());
            // The birthday fold leaves any value from 0 up to Integer.MAX_VALUE unchanged, since
            // its high word is 0. For example, birthday = 5 gives 5 ^ 0 = 5.
            hashCode = hashCode * 31 + (int) (birthday ^ birthday >>> 32);
            hashCode = hashCode * 31 + gender;
            hashCode = hashCode * 31 + (avatar == null ? 0 : avatar.hashCode());
            return hashCode;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // All fields are Strings or primitives, so changing a field on the copy never affects
            // the original.
            return super.clone();
        }
    }
}
