/*
 * Codes audit outcomes as ints: 0 to 5 form one run and 101 to 108 a separate block, leaving 6 to
 * 100 unused. Gson carries each constant as its code in string form. getValue and findByValue
 * convert between a constant and its code. The switch lists every code by hand, so a new constant
 * needs a new case as well as a new _VALUE field.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum AuditStatus {
  @SerializedName("0") audit_status_unknown(0),
  @SerializedName("1") audit_status_wait(1),
  @SerializedName("2") audit_status_in_progress(2),
  @SerializedName("3") audit_status_success(3),
  @SerializedName("4") audit_status_fail(4),
  @SerializedName("5") audit_status_cancel(5),
  /**
   * Codes jump from 5 to 101 here, so findByValue(50) falls to the default branch and returns
   * null.
   */
  @SerializedName("101") audit_status_no_delete(101),
  @SerializedName("102") audit_status_block(102),
  @SerializedName("103") audit_status_date(103),
  @SerializedName("104") audit_status_duplicte(104),
  @SerializedName("105") audit_status_no_poster(105),
  @SerializedName("106") audit_status_multi_image(106),
  @SerializedName("107") audit_status_camera_image(107),
  @SerializedName("108") audit_status_time_out(108),
  UNRECOGNIZED(-1);


  
  /**
   * The _VALUE fields are compile-time constants, so callers can use them as case labels in a
   * switch over a raw int.
   */
  public static final int audit_status_unknown_VALUE = 0;
  
  public static final int audit_status_wait_VALUE = 1;
  
  public static final int audit_status_in_progress_VALUE = 2;
  
  public static final int audit_status_success_VALUE = 3;
  
  public static final int audit_status_fail_VALUE = 4;
  
  public static final int audit_status_cancel_VALUE = 5;
  
  public static final int audit_status_no_delete_VALUE = 101;
  
  public static final int audit_status_block_VALUE = 102;
  
  public static final int audit_status_date_VALUE = 103;
  
  public static final int audit_status_duplicte_VALUE = 104;
  
  public static final int audit_status_no_poster_VALUE = 105;
  
  public static final int audit_status_multi_image_VALUE = 106;
  
  public static final int audit_status_camera_image_VALUE = 107;
  
  public static final int audit_status_time_out_VALUE = 108;
  

  
  /**
   * Throws for UNRECOGNIZED because its -1 is not a real code; callers holding a value that may be
   * UNRECOGNIZED must check for it first.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  public static AuditStatus findByValue(int value) {
    switch (value) {
      case 0: return audit_status_unknown;
      case 1: return audit_status_wait;
      case 2: return audit_status_in_progress;
      case 3: return audit_status_success;
      case 4: return audit_status_fail;
      case 5: return audit_status_cancel;
      case 101: return audit_status_no_delete;
      case 102: return audit_status_block;
      case 103: return audit_status_date;
      case 104: return audit_status_duplicte;
      case 105: return audit_status_no_poster;
      case 106: return audit_status_multi_image;
      case 107: return audit_status_camera_image;
      case 108: return audit_status_time_out;
      default: return null;
    }
  }

  private final int value;

  private AuditStatus(int value) {
    this.value = value;
  }

}
