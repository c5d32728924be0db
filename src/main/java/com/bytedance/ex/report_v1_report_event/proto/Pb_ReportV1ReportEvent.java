/*
 * Defines the messages for sending a batch of events. The request pairs common parameters with a
 * list of EventData records, each holding a long time, an event name and four string-keyed maps.
 * The response carries an error number, two tip strings and a message. Each class has public
 * mutable fields and builds equals and hashCode over the same fields. Cloning is shallow
 * throughout, so the list and maps stay shared between a copy and its original.
 */
package com.bytedance.ex.report_v1_report_event.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class Pb_ReportV1ReportEvent {
  @RpcKeep
  public static final class ReportV1ReportRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("common_params")
    public Common.CommonParams commonParams;

    /**
     * List.equals compares elements pairwise in order, so the same events in a different order
     * make two requests unequal.
     */
    @RpcFieldTag(
        a = 2,
        b = RpcFieldTag.Tag.REPEATED
    )
    @SerializedName("event_data_list")
    public List<EventData> eventDataList;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof ReportV1ReportRequest)) {
            // Null or a foreign type falls through to Object's identity check, which already
            // failed above, so this yields false.
            return super.equals(that);
        }
        ReportV1ReportRequest o = (ReportV1ReportRequest)that;
        if (commonParams != null ? !commonParams.equals(o.commonParams) : o.commonParams != null) return false;
        if (eventDataList != null ? !eventDataList.equals(o.eventDataList) : o.eventDataList != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (commonParams != null ? commonParams.hashCode() : 0);
        result = result * 31 + (eventDataList != null ? eventDataList.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone points at the same list, so adding an event through one request
        // also adds it to the other.
        return super.clone();
    }
  }

  @RpcKeep
  public static final class EventData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    public long time;

    @RpcFieldTag(
        a = 2
    )
    public String event;

    /**
     * param holds Long values and paramStr holds String values; they are separate maps, and equals
     * and hashCode treat each one on its own.
     */
    @RpcFieldTag(
        a = 3
    )
    public Map<String, Long> param;

    @RpcFieldTag(
        a = 4
    )
    public Map<String, String> header;

    @RpcFieldTag(
        a = 5
    )
    public Map<String, String> user;

    @RpcFieldTag(
        a = 6
    )
    @SerializedName("param_str")
    public Map<String, String> paramStr;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof EventData)) {
            return super.equals(that);
        }
        EventData o = (EventData)that;
        if (time != o.time) return false;
        if (event != null ? !event.equals(o.event) : o.event != null) return false;
        // Map.equals compares entry sets, so for standard map types two maps with the same pairs
        // match whatever their insertion order.
        if (param != null ? !param.equals(o.param) : o.param != null) return false;
        if (header != null ? !header.equals(o.header) : o.header != null) return false;
        if (user != null ? !user.equals(o.user) : o.user != null) return false;
        if (paramStr != null ? !paramStr.equals(o.paramStr) : o.paramStr != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds the 64-bit time into an int by XOR-ing its high half onto its low half; e.g. time
        // = 2^32 gives 0x100000001, and the cast keeps 1.
        result = result * 31 + (int) (time ^ (time >>> 32));
        result = result * 31 + (event != null ? event.hashCode() : 0);
        result = result * 31 + (param != null ? param.hashCode() : 0);
        result = result * 31 + (header != null ? header.hashCode() : 0);
        result = result * 31 + (user != null ? user.hashCode() : 0);
        result = result * 31 + (paramStr != null ? paramStr.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy shares all four maps with the original, so putting a key in one is seen in the
        // other.
        return super.clone();
    }
  }

  /**
   * Same shape as the query response, minus the result-data field.
   */
  @RpcKeep
  public static final class ReportV1ReportResponse implements Serializable, Cloneable {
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
    @SerializedName("err_tips_en")
    public String errTipsEn;

    @RpcFieldTag(
        a = 4
    )
    public String message;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof ReportV1ReportResponse)) {
            return super.equals(that);
        }
        ReportV1ReportResponse o = (ReportV1ReportResponse)that;
        if (errNo != o.errNo) return false;
        if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) return false;
        if (errTipsEn != null ? !errTipsEn.equals(o.errTipsEn) : o.errTipsEn != null) return false;
        if (message != null ? !message.equals(o.message) : o.message != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Same fold as the other messages: start at 0, multiply by 31 and add each field, with
        // null adding 0.
        result = result * 31 + errNo;
        result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
        result = result * 31 + (errTipsEn != null ? errTipsEn.hashCode() : 0);
        result = result * 31 + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }
}
