/*
 * Enumerates teaching content categories numbered 0 through 7, each number repeated in its
 * SerializedName string, constructor argument, findByValue case and _VALUE constant. Gson reads
 * and writes the decimal strings, while code that holds raw ints goes through findByValue and
 * getValue. Changing a number in one place without the others breaks the match between JSON and
 * numeric forms.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 教学报告 教学内容分类
 */
@RpcKeep
public enum EyTeachInfoTag {
  /**
   * Zero has a constant of its own, so findByValue(0) returns ey_teach_info_tag_undefined rather
   * than null. Numbers outside 0 to 7 give null.
   */
  @SerializedName("0")
  ey_teach_info_tag_undefined(0),
  @SerializedName("1")
  ey_teach_info_tag_letter(1),
  @SerializedName("2")
  ey_teach_info_tag_vocabulary(2),
  @SerializedName("3")
  ey_teach_info_tag_sentence(3),
  @SerializedName("4")
  ey_teach_info_tag_values(4),
  @SerializedName("5")
  ey_teach_info_tag_knowledge_extension(5),
  @SerializedName("6")
  ey_teach_info_tag_phonics(6),
  @SerializedName("7")
  ey_teach_info_tag_phonics_vocabulary(7),
  UNRECOGNIZED(-1),
  ;

  /**
   * Reports the constructor number, for example 6 for ey_teach_info_tag_phonics, and throws
   * IllegalArgumentException for UNRECOGNIZED.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static EyTeachInfoTag findByValue(int value) {
    switch (value) {
      case 0: return ey_teach_info_tag_undefined;
      case 1: return ey_teach_info_tag_letter;
      case 2: return ey_teach_info_tag_vocabulary;
      case 3: return ey_teach_info_tag_sentence;
      case 4: return ey_teach_info_tag_values;
      case 5: return ey_teach_info_tag_knowledge_extension;
      case 6: return ey_teach_info_tag_phonics;
      case 7: return ey_teach_info_tag_phonics_vocabulary;
      default: return null;
    }
  }

  public static final int ey_teach_info_tag_undefined_VALUE = 0;
  public static final int ey_teach_info_tag_letter_VALUE = 1;
  public static final int ey_teach_info_tag_vocabulary_VALUE = 2;
  public static final int ey_teach_info_tag_sentence_VALUE = 3;
  public static final int ey_teach_info_tag_values_VALUE = 4;
  public static final int ey_teach_info_tag_knowledge_extension_VALUE = 5;
  public static final int ey_teach_info_tag_phonics_VALUE = 6;
  public static final int ey_teach_info_tag_phonics_vocabulary_VALUE = 7;

  private final int value;

  EyTeachInfoTag(int value) {
    this.value = value;
  }
}
