/*
 * Converts push failure reasons between constants, integer numbers and Gson JSON strings. Each
 * number appears in the SerializedName, constructor, findByValue case and _VALUE constant, and all
 * copies must match. findByValue returns null for unlisted numbers, and getValue throws for
 * UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 推送失败的原因
 **/
@RpcKeep
public enum FailReason {
  @SerializedName("0")
  fail_reason_unknow(0),
  /**
   * 被过滤
   */
  @SerializedName("1")
  filtered(1),
  /**
   * 渲染失败
   */
  @SerializedName("2")
  render_failed(2),
  /**
   * 渠道推送失败
   */
  @SerializedName("3")
  channel_failed(3),
  /**
   * 参数有误
   */
  @SerializedName("4")
  param_err(4),
  /**
   * 其他原因
   */
  @SerializedName("99")
  others(99),
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static FailReason findByValue(int value) {
    switch (value) {
      case 0: return fail_reason_unknow;
      case 1: return filtered;
      case 2: return render_failed;
      case 3: return channel_failed;
      case 4: return param_err;
      // Reason 99 stands apart from the run 0 to 4, so findByValue returns null for 5 through 98
      // while 99 maps to others.
      case 99: return others;
      default: return null;
    }
  }

  public static final int fail_reason_unknow_VALUE = 0;
  public static final int filtered_VALUE = 1;
  public static final int render_failed_VALUE = 2;
  public static final int channel_failed_VALUE = 3;
  public static final int param_err_VALUE = 4;
  public static final int others_VALUE = 99;

  private final int value;

  FailReason(int value) {
    this.value = value;
  }
}
