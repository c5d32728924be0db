/*
 * Holds a single defined code, 0, plus UNRECOGNIZED, with Gson using "0" as the serialized form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClassAiQualityBiz {
  @SerializedName("0") class_ai_quality_biz_teacher_vid(0),
  UNRECOGNIZED(-1);


  
  public static final int class_ai_quality_biz_teacher_vid_VALUE = 0;
  

  
  /**
   * UNRECOGNIZED is the only constant for which this throws.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * Only 0 resolves; any other int, including -1, returns null.
   */
  public static ClassAiQualityBiz findByValue(int value) {
    switch (value) {
      case 0: return class_ai_quality_biz_teacher_vid;
      default: return null;
    }
  }

  private final int value;

  private ClassAiQualityBiz(int value) {
    this.value = value;
  }

}
