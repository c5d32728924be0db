/*
 * Request and response holders for a team check call: the request carries only a room id, and the
 * response carries an error code, two message strings and a nested result object of a type from
 * Common. Gson key names come from SerializedName, and fields without it keep their Java names.
 * Equality covers every field null-safely, hashing combines the same fields with a factor of 31,
 * and cloning copies fields shallowly.
 */
package com.bytedance.ex.room_team_check_team.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

public final class Pb_RoomCheckTeam {

/**
 * 检查小组
 **/
@RpcKeep
public final static class TeamCheckTeamRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 教室房间号
     **/
    @RpcFieldTag(a = 1)
    @SerializedName(value = "room_id")
    public String roomId;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof TeamCheckTeamRequest)) {
            // A null argument or an object of another type falls through to identity, which
            // already failed, so the result is false.
            return super.equals(thatObject);
        }
        TeamCheckTeamRequest that = (TeamCheckTeamRequest)thatObject;

        if (this.roomId != null ? !this.roomId.equals(that.roomId) : that.roomId != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int hashcode = 0;
        // With a single field the hash is just the room id's hash, so every request whose room id
        // is null hashes to 0.
        hashcode += this.roomId != null ? this.roomId.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}

/**
 * 检查小组返回
 **/
@RpcKeep
public final static class TeamCheckTeamResponse implements Serializable, Cloneable {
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

    /**
     * 检查小组结果
     **/
    @RpcFieldTag(a = 4)
    public Common.TeamCheckTeamV1Data data;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof TeamCheckTeamResponse)) {
            return super.equals(thatObject);
        }
        TeamCheckTeamResponse that = (TeamCheckTeamResponse)thatObject;

        if (this.errNo != that.errNo) {
            return false;
        }


        if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
            return false;
        }


        if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
            return false;
        }


        // Delegates to the nested result's own equals, so response equality reaches only as deep
        // as that type defines it.
        if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Four-field fold in declaration order: errNo 1 with every reference null gives 1*31*31*31
        // = 29791.
        int hashcode = 0;
        hashcode += this.errNo;
        hashcode *= 31;

        hashcode += this.message != null ? this.message.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.errTips != null ? this.errTips.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.data != null ? this.data.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same data object, so mutating data through the copy
        // also changes the original.
        return super.clone();
    }

}
}
