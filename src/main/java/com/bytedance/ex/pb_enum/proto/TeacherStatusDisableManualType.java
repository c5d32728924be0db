/*
 * Encodes two manual disable kinds as 0 and 1, with Gson using "0" and "1", and converts both ways
 * through getValue and findByValue; UNRECOGNIZED holds -1 outside this mapping.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherStatusDisableManualType {
  /**
   * expel takes 0, so a zero number maps to expel rather than to an unset case.
   */
  @SerializedName("0")
  expel(0),
  // 离职
  @SerializedName("1")
  quit(1),
  UNRECOGNIZED(-1);

  public static final int expel_VALUE = 0;

  public static final int quit_VALUE = 1;

  public final int getValue() {
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherStatusDisableManualType(int value) {
    this.value = value;
  }

  private final int value;

  public static TeacherStatusDisableManualType findByValue(int value) {
    switch(value) {
      case 0:
        return expel;
      case 1:
        return quit;
      // Numbers other than 0 and 1 give null, never UNRECOGNIZED.
      default:
        return null;
    }
  }
}
