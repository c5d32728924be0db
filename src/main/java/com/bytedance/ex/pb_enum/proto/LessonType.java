/*
 * Assigns each lesson type an int code and converts between the two. The constructor stores the
 * code, getValue returns it, and findByValue walks a chain of equality tests from a code back to
 * its constant. Gson reads and writes each constant as its code string via @SerializedName, so the
 * JSON carries numbers like "104" rather than constant names.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum LessonType {
    /**
     * Codes form two runs, 0 to 4 and 100 to 113, and no constant is declared for 5 to 99.
     */
    @SerializedName("0")
    learn(0),
    @SerializedName("1")
    evaluate(1),
    @SerializedName("2")
    evaluate2(2),
    @SerializedName("3")
    ex_group_core(3),
    @SerializedName("4")
    ex_group_evaluation(4),
    @SerializedName("100")
    ey_major(100),
    @SerializedName("101")
    ey_review(101),
    @SerializedName("102")
    ey_extension(102),
    @SerializedName("103")
    ey_live(103),
    @SerializedName("104")
    er_major(104),
    @SerializedName("105")
    er_surprise(105),
    @SerializedName("106")
    er_unit_test(106),
    @SerializedName("107")
    er_half_year_test(107),
    @SerializedName("108")
    er_year_test(108),
    @SerializedName("109")
    lesson_type_ey_fun_weekend(109),
    @SerializedName("110")
    lesson_type_ey_fun_weekend_v2(110),
    @SerializedName("111")
    lesson_type_er_light(111),
    @SerializedName("112")
    lesson_type_ef_major(112),
    @SerializedName("113")
    lesson_type_ef_live(113),
    /**
     * UNRECOGNIZED has neither a code annotation nor a *_VALUE constant; getValue throws for it
     * and findByValue never yields it.
     */
    UNRECOGNIZED(-1);
    
    /**
     * The *_VALUE ints are listed alphabetically, not by code, and each must equal the argument
     * passed to the same-named constant; for example, er_major_VALUE is 104, just as in
     * er_major(104).
     */
    public static final int er_half_year_test_VALUE = 107;
    public static final int er_major_VALUE = 104;
    public static final int er_surprise_VALUE = 105;
    public static final int er_unit_test_VALUE = 106;
    public static final int er_year_test_VALUE = 108;
    public static final int evaluate2_VALUE = 2;
    public static final int evaluate_VALUE = 1;
    public static final int ex_group_core_VALUE = 3;
    public static final int ex_group_evaluation_VALUE = 4;
    public static final int ey_extension_VALUE = 102;
    public static final int ey_live_VALUE = 103;
    public static final int ey_major_VALUE = 100;
    public static final int ey_review_VALUE = 101;
    public static final int learn_VALUE = 0;
    public static final int lesson_type_ef_live_VALUE = 113;
    public static final int lesson_type_ef_major_VALUE = 112;
    public static final int lesson_type_er_light_VALUE = 111;
    public static final int lesson_type_ey_fun_weekend_VALUE = 109;
    public static final int lesson_type_ey_fun_weekend_v2_VALUE = 110;
    private final int value;

    /**
     * The guard compares against UNRECOGNIZED by identity, so every other constant returns its
     * stored code; for example, ey_live gives 103.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Tests run from the lowest code to the highest. For 50 every test fails, so it reaches the
     * final check against 113 and returns null.
     */
    public static LessonType findByValue(int value) {
        if (value == 0) {
            return learn;
        }
        if (value == 1) {
            return evaluate;
        }
        if (value == 2) {
            return evaluate2;
        }
        if (value == 3) {
            return ex_group_core;
        }
        if (value == 4) {
            return ex_group_evaluation;
        }
        if (value == 100) {
            return ey_major;
        }
        if (value == 101) {
            return ey_review;
        }
        if (value == 102) {
            return ey_extension;
        }
        if (value == 103) {
            return ey_live;
        }
        if (value == 104) {
            return er_major;
        }
        if (value == 105) {
            return er_surprise;
        }
        if (value == 106) {
            return er_unit_test;
        }
        if (value == 107) {
            return er_half_year_test;
        }
        if (value == 108) {
            return er_year_test;
        }
        if (value == 109) {
            return lesson_type_ey_fun_weekend;
        }
        if (value == 110) {
            return lesson_type_ey_fun_weekend_v2;
        }
        if (value == 111) {
            return lesson_type_er_light;
        }
        if (value == 112) {
            return lesson_type_ef_major;
        }
        // Only 113 passes this last test, and any code not matched above returns null here.
        if (value != 113) {
            return null;
        }
        return lesson_type_ef_live;
    }

    private LessonType(int value) {
        this.value = value;
    }
}
