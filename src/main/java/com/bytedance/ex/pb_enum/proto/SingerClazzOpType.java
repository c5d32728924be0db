/*
 * Enum of two operation types, 0 and 1. findByValue maps an int to its constant, getValue maps it
 * back, and Gson writes each constant as its number in string form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum SingerClazzOpType
{
  @SerializedName("0")
  singer_op_type_unknown(0), @SerializedName("1")
  singer_optype_video(1),
  UNRECOGNIZED(-1);

  public static final int singer_op_type_unknown_VALUE = 0;
  public static final int singer_optype_video_VALUE = 1;
  private final int value;

  public final int getValue()
  {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static SingerClazzOpType findByValue(int value)
  {
    // Only 0 and 1 match: for 2, the first test passes, the second fails and the method returns
    // null.
    if (value != 0)
    {
      if (value != 1) {
        return null;
      }
      return singer_optype_video;
    }
    return singer_op_type_unknown;
  }

  private SingerClazzOpType(int value)
  {
    this.value = value;
  }
}
