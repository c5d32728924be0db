/*
 * Defines the request and response value types for a per-room "reset progress" call, with Gson
 * JSON keys and RPC field annotations. ResetProgressV1Request carries only a room id.
 * ResetProgressV1Response carries an error number, message, error tips and a ResetProgressData
 * payload, and ResetProgressData declares no fields. Each type hand-writes equals and hashCode
 * over exactly the fields it declares, so two messages are equal only when every field matches,
 * with null matching only null. clone relies on Object.clone, so copies are shallow.
 */
package com.bytedance.ex.room_v1_reset_progress.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomV1ResetProgress {
  /**
   * ResetProgressData declares no fields, so its equality and hash are constant: every
   * ResetProgressData equals every other one, and each hashes to 0.
   */
  @RpcKeep
  public static final class ResetProgressData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public ResetProgressData() {
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1ResetProgress.ResetProgressData)) {
        // The superclass is Object, whose equals compares references; the identity test above
        // already failed, so this branch returns false for any other type and for null.
        return super.equals(obj);
      } else {
        return true;
      }
    }

    /**
     * Object.clone copies field by field; with no fields there is nothing shared between the copy
     * and the original.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    public int hashCode() {
      byte seed = 0;
      return seed;
    }
  }

  @RpcKeep
  public static final class ResetProgressV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("err_no")
    public int errNo;
    @RpcFieldTag(
        a = 2
    )
    public String message;
    @RpcFieldTag(
        a = 3
    )
    @SerializedName("err_tips")
    public String errTips;
    /**
     * A null payload and an empty ResetProgressData both add 0 to hashCode, but equals still tells
     * them apart, because a null field matches only another null.
     */
    @RpcFieldTag(
        a = 4
    )
    public Pb_RoomV1ResetProgress.ResetProgressData data;

    public ResetProgressV1Response() {
    }

    /**
     * Fields are compared in declaration order and the method returns at the first mismatch: errNo
     * by value, then message, errTips and data, each null-aware.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1ResetProgress.ResetProgressV1Response)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1ResetProgress.ResetProgressV1Response other = (Pb_RoomV1ResetProgress.ResetProgressV1Response)obj;
        if (this.errNo != other.errNo) {
          return false;
        } else {
          String message = this.message;
          String value = other.message;
          if (message == null) {
            if (value != null) {
              return false;
            }
          } else if (!message.equals(value)) {
            return false;
          }

          value = this.errTips;
          String otherValue = other.errTips;
          if (value == null) {
            if (otherValue != null) {
              return false;
            }
          } else if (!value.equals(otherValue)) {
            return false;
          }

          Pb_RoomV1ResetProgress.ResetProgressData data = this.data;
          Pb_RoomV1ResetProgress.ResetProgressData otherData = other.data;
          if (data == null) {
            if (otherData != null) {
              return false;
            }
          } else if (!data.equals(otherData)) {
            return false;
          }

          return true;
        }
      }
    }

    /**
     * The copy is shallow, so the clone and the original share the same ResetProgressData
     * instance.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * Builds the usual 31-multiplier chain ((errNo*31 + h(message))*31 + h(errTips))*31 + h(data),
     * where a null field counts as 0; with errNo 1 and everything else null, the result is 31^3 =
     * 29791.
     */
    public int hashCode() {
      byte seed = 0;
      int hash = seed * 31 + this.errNo;
      String text = this.message;
      int acc;
      if (text != null) {
        acc = text.hashCode();
      } else {
        acc = 0;
      }

      acc = hash * 31 + acc;
      text = this.errTips;
      int part;
      if (text != null) {
        part = text.hashCode();
      } else {
        part = 0;
      }

      hash = acc * 31 + part;
      Pb_RoomV1ResetProgress.ResetProgressData data = this.data;
      if (data != null) {
        part = data.hashCode();
      } else {
        part = 0;
      }

      return hash * 31 + part;
    }
  }

  @RpcKeep
  public static final class ResetProgressV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("room_id")
    public String roomId;

    public ResetProgressV1Request() {
    }

    /**
     * Two requests are equal exactly when their roomId values are equal, where two nulls count as
     * equal.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1ResetProgress.ResetProgressV1Request)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1ResetProgress.ResetProgressV1Request other = (Pb_RoomV1ResetProgress.ResetProgressV1Request)obj;
        String roomId = this.roomId;
        String otherRoomId = other.roomId;
        if (roomId == null) {
          if (otherRoomId != null) {
            return false;
          }
        } else if (!roomId.equals(otherRoomId)) {
          return false;
        }

        return true;
      }
    }

    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * The seed is 0, so the result is just roomId's String hash, or 0 when roomId is null, which
     * matches the roomId-only equals.
     */
    public int hashCode() {
      byte seed = 0;
      int hash = seed * 31;
      String roomId = this.roomId;
      int part;
      if (roomId != null) {
        part = roomId.hashCode();
      } else {
        part = 0;
      }

      return hash + part;
    }
  }
}
