/*
 * Enumerates the department that goods belong to, using numbers 0 to 6 and 11 to 14. Each number
 * is written four times: in the SerializedName string Gson uses for JSON, the constructor argument
 * returned by getValue, the findByValue case and the _VALUE constant. These copies must be changed
 * together, or numeric and JSON conversions drift apart.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 商品所属的业务线部门id
 */
@RpcKeep
public enum GoodsDepartmentId {
  /**
   * Zero is a real constant here, so findByValue(0) returns goods_department_id_unknown rather
   * than null.
   */
  @SerializedName("0")
  goods_department_id_unknown(0),
  /**
   * EX销售
   */
  @SerializedName("1")
  goods_department_id_ex_sale(1),
  /**
   * CN老师
   */
  @SerializedName("2")
  goods_department_id_ex_cn_teacher(2),
  /**
   * NA老师
   */
  @SerializedName("3")
  goods_department_id_ex_na_teacher(3),
  /**
   * EX市场
   */
  @SerializedName("4")
  goods_department_id_ex_market(4),
  /**
   * EX CC
   */
  @SerializedName("5")
  goods_department_id_ex_cc(5),
  /**
   * EX商品管理
   */
  @SerializedName("6")
  goods_department_id_ex_goods_admin(6),
  /**
   * EY销售
   */
  @SerializedName("11")
  goods_department_id_ey_sale(11),
  /**
   * EY助教
   */
  @SerializedName("12")
  goods_department_id_ey_assist_teacher(12),
  /**
   * EY市场
   */
  @SerializedName("13")
  goods_department_id_ey_market(13),
  /**
   * EY商品管理
   */
  @SerializedName("14")
  goods_department_id_ey_goods_admin(14),
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the constructor number, for example 12 for goods_department_id_ey_assist_teacher. It
   * throws IllegalArgumentException on UNRECOGNIZED rather than returning -1.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static GoodsDepartmentId findByValue(int value) {
    switch (value) {
      case 0: return goods_department_id_unknown;
      case 1: return goods_department_id_ex_sale;
      case 2: return goods_department_id_ex_cn_teacher;
      case 3: return goods_department_id_ex_na_teacher;
      case 4: return goods_department_id_ex_market;
      case 5: return goods_department_id_ex_cc;
      case 6: return goods_department_id_ex_goods_admin;
      // Numbering resumes at 11 after 6, so findByValue returns null for 7 through 10, and also
      // for anything above 14 or below 0.
      case 11: return goods_department_id_ey_sale;
      case 12: return goods_department_id_ey_assist_teacher;
      case 13: return goods_department_id_ey_market;
      case 14: return goods_department_id_ey_goods_admin;
      default: return null;
    }
  }

  /**
   * These compile-time copies of the constructor numbers allow switching on a raw int. They must
   * match the SerializedName strings and constructor arguments above.
   */
  public static final int goods_department_id_unknown_VALUE = 0;
  public static final int goods_department_id_ex_sale_VALUE = 1;
  public static final int goods_department_id_ex_cn_teacher_VALUE = 2;
  public static final int goods_department_id_ex_na_teacher_VALUE = 3;
  public static final int goods_department_id_ex_market_VALUE = 4;
  public static final int goods_department_id_ex_cc_VALUE = 5;
  public static final int goods_department_id_ex_goods_admin_VALUE = 6;
  public static final int goods_department_id_ey_sale_VALUE = 11;
  public static final int goods_department_id_ey_assist_teacher_VALUE = 12;
  public static final int goods_department_id_ey_market_VALUE = 13;
  public static final int goods_department_id_ey_goods_admin_VALUE = 14;

  private final int value;

  GoodsDepartmentId(int value) {
    this.value = value;
  }
}
