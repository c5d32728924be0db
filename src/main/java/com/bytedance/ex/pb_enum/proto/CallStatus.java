/*
 * Codes call outcomes as ints 0 to 7, with 0 for the unknown case. Codes travel through Gson as
 * strings via @SerializedName, and findByValue maps them back, returning null for any unlisted
 * number.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CallStatus {
  /**
   * unknown_11 carries code 0, not 11; the digits in its name do not match its value.
   */
  @SerializedName("0") unknown_11(0),
  @SerializedName("1") call_success(1),
  @SerializedName("2") hang_up(2),
  @SerializedName("3") no_answer(3),
  @SerializedName("4") shutdown(4),
  @SerializedName("5") phone_out_age(5),
  @SerializedName("6") empty_number(6),
  @SerializedName("7") out_of_service(7),
  UNRECOGNIZED(-1);


  
  public static final int unknown_11_VALUE = 0;
  
  public static final int call_success_VALUE = 1;
  
  public static final int hang_up_VALUE = 2;
  
  public static final int no_answer_VALUE = 3;
  
  public static final int shutdown_VALUE = 4;
  
  public static final int phone_out_age_VALUE = 5;
  
  public static final int empty_number_VALUE = 6;
  
  public static final int out_of_service_VALUE = 7;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * A code of 8 or more, or any negative number, reaches the default branch and yields null.
   */
  public static CallStatus findByValue(int value) {
    switch (value) {
      case 0: return unknown_11;
      case 1: return call_success;
      case 2: return hang_up;
      case 3: return no_answer;
      case 4: return shutdown;
      case 5: return phone_out_age;
      case 6: return empty_number;
      case 7: return out_of_service;
      default: return null;
    }
  }

  private final int value;

  private CallStatus(int value) {
    this.value = value;
  }

}
