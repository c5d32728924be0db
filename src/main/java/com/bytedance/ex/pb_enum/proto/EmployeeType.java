/*
 * Enumerates two employee types numbered 0 and 1, with each number kept in step across the
 * SerializedName strings, the constructor arguments read by getValue, the findByValue switch and
 * the _VALUE constants. findByValue returns null for any other number, and getValue throws on
 * UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 员工类型
 */
@RpcKeep
public enum EmployeeType {
  @SerializedName("0")
  inner_user(0),
  @SerializedName("1")
  outer_user(1),
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static EmployeeType findByValue(int value) {
    switch (value) {
      case 0: return inner_user;
      case 1: return outer_user;
      default: return null;
    }
  }

  public static final int inner_user_VALUE = 0;
  public static final int outer_user_VALUE = 1;

  private final int value;

  EmployeeType(int value) {
    this.value = value;
  }
}
