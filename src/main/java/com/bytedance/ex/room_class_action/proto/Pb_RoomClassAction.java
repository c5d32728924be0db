/*
 * Two mutable data holders are serialized by the RPC layer and by Gson, whose SerializedName
 * annotations map snake_case JSON keys onto camelCase fields. The first carries an action code
 * with room and unique-key strings, and the second carries an error code with two message strings.
 * Each defines value equality over all its fields, a matching 31-based hash and a shallow clone,
 * so instances can be compared, used as map keys and copied.
 */
package com.bytedance.ex.room_class_action.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomClassAction {

/**
 * 教室行为
 **/
@RpcKeep
public final static class ClassActionRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 教室行为
     **/
    @RpcFieldTag(a = 1)
    public int action;

    /**
     * 教室房间号
     **/
    @RpcFieldTag(a = 2)
    @SerializedName(value = "room_id")
    public String roomId;

    /**
     * 唯一键
     **/
    @RpcFieldTag(a = 3)
    @SerializedName(value = "uniq_key")
    public String uniqKey;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof ClassActionRequest)) {
            // A null argument or an object of another type lands here; Object.equals is identity,
            // which already failed above, so this returns false.
            return super.equals(thatObject);
        }
        ClassActionRequest that = (ClassActionRequest)thatObject;

        if (this.action != that.action) {
            return false;
        }


        // Null-safe comparison: two null room ids count as equal, and null against non-null does
        // not; uniqKey below follows the same rule.
        if (this.roomId != null ? !this.roomId.equals(that.roomId) : that.roomId != null) {
            return false;
        }


        if (this.uniqKey != null ? !this.uniqKey.equals(that.uniqKey) : that.uniqKey != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 between steps;
        // for example, action 2 with both strings null gives (2*31+0)*31+0 = 1922. Overflow wraps
        // silently, and because the fields are public and mutable, changing one after insertion
        // into a hash set strands the entry.
        int hashcode = 0;
        hashcode += this.action;
        hashcode *= 31;

        hashcode += this.roomId != null ? this.roomId.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.uniqKey != null ? this.uniqKey.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields shallowly, and the class implements Cloneable, so the
        // declared exception is not thrown here.
        return super.clone();
    }

}

/**
 * 教室行为返回
 **/
@RpcKeep
public final static class ClassActionResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     **/
    @RpcFieldTag(a = 1)
    @SerializedName(value = "err_no")
    public int errNo;

    /**
     * 请求信息
     **/
    @RpcFieldTag(a = 2)
    public String message;

    /**
     * 错误信息
     **/
    @RpcFieldTag(a = 3)
    @SerializedName(value = "err_tips")
    public String errTips;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof ClassActionResponse)) {
            return super.equals(thatObject);
        }
        ClassActionResponse that = (ClassActionResponse)thatObject;

        if (this.errNo != that.errNo) {
            return false;
        }


        if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
            return false;
        }


        if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Same scheme as the request, seeded by errNo: errNo 5 with both strings null hashes to
        // 5*31*31 = 4805.
        int hashcode = 0;
        hashcode += this.errNo;
        hashcode *= 31;

        hashcode += this.message != null ? this.message.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.errTips != null ? this.errTips.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
}
