/*
 * Lists bad-evaluation tags, each with a six-digit code from 531001 to 531011, plus 0 for
 * bad_evaluation_tag_un_know. Gson reads and writes the code as a string such as "531004" through
 * @SerializedName. getValue returns the code for any defined constant and throws for UNRECOGNIZED.
 * findByValue maps a code back but returns null rather than UNRECOGNIZED for anything unlisted, so
 * callers must handle null.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum BadEvaluationTag {
  @SerializedName("0") bad_evaluation_tag_un_know(0),
  /**
   * Codes here run from 531001 upward in steps of one; the next tag would take 531012, and
   * findByValue would need a matching case for it.
   */
  @SerializedName("531001") bad_evaluation_tag_needs_to_be_more_patient(531001),
  @SerializedName("531002") bad_evaluation_tag_needs_more_student_encouragement(531002),
  @SerializedName("531003") bad_evaluation_tag_needs_more_tpr_body_language(531003),
  @SerializedName("531004") bad_evaluation_tag_needs_more_error_correction(531004),
  @SerializedName("531005") bad_evaluation_tag_needs_more_attention_to_pronunciation(531005),
  @SerializedName("531006") bad_evaluation_tag_needs_more_diverse_props(531006),
  @SerializedName("531007") bad_evaluation_tag_needs_more_extension(531007),
  @SerializedName("531008") bad_evaluation_tag_needs_more_guidance(531008),
  @SerializedName("531009") bad_evaluation_tag_unprofessional_classroom_environment(531009),
  @SerializedName("531010") bad_evaluation_tag_needs_to_be_more_enthusiastic(531010),
  @SerializedName("531011") bad_evaluation_tag_needs_more_balanced_pacing(531011),
  UNRECOGNIZED(-1);


  
  /**
   * These copies of the constructor arguments give an int where no enum instance is needed; each
   * must equal the code of its constant.
   */
  public static final int bad_evaluation_tag_un_know_VALUE = 0;
  
  public static final int bad_evaluation_tag_needs_to_be_more_patient_VALUE = 531001;
  
  public static final int bad_evaluation_tag_needs_more_student_encouragement_VALUE = 531002;
  
  public static final int bad_evaluation_tag_needs_more_tpr_body_language_VALUE = 531003;
  
  public static final int bad_evaluation_tag_needs_more_error_correction_VALUE = 531004;
  
  public static final int bad_evaluation_tag_needs_more_attention_to_pronunciation_VALUE = 531005;
  
  public static final int bad_evaluation_tag_needs_more_diverse_props_VALUE = 531006;
  
  public static final int bad_evaluation_tag_needs_more_extension_VALUE = 531007;
  
  public static final int bad_evaluation_tag_needs_more_guidance_VALUE = 531008;
  
  public static final int bad_evaluation_tag_unprofessional_classroom_environment_VALUE = 531009;
  
  public static final int bad_evaluation_tag_needs_to_be_more_enthusiastic_VALUE = 531010;
  
  public static final int bad_evaluation_tag_needs_more_balanced_pacing_VALUE = 531011;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * Looks up by switch rather than by looping over values(), so only the listed codes resolve:
   * 531005 gives the pronunciation tag, while 531012 or -1 gives null.
   */
  public static BadEvaluationTag findByValue(int value) {
    switch (value) {
      case 0: return bad_evaluation_tag_un_know;
      case 531001: return bad_evaluation_tag_needs_to_be_more_patient;
      case 531002: return bad_evaluation_tag_needs_more_student_encouragement;
      case 531003: return bad_evaluation_tag_needs_more_tpr_body_language;
      case 531004: return bad_evaluation_tag_needs_more_error_correction;
      case 531005: return bad_evaluation_tag_needs_more_attention_to_pronunciation;
      case 531006: return bad_evaluation_tag_needs_more_diverse_props;
      case 531007: return bad_evaluation_tag_needs_more_extension;
      case 531008: return bad_evaluation_tag_needs_more_guidance;
      case 531009: return bad_evaluation_tag_unprofessional_classroom_environment;
      case 531010: return bad_evaluation_tag_needs_to_be_more_enthusiastic;
      case 531011: return bad_evaluation_tag_needs_more_balanced_pacing;
      default: return null;
    }
  }

  /**
   * Set once in the constructor and never changed, so each constant's code stays fixed for the
   * life of the program.
   */
  private final int value;

  private BadEvaluationTag(int value) {
    this.value = value;
  }

}
