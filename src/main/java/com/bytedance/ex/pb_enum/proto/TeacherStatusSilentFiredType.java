/*
 * Encodes two silent-fired kinds, direct as 0 and no_class as 1, with Gson using "0" and "1";
 * getValue and findByValue convert both ways, and UNRECOGNIZED at -1 is outside both.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherStatusSilentFiredType {
  /**
   * direct takes 0, so a zero number maps to direct, not to an unset case.
   */
  @SerializedName("0")
  direct(0),
  // 无课
  @SerializedName("1")
  no_class(1),
  UNRECOGNIZED(-1);

  public static final int direct_VALUE = 0;

  public static final int no_class_VALUE = 1;

  public final int getValue() {
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherStatusSilentFiredType(int value) {
    this.value = value;
  }

  private final int value;

  public static TeacherStatusSilentFiredType findByValue(int value) {
    switch(value) {
      case 0:
        return direct;
      case 1:
        return no_class;
      // Numbers other than 0 and 1, such as -1, map to null.
      default:
        return null;
    }
  }
}
