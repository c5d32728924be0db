/*
 * Defines role kinds carried as numbers 0 to 4 and 100 to 102. Gson reads and writes each constant
 * as its number in string form, findByValue maps an int to a constant, and getValue maps it back,
 * so the two round-trip for every constant except UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum RoleType
{
  @SerializedName("0")
  unknown_14(0), @SerializedName("1")
  admin(1), @SerializedName("2")
  cc(2), @SerializedName("3")
  ct(3), @SerializedName("4")
  ts(4), @SerializedName("100")
  cc_leader(100), @SerializedName("101")
  ct_leader(101), @SerializedName("102")
  ts_leader(102),
  UNRECOGNIZED(-1);

  public static final int admin_VALUE = 1;
  public static final int cc_VALUE = 2;
  public static final int cc_leader_VALUE = 100;
  public static final int ct_VALUE = 3;
  public static final int ct_leader_VALUE = 101;
  public static final int ts_VALUE = 4;
  public static final int ts_leader_VALUE = 102;
  public static final int unknown_14_VALUE = 0;
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Tests 0 to 4 one at a time, then switches on the 100 range. Any other number, including -1 and
   * the gap from 5 to 99, yields null rather than UNRECOGNIZED. For 101, all five tests fail and
   * the switch returns ct_leader.
   */
  public static RoleType findByValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2)
        {
          if (value != 3)
          {
            if (value != 4)
            {
              switch (value)
              {
              default: 
                return null;
              case 100: 
                return cc_leader;
              case 101: 
                return ct_leader;
              case 102: 
                return ts_leader;
              }
            }
            return ts;
          }
          return ct;
        }
        return cc;
      }
      return admin;
    }
    return unknown_14;
  }

  private RoleType(int value)
  {
    this.value = value;
  }
}
