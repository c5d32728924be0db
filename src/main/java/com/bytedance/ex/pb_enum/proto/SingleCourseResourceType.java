/*
 * Names the kinds of single-course resource, numbered contiguously from 0 to 12, and converts
 * between those numbers and constants. Gson uses the @SerializedName string, so
 * single_course_resource_type_homework travels as "5" rather than as its name. findByValue is the
 * int-to-constant direction and getValue the reverse, and the two agree for each of the thirteen
 * numbered constants. UNRECOGNIZED sits outside that mapping.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum SingleCourseResourceType
{
  @SerializedName("0")
  single_course_resource_type_undefined(0), @SerializedName("1")
  single_course_resource_type_teach_content(1), @SerializedName("2")
  single_course_resource_type_ai_prepare(2), @SerializedName("3")
  single_course_resource_type_prepare_video(3), @SerializedName("4")
  single_course_resource_type_classware(4), @SerializedName("5")
  single_course_resource_type_homework(5), @SerializedName("6")
  single_course_resource_type_report(6), @SerializedName("7")
  single_course_resource_type_prepare_random(7), @SerializedName("8")
  single_course_resource_type_word_repeat(8), @SerializedName("9")
  single_course_resource_type_conversation_repeat(9), @SerializedName("10")
  single_course_resource_type_word_remember(10), @SerializedName("11")
  single_course_resource_type_fake_live(11), @SerializedName("12")
  single_course_resource_type_prepare_pdf(12),
  UNRECOGNIZED(-1);

  /**
   * Compile-time copies of the constants' numbers, usable as switch case labels or in code that
   * handles raw ints; each must equal the number passed to its constant's constructor.
   */
  public static final int single_course_resource_type_ai_prepare_VALUE = 2;
  public static final int single_course_resource_type_classware_VALUE = 4;
  public static final int single_course_resource_type_conversation_repeat_VALUE = 9;
  public static final int single_course_resource_type_fake_live_VALUE = 11;
  public static final int single_course_resource_type_homework_VALUE = 5;
  public static final int single_course_resource_type_prepare_pdf_VALUE = 12;
  public static final int single_course_resource_type_prepare_random_VALUE = 7;
  public static final int single_course_resource_type_prepare_video_VALUE = 3;
  public static final int single_course_resource_type_report_VALUE = 6;
  public static final int single_course_resource_type_teach_content_VALUE = 1;
  public static final int single_course_resource_type_undefined_VALUE = 0;
  public static final int single_course_resource_type_word_remember_VALUE = 10;
  public static final int single_course_resource_type_word_repeat_VALUE = 8;
  /**
   * Number fixed at construction and read through getValue.
   */
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0 to 12, such as 13 or -1. The switch
   * lists each constant explicitly, so a constant declared without a matching case here would
   * never be found by number.
   */
  public static SingleCourseResourceType findByValue(int value)
  {
    switch (value)
    {
    default: 
      return null;
    case 12: 
      return single_course_resource_type_prepare_pdf;
    case 11: 
      return single_course_resource_type_fake_live;
    case 10: 
      return single_course_resource_type_word_remember;
    case 9: 
      return single_course_resource_type_conversation_repeat;
    case 8: 
      return single_course_resource_type_word_repeat;
    case 7: 
      return single_course_resource_type_prepare_random;
    case 6: 
      return single_course_resource_type_report;
    case 5: 
      return single_course_resource_type_homework;
    case 4: 
      return single_course_resource_type_classware;
    case 3: 
      return single_course_resource_type_prepare_video;
    case 2: 
      return single_course_resource_type_ai_prepare;
    case 1: 
      return single_course_resource_type_teach_content;
    case 0: 
      return single_course_resource_type_undefined;
    }
  }

  private SingleCourseResourceType(int value)
  {
    this.value = value;
  }
}
