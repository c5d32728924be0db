/*
 * Holds the request and response shapes for fetching a schedule list, as mutable objects whose
 * public fields Gson and the RPC layer read and fill. The request names a week, unit, course id,
 * course type and level. The response carries an error number, error tips, a timestamp and a data
 * block holding the list of schedule cards. Each class compares and hashes every field in the same
 * order, so objects with equal field values get equal hashes. Clone copies field references
 * without copying nested objects.
 */
package com.bytedance.ef.ef_api_schedule_v1_get_schedule_list.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiScheduleV1GetScheduleList {
  @RpcKeep
  public static final class ScheduleV1GetScheduleListData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
            a = 1,
            b = com.bytedance.rpc.annotation.RpcFieldTag.Tag.REPEATED
    )
    public List<Pb_EfApiCommon.ScheduleV1Card> card;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      // Object.equals is identity, which the first check already ruled out, so null or a foreign
      // type yields false.
      if (!(that instanceof ScheduleV1GetScheduleListData)) {
        return super.equals(that);
      }
      ScheduleV1GetScheduleListData thatValue = (ScheduleV1GetScheduleListData) that;

      if (card == null) {
        if (thatValue.card != null) {
          return false;
        }
      } else {
        // The comparison is order-sensitive and element by element, using each card's own equals.
        if (!card.equals(thatValue.card)) {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      if (card != null) {
        hash += card.hashCode();
      }
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // This is a shallow copy: the original and the clone share one card list.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ScheduleV1GetScheduleListResponse implements Serializable, Cloneable {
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
    public ScheduleV1GetScheduleListData data;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      if (!(that instanceof ScheduleV1GetScheduleListResponse)) {
        return super.equals(that);
      }
      ScheduleV1GetScheduleListResponse thatValue = (ScheduleV1GetScheduleListResponse) that;

      if (errNo != thatValue.errNo) {
        return false;
      }
      if (errTips == null) {
        if (thatValue.errTips != null) {
          return false;
        }
      } else {
        if (!errTips.equals(thatValue.errTips)) {
          return false;
        }
      }
      if (ts != thatValue.ts) {
        return false;
      }
      if (data == null) {
        if (thatValue.data != null) {
          return false;
        }
      } else {
        // A response matches only when its nested card list matches as well, not just its error
        // fields and timestamp.
        if (!data.equals(thatValue.data)) {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      hash = (hash + errNo) * 31;
      if (errTips != null) {
        hash += errTips.hashCode();
      }
      // The long timestamp is folded high-into-low before the int cast; for ts = 1L << 32 the term
      // is 1, not 0.
      hash = (hash * 31) + (int) (ts ^ (ts >>> 32));
      hash *= 31;
      if (data != null) {
        hash += data.hashCode();
      }
      // With errNo 2, null tips, ts 0 and null data, the running hash goes 62, 1922, 59582.
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ScheduleV1GetScheduleListRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
            a = 1
    )
    public long week;

    @RpcFieldTag(
            a = 2
    )
    public int unit;

    /**
     * This is the request's only reference field; equals treats null as matching only null, and
     * the hash adds nothing for it.
     */
    @RpcFieldTag(
            a = 3
    )
    @SerializedName("course_id")
    public String courseId;

    @RpcFieldTag(
            a = 4
    )
    @SerializedName("course_type")
    public int courseType;

    @RpcFieldTag(
            a = 5
    )
    public int level;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      if (!(that instanceof ScheduleV1GetScheduleListRequest)) {
        return super.equals(that);
      }
      ScheduleV1GetScheduleListRequest thatValue = (ScheduleV1GetScheduleListRequest) that;

      if (week != thatValue.week) {
        return false;
      }
      if (unit != thatValue.unit) {
        return false;
      }
      if (courseId == null) {
        if (thatValue.courseId != null) {
          return false;
        }
      } else {
        if (!courseId.equals(thatValue.courseId)) {
          return false;
        }
      }
      if (courseType != thatValue.courseType) {
        return false;
      }
      if (level != thatValue.level) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      // Worked case with week 1, unit 2, courseId null, courseType 3 and level 4: the hash runs 1,
      // 33, 1023, 31716, then 983200. Larger inputs wrap silently on int overflow, which only
      // scrambles the hash.
      hash = hash + (int) (week ^ (week >>> 32));
      hash = (int) ((hash * 31) + unit);
      hash *= 31;
      if (courseId != null) {
        hash += courseId.hashCode();
      }
      hash = (int) ((hash * 31) + courseType);
      hash = (int) ((hash * 31) + level);
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The only reference field, courseId, is an immutable String, so this shallow copy behaves
      // as an independent one.
      return super.clone();
    }
  }
}
