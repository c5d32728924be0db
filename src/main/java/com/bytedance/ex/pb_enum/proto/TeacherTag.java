/*
 * Numbers teacher tags with gaps between the ranges, 0 to 4, then 11 and 12, then 21 and 101, and
 * converts between constant and number. The constructor stores each number, getValue returns it
 * and findByValue switches back, while Gson encodes each constant as the decimal string of its
 * number. UNRECOGNIZED holds -1 outside this mapping.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherTag {
  // 其他
  @SerializedName("0")
  teacher_tag_undefined(0),
  // NA地区-专业大类1
  @SerializedName("1")
  teacher_tag_na_major_v1(1),
  // NA地区-专业大类2
  @SerializedName("2")
  teacher_tag_na_major_v2(2),
  // NA地区-专业大类3
  @SerializedName("3")
  teacher_tag_na_major_v3(3),
  // NA地区-专业大类4
  @SerializedName("4")
  teacher_tag_na_major_v4(4),
  // NA地区-专业小类1
  @SerializedName("11")
  teacher_tag_na_minor_v1(11),
  // NA地区-专业小类2
  @SerializedName("12")
  teacher_tag_na_minor_v2(12),
  // CN地区-1
  @SerializedName("21")
  teacher_tag_cn_v1(21),
  // NA地区-ALL
  @SerializedName("101")
  teacher_tag_na_all(101),
  /**
   * UNRECOGNIZED lacks SerializedName, so Gson handles it by name; getValue throws on it.
   */
  UNRECOGNIZED(-1);

  /**
   * The _VALUE fields copy the constructor numbers, gaps included, so teacher_tag_na_all_VALUE is
   * 101, not 8.
   */
  public static final int teacher_tag_undefined_VALUE = 0;

  public static final int teacher_tag_na_major_v1_VALUE = 1;

  public static final int teacher_tag_na_major_v2_VALUE = 2;

  public static final int teacher_tag_na_major_v3_VALUE = 3;

  public static final int teacher_tag_na_major_v4_VALUE = 4;

  /**
   * Numbering jumps here from 4 to 11, so numbers 5 to 10 have no constant.
   */
  public static final int teacher_tag_na_minor_v1_VALUE = 11;

  public static final int teacher_tag_na_minor_v2_VALUE = 12;

  public static final int teacher_tag_cn_v1_VALUE = 21;

  public static final int teacher_tag_na_all_VALUE = 101;

  public final int getValue() {
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherTag(int value) {
    this.value = value;
  }

  private final int value;

  /**
   * Only the nine listed numbers resolve: findByValue(12) returns teacher_tag_na_minor_v2, while
   * findByValue(5) or findByValue(100) falls to null.
   */
  public static TeacherTag findByValue(int value) {
    switch(value) {
      case 0:
        return teacher_tag_undefined;
      case 1:
        return teacher_tag_na_major_v1;
      case 2:
        return teacher_tag_na_major_v2;
      case 3:
        return teacher_tag_na_major_v3;
      case 4:
        return teacher_tag_na_major_v4;
      case 11:
        return teacher_tag_na_minor_v1;
      case 12:
        return teacher_tag_na_minor_v2;
      case 21:
        return teacher_tag_cn_v1;
      case 101:
        return teacher_tag_na_all;
      // Null, not UNRECOGNIZED, marks unknown numbers, so callers must check before use.
      default:
        return null;
    }
  }
}
