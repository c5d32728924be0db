/*
 * Maps each admin withdrawal state to a fixed int code, 0 through 7, and back. Gson reads and
 * writes each constant as its code in string form through @SerializedName. getValue gives the
 * code, and findByValue turns a code back into a constant, returning null for any other number.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum AdminWithdrawStatus {
  @SerializedName("0") adminwith_generating(0),
  @SerializedName("1") adminwith_generated(1),
  @SerializedName("2") adminwith_oa_submiting(2),
  @SerializedName("3") adminwith_oa_submited(3),
  @SerializedName("4") adminwith_canceling(4),
  @SerializedName("5") adminwith_canceled(5),
  @SerializedName("6") adminwith_over(6),
  @SerializedName("7") adminwith_oa_failed(7),
  UNRECOGNIZED(-1);


  
  public static final int adminwith_generating_VALUE = 0;
  
  public static final int adminwith_generated_VALUE = 1;
  
  public static final int adminwith_oa_submiting_VALUE = 2;
  
  public static final int adminwith_oa_submited_VALUE = 3;
  
  public static final int adminwith_canceling_VALUE = 4;
  
  public static final int adminwith_canceled_VALUE = 5;
  
  public static final int adminwith_over_VALUE = 6;
  
  public static final int adminwith_oa_failed_VALUE = 7;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  public static AdminWithdrawStatus findByValue(int value) {
    switch (value) {
      case 0: return adminwith_generating;
      case 1: return adminwith_generated;
      case 2: return adminwith_oa_submiting;
      case 3: return adminwith_oa_submited;
      case 4: return adminwith_canceling;
      case 5: return adminwith_canceled;
      case 6: return adminwith_over;
      case 7: return adminwith_oa_failed;
      default: return null;
    }
  }

  private final int value;

  private AdminWithdrawStatus(int value) {
    this.value = value;
  }

}
