/*
 * Enumerates employee task kinds, each tied to one integer that is written by hand in four places:
 * the constructor argument read back by getValue, the Gson SerializedName string used for JSON,
 * the findByValue switch and the matching _VALUE constant. findByValue turns a number into a
 * constant and getValue turns a constant back into its number. UNRECOGNIZED is outside both of
 * those paths. Adding or renumbering a task type means editing all four places, or a JSON round
 * trip and a numeric round trip will disagree.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 具体任务类型
 */
@RpcKeep
public enum EmployeeTaskType {
  /**
   * Gson writes this constant as the string "0" and reads "0" back into it. Every constant below
   * except UNRECOGNIZED follows the same rule: its SerializedName is the decimal string of its
   * constructor number.
   */
  @SerializedName("0")
  ett_normal(0),
  /**
   * 跟进新分配请求
   */
  @SerializedName("1")
  ett_follow_new_assign(1),
  /**
   * 按频次跟进
   */
  @SerializedName("2")
  ett_follow_by_frequency(2),
  /**
   * 上课前提醒
   */
  @SerializedName("3")
  ett_remind_before_class(3),
  /**
   * 课后回访
   */
  @SerializedName("4")
  ett_revisit_after_class(4),
  /**
   * 未预约回收
   */
  @SerializedName("5")
  ett_recycle_no_reserve(5),
  /**
   * 未下单回收
   */
  @SerializedName("6")
  ett_recycle_no_order(6),
  @SerializedName("7")
  ett_follow_by_subscribe(7),
  /**
   * CT 交接
   */
  @SerializedName("8")
  ett_handover_ct(8),
  @SerializedName("9")
  ett_follow_in_class(9),
  /**
   * 下单后跟进
   */
  @SerializedName("10")
  ett_follow_after_order(10),
  /**
   * Numbering skips 11 here, so findByValue(11) falls to the default branch and returns null.
   */
  @SerializedName("12")
  ett_remind_task(12),
  /**
   * After 20 the next number is 100, so findByValue returns null for every value from 21 to 99.
   */
  @SerializedName("20")
  ett_it_test_task(20),
  /// CT 任务
  /**
   * 首次沟通
   */
  @SerializedName("100")
  ett_ct_task_first_communicate(100),
  /**
   * CF01
   */
  @SerializedName("101")
  ett_ct_task_cf01(101),
  /**
   * CF03
   */
  @SerializedName("102")
  ett_ct_task_cf03(102),
  /**
   * 首次测试
   */
  @SerializedName("103")
  ett_ct_task_first_test(103),
  /**
   * 测试
   */
  @SerializedName("104")
  ett_ct_task_test(104),
  /**
   * 问题排期
   */
  @SerializedName("105")
  ett_ct_task_problem_schedule(105),
  /**
   * 教师 24h 内取消
   */
  @SerializedName("106")
  ett_ct_task_teacher_cancel_within_24h(106),
  /**
   * 教师 24h 外取消
   */
  @SerializedName("107")
  ett_ct_task_teacher_cancel_without_24h(107),
  /**
   * 30day 未沟通
   */
  @SerializedName("108")
  ett_ct_task_30day_no_communicate(108),
  /**
   * 待升级续班
   */
  @SerializedName("109")
  ett_ct_task_upgraded_renew(109),
  /**
   * 待完课
   */
  @SerializedName("113")
  ett_ct_task_finish_trial(113),
  /**
   * 学员转移
   */
  @SerializedName("114")
  ett_ct_task_student_transfer(114),
  /// CS 任务
  /**
   * CS 相关任务
   */
  @SerializedName("200")
  ett_cs_related(200),
  /**
   * 申请退款
   */
  @SerializedName("201")
  ett_cs_apply_refund(201),
  /**
   * 核对退款信息
   */
  @SerializedName("202")
  ett_cs_verify_refund_info(202),
  /**
   * 查询退款进展
   */
  @SerializedName("203")
  ett_cs_check_refund_progress(203),
  /**
   * 查询退款政策
   */
  @SerializedName("204")
  ett_cs_query_refund_policy(204),
  /**
   * 对退款政策不满意
   */
  @SerializedName("205")
  ett_cs_unsatisfied_with_refund_policy(205),
  /**
   * 其他问题咨询
   */
  @SerializedName("206")
  ett_cs_other_query(206),
  /**
   * This constant has no SerializedName, so Gson uses the name UNRECOGNIZED for it. No case in
   * findByValue returns it, not even -1, and getValue refuses to report its -1.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the number passed to the constructor, for example 113 for ett_ct_task_finish_trial. On
   * UNRECOGNIZED it throws IllegalArgumentException instead of exposing -1, so callers that may
   * hold that constant must check for it first.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Maps a number back to its constant through a switch, the inverse of getValue for every listed
   * constant. For instance findByValue(205) yields ett_cs_unsatisfied_with_refund_policy, and
   * getValue on that constant gives 205 again.
   */
  public static EmployeeTaskType findByValue(int value) {
    switch (value) {
      case 0: return ett_normal;
      case 1: return ett_follow_new_assign;
      case 2: return ett_follow_by_frequency;
      case 3: return ett_remind_before_class;
      case 4: return ett_revisit_after_class;
      case 5: return ett_recycle_no_reserve;
      case 6: return ett_recycle_no_order;
      case 7: return ett_follow_by_subscribe;
      case 8: return ett_handover_ct;
      case 9: return ett_follow_in_class;
      case 10: return ett_follow_after_order;
      case 12: return ett_remind_task;
      case 20: return ett_it_test_task;
      case 100: return ett_ct_task_first_communicate;
      case 101: return ett_ct_task_cf01;
      case 102: return ett_ct_task_cf03;
      case 103: return ett_ct_task_first_test;
      case 104: return ett_ct_task_test;
      case 105: return ett_ct_task_problem_schedule;
      case 106: return ett_ct_task_teacher_cancel_within_24h;
      case 107: return ett_ct_task_teacher_cancel_without_24h;
      case 108: return ett_ct_task_30day_no_communicate;
      case 109: return ett_ct_task_upgraded_renew;
      case 113: return ett_ct_task_finish_trial;
      case 114: return ett_ct_task_student_transfer;
      case 200: return ett_cs_related;
      case 201: return ett_cs_apply_refund;
      case 202: return ett_cs_verify_refund_info;
      case 203: return ett_cs_check_refund_progress;
      case 204: return ett_cs_query_refund_policy;
      case 205: return ett_cs_unsatisfied_with_refund_policy;
      case 206: return ett_cs_other_query;
      // Any number without a case, such as 110 between 109 and 113, gives null rather than
      // UNRECOGNIZED, so callers must handle null.
      default: return null;
    }
  }

  /**
   * These are compile-time int copies of the constructor numbers, so they can serve as case labels
   * in a switch over a raw int, where getValue cannot. They must stay equal to the constructor
   * numbers.
   */
  public static final int ett_normal_VALUE = 0;
  public static final int ett_follow_new_assign_VALUE = 1;
  public static final int ett_follow_by_frequency_VALUE = 2;
  public static final int ett_remind_before_class_VALUE = 3;
  public static final int ett_revisit_after_class_VALUE = 4;
  public static final int ett_recycle_no_reserve_VALUE = 5;
  public static final int ett_recycle_no_order_VALUE = 6;
  public static final int ett_follow_by_subscribe_VALUE = 7;
  public static final int ett_handover_ct_VALUE = 8;
  public static final int ett_follow_in_class_VALUE = 9;
  public static final int ett_follow_after_order_VALUE = 10;
  public static final int ett_remind_task_VALUE = 12;
  public static final int ett_it_test_task_VALUE = 20;
  public static final int ett_ct_task_first_communicate_VALUE = 100;
  public static final int ett_ct_task_cf01_VALUE = 101;
  public static final int ett_ct_task_cf03_VALUE = 102;
  public static final int ett_ct_task_first_test_VALUE = 103;
  public static final int ett_ct_task_test_VALUE = 104;
  public static final int ett_ct_task_problem_schedule_VALUE = 105;
  public static final int ett_ct_task_teacher_cancel_within_24h_VALUE = 106;
  public static final int ett_ct_task_teacher_cancel_without_24h_VALUE = 107;
  public static final int ett_ct_task_30day_no_communicate_VALUE = 108;
  public static final int ett_ct_task_upgraded_renew_VALUE = 109;
  public static final int ett_ct_task_finish_trial_VALUE = 113;
  public static final int ett_ct_task_student_transfer_VALUE = 114;
  public static final int ett_cs_related_VALUE = 200;
  public static final int ett_cs_apply_refund_VALUE = 201;
  public static final int ett_cs_verify_refund_info_VALUE = 202;
  public static final int ett_cs_check_refund_progress_VALUE = 203;
  public static final int ett_cs_query_refund_policy_VALUE = 204;
  public static final int ett_cs_unsatisfied_with_refund_policy_VALUE = 205;
  public static final int ett_cs_other_query_VALUE = 206;

  /**
   * Set once by the constructor and read only through getValue.
   */
  private final int value;

  EmployeeTaskType(int value) {
    this.value = value;
  }
}
