/*
 * Codes call type as 0 for type_out and 1 for type_in; Gson uses those codes as strings, getValue
 * gives them back, and findByValue returns null for any other int.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CallType {
  @SerializedName("0") type_out(0),
  @SerializedName("1") type_in(1),
  UNRECOGNIZED(-1);


  
  public static final int type_out_VALUE = 0;
  
  public static final int type_in_VALUE = 1;
  

  
  /**
   * Throws for UNRECOGNIZED, whose -1 is not a valid code.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  public static CallType findByValue(int value) {
    switch (value) {
      case 0: return type_out;
      case 1: return type_in;
      default: return null;
    }
  }

  private final int value;

  private CallType(int value) {
    this.value = value;
  }

}
