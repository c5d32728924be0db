/*
 * Carries the request and response for a paged list of deliveries. The request pairs a shared
 * PaginationStruct with an order id, and the response wraps an error number, error tips and a
 * timestamp around a TradeV1DeliveryList. That list holds a total count and delivery items, each
 * with an id, a title, goods lines, a delivery time and a single latest track event. Every class
 * compares and hashes field by field, so nested items, goods lines and events are equal by value,
 * and clone copies only the top level.
 */
package com.bytedance.ef.ef_api_trade_v1_get_delivery_list.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no members of its own; it only groups the six static nested message types.
 */
public final class Pb_EfApiTradeV1GetDeliveryList {

  /**
   * Same fields as the track event used for delivery info but a separate final type, so an
   * instance of one never equals an instance of the other, even with identical fields.
   */
  @RpcKeep
  public static final class TradeV1DeliveryListItemTrackEvent implements Serializable, Cloneable {
    /**
     * Fixed at 0 for Java serialization in every class here; changing it breaks reading data
     * serialized under the old value.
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

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1DeliveryListItemTrackEvent)) {
        return super.equals(o);
      }
      TradeV1DeliveryListItemTrackEvent other = (TradeV1DeliveryListItemTrackEvent)o;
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
      // Assigning here instead of multiplying is the same as 0 * 31 + fold, since hashCode starts
      // at 0.
      hashCode = (int)(this.ts ^ this.ts >>> 32);
      hashCode = hashCode * 31 + (this.content != null ? this.content.hashCode() : 0);
      hashCode = hashCode * 31 + this.event;
      return hashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Gson maps name to the capitalized JSON key Name, unlike the snake_case keys elsewhere, so the
   * annotation, not the field name, decides the wire key.
   */
  @RpcKeep
  public static final class TradeV1DeliveryListItemGoodsItem implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("Name")
    public String name;

    @RpcFieldTag(
        a = 2
    )
    public int quantity;

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1DeliveryListItemGoodsItem)) {
        return super.equals(o);
      }
      TradeV1DeliveryListItemGoodsItem other = (TradeV1DeliveryListItemGoodsItem)o;
      if(this.name == null ? other.name != null : !this.name.equals(other.name)) {
        return false;
      }
      if(this.quantity != other.quantity) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // Null name adds 0, matching equals: with name null and quantity 3 the hash is 0 * 31 + 3 =
      // 3.
      hashCode = hashCode * 31 + (this.name != null ? this.name.hashCode() : 0);
      hashCode = hashCode * 31 + this.quantity;
      return hashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * One row of the list; unlike the full delivery info it keeps just the latest event, not the
   * history.
   */
  @RpcKeep
  public static final class TradeV1DeliveryListItem implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("delivery_id")
    public String deliveryId;

    @RpcFieldTag(
        a = 2
    )
    @SerializedName("delivery_title")
    public String deliveryTitle;

    /**
     * List order matters for equality, since List.equals compares goods lines pairwise by
     * position.
     */
    @RpcFieldTag(
        a = 3,
        b = RpcFieldTag.Tag.REPEATED
    )
    @SerializedName("goods_item_list")
    public List<TradeV1DeliveryListItemGoodsItem> goodsItemList;

    @RpcFieldTag(
        a = 4
    )
    @SerializedName("delivery_time")
    public long deliveryTime;

    /**
     * A single nested event rather than a list; null is allowed and handled in equals and
     * hashCode.
     */
    @RpcFieldTag(
        a = 5
    )
    @SerializedName("last_track_event")
    public TradeV1DeliveryListItemTrackEvent lastTrackEvent;

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1DeliveryListItem)) {
        return super.equals(o);
      }
      TradeV1DeliveryListItem other = (TradeV1DeliveryListItem)o;
      if(this.deliveryId == null ? other.deliveryId != null : !this.deliveryId.equals(other.deliveryId)) {
        return false;
      }
      if(this.deliveryTitle == null ? other.deliveryTitle != null : !this.deliveryTitle.equals(other.deliveryTitle)) {
        return false;
      }
      if(this.goodsItemList == null ? other.goodsItemList != null : !this.goodsItemList.equals(other.goodsItemList)) {
        return false;
      }
      if(this.deliveryTime != other.deliveryTime) {
        return false;
      }
      if(this.lastTrackEvent == null ? other.lastTrackEvent != null : !this.lastTrackEvent.equals(other.lastTrackEvent)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (this.deliveryId != null ? this.deliveryId.hashCode() : 0);
      hashCode = hashCode * 31 + (this.deliveryTitle != null ? this.deliveryTitle.hashCode() : 0);
      hashCode = hashCode * 31 + (this.goodsItemList != null ? this.goodsItemList.hashCode() : 0);
      // The sum is done in long because the folded deliveryTime is long, then cast back; keeping
      // the low 32 bits gives the same value as adding the folded int with int overflow.
      hashCode = (int)(hashCode * 31 + (this.deliveryTime ^ this.deliveryTime >>> 32));
      hashCode = hashCode * 31 + (this.lastTrackEvent != null ? this.lastTrackEvent.hashCode() : 0);
      return hashCode;
    }

    /**
     * Shallow: the clone shares goodsItemList and lastTrackEvent with the original, so changes to
     * either show in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * totalCount and deliveryList are compared independently, and nothing here checks that the count
   * matches the list's size.
   */
  @RpcKeep
  public static final class TradeV1DeliveryList implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("total_count")
    public long totalCount;

    @RpcFieldTag(
        a = 2,
        b = RpcFieldTag.Tag.REPEATED
    )
    @SerializedName("delivery_list")
    public List<TradeV1DeliveryListItem> deliveryList;

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1DeliveryList)) {
        return super.equals(o);
      }
      TradeV1DeliveryList other = (TradeV1DeliveryList)o;
      if(this.totalCount != other.totalCount) {
        return false;
      }
      if(this.deliveryList == null ? other.deliveryList != null : !this.deliveryList.equals(other.deliveryList)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // For totalCount = 5 the shift gives 0, so the fold is just 5; only counts of 2^32 or more
      // change the upper bits that get mixed in.
      hashCode = (int)(this.totalCount ^ this.totalCount >>> 32);
      hashCode = hashCode * 31 + (this.deliveryList != null ? this.deliveryList.hashCode() : 0);
      return hashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Top-level reply; its equals and hashCode reach down through data into every item, goods line
   * and event.
   */
  @RpcKeep
  public static final class TradeV1GetDeliveryListResponse implements Serializable, Cloneable {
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
    public TradeV1DeliveryList data;

    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1GetDeliveryListResponse)) {
        return super.equals(o);
      }
      TradeV1GetDeliveryListResponse other = (TradeV1GetDeliveryListResponse)o;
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
      hashCode = hashCode * 31 + (int)(this.ts ^ this.ts >>> 32);
      hashCode = hashCode * 31 + (this.data != null ? this.data.hashCode() : 0);
      return hashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class TradeV1GetDeliveryListRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * Equality and hashing defer to PaginationStruct's own equals and hashCode, so request
     * equality depends on how that type defines them.
     */
    @RpcFieldTag(
        a = 1
    )
    public Pb_EfApiCommon.PaginationStruct pagination;

    @RpcFieldTag(
        a = 2
    )
    @SerializedName("order_id")
    public String orderId;

    /**
     * Compares pagination, then orderId, each null-safe; a request with both null equals another
     * with both null.
     */
    @Override
    public boolean equals(Object o) {
      if(o == this) {
        return true;
      }
      if(!(o instanceof TradeV1GetDeliveryListRequest)) {
        return super.equals(o);
      }
      TradeV1GetDeliveryListRequest other = (TradeV1GetDeliveryListRequest)o;
      if(this.pagination == null ? other.pagination != null : !this.pagination.equals(other.pagination)) {
        return false;
      }
      if(this.orderId == null ? other.orderId != null : !this.orderId.equals(other.orderId)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (this.pagination != null ? this.pagination.hashCode() : 0);
      hashCode = hashCode * 31 + (this.orderId != null ? this.orderId.hashCode() : 0);
      return hashCode;
    }

    /**
     * Shallow: the clone and the original share one pagination object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
