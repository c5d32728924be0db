/*
 * Enumerates a second set of favor learn method values, numbered 0 to 11 and separate from
 * StudentFavorLearnMethod. The same number means different constants in the two enums: 3 is
 * use_rich_tpr here but pronunciation correction there. findByValue converts an int to a constant,
 * getValue converts back, and Gson reads and writes each constant as its number in string form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentFavorLearnMethodV2
{
  @SerializedName("0")
  un_know(0), @SerializedName("1")
  more_patient(1), @SerializedName("2")
  more_effective_student_encouragement(2), @SerializedName("3")
  use_rich_tpr(3), @SerializedName("4")
  more_pronunciation_and_mistake_correction(4), @SerializedName("5")
  focus_on_proper_pronunciation(5), @SerializedName("6")
  use_diverse_props(6), @SerializedName("7")
  focus_on_extension_related_to_the_content(7), @SerializedName("8")
  give_more_useful_guidance(8), @SerializedName("9")
  professional_classroom_environment(9), @SerializedName("10")
  more_enthusiastic(10), @SerializedName("11")
  pace_the_class_well(11),
  UNRECOGNIZED(-1);

  /**
   * Duplicate the constructor numbers as compile-time ints.
   */
  public static final int focus_on_extension_related_to_the_content_VALUE = 7;
  public static final int focus_on_proper_pronunciation_VALUE = 5;
  public static final int give_more_useful_guidance_VALUE = 8;
  public static final int more_effective_student_encouragement_VALUE = 2;
  public static final int more_enthusiastic_VALUE = 10;
  public static final int more_patient_VALUE = 1;
  public static final int more_pronunciation_and_mistake_correction_VALUE = 4;
  public static final int pace_the_class_well_VALUE = 11;
  public static final int professional_classroom_environment_VALUE = 9;
  public static final int un_know_VALUE = 0;
  public static final int use_diverse_props_VALUE = 6;
  public static final int use_rich_tpr_VALUE = 3;
  /**
   * Fixed per constant at construction and exposed only through getValue.
   */
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentFavorLearnMethodV2 findByValue(int value)
  {
    // Covers 0 to 11 with one case each; 12 or -1 return null, so a caller must handle null before
    // calling getValue on the result.
    switch (value)
    {
    default: 
      return null;
    case 11: 
      return pace_the_class_well;
    case 10: 
      return more_enthusiastic;
    case 9: 
      return professional_classroom_environment;
    case 8: 
      return give_more_useful_guidance;
    case 7: 
      return focus_on_extension_related_to_the_content;
    case 6: 
      return use_diverse_props;
    case 5: 
      return focus_on_proper_pronunciation;
    case 4: 
      return more_pronunciation_and_mistake_correction;
    case 3: 
      return use_rich_tpr;
    case 2: 
      return more_effective_student_encouragement;
    case 1: 
      return more_patient;
    case 0: 
      return un_know;
    }
  }

  private StudentFavorLearnMethodV2(int value)
  {
    this.value = value;
  }
}
