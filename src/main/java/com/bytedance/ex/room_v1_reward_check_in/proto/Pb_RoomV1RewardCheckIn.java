/*
 * Defines the request and response value types for a per-room reward check-in call.
 * RewardCheckInV1Request sends a room id. RewardCheckInV1Response returns an error number,
 * message, error tips and a RewardCheckInData holding a timestamp and an added-reward count.
 * equals and hashCode are written by hand over every declared field, and the response delegates to
 * the payload's own equals and hashCode. clone uses Object.clone, so nested objects are shared
 * rather than copied.
 */
package com.bytedance.ex.room_v1_reward_check_in.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomV1RewardCheckIn {
  /**
   * The payload holds two primitives, so equality is plain value comparison and no null handling
   * is needed.
   */
  @RpcKeep
  public static final class RewardCheckInData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    @RpcFieldTag(
        a = 1
    )
    public long timestamp;
    @RpcFieldTag(
        a = 2
    )
    @SerializedName("add_reward_count")
    public int addRewardCount;

    public RewardCheckInData() {
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof RewardCheckInData)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RewardCheckIn.RewardCheckInData other = (Pb_RoomV1RewardCheckIn.RewardCheckInData)obj;
        if (this.timestamp != other.timestamp) {
          return false;
        } else {
          // This step is reached only when the timestamps already match, so the result depends on
          // addRewardCount alone.
          return this.addRewardCount == other.addRewardCount;
        }
      }
    }

    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * The seed term is 0, so the result is timestampHash*31 + addRewardCount. With timestamp 1 and
     * count 2, this gives 1*31 + 2 = 33.
     */
    public int hashCode() {
      byte seed = 0;
      long timestamp = this.timestamp;
      // XOR-folding the high 32 bits into the low 32 bits matches Long.hashCode. For example,
      // timestamp 0x100000001 folds to 0x100000000 and casts to 0, the same hash as timestamp 0.
      int timestampHash = (int)(timestamp ^ timestamp >>> 32);
      return seed * 31 + timestampHash * 31 + this.addRewardCount;
    }
  }

  @RpcKeep
  public static final class RewardCheckInV1Response implements Serializable, Cloneable {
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
    @RpcFieldTag(
        a = 4
    )
    public Pb_RoomV1RewardCheckIn.RewardCheckInData data;

    public RewardCheckInV1Response() {
    }

    /**
     * errNo is checked first as a cheap int comparison. message, errTips and data then each use
     * null-aware comparison, and data is compared through RewardCheckInData.equals, that is, by
     * timestamp and count.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1RewardCheckIn.RewardCheckInV1Response)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RewardCheckIn.RewardCheckInV1Response other = (Pb_RoomV1RewardCheckIn.RewardCheckInV1Response)obj;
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

          Pb_RoomV1RewardCheckIn.RewardCheckInData data = this.data;
          Pb_RoomV1RewardCheckIn.RewardCheckInData otherData = other.data;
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
     * The copy is shallow: the clone and the original point to the same RewardCheckInData, so
     * changing its timestamp through one is seen through the other.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * A null field contributes 0 at its position in the 31-multiplier chain. With errNo 1 and
     * everything else null, the result is 29791. A non-null data adds timestamp*31 + count as its
     * last term.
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
      Pb_RoomV1RewardCheckIn.RewardCheckInData data = this.data;
      if (data != null) {
        part = data.hashCode();
      } else {
        part = 0;
      }

      return hash * 31 + part;
    }
  }

  @RpcKeep
  public static final class RewardCheckInV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("room_id")
    public String roomId;

    public RewardCheckInV1Request() {
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1RewardCheckIn.RewardCheckInV1Request)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RewardCheckIn.RewardCheckInV1Request other = (Pb_RoomV1RewardCheckIn.RewardCheckInV1Request)obj;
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
     * This reduces to roomId's hash, or 0 when roomId is null, so it stays consistent with equals,
     * which also compares only roomId.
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
