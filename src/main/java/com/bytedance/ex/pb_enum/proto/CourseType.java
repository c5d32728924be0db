/*
 * Maps course types to integer codes for Gson, with getValue giving a constant's code and
 * findByValue giving the constant for a code. Unlike the other enums alongside it, two constants
 * share a code: course_type_unknown and UNRECOGNIZED both store -1. They are told apart only by
 * identity, so course_type_unknown.getValue() returns -1, UNRECOGNIZED.getValue() throws, and
 * findByValue(-1) returns course_type_unknown.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CourseType {
    @SerializedName("0")
    major(0),//正式
    @SerializedName("1")
    trial(1),//试听
    @SerializedName("2")
    it_test(2),//IT测评 entry basic intermediate advanced
    @SerializedName("3")
    new_tutorial(3),//新教程
    @SerializedName("4")
    cn_tutorial(4),//暑期助力给小学用的
    @SerializedName("5")
    teacher_interview(5),//老师面试课
    /**
     * Codes jump from 5 to 100, so 6 through 99 have no constant and findByValue returns null for
     * them.
     */
    @SerializedName("100")
    free_public(100),
    @SerializedName("101")
    core_public(101),
    @SerializedName("200")
    minor(200),//附属课，例如  精品小课：发分，扫读课
    /**
     * The codes from 1000 through 1008 run without gaps.
     */
    @SerializedName("1000")
    ey_trial(1000), //EY swim 3个课程
    @SerializedName("1001")
    ey_system(1001), //EY swim 9个课程
    @SerializedName("1002")
    es_video_simple(1002), // 视频假对
    @SerializedName("1003")
    es_audio_simple(1003), // 音频假对
    @SerializedName("1004")
    es_radio(1004),// 电台
    @SerializedName("1005")
    er_trial(1005), //ER Swim 预约完试听课
    @SerializedName("1006")
    er_system(1006), //ER Swim 正式课
    @SerializedName("1007")
    ef_trial(1007), //EF Swim 预约完试听课
    @SerializedName("1008")
    ef_system(1008), //EF Swim 正式课
    /**
     * Serialized as the string "-1", so Gson reads "-1" into this constant. UNRECOGNIZED has no
     * SerializedName, so it never comes from the JSON text "-1".
     */
    @SerializedName("-1")
    course_type_unknown(-1),
    /**
     * Also holds -1; getValue's identity check, not the stored number, is what makes this constant
     * throw.
     */
    UNRECOGNIZED(-1);

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static CourseType findByValue(int value) {
        switch (value) {
            case 0:
                return major;
            case 1:
                return trial;
            case 2:
                return it_test;
            case 3:
                return new_tutorial;
            case 4:
                return cn_tutorial;
            case 5:
                return teacher_interview;
            case 100:
                return free_public;
            case 101:
                return core_public;
            case 200:
                return minor;
            case 1000:
                return ey_trial;
            case 1001:
                return ey_system;
            case 1002:
                return es_video_simple;
            case 1003:
                return es_audio_simple;
            case 1004:
                return es_radio;
            case 1005:
                return er_trial;
            case 1006:
                return er_system;
            case 1007:
                return ef_trial;
            case 1008:
                return ef_system;
            // Returns course_type_unknown, never UNRECOGNIZED, even though both hold -1.
            case -1:
                return course_type_unknown;
            // Any other code, such as 6 or 1009, yields null, so callers must null-check before
            // use.
            default:
                return null;
        }
    }

    CourseType(int value) {
        this.value = value;
    }

    /**
     * These int copies leave out UNRECOGNIZED; course_type_unknown_VALUE is -1, the same number
     * UNRECOGNIZED stores.
     */
    public static final int major_VALUE = 0;
    public static final int trial_VALUE = 1;
    public static final int it_test_VALUE = 2;
    public static final int new_tutorial_VALUE = 3;
    public static final int cn_tutorial_VALUE = 4;
    public static final int teacher_interview_VALUE = 5;
    public static final int free_public_VALUE = 100;
    public static final int core_public_VALUE = 101;
    public static final int minor_VALUE = 200;
    public static final int ey_trial_VALUE = 1000;
    public static final int ey_system_VALUE = 1001;
    public static final int es_video_simple_VALUE = 1002;
    public static final int es_audio_simple_VALUE = 1003;
    public static final int es_radio_VALUE = 1004;
    public static final int er_trial_VALUE = 1005;
    public static final int er_system_VALUE = 1006;
    public static final int ef_trial_VALUE = 1007;
    public static final int ef_system_VALUE = 1008;
    public static final int course_type_unknown_VALUE = -1;
    private final int value;
}
