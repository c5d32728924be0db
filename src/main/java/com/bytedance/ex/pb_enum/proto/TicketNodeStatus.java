/*
 * Numbers ticket node statuses 0 through 7 and converts between constant and number: the
 * constructor stores each number, getValue returns it and findByValue maps it back through a
 * switch. Gson encodes each constant as the decimal string of its number. The code attaches no
 * transitions between statuses. UNRECOGNIZED holds -1 and is outside both directions.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TicketNodeStatus {
  @SerializedName("0")
  ticket_node_status_unknown(0),
  // 未分配
  @SerializedName("1")
  ticket_node_status_unassigned(1),
  // 处理中
  @SerializedName("2")
  ticket_node_status_processing(2),
  // 处理通过
  @SerializedName("3")
  ticket_node_status_complete(3),
  // 处理不通过
  @SerializedName("4")
  ticket_node_status_denied(4),
  // 已结束
  @SerializedName("5")
  ticket_node_status_closed(5),
  // 已取消
  @SerializedName("6")
  ticket_node_status_cancelled(6),
  // 已跳过
  @SerializedName("7")
  ticket_node_status_skipped(7),
  /**
   * UNRECOGNIZED is the one constant without SerializedName, so Gson uses its name.
   */
  UNRECOGNIZED(-1);

  /**
   * Compile-time copies of the numbers, usable as case labels; each equals its constant's
   * getValue, so ticket_node_status_skipped_VALUE is 7.
   */
  public static final int ticket_node_status_unknown_VALUE = 0;

  public static final int ticket_node_status_unassigned_VALUE = 1;

  public static final int ticket_node_status_processing_VALUE = 2;

  public static final int ticket_node_status_complete_VALUE = 3;

  public static final int ticket_node_status_denied_VALUE = 4;

  public static final int ticket_node_status_closed_VALUE = 5;

  public static final int ticket_node_status_cancelled_VALUE = 6;

  public static final int ticket_node_status_skipped_VALUE = 7;

  public final int getValue() {
    // Throws for UNRECOGNIZED so -1 never passes for a status.
    if(this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    return this.value;
  }

  TicketNodeStatus(int value) {
    this.value = value;
  }

  private final int value;

  /**
   * For example findByValue(4) returns ticket_node_status_denied, and findByValue(x.getValue())
   * gives back x for each constant except UNRECOGNIZED.
   */
  public static TicketNodeStatus findByValue(int value) {
    switch(value) {
      case 0:
        return ticket_node_status_unknown;
      case 1:
        return ticket_node_status_unassigned;
      case 2:
        return ticket_node_status_processing;
      case 3:
        return ticket_node_status_complete;
      case 4:
        return ticket_node_status_denied;
      case 5:
        return ticket_node_status_closed;
      case 6:
        return ticket_node_status_cancelled;
      case 7:
        return ticket_node_status_skipped;
      // Numbers outside 0 to 7, including -1, return null, so callers must check.
      default:
        return null;
    }
  }
}
