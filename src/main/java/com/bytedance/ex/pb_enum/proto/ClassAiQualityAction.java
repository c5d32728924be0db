/*
 * Codes two actions as 0 and 1, which Gson writes as the strings "0" and "1", with getValue and
 * findByValue converting between constants and ints.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClassAiQualityAction {
  @SerializedName("0") class_ai_quality_action_prediction(0),
  @SerializedName("1") class_ai_quality_action_composition(1),
  UNRECOGNIZED(-1);


  
  public static final int class_ai_quality_action_prediction_VALUE = 0;
  
  public static final int class_ai_quality_action_composition_VALUE = 1;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * Any code other than 0 or 1 gives null, so callers must not assume a non-null result.
   */
  public static ClassAiQualityAction findByValue(int value) {
    switch (value) {
      case 0: return class_ai_quality_action_prediction;
      case 1: return class_ai_quality_action_composition;
      default: return null;
    }
  }

  private final int value;

  private ClassAiQualityAction(int value) {
    this.value = value;
  }

}
