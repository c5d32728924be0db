/*
 * Maps resource version status numbers to enum constants and back. Gson reads and writes each
 * constant as its number in string form, findByValue turns a raw int into a constant, and getValue
 * returns the int.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ResourceVersionStatus
{
  @SerializedName("0")
  resource_version_status_unknown(0), @SerializedName("1")
  resource_version_status_success(1),
  /**
   * Has no serialized number and is never returned by findByValue, and getValue throws on it.
   */
  UNRECOGNIZED(-1);

  public static final int resource_version_status_success_VALUE = 1;
  public static final int resource_version_status_unknown_VALUE = 0;
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static ResourceVersionStatus findByValue(int value)
  {
    if (value == 0) {
      return resource_version_status_unknown;
    }
    if (value != 1) {
      return null;
    }
    return resource_version_status_success;
  }

  private ResourceVersionStatus(int value)
  {
    this.value = value;
  }
}
