/*
 * Enumerates course module types by int code and converts between a constant and its code. Codes
 * fall in three runs with gaps: 0 to 11, 101 to 121 and 129 to 143, while codes 12 to 100 and 122
 * to 128 have no constant. getValue returns the stored code, throwing only for UNRECOGNIZED, and
 * findByValue maps a code back to its constant or to null. Each constant's code is written in its
 * constructor call and SerializedName string, and again in a public _VALUE field that, as a
 * compile-time constant, can serve as a switch case label.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程模块类型
 */
@RpcKeep
public enum CourseModuleType {
    /**
     * 未知模块类型
     */
    @SerializedName("0")
    unknown_module_type(0),
    /**
     * exkid 课前准备
     */
    @SerializedName("1")
    exkid_prepare(1),
    /**
     * 课中作业
     */
    @SerializedName("2")
    exkid_homework(2),
    /**
     * 单词跟读
     */
    @SerializedName("3")
    exkid_word_repeat(3),
    /**
     * 会话跟读
     */
    @SerializedName("4")
    exkid_conversation_repeat(4),
    /**
     * 单词闯关
     */
    @SerializedName("5")
    exkid_word_remember(5),
    /**
     * 正课
     */
    @SerializedName("6")
    exkid_class(6),
    /**
     * 绘本
     */
    @SerializedName("7")
    exkid_picbook_read(7),
    /**
     * 配音
     */
    @SerializedName("8")
    exkid_picbook_dub(8),
    /**
     * 假直播
     */
    @SerializedName("9")
    exkid_fake_live(9),
    /**
     * exkid课后报告
     */
    @SerializedName("10")
    exkid_report(10),
    /**
     * exkid 学习报告
     */
    @SerializedName("11")
    exkid_teacher_report(11),
    /**
     * 热身
     */
    @SerializedName("101")
    melbelor_warm_up_module(101),
    /**
     * 单词学习
     */
    @SerializedName("102")
    melbelor_word_prepare_module(102),
    /**
     * 单词复习
     */
    @SerializedName("103")
    melbelor_word_review_module(103),
    /**
     * 看一看，听一听
     */
    @SerializedName("104")
    melbelor_watch_and_learn_module(104),
    /**
     * 绘本精读
     */
    @SerializedName("105")
    melbelor_picbook_read_module(105),
    /**
     * 句型练习
     */
    @SerializedName("106")
    melbelor_picbook_speak_out_module(106),
    /**
     * 测一测模块
     */
    @SerializedName("107")
    melbelor_quiz_time_module(107),
    /**
     * 绘本复述模块
     */
    @SerializedName("108")
    melbelor_speak_out_test_module(108),
    /**
     * 正式直播模块
     */
    @SerializedName("109")
    melbelor_live_module(109),
    /**
     * 课后报告模块
     */
    @SerializedName("110")
    melbelor_report_module(110),
    /**
     * 游戏模块
     */
    @SerializedName("111")
    melbelor_game_module(111),
    /**
     * 班课模块
     */
    @SerializedName("112")
    melbelor_class_module(112),
    /**
     * es_chapter_resource and the er constants continue the 101-based run at 113 to 118, so that
     * run holds more than melbelor names.
     */
    @SerializedName("113")
    es_chapter_resource(113),
    @SerializedName("114")
    er_prepare(114),
    @SerializedName("115")
    er_class(115),
    @SerializedName("116")
    er_practice(116),
    @SerializedName("117")
    er_extension(117),
    @SerializedName("118")
    er_evaluate(118),
    /**
     * melbelor_singer_warm_up, melbelor_happy_fishing and melbelor_fun_building end the second run
     * at 121; findByValue's first switch stops here and hands larger codes to its nested switch.
     */
    @SerializedName("119")
    melbelor_singer_warm_up(119),
    @SerializedName("120")
    melbelor_happy_fishing(120),
    @SerializedName("121")
    melbelor_fun_building(121),
    /**
     * The third run starts at 129, leaving 122 to 128 without a constant, so findByValue returns
     * null for them.
     */
    @SerializedName("129")
    ef_cartoon_class(129),
    @SerializedName("130")
    ef_classic_reading(130),
    @SerializedName("131")
    ef_literate(131),
    @SerializedName("132")
    ef_phoneticize(132),
    @SerializedName("133")
    ef_in_class_test(133),
    @SerializedName("134")
    ef_read_a_rrip(134),
    @SerializedName("135")
    ef_practice(135),
    @SerializedName("136")
    ef_expression(136),
    /**
     * 回顾
     */
    @SerializedName("137")
    ef_refresh(137),
    /**
     * 直播
     */
    @SerializedName("138")
    ef_live(138),
    /**
     * 课后报告
     */
    @SerializedName("139")
    ef_report(139),
    /**
     * The melbelor names resume at 140 after the ef block, so a name prefix does not tell which code
     * range a constant sits in.
     */
    @SerializedName("140")
    melbelor_game_v3(140),
    /**
     * melbelor_words_v2 at 141 resolves in findByValue's nested switch alongside the ef codes, not
     * in the first switch with the older melbelor codes.
     */
    @SerializedName("141")
    melbelor_words_v2(141),
    @SerializedName("142")
    melbelor_quiz(142),
    @SerializedName("143")
    melbelor_speaking(143),
    /**
     * UNRECOGNIZED takes -1, which no branch of findByValue matches, so it is reachable only by
     * naming it directly or through valueOf("UNRECOGNIZED").
     */
    UNRECOGNIZED(-1);

    /**
     * Each _VALUE field must equal the constructor argument and SerializedName string of its
     * constant; for example, melbelor_speaking is 143 in all three places. A new module code must be
     * added there, here, and as a branch in findByValue.
     */
    public static final int ef_cartoon_class_VALUE = 129;
    /**
     * The fields are sorted by name, not by code, so 130 follows 129 here but ef_expression at 136
     * comes next.
     */
    public static final int ef_classic_reading_VALUE = 130;
    public static final int ef_expression_VALUE = 136;
    public static final int ef_in_class_test_VALUE = 133;
    public static final int ef_literate_VALUE = 131;
    public static final int ef_live_VALUE = 138;
    public static final int ef_phoneticize_VALUE = 132;
    public static final int ef_practice_VALUE = 135;
    public static final int ef_read_a_rrip_VALUE = 134;
    public static final int ef_refresh_VALUE = 137;
    public static final int ef_report_VALUE = 139;
    public static final int er_class_VALUE = 115;
    public static final int er_evaluate_VALUE = 118;
    public static final int er_extension_VALUE = 117;
    public static final int er_practice_VALUE = 116;
    public static final int er_prepare_VALUE = 114;
    public static final int es_chapter_resource_VALUE = 113;
    /**
     * exkid codes are the only ones below 100, apart from unknown_module_type at 0.
     */
    public static final int exkid_class_VALUE = 6;
    public static final int exkid_conversation_repeat_VALUE = 4;
    public static final int exkid_fake_live_VALUE = 9;
    public static final int exkid_homework_VALUE = 2;
    public static final int exkid_picbook_dub_VALUE = 8;
    public static final int exkid_picbook_read_VALUE = 7;
    public static final int exkid_prepare_VALUE = 1;
    public static final int exkid_report_VALUE = 10;
    public static final int exkid_teacher_report_VALUE = 11;
    public static final int exkid_word_remember_VALUE = 5;
    public static final int exkid_word_repeat_VALUE = 3;
    /**
     * melbelor codes are split across runs: 101 to 112 and 119 to 121 in the second, and 140 to
     * 143 in the third.
     */
    public static final int melbelor_class_module_VALUE = 112;
    public static final int melbelor_fun_building_VALUE = 121;
    public static final int melbelor_game_module_VALUE = 111;
    public static final int melbelor_game_v3_VALUE = 140;
    public static final int melbelor_happy_fishing_VALUE = 120;
    public static final int melbelor_live_module_VALUE = 109;
    public static final int melbelor_picbook_read_module_VALUE = 105;
    public static final int melbelor_picbook_speak_out_module_VALUE = 106;
    public static final int melbelor_quiz_VALUE = 142;
    public static final int melbelor_quiz_time_module_VALUE = 107;
    public static final int melbelor_report_module_VALUE = 110;
    public static final int melbelor_singer_warm_up_VALUE = 119;
    public static final int melbelor_speak_out_test_module_VALUE = 108;
    public static final int melbelor_speaking_VALUE = 143;
    public static final int melbelor_warm_up_module_VALUE = 101;
    public static final int melbelor_watch_and_learn_module_VALUE = 104;
    public static final int melbelor_word_prepare_module_VALUE = 102;
    public static final int melbelor_word_review_module_VALUE = 103;
    public static final int melbelor_words_v2_VALUE = 141;
    /**
     * unknown_module_type's 0 is a real code, so findByValue(0) returns a constant rather than
     * null.
     */
    public static final int unknown_module_type_VALUE = 0;
    /**
     * Holds the code passed to the constructor; it is final, so a constant's code never changes
     * after class initialization.
     */
    private final int value;

    /**
     * Reading the code of UNRECOGNIZED throws IllegalArgumentException, so callers that may hold
     * it must check first.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Resolves a code in three stages: if tests for 0 to 11, a switch for 101 to 121, and a nested
     * switch in the default branch for 129 to 143; anything that falls through all three returns
     * null. For example 120 matches melbelor_happy_fishing in the first switch, while 140 misses
     * it and reaches the nested switch, which gives melbelor_game_v3.
     */
    public static CourseModuleType findByValue(int value) {
        // These tests run before the switches, so 0 to 11 resolve by sequential comparison; for
        // example findByValue(9) makes ten comparisons before returning exkid_fake_live.
        if (value == 0) {
            return unknown_module_type;
        }
        if (value == 1) {
            return exkid_prepare;
        }
        if (value == 2) {
            return exkid_homework;
        }
        if (value == 3) {
            return exkid_word_repeat;
        }
        if (value == 4) {
            return exkid_conversation_repeat;
        }
        if (value == 5) {
            return exkid_word_remember;
        }
        if (value == 6) {
            return exkid_class;
        }
        if (value == 7) {
            return exkid_picbook_read;
        }
        if (value == 8) {
            return exkid_picbook_dub;
        }
        if (value == 9) {
            return exkid_fake_live;
        }
        if (value == 10) {
            return exkid_report;
        }
        if (value == 11) {
            return exkid_teacher_report;
        }
        // Codes 0 to 11 have already returned, so this switch sees only other codes, including
        // negatives.
        switch (value) {
            case 101:
                return melbelor_warm_up_module;
            case 102:
                return melbelor_word_prepare_module;
            case 103:
                return melbelor_word_review_module;
            case 104:
                return melbelor_watch_and_learn_module;
            case 105:
                return melbelor_picbook_read_module;
            case 106:
                return melbelor_picbook_speak_out_module;
            case 107:
                return melbelor_quiz_time_module;
            case 108:
                return melbelor_speak_out_test_module;
            case 109:
                return melbelor_live_module;
            case 110:
                return melbelor_report_module;
            case 111:
                return melbelor_game_module;
            case 112:
                return melbelor_class_module;
            case 113:
                return es_chapter_resource;
            case 114:
                return er_prepare;
            case 115:
                return er_class;
            case 116:
                return er_practice;
            case 117:
                return er_extension;
            case 118:
                return er_evaluate;
            case 119:
                return melbelor_singer_warm_up;
            case 120:
                return melbelor_happy_fishing;
            case 121:
                return melbelor_fun_building;
            default:
                // Reached for every code outside 0 to 11 and 101 to 121; a new code above 143
                // needs a case added here to resolve.
                switch (value) {
                    case 129:
                        return ef_cartoon_class;
                    case 130:
                        return ef_classic_reading;
                    case 131:
                        return ef_literate;
                    case 132:
                        return ef_phoneticize;
                    case 133:
                        return ef_in_class_test;
                    case 134:
                        return ef_read_a_rrip;
                    case 135:
                        return ef_practice;
                    case 136:
                        return ef_expression;
                    case 137:
                        return ef_refresh;
                    case 138:
                        return ef_live;
                    case 139:
                        return ef_report;
                    case 140:
                        return melbelor_game_v3;
                    case 141:
                        return melbelor_words_v2;
                    case 142:
                        return melbelor_quiz;
                    case 143:
                        return melbelor_speaking;
                    // Returns null, not UNRECOGNIZED, for unknown codes such as 12, 125 or 144, so
                    // callers must handle null.
                    default:
                        return null;
                }
        }
    }

    /**
     * Stores the code; it runs once per constant when the class initializes.
     */
    private CourseModuleType(int value) {
        this.value = value;
    }
}
