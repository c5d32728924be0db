/*
 * Holds the request and response shapes for fetching the schedule homepage, as mutable objects
 * whose public fields Gson and the RPC layer read and fill. A request carries a begin time and a
 * page size. The response wraps an error number, error tips, a timestamp and a data block holding
 * a list of schedule cards and a has-more flag. Each class compares and hashes the same fields in
 * the same order, so objects with equal field values get equal hashes, and clone makes a shallow
 * copy.
 */
package com.bytedance.ef.ef_api_schedule_v1_get_schedule_homepage.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiScheduleV1GetScheduleHomepage {
  @RpcKeep
  public static final class ScheduleV1GetScheduleHomePageData implements Serializable, Cloneable {
    /**
     * Fixed at zero so Java serialization keeps one stream identifier when fields change, instead
     * of deriving one from the class shape.
     */
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
            a = 1,
            b = com.bytedance.rpc.annotation.RpcFieldTag.Tag.REPEATED
    )
    public List<Pb_EfApiCommon.ScheduleV1Card> card;

    @RpcFieldTag(
            a = 2
    )
    @SerializedName("has_more")
    public boolean hasMore;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      if (!(that instanceof ScheduleV1GetScheduleHomePageData)) {
        // Object.equals is identity, which the check above already ruled out, so null or any other
        // type ends up false here.
        return super.equals(that);
      }
      ScheduleV1GetScheduleHomePageData thatValue = (ScheduleV1GetScheduleHomePageData) that;

      if (card == null) {
        if (thatValue.card != null) {
          return false;
        }
      } else {
        // List equality is order-sensitive and uses each card's own equals, so the same cards in a
        // different order make the objects unequal.
        if (!card.equals(thatValue.card)) {
          return false;
        }
      }
      if (hasMore != thatValue.hasMore) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      if (card != null) {
        hash += card.hashCode();
      }
      // The card hash is scaled by 31 and the flag is added as 1 or 0; with no cards and hasMore
      // true, the hash is 0*31+1 = 1.
      hash = (int) ((hash * 31) + (hasMore?1:0));
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // This is a shallow copy: the clone shares the same card list, so a change to the list
      // through one object shows through the other.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ScheduleV1GetScheduleHomePageResponse implements Serializable, Cloneable {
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
    public ScheduleV1GetScheduleHomePageData data;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      if (!(that instanceof ScheduleV1GetScheduleHomePageResponse)) {
        return super.equals(that);
      }
      ScheduleV1GetScheduleHomePageResponse thatValue = (ScheduleV1GetScheduleHomePageResponse) that;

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
        // This delegates to the data block's equals, so two responses match only if their card
        // lists and has-more flags match too.
        if (!data.equals(thatValue.data)) {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      // Each step multiplies by 31 before the next field is added. With errNo 2 and every other
      // field null or zero, the hash runs 62, 1922, then 59582.
      hash = (hash + errNo) * 31;
      if (errTips != null) {
        hash += errTips.hashCode();
      }
      // The high 32 bits are XORed into the low half before narrowing, so timestamps that differ
      // only above bit 31 still hash apart; for ts = 1L << 32 the term is 1.
      hash = (hash * 31) + (int) (ts ^ (ts >>> 32));
      hash *= 31;
      if (data != null) {
        hash += data.hashCode();
      }
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ScheduleV1GetScheduleHomePageRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
            a = 1
    )
    @SerializedName("begin_time")
    public long beginTime;

    @RpcFieldTag(
            a = 2
    )
    @SerializedName("page_size")
    public int pageSize;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      if (!(that instanceof ScheduleV1GetScheduleHomePageRequest)) {
        return super.equals(that);
      }
      ScheduleV1GetScheduleHomePageRequest thatValue = (ScheduleV1GetScheduleHomePageRequest) that;

      if (beginTime != thatValue.beginTime) {
        return false;
      }
      if (pageSize != thatValue.pageSize) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      hash = hash + (int) (beginTime ^ (beginTime >>> 32));
      // With beginTime 5 and pageSize 20, the hash is 5*31+20 = 175.
      hash = (int) ((hash * 31) + pageSize);
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Both fields are primitives, so this shallow copy is fully independent of the original.
      return super.clone();
    }
  }
}
