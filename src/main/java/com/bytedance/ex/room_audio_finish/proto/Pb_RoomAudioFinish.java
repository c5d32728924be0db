/*
 * Defines a request holding three string identifiers (audioId, roomId, userId) and a response
 * holding an error number, a tip string, a long ts and a message. Both are mutable holders with
 * public fields, Gson key names for the underscored JSON names, and equals and hashCode built from
 * the same fields.
 */
package com.bytedance.ex.room_audio_finish.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomAudioFinish {
  @RpcKeep
  public static final class RoomAudioFinishRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("audio_id")
    public String audioId;

    @RpcFieldTag(
        a = 2
    )
    @SerializedName("room_id")
    public String roomId;

    @RpcFieldTag(
        a = 3
    )
    @SerializedName("user_id")
    public String userId;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof RoomAudioFinishRequest)) {
            return super.equals(that);
        }
        RoomAudioFinishRequest o = (RoomAudioFinishRequest)that;
        // Each id is compared null-safely: both null counts as a match, and only one null counts
        // as a mismatch.
        if (audioId != null ? !audioId.equals(o.audioId) : o.audioId != null) return false;
        if (roomId != null ? !roomId.equals(o.roomId) : o.roomId != null) return false;
        if (userId != null ? !userId.equals(o.userId) : o.userId != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Field order shapes the result; e.g. audioId "a" with the other two null gives 97, then
        // 97*31 = 3007, then 3007*31 = 93217, while the same "a" in userId alone gives just 97.
        result = result * 31 + (audioId != null ? audioId.hashCode() : 0);
        result = result * 31 + (roomId != null ? roomId.hashCode() : 0);
        result = result * 31 + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow, but every field here is a String, so reassigning a field on the
        // copy never touches the original.
        return super.clone();
    }
  }

  @RpcKeep
  public static final class RoomAudioFinishResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("err_no")
    public int errNo;

    @RpcFieldTag(
        a = 2
    )
    @SerializedName("err_tips")
    public String errTips;

    @RpcFieldTag(
        a = 3
    )
    public long ts;

    @RpcFieldTag(
        a = 4
    )
    public String message;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof RoomAudioFinishResponse)) {
            return super.equals(that);
        }
        RoomAudioFinishResponse o = (RoomAudioFinishResponse)that;
        if (errNo != o.errNo) return false;
        if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) return false;
        // ts is a primitive long, so it is compared by value and a zero ts matches only another
        // zero.
        if (ts != o.ts) return false;
        if (message != null ? !message.equals(o.message) : o.message != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + errNo;
        result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
        // Folds the long ts to an int by XOR-ing its high 32 bits onto its low ones; e.g. ts =
        // 2^32 gives 1.
        result = result * 31 + (int) (ts ^ (ts >>> 32));
        result = result * 31 + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }
}
