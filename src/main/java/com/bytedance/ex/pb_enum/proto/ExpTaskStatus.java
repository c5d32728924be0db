/*
 * Lists order states numbered 0 through 6 with no gaps. Each number appears identically in the
 * SerializedName string, the constructor, the findByValue switch and the _VALUE constant.
 * findByValue turns a stored or received number into a constant, and getValue turns it back.
 * getValue throws for UNRECOGNIZED instead of returning -1, so code that may receive that constant
 * has to test for it before asking for a number.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

// 体验工单状态
@RpcKeep
public enum ExpTaskStatus {
  @SerializedName("0")
  exp_task_created(0), // 已创建
  @SerializedName("1")
  exp_task_submited(1), // 已提交
  @SerializedName("2")
  exp_task_score_finished(2), // 评分完成
  @SerializedName("3")
  exp_task_salary_finished(3), // 薪资结算完成
  @SerializedName("4")
  exp_task_success(4), // 成功
  @SerializedName("5")
  exp_task_fialed(5), // 失败
  @SerializedName("6")
  exp_task_canceled(6), // 已取消
  UNRECOGNIZED(-1),
  ;

  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static ExpTaskStatus findByValue(int value) {
    switch (value) {
      case 0: return exp_task_created;
      case 1: return exp_task_submited;
      case 2: return exp_task_score_finished;
      case 3: return exp_task_salary_finished;
      case 4: return exp_task_success;
      case 5: return exp_task_fialed;
      case 6: return exp_task_canceled;
      // Returns null for 7, for negative numbers including -1, and for every other unlisted value;
      // it never returns UNRECOGNIZED.
      default: return null;
    }
  }

  public static final int exp_task_created_VALUE = 0;
  public static final int exp_task_submited_VALUE = 1;
  public static final int exp_task_score_finished_VALUE = 2;
  public static final int exp_task_salary_finished_VALUE = 3;
  public static final int exp_task_success_VALUE = 4;
  public static final int exp_task_fialed_VALUE = 5;
  public static final int exp_task_canceled_VALUE = 6;

  private final int value;

  ExpTaskStatus(int value) {
    this.value = value;
  }
}
