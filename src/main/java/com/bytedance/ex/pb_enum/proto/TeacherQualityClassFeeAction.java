/*
 * Encodes two class-fee actions as 0 and 1, with Gson using the strings "0" and "1", and converts
 * each way through getValue and findByValue; UNRECOGNIZED holds -1 but takes part in neither
 * direction.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherQualityClassFeeAction {
  // 课时费暂不处理
  @SerializedName("0")
  teacher_quality_class_fee_not_adjust(0),
  // 相应课程课时费全部取消（全部扣款）
  @SerializedName("1")
  teacher_quality_class_fee_deduct_all(1),
  UNRECOGNIZED(-1);

  public static final int teacher_quality_class_fee_not_adjust_VALUE = 0;

  public static final int teacher_quality_class_fee_deduct_all_VALUE = 1;

  public final int getValue() {
    // UNRECOGNIZED has no number to hand out, so asking for one throws.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherQualityClassFeeAction(int value) {
    this.value = value;
  }

  private final int value;

  public static TeacherQualityClassFeeAction findByValue(int value) {
    switch(value) {
      case 0:
        return teacher_quality_class_fee_not_adjust;
      case 1:
        return teacher_quality_class_fee_deduct_all;
      // Numbers other than 0 or 1, such as 2 or -1, map to null, never to UNRECOGNIZED.
      default:
        return null;
    }
  }
}
