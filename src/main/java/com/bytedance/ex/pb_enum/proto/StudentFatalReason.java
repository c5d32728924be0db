/*
 * Lists student fatal reasons, numbered in sparse groups: 0, 1, 11 to 16 and 21 to 24. findByValue
 * turns an int into its constant, getValue does the reverse, and Gson uses each constant's number
 * as a string. Numbers in the gaps, such as 2 to 10 or 17 to 20, match no constant.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentFatalReason
{
  @SerializedName("0")
  student_fatal_reason_other(0), @SerializedName("1")
  network_error(1), @SerializedName("11")
  have_someting_cannot_attend(11), @SerializedName("12")
  losing_contact(12), @SerializedName("13")
  initiative_request_cancel(13), @SerializedName("14")
  device_error(14), @SerializedName("15")
  software_download_error(15), @SerializedName("16")
  system_not_to_standard(16), @SerializedName("21")
  microphone_error(21), @SerializedName("22")
  speaker_error(22), @SerializedName("23")
  camera_error(23), @SerializedName("24")
  cost_too_long_error(24),
  UNRECOGNIZED(-1);

  public static final int camera_error_VALUE = 23;
  public static final int cost_too_long_error_VALUE = 24;
  public static final int device_error_VALUE = 14;
  public static final int have_someting_cannot_attend_VALUE = 11;
  public static final int initiative_request_cancel_VALUE = 13;
  public static final int losing_contact_VALUE = 12;
  public static final int microphone_error_VALUE = 21;
  public static final int network_error_VALUE = 1;
  public static final int software_download_error_VALUE = 15;
  public static final int speaker_error_VALUE = 22;
  public static final int student_fatal_reason_other_VALUE = 0;
  public static final int system_not_to_standard_VALUE = 16;
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentFatalReason findByValue(int value)
  {
    // Checks 0 and 1 first, then 11 to 16 in the outer switch, then 21 to 24 in the inner switch
    // reached through the outer default. For 23, both tests fail, the outer switch has no case for
    // it and falls to default, and the inner switch returns camera_error. For 20, the inner
    // default returns null.
    if (value != 0)
    {
      if (value != 1)
      {
        switch (value)
        {
        default: 
          // Every branch of this inner switch returns, so control never falls through from the
          // outer default into case 16.
          switch (value)
          {
          default: 
            return null;
          case 24: 
            return cost_too_long_error;
          case 23: 
            return camera_error;
          case 22: 
            return speaker_error;
          case 21: 
            return microphone_error;
          }
        case 16: 
          return system_not_to_standard;
        case 15: 
          return software_download_error;
        case 14: 
          return device_error;
        case 13: 
          return initiative_request_cancel;
        case 12: 
          return losing_contact;
        case 11: 
          return have_someting_cannot_attend;
        }
      }
      return network_error;
    }
    return student_fatal_reason_other;
  }

  private StudentFatalReason(int value)
  {
    this.value = value;
  }
}
