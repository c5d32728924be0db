/*
 * Enumerates student course statuses, numbered 0 to 8, with conversions in both directions:
 * findByValue from int, getValue to int, and Gson through the @SerializedName strings, so
 * student_course_status_learning is written as "5". The _with_consumed variants are separate
 * numbers, 7 and 8, not flags combined with canceled or expired.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentCourseStatus
{
  @SerializedName("0")
  student_course_status_unknown(0), @SerializedName("1")
  student_course_status_signable(1), @SerializedName("2")
  student_course_status_signed(2), @SerializedName("3")
  student_course_status_canceled(3), @SerializedName("4")
  student_course_status_expired(4), @SerializedName("5")
  student_course_status_learning(5), @SerializedName("6")
  student_course_status_closed(6), @SerializedName("7")
  student_course_status_canceled_with_consumed(7), @SerializedName("8")
  student_course_status_expired_with_consumed(8),
  UNRECOGNIZED(-1);

  public static final int student_course_status_canceled_VALUE = 3;
  public static final int student_course_status_canceled_with_consumed_VALUE = 7;
  public static final int student_course_status_closed_VALUE = 6;
  public static final int student_course_status_expired_VALUE = 4;
  public static final int student_course_status_expired_with_consumed_VALUE = 8;
  public static final int student_course_status_learning_VALUE = 5;
  public static final int student_course_status_signable_VALUE = 1;
  public static final int student_course_status_signed_VALUE = 2;
  public static final int student_course_status_unknown_VALUE = 0;
  /**
   * Set once by the constructor; it is -1 only for UNRECOGNIZED.
   */
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentCourseStatus findByValue(int value)
  {
    // Each number from 0 to 8 has its own case, listed in descending order, which does not change
    // the result. Other numbers return null, so a caller reading a raw int status must handle
    // null.
    switch (value)
    {
    default: 
      return null;
    case 8: 
      return student_course_status_expired_with_consumed;
    case 7: 
      return student_course_status_canceled_with_consumed;
    case 6: 
      return student_course_status_closed;
    case 5: 
      return student_course_status_learning;
    case 4: 
      return student_course_status_expired;
    case 3: 
      return student_course_status_canceled;
    case 2: 
      return student_course_status_signed;
    case 1: 
      return student_course_status_signable;
    case 0: 
      return student_course_status_unknown;
    }
  }

  private StudentCourseStatus(int value)
  {
    this.value = value;
  }
}
