/*
 * Holds one real constant, standby, numbered 0, plus UNRECOGNIZED at -1, and converts between
 * constant and number through getValue and findByValue.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherIncomeTags {
  @SerializedName("0")
  standby(0),
  UNRECOGNIZED(-1);

  public static final int standby_VALUE = 0;

  public final int getValue() {
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherIncomeTags(int value) {
    this.value = value;
  }

  private final int value;

  public static TeacherIncomeTags findByValue(int value) {
    switch(value) {
      case 0:
        return standby;
      // Every number except 0, such as 1 or -1, gives null.
      default:
        return null;
    }
  }
}
