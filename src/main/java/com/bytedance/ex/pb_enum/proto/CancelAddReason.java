/*
 * Codes cancel-add reasons as 0 for unknown and 100000 to 100005 for specific reasons. Gson
 * carries the codes as strings via @SerializedName. getValue returns a constant's code, and
 * findByValue maps an int back to a constant, with null for anything not listed.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CancelAddReason {
  @SerializedName("0") cancel_add_reason_unknown(0),
  /**
   * Specific reasons start at 100000, not 1, so findByValue(1) returns null rather than the first
   * reason.
   */
  @SerializedName("100000") cancel_add_reason_time_conflict(100000),
  @SerializedName("100001") cancel_add_reason_wrong_time(100001),
  @SerializedName("100002") cancel_add_reason_choice_better_teacher(100002),
  @SerializedName("100003") cancel_add_reason_unsatisfy(100003),
  @SerializedName("100004") cancel_add_reason_temporary_cancel(100004),
  @SerializedName("100005") cancel_add_reason_other(100005),
  UNRECOGNIZED(-1);


  
  public static final int cancel_add_reason_unknown_VALUE = 0;
  
  public static final int cancel_add_reason_time_conflict_VALUE = 100000;
  
  public static final int cancel_add_reason_wrong_time_VALUE = 100001;
  
  public static final int cancel_add_reason_choice_better_teacher_VALUE = 100002;
  
  public static final int cancel_add_reason_unsatisfy_VALUE = 100003;
  
  public static final int cancel_add_reason_temporary_cancel_VALUE = 100004;
  
  public static final int cancel_add_reason_other_VALUE = 100005;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * For example, 100003 resolves to cancel_add_reason_unsatisfy and 100006 resolves to null; a
   * caller that passes the result on must check for null.
   */
  public static CancelAddReason findByValue(int value) {
    switch (value) {
      case 0: return cancel_add_reason_unknown;
      case 100000: return cancel_add_reason_time_conflict;
      case 100001: return cancel_add_reason_wrong_time;
      case 100002: return cancel_add_reason_choice_better_teacher;
      case 100003: return cancel_add_reason_unsatisfy;
      case 100004: return cancel_add_reason_temporary_cancel;
      case 100005: return cancel_add_reason_other;
      default: return null;
    }
  }

  /**
   * The constant's immutable code, read only through getValue.
   */
  private final int value;

  private CancelAddReason(int value) {
    this.value = value;
  }

}
