/*
 * Converts evaluation types between constants, their integer numbers and their Gson JSON strings.
 * Each number is repeated in the SerializedName, the constructor, the findByValue switch and the
 * _VALUE constant, and all four copies must be kept equal. getValue throws for UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 教学测评类型
 */
@RpcKeep
public enum EvaluatingType {
  /**
   * 客观题
   */
  @SerializedName("0")
  evaluating_objective(0),
  /**
   * 主观题
   */
  @SerializedName("1")
  evaluating_subjective(1),
  /**
   * 客观题升级
   */
  @SerializedName("100")
  evaluating_upgrade_objective(100),
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static EvaluatingType findByValue(int value) {
    switch (value) {
      case 0: return evaluating_objective;
      case 1: return evaluating_subjective;
      // The upgraded objective type uses 100 rather than 2, so findByValue(2) returns null while
      // findByValue(100) returns evaluating_upgrade_objective.
      case 100: return evaluating_upgrade_objective;
      default: return null;
    }
  }

  public static final int evaluating_objective_VALUE = 0;
  public static final int evaluating_subjective_VALUE = 1;
  public static final int evaluating_upgrade_objective_VALUE = 100;

  private final int value;

  EvaluatingType(int value) {
    this.value = value;
  }
}
