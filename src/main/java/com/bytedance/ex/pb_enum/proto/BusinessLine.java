/*
 * Assigns each business line a code from 0 to 6, with 0 for the unknown line. Gson serializes a
 * constant as its code string. getValue and findByValue convert between constant and int, and
 * findByValue gives null for codes it does not list.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum BusinessLine {
  @SerializedName("0") business_line_unknown(0),
  @SerializedName("1") business_line_gogokid(1),
  @SerializedName("2") business_line_ex_singer(2),
  @SerializedName("3") business_line_ey_kid(3),
  @SerializedName("4") business_line_er_math(4),
  @SerializedName("5") business_line_ev_qingbei(5),
  @SerializedName("6") business_line_ef(6),
  UNRECOGNIZED(-1);


  
  public static final int business_line_unknown_VALUE = 0;
  
  public static final int business_line_gogokid_VALUE = 1;
  
  public static final int business_line_ex_singer_VALUE = 2;
  
  public static final int business_line_ey_kid_VALUE = 3;
  
  public static final int business_line_er_math_VALUE = 4;
  
  public static final int business_line_ev_qingbei_VALUE = 5;
  
  public static final int business_line_ef_VALUE = 6;
  

  
  /**
   * For example, business_line_er_math.getValue() returns 4, while UNRECOGNIZED.getValue() throws
   * IllegalArgumentException.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  public static BusinessLine findByValue(int value) {
    switch (value) {
      case 0: return business_line_unknown;
      case 1: return business_line_gogokid;
      case 2: return business_line_ex_singer;
      case 3: return business_line_ey_kid;
      case 4: return business_line_er_math;
      case 5: return business_line_ev_qingbei;
      case 6: return business_line_ef;
      default: return null;
    }
  }

  /**
   * Holds the code given in the constant list; UNRECOGNIZED stores -1, but getValue never hands
   * that number out.
   */
  private final int value;

  private BusinessLine(int value) {
    this.value = value;
  }

}
