/*
 * Enumerates top-level goods categories in two numbered blocks, 10001 to 10002 and 20001 to 20004,
 * plus 0. Each number is repeated in its SerializedName string, constructor argument, findByValue
 * case and _VALUE constant. findByValue and getValue convert between numbers and constants,
 * returning null for unlisted numbers and throwing for UNRECOGNIZED respectively.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 商品所属一级类目
 */
@RpcKeep
public enum GoodsCategory {
  /**
   * 未知
   */
  @SerializedName("0")
  goods_category_unknown(0),
  /**
   * 实体商品
   */
  @SerializedName("10001")
  goods_category_entity_goods(10001),
  /**
   * 虚拟商品
   */
  @SerializedName("10002")
  goods_category_virtual_goods(10002),
  /**
   * unee 服饰
   */
  @SerializedName("20001")
  goods_category_unee_clothes(20001),
  /**
   * unee 裤装
   */
  @SerializedName("20002")
  goods_category_unee_pants(20002),
  /**
   * unee 鞋
   */
  @SerializedName("20003")
  goods_category_unee_shoes(20003),
  /**
   * unee 饰品
   */
  @SerializedName("20004")
  goods_category_unee_decoration(20004),
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static GoodsCategory findByValue(int value) {
    switch (value) {
      case 0: return goods_category_unknown;
      // Because the numbers jump from 0 to 10001 and from 10002 to 20001, values such as 1, 10003
      // or 20000 reach the default branch and return null.
      case 10001: return goods_category_entity_goods;
      case 10002: return goods_category_virtual_goods;
      case 20001: return goods_category_unee_clothes;
      case 20002: return goods_category_unee_pants;
      case 20003: return goods_category_unee_shoes;
      case 20004: return goods_category_unee_decoration;
      default: return null;
    }
  }

  public static final int goods_category_unknown_VALUE = 0;
  public static final int goods_category_entity_goods_VALUE = 10001;
  public static final int goods_category_virtual_goods_VALUE = 10002;
  public static final int goods_category_unee_clothes_VALUE = 20001;
  public static final int goods_category_unee_pants_VALUE = 20002;
  public static final int goods_category_unee_shoes_VALUE = 20003;
  public static final int goods_category_unee_decoration_VALUE = 20004;

  /**
   * Holds the constructor number. It is reported by getValue, except on UNRECOGNIZED, where
   * getValue throws.
   */
  private final int value;

  GoodsCategory(int value) {
    this.value = value;
  }
}
