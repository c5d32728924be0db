/*
 * Numbers the sources a quality score can come from, 0 through 13 with no gaps, and converts
 * between constant and number. Each constant stores its number through the constructor; getValue
 * reads it back and findByValue walks a switch from number to constant. Gson encodes each constant
 * as the decimal string of that number through @SerializedName, so JSON, the int form and the
 * _VALUE fields all use the same numbers. UNRECOGNIZED, at -1, is outside this mapping on both
 * sides.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherQualityScoreSource {
  // 未知
  @SerializedName("0")
  teacher_quality_score_source_unknown(0),
  // 差评
  @SerializedName("1")
  teacher_quality_score_source_bad_review(1),
  // 投诉
  @SerializedName("2")
  teacher_quality_score_source_complaint(2),
  // 申诉反馈
  @SerializedName("3")
  teacher_quality_score_source_feedback(3),
  // 退费
  @SerializedName("4")
  teacher_quality_score_source_refund(4),
  // 复检
  @SerializedName("5")
  teacher_quality_score_source_re_inspection(5),
  // AI-学生没感到上课快乐
  @SerializedName("6")
  teacher_quality_score_source_ai_unhappy(6),
  // AI-学生早退
  @SerializedName("7")
  teacher_quality_score_source_ai_leave_early(7),
  // AI-非上课状态
  @SerializedName("8")
  teacher_quality_score_source_ai_occupation(8),
  // 低分申诉
  @SerializedName("9")
  teacher_quality_score_source_low_score(9),
  // 其他
  @SerializedName("10")
  teacher_quality_score_source_other(10),
  // 日常考核
  @SerializedName("11")
  teacher_quality_score_source_active_mature(11),
  // 申诉
  @SerializedName("12")
  teacher_quality_score_source_appeal(12),
  // 成果-质量分mail
  @SerializedName("13")
  teacher_quality_score_source_achievement_quality_score(13),
  /**
   * UNRECOGNIZED is the only constant without SerializedName, so Gson uses its name; its -1 is
   * stored but getValue never returns it.
   */
  UNRECOGNIZED(-1);

  /**
   * The _VALUE ints repeat the constructor numbers as compile-time constants usable as switch
   * labels; a constant added without its case in findByValue would come back from a number as
   * null.
   */
  public static final int teacher_quality_score_source_unknown_VALUE = 0;

  public static final int teacher_quality_score_source_bad_review_VALUE = 1;

  public static final int teacher_quality_score_source_complaint_VALUE = 2;

  public static final int teacher_quality_score_source_feedback_VALUE = 3;

  public static final int teacher_quality_score_source_refund_VALUE = 4;

  public static final int teacher_quality_score_source_re_inspection_VALUE = 5;

  public static final int teacher_quality_score_source_ai_unhappy_VALUE = 6;

  public static final int teacher_quality_score_source_ai_leave_early_VALUE = 7;

  public static final int teacher_quality_score_source_ai_occupation_VALUE = 8;

  public static final int teacher_quality_score_source_low_score_VALUE = 9;

  public static final int teacher_quality_score_source_other_VALUE = 10;

  public static final int teacher_quality_score_source_active_mature_VALUE = 11;

  public static final int teacher_quality_score_source_appeal_VALUE = 12;

  public static final int teacher_quality_score_source_achievement_quality_score_VALUE = 13;

  public final int getValue() {
    // Guard first, because UNRECOGNIZED stands for a number this enum doesn't know, so there is
    // none to return.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherQualityScoreSource(int value) {
    this.value = value;
  }

  /**
   * Set once per constant by the constructor and never changed; for example
   * teacher_quality_score_source_appeal holds 12.
   */
  private final int value;

  /**
   * Reverse of getValue for 0 to 13: findByValue(9) returns
   * teacher_quality_score_source_low_score, and findByValue(x.getValue()) gives back x for every
   * constant except UNRECOGNIZED.
   */
  public static TeacherQualityScoreSource findByValue(int value) {
    switch(value) {
      case 0:
        return teacher_quality_score_source_unknown;
      case 1:
        return teacher_quality_score_source_bad_review;
      case 2:
        return teacher_quality_score_source_complaint;
      case 3:
        return teacher_quality_score_source_feedback;
      case 4:
        return teacher_quality_score_source_refund;
      case 5:
        return teacher_quality_score_source_re_inspection;
      case 6:
        return teacher_quality_score_source_ai_unhappy;
      case 7:
        return teacher_quality_score_source_ai_leave_early;
      case 8:
        return teacher_quality_score_source_ai_occupation;
      case 9:
        return teacher_quality_score_source_low_score;
      case 10:
        return teacher_quality_score_source_other;
      case 11:
        return teacher_quality_score_source_active_mature;
      case 12:
        return teacher_quality_score_source_appeal;
      case 13:
        return teacher_quality_score_source_achievement_quality_score;
      // Unknown numbers, such as 14 or -1, return null, never UNRECOGNIZED, so the caller decides
      // how to treat them.
      default:
        return null;
    }
  }
}
