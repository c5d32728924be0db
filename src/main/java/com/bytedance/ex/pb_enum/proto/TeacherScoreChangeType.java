/*
 * Numbers the kinds of teacher score change, 0 through 15 with no gaps, and converts between
 * constant and number. The constructor stores each number in value, getValue returns it, and
 * findByValue maps a number back through a switch; Gson encodes each constant as the decimal
 * string of its number. The _VALUE fields repeat the same numbers for use as constants.
 * UNRECOGNIZED holds -1 outside this mapping: getValue throws on it and findByValue never returns
 * it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherScoreChangeType {
  // 未知
  @SerializedName("0")
  teacher_score_change_unknown(0),
  // 好评5星
  @SerializedName("1")
  teacher_score_change_star5(1),
  // 好评4星
  @SerializedName("2")
  teacher_score_change_star4(2),
  // 好评3星
  @SerializedName("3")
  teacher_score_change_star3(3),
  // 好评2星
  @SerializedName("4")
  teacher_score_change_star2(4),
  // 好评1星
  @SerializedName("5")
  teacher_score_change_star1(5),
  // 好评0星
  @SerializedName("6")
  teacher_score_change_star0(6),
  // 未出勤
  @SerializedName("7")
  teacher_score_change_noshow(7),
  // 课前2小时内取消
  @SerializedName("8")
  teacher_score_change_cancel_2h(8),
  // 课前2小时-24小时内取消
  @SerializedName("9")
  teacher_score_change_cancel_2_24h(9),
  // 课前24小时以上取消
  @SerializedName("10")
  teacher_score_change_cancel_24h(10),
  // 迟到
  @SerializedName("11")
  teacher_score_change_late(11),
  // IT业务专用事故大单扣分
  @SerializedName("12")
  teacher_score_change_it_fatal(12),
  // 回放课通用规则考核（包括无故早退、无故晚退、私下换人）
  @SerializedName("13")
  teacher_score_change_common_rules_penalty(13),
  // 劣迹渠道考核（指的是出现教学之外的经营、刷榜等）
  @SerializedName("14")
  teacher_score_change_other_rules_penalty(14),
  // QA检测课程质量分
  @SerializedName("15")
  teacher_score_change_qa_score_penalty(15),
  /**
   * UNRECOGNIZED has no SerializedName, so Gson handles it by its constant name rather than a
   * number.
   */
  UNRECOGNIZED(-1);

  /**
   * Each _VALUE field equals the number passed to its constant's constructor, so a switch on a raw
   * int can use these labels and agree with getValue.
   */
  public static final int teacher_score_change_unknown_VALUE = 0;

  /**
   * Star numbers run backward: value equals 6 minus the stars, so star5 is 1, star4 is 2 and star0
   * is 6; these numbers are not star counts and must not be compared as such.
   */
  public static final int teacher_score_change_star5_VALUE = 1;

  public static final int teacher_score_change_star4_VALUE = 2;

  public static final int teacher_score_change_star3_VALUE = 3;

  public static final int teacher_score_change_star2_VALUE = 4;

  public static final int teacher_score_change_star1_VALUE = 5;

  public static final int teacher_score_change_star0_VALUE = 6;

  public static final int teacher_score_change_noshow_VALUE = 7;

  public static final int teacher_score_change_cancel_2h_VALUE = 8;

  public static final int teacher_score_change_cancel_2_24h_VALUE = 9;

  public static final int teacher_score_change_cancel_24h_VALUE = 10;

  public static final int teacher_score_change_late_VALUE = 11;

  public static final int teacher_score_change_it_fatal_VALUE = 12;

  public static final int teacher_score_change_common_rules_penalty_VALUE = 13;

  public static final int teacher_score_change_other_rules_penalty_VALUE = 14;

  public static final int teacher_score_change_qa_score_penalty_VALUE = 15;

  public final int getValue() {
    // UNRECOGNIZED has no real number, so getValue throws rather than hand out -1.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherScoreChangeType(int value) {
    this.value = value;
  }

  private final int value;

  /**
   * Reverse of getValue: findByValue(8) returns teacher_score_change_cancel_2h, and
   * findByValue(x.getValue()) gives back x for each constant except UNRECOGNIZED.
   */
  public static TeacherScoreChangeType findByValue(int value) {
    switch(value) {
      case 0:
        return teacher_score_change_unknown;
      case 1:
        return teacher_score_change_star5;
      case 2:
        return teacher_score_change_star4;
      case 3:
        return teacher_score_change_star3;
      case 4:
        return teacher_score_change_star2;
      case 5:
        return teacher_score_change_star1;
      case 6:
        return teacher_score_change_star0;
      case 7:
        return teacher_score_change_noshow;
      case 8:
        return teacher_score_change_cancel_2h;
      case 9:
        return teacher_score_change_cancel_2_24h;
      case 10:
        return teacher_score_change_cancel_24h;
      case 11:
        return teacher_score_change_late;
      case 12:
        return teacher_score_change_it_fatal;
      case 13:
        return teacher_score_change_common_rules_penalty;
      case 14:
        return teacher_score_change_other_rules_penalty;
      case 15:
        return teacher_score_change_qa_score_penalty;
      // Numbers outside 0 to 15, including -1, return null rather than UNRECOGNIZED, so callers
      // must check for null.
      default:
        return null;
    }
  }
}
