/*
 * Converts an evaluation status, online 0 or offline 1, between its constant, its number (through
 * getValue and findByValue) and its JSON string (through Gson's SerializedName), so those sources
 * must agree. findByValue returns null for any value other than 0 and 1, and getValue throws for
 * UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 测评状态
 */
@RpcKeep
public enum EvaluatingStatus {
  /**
   * 在线
   */
  @SerializedName("0")
  online(0),
  /**
   * 离线
   */
  @SerializedName("1")
  offline(1),
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static EvaluatingStatus findByValue(int value) {
    switch (value) {
      case 0: return online;
      case 1: return offline;
      default: return null;
    }
  }

  public static final int online_VALUE = 0;
  public static final int offline_VALUE = 1;

  private final int value;

  EvaluatingStatus(int value) {
    this.value = value;
  }
}
