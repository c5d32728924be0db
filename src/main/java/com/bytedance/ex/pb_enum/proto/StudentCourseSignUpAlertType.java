/*
 * Enumerates the sign-up alert kinds, numbered 0 to 7, and maps between those numbers and
 * constants. findByValue converts an int to its constant and getValue converts back, so
 * findByValue(c.getValue()) returns c for each numbered constant. Gson reads and writes constants
 * by their @SerializedName strings, so student_course_signup_alert_refund is written as "7".
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentCourseSignUpAlertType
{
  @SerializedName("0")
  student_course_signup_alert_unknown(0), @SerializedName("1")
  student_course_signup_alert_signing(1), @SerializedName("2")
  student_course_signup_alert_signed(2), @SerializedName("3")
  student_course_signup_alert_out_of_level_range(3), @SerializedName("4")
  student_course_signup_alert_reject(4), @SerializedName("5")
  student_course_signup_alert_lack_consume_class(5), @SerializedName("6")
  student_course_signup_alert_signable(6), @SerializedName("7")
  student_course_signup_alert_refund(7),
  UNRECOGNIZED(-1);

  /**
   * These mirror the constructor arguments as compile-time ints for switch labels and raw-int
   * comparisons; changing one without the other would put them out of step.
   */
  public static final int student_course_signup_alert_lack_consume_class_VALUE = 5;
  public static final int student_course_signup_alert_out_of_level_range_VALUE = 3;
  public static final int student_course_signup_alert_refund_VALUE = 7;
  public static final int student_course_signup_alert_reject_VALUE = 4;
  public static final int student_course_signup_alert_signable_VALUE = 6;
  public static final int student_course_signup_alert_signed_VALUE = 2;
  public static final int student_course_signup_alert_signing_VALUE = 1;
  public static final int student_course_signup_alert_unknown_VALUE = 0;
  private final int value;

  /**
   * Throws for UNRECOGNIZED so its -1 placeholder never comes out as a real number.
   */
  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentCourseSignUpAlertType findByValue(int value)
  {
    // Covers 0 to 7; any other int, negative or above 7, returns null and not UNRECOGNIZED.
    switch (value)
    {
    default: 
      return null;
    case 7: 
      return student_course_signup_alert_refund;
    case 6: 
      return student_course_signup_alert_signable;
    case 5: 
      return student_course_signup_alert_lack_consume_class;
    case 4: 
      return student_course_signup_alert_reject;
    case 3: 
      return student_course_signup_alert_out_of_level_range;
    case 2: 
      return student_course_signup_alert_signed;
    case 1: 
      return student_course_signup_alert_signing;
    case 0: 
      return student_course_signup_alert_unknown;
    }
  }

  private StudentCourseSignUpAlertType(int value)
  {
    this.value = value;
  }
}
