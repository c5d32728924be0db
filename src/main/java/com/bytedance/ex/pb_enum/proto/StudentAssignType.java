/*
 * Enum of two assignment kinds, sat_system at 0 and sat_manual at 1. findByValue converts ints to
 * constants, getValue converts back, and Gson reads and writes the numbers as strings.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentAssignType
{
  @SerializedName("0")
  sat_system(0), @SerializedName("1")
  sat_manual(1),
  UNRECOGNIZED(-1);

  public static final int sat_manual_VALUE = 1;
  public static final int sat_system_VALUE = 0;
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentAssignType findByValue(int value)
  {
    // Any number other than 0 or 1 yields null.
    if (value != 0)
    {
      if (value != 1) {
        return null;
      }
      return sat_manual;
    }
    return sat_system;
  }

  private StudentAssignType(int value)
  {
    this.value = value;
  }
}
