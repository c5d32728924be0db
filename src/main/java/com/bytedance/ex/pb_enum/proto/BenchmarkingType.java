/*
 * Encodes benchmarking types as ints 0 to 8, with 0 as the unknown type. @SerializedName makes
 * Gson use the code in string form, getValue reads the code back out, and findByValue turns an int
 * code into a constant.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum BenchmarkingType {
  @SerializedName("0") benchmarking_type_unknown(0),
  @SerializedName("1") benchmarking_type_topic_cover(1),
  @SerializedName("2") benchmarking_type_word_cover(2),
  @SerializedName("3") benchmarking_type_language_cover(3),
  @SerializedName("4") benchmarking_type_new_course_standard(4),
  @SerializedName("5") benchmarking_type_GESE(5),
  @SerializedName("6") benchmarking_type_MOVERS(6),
  @SerializedName("7") benchmarking_type_KET(7),
  @SerializedName("8") benchmarking_type_CYLE(8),
  UNRECOGNIZED(-1);


  
  public static final int benchmarking_type_unknown_VALUE = 0;
  
  public static final int benchmarking_type_topic_cover_VALUE = 1;
  
  public static final int benchmarking_type_word_cover_VALUE = 2;
  
  public static final int benchmarking_type_language_cover_VALUE = 3;
  
  public static final int benchmarking_type_new_course_standard_VALUE = 4;
  
  public static final int benchmarking_type_GESE_VALUE = 5;
  
  public static final int benchmarking_type_MOVERS_VALUE = 6;
  
  public static final int benchmarking_type_KET_VALUE = 7;
  
  public static final int benchmarking_type_CYLE_VALUE = 8;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * Returns null for any code outside 0 to 8, including -1, so a caller that wants UNRECOGNIZED
   * must map null to it itself.
   */
  public static BenchmarkingType findByValue(int value) {
    switch (value) {
      case 0: return benchmarking_type_unknown;
      case 1: return benchmarking_type_topic_cover;
      case 2: return benchmarking_type_word_cover;
      case 3: return benchmarking_type_language_cover;
      case 4: return benchmarking_type_new_course_standard;
      case 5: return benchmarking_type_GESE;
      case 6: return benchmarking_type_MOVERS;
      case 7: return benchmarking_type_KET;
      case 8: return benchmarking_type_CYLE;
      default: return null;
    }
  }

  private final int value;

  private BenchmarkingType(int value) {
    this.value = value;
  }

}
