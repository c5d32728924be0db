/*
 * Turns each experience position into a fixed int and back, so a position can travel as a number.
 * The constructor stores the int, getValue returns it, and findByValue maps an int back to its
 * constant through a switch over 0 to 10. Gson writes and reads each constant under the decimal
 * string of that same int, set by @SerializedName. UNRECOGNIZED sits outside the mapping: it holds
 * -1, but getValue refuses it and findByValue never returns it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

// 老师过往服务过的学校职务
@RpcKeep
public enum TeacherExpPosition {
  /**
   * The SerializedName string equals the constructor number, so JSON carries "0" where getValue
   * gives 0; the two must move together if a number changes.
   */
  @SerializedName("0")
  teacher_exp_position_undefined(0),
  @SerializedName("1")
  teacher_exp_position_esl(1),
  @SerializedName("2")
  teacher_exp_position_classroom(2),
  @SerializedName("3")
  teacher_exp_position_homeshcool(3),
  @SerializedName("4")
  teacher_exp_position_assistant(4),
  @SerializedName("5")
  teacher_exp_position_private(5),
  @SerializedName("6")
  teacher_exp_position_professor(6),
  @SerializedName("7")
  teacher_exp_position_administrator(7),
  @SerializedName("8")
  teacher_exp_position_coach(8),
  @SerializedName("9")
  teacher_exp_position_daycare(9),
  @SerializedName("10")
  teacher_exp_position_others(10),
  /**
   * UNRECOGNIZED has no SerializedName, so Gson writes and reads it under its constant name
   * instead of a number.
   */
  UNRECOGNIZED(-1);

  /**
   * These compile-time copies of the numbers can serve as case labels in a switch on a raw int,
   * where a getValue call can't.
   */
  public static final int teacher_exp_position_undefined_VALUE = 0;

  public static final int teacher_exp_position_esl_VALUE = 1;

  public static final int teacher_exp_position_classroom_VALUE = 2;

  public static final int teacher_exp_position_homeshcool_VALUE = 3;

  public static final int teacher_exp_position_assistant_VALUE = 4;

  public static final int teacher_exp_position_private_VALUE = 5;

  public static final int teacher_exp_position_professor_VALUE = 6;

  public static final int teacher_exp_position_administrator_VALUE = 7;

  public static final int teacher_exp_position_coach_VALUE = 8;

  public static final int teacher_exp_position_daycare_VALUE = 9;

  public static final int teacher_exp_position_others_VALUE = 10;

  public final int getValue() {
    // UNRECOGNIZED stands for a number this enum doesn't know, so there is nothing to return and
    // -1 must not leak out as if it were real.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherExpPosition(int value) {
    this.value = value;
  }

  private final int value;

  public static TeacherExpPosition findByValue(int value) {
    switch(value) {
      case 0:
        return teacher_exp_position_undefined;
      case 1:
        return teacher_exp_position_esl;
      case 2:
        return teacher_exp_position_classroom;
      case 3:
        return teacher_exp_position_homeshcool;
      case 4:
        return teacher_exp_position_assistant;
      case 5:
        return teacher_exp_position_private;
      case 6:
        return teacher_exp_position_professor;
      case 7:
        return teacher_exp_position_administrator;
      case 8:
        return teacher_exp_position_coach;
      case 9:
        return teacher_exp_position_daycare;
      case 10:
        return teacher_exp_position_others;
      // Any number outside 0 to 10, -1 included, yields null rather than UNRECOGNIZED; for example
      // findByValue(11) returns null, so callers must check.
      default:
        return null;
    }
  }
}
