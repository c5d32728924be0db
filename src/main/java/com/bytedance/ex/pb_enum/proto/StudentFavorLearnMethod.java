/*
 * Enumerates preferred learning methods numbered 0 to 6 and converts between numbers and
 * constants. findByValue maps an int to its constant, getValue maps a constant to its int, and
 * Gson reads and writes the @SerializedName strings, such as "3" for
 * student_favor_learn_method_pronunciation_correction.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentFavorLearnMethod
{
  @SerializedName("0")
  student_favor_learn_method_undefined(0), @SerializedName("1")
  student_favor_learn_method_teacher_speak_more(1), @SerializedName("2")
  student_favor_learn_method_student_speak_more(2), @SerializedName("3")
  student_favor_learn_method_pronunciation_correction(3), @SerializedName("4")
  student_favor_learn_method_vocabulary(4), @SerializedName("5")
  student_favor_learn_method_grammar(5), @SerializedName("6")
  student_favor_learn_method_sentence(6),
  UNRECOGNIZED(-1);

  /**
   * Constant ints matching each constructor argument, for switch labels and comparisons against
   * raw values.
   */
  public static final int student_favor_learn_method_grammar_VALUE = 5;
  public static final int student_favor_learn_method_pronunciation_correction_VALUE = 3;
  public static final int student_favor_learn_method_sentence_VALUE = 6;
  public static final int student_favor_learn_method_student_speak_more_VALUE = 2;
  public static final int student_favor_learn_method_teacher_speak_more_VALUE = 1;
  public static final int student_favor_learn_method_undefined_VALUE = 0;
  public static final int student_favor_learn_method_vocabulary_VALUE = 4;
  private final int value;

  public final int getValue()
  {
    // UNRECOGNIZED carries no real number, so asking it for one throws instead of returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentFavorLearnMethod findByValue(int value)
  {
    // Numbers 0 to 6 each have a case; anything else returns null, so this lookup never produces
    // UNRECOGNIZED.
    switch (value)
    {
    default: 
      return null;
    case 6: 
      return student_favor_learn_method_sentence;
    case 5: 
      return student_favor_learn_method_grammar;
    case 4: 
      return student_favor_learn_method_vocabulary;
    case 3: 
      return student_favor_learn_method_pronunciation_correction;
    case 2: 
      return student_favor_learn_method_student_speak_more;
    case 1: 
      return student_favor_learn_method_teacher_speak_more;
    case 0: 
      return student_favor_learn_method_undefined;
    }
  }

  /**
   * Called only by the constant declarations above; stores the number that getValue returns.
   */
  private StudentFavorLearnMethod(int value)
  {
    this.value = value;
  }
}
