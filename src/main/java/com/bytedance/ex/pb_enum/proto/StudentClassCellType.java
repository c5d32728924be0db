/*
 * Lists class cell kinds numbered 0 through 6 and converts between numbers and constants.
 * findByValue goes from int to constant, getValue from constant to int, and Gson serializes each
 * constant as its number in string form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentClassCellType
{
  @SerializedName("0")
  unknown_2(0), @SerializedName("1")
  class_type(1), @SerializedName("2")
  reserve_type(2), @SerializedName("3")
  guide_type(3), @SerializedName("4")
  public_type(4), @SerializedName("5")
  level_eval_type(5), @SerializedName("6")
  level_upgrade_eval_type(6),
  /**
   * UNRECOGNIZED has no serialized number, and its -1 never leaves the enum because getValue
   * throws for it.
   */
  UNRECOGNIZED(-1);

  public static final int class_type_VALUE = 1;
  public static final int guide_type_VALUE = 3;
  public static final int level_eval_type_VALUE = 5;
  public static final int level_upgrade_eval_type_VALUE = 6;
  public static final int public_type_VALUE = 4;
  public static final int reserve_type_VALUE = 2;
  public static final int unknown_2_VALUE = 0;
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static StudentClassCellType findByValue(int value)
  {
    // Every number from 0 to 6 has a case; anything else, such as 7, falls to default and returns
    // null.
    switch (value)
    {
    default: 
      return null;
    case 6: 
      return level_upgrade_eval_type;
    case 5: 
      return level_eval_type;
    case 4: 
      return public_type;
    case 3: 
      return guide_type;
    case 2: 
      return reserve_type;
    case 1: 
      return class_type;
    case 0: 
      return unknown_2;
    }
  }

  private StudentClassCellType(int value)
  {
    this.value = value;
  }
}
