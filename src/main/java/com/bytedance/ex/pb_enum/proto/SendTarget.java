/*
 * Enumerates send targets numbered 0 through 6 with a two-way mapping: findByValue goes from int
 * to constant, getValue goes from constant to int, and Gson uses the number as a string, so
 * send_target_ts is written as "4".
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum SendTarget
{
  @SerializedName("0")
  send_target_unknow(0), @SerializedName("1")
  send_target_user(1), @SerializedName("2")
  send_target_cc(2), @SerializedName("3")
  send_target_ct(3), @SerializedName("4")
  send_target_ts(4), @SerializedName("5")
  send_target_tr(5), @SerializedName("6")
  send_target_ft(6),
  UNRECOGNIZED(-1);

  public static final int send_target_cc_VALUE = 2;
  public static final int send_target_ct_VALUE = 3;
  public static final int send_target_ft_VALUE = 6;
  public static final int send_target_tr_VALUE = 5;
  public static final int send_target_ts_VALUE = 4;
  public static final int send_target_unknow_VALUE = 0;
  public static final int send_target_user_VALUE = 1;
  private final int value;

  /**
   * Throws IllegalArgumentException for UNRECOGNIZED, which holds only the -1 placeholder, so
   * callers must rule it out first.
   */
  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static SendTarget findByValue(int value)
  {
    // Case order does not affect the result. Any number outside 0 to 6 returns null, so callers
    // must handle a null result.
    switch (value)
    {
    default: 
      return null;
    case 6: 
      return send_target_ft;
    case 5: 
      return send_target_tr;
    case 4: 
      return send_target_ts;
    case 3: 
      return send_target_ct;
    case 2: 
      return send_target_cc;
    case 1: 
      return send_target_user;
    case 0: 
      return send_target_unknow;
    }
  }

  private SendTarget(int value)
  {
    this.value = value;
  }
}
