/*
 * Enumerates praise tags, each holding one integer that is repeated in its Gson SerializedName
 * string, constructor argument, findByValue case and _VALUE constant. Apart from 0, the numbers
 * form one consecutive run from 530001 to 530011. Code that receives a number calls findByValue
 * and must handle null for values outside that set. Code that sends one calls getValue, which
 * throws for UNRECOGNIZED. Adding a tag means editing all four places together.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 表扬标签
 */
@RpcKeep
public enum GoodEvaluationTag {
  /**
   * Zero has its own constant, so findByValue(0) returns it instead of null.
   */
  @SerializedName("0")
  good_evaluation_tag_good_evaluation_tag_un_know(0),
  /**
   * 对学生非常耐心
   */
  @SerializedName("530001")
  good_evaluation_tag_very_patient_with_student(530001),
  /**
   * 善于鼓励学生
   */
  @SerializedName("530002")
  good_evaluation_tag_good_encouragement(530002),
  /**
   * 使用丰富的TPR手势
   */
  @SerializedName("530003")
  good_evaluation_tag_rich_tpr(530003),
  /**
   * 及时纠正学生
   */
  @SerializedName("530004")
  good_evaluation_tag_timely_correction(530004),
  /**
   * 非常关注学生语音语调
   */
  @SerializedName("530005")
  good_evaluation_tag_pays_great_attention_to_student_pronunciation(530005),
  /**
   * 丰富的道具使用
   */
  @SerializedName("530006")
  good_evaluation_tag_rich_props(530006),
  /**
   * 善于延伸
   */
  @SerializedName("530007")
  good_evaluation_tag_good_at_extension(530007),
  /**
   * 善于引导学生
   */
  @SerializedName("530008")
  good_evaluation_tag_good_at_guidance(530008),
  /**
   * 有专业的教学背景
   */
  @SerializedName("530009")
  good_evaluation_tag_professional_teaching_background(530009),
  /**
   * 充满活力与热情
   */
  @SerializedName("530010")
  good_evaluation_tag_full_of_energy_and_enthusiasm(530010),
  /**
   * 教学节奏把控合理
   */
  @SerializedName("530011")
  good_evaluation_tag_balanced_pacing(530011),
  /**
   * This constant has no SerializedName, so Gson uses the literal name UNRECOGNIZED. findByValue
   * never produces it, and getValue throws rather than returning its -1.
   */
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Matches only the exact numbers 0 and 530001 through 530011. Anything else, such as 530012, 1
   * or -1, falls to the default and returns null. For example, findByValue(530004) gives
   * good_evaluation_tag_timely_correction, and getValue on that returns 530004.
   */
  public static GoodEvaluationTag findByValue(int value) {
    switch (value) {
      case 0: return good_evaluation_tag_good_evaluation_tag_un_know;
      case 530001: return good_evaluation_tag_very_patient_with_student;
      case 530002: return good_evaluation_tag_good_encouragement;
      case 530003: return good_evaluation_tag_rich_tpr;
      case 530004: return good_evaluation_tag_timely_correction;
      case 530005: return good_evaluation_tag_pays_great_attention_to_student_pronunciation;
      case 530006: return good_evaluation_tag_rich_props;
      case 530007: return good_evaluation_tag_good_at_extension;
      case 530008: return good_evaluation_tag_good_at_guidance;
      case 530009: return good_evaluation_tag_professional_teaching_background;
      case 530010: return good_evaluation_tag_full_of_energy_and_enthusiasm;
      case 530011: return good_evaluation_tag_balanced_pacing;
      default: return null;
    }
  }

  /**
   * These int constants duplicate the constructor numbers as compile-time values usable in case
   * labels. Each must stay equal to its enum constant's number and SerializedName.
   */
  public static final int good_evaluation_tag_good_evaluation_tag_un_know_VALUE = 0;
  public static final int good_evaluation_tag_very_patient_with_student_VALUE = 530001;
  public static final int good_evaluation_tag_good_encouragement_VALUE = 530002;
  public static final int good_evaluation_tag_rich_tpr_VALUE = 530003;
  public static final int good_evaluation_tag_timely_correction_VALUE = 530004;
  public static final int good_evaluation_tag_pays_great_attention_to_student_pronunciation_VALUE = 530005;
  public static final int good_evaluation_tag_rich_props_VALUE = 530006;
  public static final int good_evaluation_tag_good_at_extension_VALUE = 530007;
  public static final int good_evaluation_tag_good_at_guidance_VALUE = 530008;
  public static final int good_evaluation_tag_professional_teaching_background_VALUE = 530009;
  public static final int good_evaluation_tag_full_of_energy_and_enthusiasm_VALUE = 530010;
  public static final int good_evaluation_tag_balanced_pacing_VALUE = 530011;

  private final int value;

  GoodEvaluationTag(int value) {
    this.value = value;
  }
}
