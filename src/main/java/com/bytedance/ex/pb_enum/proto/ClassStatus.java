/*
 * Lists class states as enum constants with contiguous integer codes 0 through 28, plus
 * UNRECOGNIZED at -1. Each constant's code appears in three places that must agree: the
 * constructor argument, the @SerializedName string Gson uses on the wire, and the matching _VALUE
 * constant. getValue reads the code from the private field, and findByValue does the reverse
 * lookup through a switch over the _VALUE constants. A code and its constant convert both ways for
 * every real state. UNRECOGNIZED has no code that can be read out, and findByValue never produces
 * it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClassStatus {
    // 不可预约
    @SerializedName("0")
    unreservable(0),
    // 可预约
    @SerializedName("1")
    reservable(1),
    // 已预约
    @SerializedName("2")
    class_status_reserved(2),
    // 待上课
    @SerializedName("3")
    open(3),
    // 上课中
    @SerializedName("4")
    classing(4),
    // 上课成功
    @SerializedName("5")
    finish(5),
    // 课程关闭
    @SerializedName("6")
    closed(6),
    // 老师取消
    @SerializedName("7")
    teacher_cancel(7),
    // 老师提前2h以内取消
    @SerializedName("8")
    teacher_cancel_2h(8),
    // 老师提前24h以内取消
    @SerializedName("9")
    teacher_cancel_24h(9),
    // 学生取消
    @SerializedName("10")
    student_cancel(10),
    // 学生提前24h以内取消
    @SerializedName("11")
    student_cancel_24h(11),
    // 老师技术故障
    @SerializedName("12")
    teacher_it_fatal(12),
    // 学生技术故障
    @SerializedName("13")
    student_it_fatal(13),
    // 系统故障
    @SerializedName("14")
    system_it_fatal(14),
    // 老师迟到(一级)
    @SerializedName("15")
    teacher_late_1(15),
    // 老师迟到(二级)
    @SerializedName("16")
    teacher_late_2(16),
    // 老师迟到(三级)
    @SerializedName("17")
    teacher_late_3(17),
    // 老师早退
    @SerializedName("18")
    teacher_leave_early(18),
    // 学生早退
    @SerializedName("19")
    student_leave_early(19),
    // 学生迟到(一级)
    @SerializedName("20")
    student_late_1(20),
    // 学生迟到(二级)
    @SerializedName("21")
    student_late_2(21),
    // 师生双缺
    @SerializedName("22")
    both_absent(22),
    // 可回收
    @SerializedName("23")
    recyclable(23),
    // 已回收
    @SerializedName("24")
    recycled(24),
    // 老师违规
    @SerializedName("25")
    teacher_misconduct(25),
    // 学生违规
    @SerializedName("26")
    student_misconduct(26),
    // 老师不可抗力
    @SerializedName("27")
    teacher_force_majeure(27),
    // 学生不可抗力
    @SerializedName("28")
    student_force_majeure(28),

    UNRECOGNIZED(-1),
    ;

    /**
     * These are compile-time int constants, so they can serve as case labels in findByValue.
     * Adding a state means adding a constant here, a case there and an enum entry above, all with
     * the same number. Otherwise the new code would look up as null.
     */
    public static final int unreservable_VALUE = 0;
    public static final int reservable_VALUE = 1;
    public static final int class_status_reserved_VALUE = 2;
    public static final int open_VALUE = 3;
    public static final int classing_VALUE = 4;
    public static final int finish_VALUE = 5;
    public static final int closed_VALUE = 6;
    public static final int teacher_cancel_VALUE = 7;
    public static final int teacher_cancel_2h_VALUE = 8;
    public static final int teacher_cancel_24h_VALUE = 9;
    public static final int student_cancel_VALUE = 10;
    public static final int student_cancel_24h_VALUE = 11;
    public static final int teacher_it_fatal_VALUE = 12;
    public static final int student_it_fatal_VALUE = 13;
    public static final int system_it_fatal_VALUE = 14;
    public static final int teacher_late_1_VALUE = 15;
    public static final int teacher_late_2_VALUE = 16;
    public static final int teacher_late_3_VALUE = 17;
    public static final int teacher_leave_early_VALUE = 18;
    public static final int student_leave_early_VALUE = 19;
    public static final int student_late_1_VALUE = 20;
    public static final int student_late_2_VALUE = 21;
    public static final int both_absent_VALUE = 22;
    public static final int recyclable_VALUE = 23;
    public static final int recycled_VALUE = 24;
    public static final int teacher_misconduct_VALUE = 25;
    public static final int student_misconduct_VALUE = 26;
    public static final int teacher_force_majeure_VALUE = 27;
    public static final int student_force_majeure_VALUE = 28;

    /**
     * Guards UNRECOGNIZED with IllegalArgumentException so -1 never leaks out as a status code.
     * Callers that may hold UNRECOGNIZED must check for it before calling. For example,
     * teacher_late_2.getValue() returns 16.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
    /**
     * The switch maps each of 0 to 28 to exactly one constant. For example, 22 gives both_absent
     * and 9 gives teacher_cancel_24h.
     */
    public static ClassStatus findByValue(int value) {
        switch (value) {
            case unreservable_VALUE:
                return unreservable;
            case reservable_VALUE:
                return reservable;
            case class_status_reserved_VALUE:
                return class_status_reserved;
            case open_VALUE:
                return open;
            case classing_VALUE:
                return classing;
            case finish_VALUE:
                return finish;
            case closed_VALUE:
                return closed;
            case teacher_cancel_VALUE:
                return teacher_cancel;
            case teacher_cancel_2h_VALUE:
                return teacher_cancel_2h;
            case teacher_cancel_24h_VALUE:
                return teacher_cancel_24h;
            case student_cancel_VALUE:
                return student_cancel;
            case student_cancel_24h_VALUE:
                return student_cancel_24h;
            case teacher_it_fatal_VALUE:
                return teacher_it_fatal;
            case student_it_fatal_VALUE:
                return student_it_fatal;
            case system_it_fatal_VALUE:
                return system_it_fatal;
            case teacher_late_1_VALUE:
                return teacher_late_1;
            case teacher_late_2_VALUE:
                return teacher_late_2;
            case teacher_late_3_VALUE:
                return teacher_late_3;
            case teacher_leave_early_VALUE:
                return teacher_leave_early;
            case student_leave_early_VALUE:
                return student_leave_early;
            case student_late_1_VALUE:
                return student_late_1;
            case student_late_2_VALUE:
                return student_late_2;
            case both_absent_VALUE:
                return both_absent;
            case recyclable_VALUE:
                return recyclable;
            case recycled_VALUE:
                return recycled;
            case teacher_misconduct_VALUE:
                return teacher_misconduct;
            case student_misconduct_VALUE:
                return student_misconduct;
            case teacher_force_majeure_VALUE:
                return teacher_force_majeure;
            case student_force_majeure_VALUE:
                return student_force_majeure;
            // Any other code, negative, 29 or more, and -1 too, returns null instead of
            // UNRECOGNIZED. Callers must null-check the result before using it.
            default:
                return null;
        }
    }
    /**
     * The code set by the constructor, which getValue returns for every constant except
     * UNRECOGNIZED.
     */
    private final int value;

    /**
     * Runs once per constant when the enum class loads, storing the number written in that
     * constant's declaration.
     */
    ClassStatus(int value) {
        this.value = value;
    }
}
