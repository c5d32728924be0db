/*
 * Carries the request and response for looking up one delivery by its id. The request holds only
 * that id, and the response wraps an error number, error tips and a timestamp around a
 * TradeV1DeliveryInfo. That TradeV1DeliveryInfo holds receiver details, vendor, an outer delivery
 * number and a list of track events. Each class is a public-field value object whose equals and
 * hashCode cover all of its fields, so nested info and event lists compare by value down to each
 * track event. Cloning is shallow throughout.
 */
package com.bytedance.ef.ef_api_trade_v1_get_delivery_info.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no members of its own; the four message types are static nested classes, so each is created
 * without an outer instance.
 */
public final class Pb_EfApiTradeV1GetDeliveryInfo {

  /**
   * One step of a delivery's track history: a long time value, a text and an int event code, all
   * three taking part in equality and hashing.
   */
  @RpcKeep
  public static final class TradeV1DeliveryInfoTrackEvent implements Serializable, Cloneable {
    /**
     * Fixed at 0 for Java serialization; changing it makes data serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    public long ts;

    @RpcFieldTag(
        a = 2
    )
    public String content;

    @RpcFieldTag(
        a = 3
    )
    public int event;

    /**
     * Checks identity first, then ts, content and event in order, returning at the first
     * difference; two null contents count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1DeliveryInfoTrackEvent)) {
        // For null or another type this falls to Object.equals, which compares identity, and since
        // o is not this the result is false.
        return super.equals(o);
      }
      TradeV1DeliveryInfoTrackEvent other = (TradeV1DeliveryInfoTrackEvent)o;
      if(this.ts != other.ts) {
        return false;
      }
      if(this.content == null ? other.content != null : !this.content.equals(other.content)) {
        return false;
      }
      if(this.event != other.event) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // Folds the 64-bit ts into an int the way Long.hashCode does: for ts = 4294967297, ts >>> 32
      // is 1, the XOR gives 4294967296, and the cast keeps the low word, 0.
      hashCode = (int)(this.ts ^ this.ts >>> 32);
      hashCode = hashCode * 31 + (this.content != null ? this.content.hashCode() : 0);
      hashCode = hashCode * 31 + this.event;
      return hashCode;
    }

    /**
     * Object.clone copies each field; here they are primitives or a String, so the copy shares
     * nothing that can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Delivery detail payload; every field may be null or empty, and equals and hashCode handle
   * nulls rather than rejecting them.
   */
  @RpcKeep
  public static final class TradeV1DeliveryInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * Gson reads and writes this field under delivery_id; vendor has no SerializedName, so under
     * Gson's default naming its key is the Java name.
     */
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("delivery_id")
    public String deliveryId;

    @RpcFieldTag(
        a = 2
    )
    @SerializedName("receiver_phone")
    public String receiverPhone;

    @RpcFieldTag(
        a = 3
    )
    @SerializedName("receiver_name")
    public String receiverName;

    @RpcFieldTag(
        a = 4
    )
    @SerializedName("receiver_address")
    public String receiverAddress;

    @RpcFieldTag(
        a = 5
    )
    public String vendor;

    @RpcFieldTag(
        a = 6
    )
    @SerializedName("outer_delivery_no")
    public String outerDeliveryNo;

    /**
     * Compared and hashed through List.equals and List.hashCode, which walk elements in order, so
     * the same events in another order make two infos unequal.
     */
    @RpcFieldTag(
        a = 7,
        b = RpcFieldTag.Tag.REPEATED
    )
    @SerializedName("track_event_list")
    public List<TradeV1DeliveryInfoTrackEvent> trackEventList;

    /**
     * A null field matches only another null, so a null trackEventList is not equal to an empty
     * one.
     */
    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1DeliveryInfo)) {
        return super.equals(o);
      }
      TradeV1DeliveryInfo other = (TradeV1DeliveryInfo)o;
      if(this.deliveryId == null ? other.deliveryId != null : !this.deliveryId.equals(other.deliveryId)) {
        return false;
      }
      if(this.receiverPhone == null ? other.receiverPhone != null : !this.receiverPhone.equals(other.receiverPhone)) {
        return false;
      }
      if(this.receiverName == null ? other.receiverName != null : !this.receiverName.equals(other.receiverName)) {
        return false;
      }
      if(this.receiverAddress == null ? other.receiverAddress != null : !this.receiverAddress.equals(other.receiverAddress)) {
        return false;
      }
      if(this.vendor == null ? other.vendor != null : !this.vendor.equals(other.vendor)) {
        return false;
      }
      if(this.outerDeliveryNo == null ? other.outerDeliveryNo != null : !this.outerDeliveryNo.equals(other.outerDeliveryNo)) {
        return false;
      }
      if(this.trackEventList == null ? other.trackEventList != null : !this.trackEventList.equals(other.trackEventList)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (this.deliveryId != null ? this.deliveryId.hashCode() : 0);
      hashCode = hashCode * 31 + (this.receiverPhone != null ? this.receiverPhone.hashCode() : 0);
      hashCode = hashCode * 31 + (this.receiverName != null ? this.receiverName.hashCode() : 0);
      hashCode = hashCode * 31 + (this.receiverAddress != null ? this.receiverAddress.hashCode() : 0);
      hashCode = hashCode * 31 + (this.vendor != null ? this.vendor.hashCode() : 0);
      hashCode = hashCode * 31 + (this.outerDeliveryNo != null ? this.outerDeliveryNo.hashCode() : 0);
      hashCode = hashCode * 31 + (this.trackEventList != null ? this.trackEventList.hashCode() : 0);
      return hashCode;
    }

    /**
     * Shallow: the clone shares the same trackEventList object, so adding an event through either
     * copy shows in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Top-level reply; data may be null, and equals treats a null data as matching only another null
   * data.
   */
  @RpcKeep
  public static final class TradeV1GetDeliveryInfoResponse implements Serializable, Cloneable {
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
    public TradeV1DeliveryInfo data;

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1GetDeliveryInfoResponse)) {
        return super.equals(o);
      }
      TradeV1GetDeliveryInfoResponse other = (TradeV1GetDeliveryInfoResponse)o;
      if(this.errNo != other.errNo) {
        return false;
      }
      if(this.errTips == null ? other.errTips != null : !this.errTips.equals(other.errTips)) {
        return false;
      }
      if(this.ts != other.ts) {
        return false;
      }
      if(this.data == null ? other.data != null : !this.data.equals(other.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + this.errNo;
      hashCode = hashCode * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
      // Same long-to-int fold as in the track event, mixed in after errNo and errTips with the 31
      // multiplier.
      hashCode = hashCode * 31 + (int)(this.ts ^ this.ts >>> 32);
      hashCode = hashCode * 31 + (this.data != null ? this.data.hashCode() : 0);
      return hashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Depends on the delivery id alone for equals and hashCode, so two requests for the same id act
   * as the same key in hash-based collections.
   */
  @RpcKeep
  public static final class TradeV1GetDeliveryInfoRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("delivery_id")
    public String deliveryId;

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1GetDeliveryInfoRequest)) {
        return super.equals(o);
      }
      TradeV1GetDeliveryInfoRequest other = (TradeV1GetDeliveryInfoRequest)o;
      if(this.deliveryId == null ? other.deliveryId != null : !this.deliveryId.equals(other.deliveryId)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (this.deliveryId != null ? this.deliveryId.hashCode() : 0);
      return hashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
