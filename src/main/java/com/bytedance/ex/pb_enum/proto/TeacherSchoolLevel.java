/*
 * Numbers school levels 0 through 6 and converts between constant and number: the constructor
 * stores each number, getValue returns it, and findByValue switches from number back to constant.
 * Gson encodes each constant as the decimal string of its number. UNRECOGNIZED holds -1, has no
 * SerializedName, makes getValue throw and is never produced by findByValue.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

// 老师过往服务过的学校层级
@RpcKeep
public enum TeacherSchoolLevel {
  @SerializedName("0")
  teacher_school_level_undefined(0),
  @SerializedName("1")
  teacher_school_level_pre(1),
  @SerializedName("2")
  teacher_school_level_primary(2),
  @SerializedName("3")
  teacher_school_level_junior(3),
  @SerializedName("4")
  teacher_school_level_senior(4),
  @SerializedName("5")
  teacher_school_level_college(5),
  @SerializedName("6")
  teacher_school_level_others(6),
  /**
   * Without SerializedName, Gson handles UNRECOGNIZED by its constant name, not by "-1".
   */
  UNRECOGNIZED(-1);

  public static final int teacher_school_level_undefined_VALUE = 0;

  public static final int teacher_school_level_pre_VALUE = 1;

  public static final int teacher_school_level_primary_VALUE = 2;

  public static final int teacher_school_level_junior_VALUE = 3;

  public static final int teacher_school_level_senior_VALUE = 4;

  public static final int teacher_school_level_college_VALUE = 5;

  public static final int teacher_school_level_others_VALUE = 6;

  public final int getValue() {
    // Throws instead of returning -1, so a caller can't mistake the unknown case for a real level.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherSchoolLevel(int value) {
    this.value = value;
  }

  private final int value;

  /**
   * For example findByValue(5) returns teacher_school_level_college, while findByValue(7) falls
   * through to null.
   */
  public static TeacherSchoolLevel findByValue(int value) {
    switch(value) {
      case 0:
        return teacher_school_level_undefined;
      case 1:
        return teacher_school_level_pre;
      case 2:
        return teacher_school_level_primary;
      case 3:
        return teacher_school_level_junior;
      case 4:
        return teacher_school_level_senior;
      case 5:
        return teacher_school_level_college;
      case 6:
        return teacher_school_level_others;
      // Null, not UNRECOGNIZED, marks any number outside 0 to 6, so a null check is needed before
      // use.
      default:
        return null;
    }
  }
}
