/*
 * Encodes two disable kinds, manual as 0 and contract_expired as 1, with Gson using the same
 * numbers as strings; getValue and findByValue convert both ways, and UNRECOGNIZED at -1 is in
 * neither.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherStatusDisableType {
  // 手动禁用
  @SerializedName("0")
  manual(0),
  // 合同到期
  @SerializedName("1")
  contract_expired(1),
  /**
   * UNRECOGNIZED has no SerializedName, so Gson uses its name, and getValue throws on it.
   */
  UNRECOGNIZED(-1);

  public static final int manual_VALUE = 0;

  public static final int contract_expired_VALUE = 1;

  public final int getValue() {
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TeacherStatusDisableType(int value) {
    this.value = value;
  }

  private final int value;

  public static TeacherStatusDisableType findByValue(int value) {
    switch(value) {
      case 0:
        return manual;
      case 1:
        return contract_expired;
      // Any number but 0 or 1 returns null, so callers must check.
      default:
        return null;
    }
  }
}
