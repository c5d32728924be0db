/*
 * Numbers ten teacher statuses 0 through 9 and converts between constant and number. The
 * constructor stores each number, getValue returns it and findByValue maps it back through a
 * switch, while Gson encodes each constant as the decimal string of its number. The code attaches
 * no order or allowed transitions between statuses; it only maps numbers. UNRECOGNIZED holds -1,
 * and getValue throws on it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherStatus {
  // 初始化
  @SerializedName("0")
  initialed(0),
  // 基础视听筛选不通过
  @SerializedName("1")
  basic_failed(1),
  // 基础视听筛选通过
  @SerializedName("2")
  basic_pass(2),
  // 面试筛选不通过
  @SerializedName("3")
  interview_failed(3),
  // 面试筛选通过
  @SerializedName("4")
  interview_passed(4),
  // 入职信息已填
  @SerializedName("5")
  orien_profile_passed(5),
  // 合同签订
  @SerializedName("6")
  contract_signed(6),
  // 禁用
  @SerializedName("7")
  disable(7),
  // 沉默离职
  @SerializedName("8")
  silent_fired(8),
  // 需要重新签合同
  @SerializedName("9")
  need_sign(9),
  /**
   * UNRECOGNIZED lacks SerializedName, so Gson uses its name; it is the one constant getValue
   * refuses.
   */
  UNRECOGNIZED(-1);

  /**
   * Compile-time copies of the constructor numbers, usable as case labels; disable_VALUE, for
   * example, is 7 like disable.getValue().
   */
  public static final int initialed_VALUE = 0;

  public static final int basic_failed_VALUE = 1;

  public static final int basic_pass_VALUE = 2;

  public static final int interview_failed_VALUE = 3;

  public static final int interview_passed_VALUE = 4;

  public static final int orien_profile_passed_VALUE = 5;

  public static final int contract_signed_VALUE = 6;

  public static final int disable_VALUE = 7;

  public static final int silent_fired_VALUE = 8;

  public static final int need_sign_VALUE = 9;

  public final int getValue() {
    // Guard so the -1 of UNRECOGNIZED never passes for a status number.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherStatus(int value) {
    this.value = value;
  }

  private final int value;

  /**
   * For example findByValue(6) returns contract_signed; the switch covers 0 to 9 and nothing else.
   */
  public static TeacherStatus findByValue(int value) {
    switch(value) {
      case 0:
        return initialed;
      case 1:
        return basic_failed;
      case 2:
        return basic_pass;
      case 3:
        return interview_failed;
      case 4:
        return interview_passed;
      case 5:
        return orien_profile_passed;
      case 6:
        return contract_signed;
      case 7:
        return disable;
      case 8:
        return silent_fired;
      case 9:
        return need_sign;
      // Any other number, -1 included, gives null, never UNRECOGNIZED, so a null check is needed.
      default:
        return null;
    }
  }
}
