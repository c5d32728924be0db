package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 题目类型
 * </pre>
 *
 * Protobuf enum {@code QuestionType}
 * <p>
 * 题目类型
 */
@RpcKeep
public enum QuestionType {
    /**
     * <code>question_type_undefined = 0;</code>
     */
    @SerializedName("0")question_type_undefined(0),
    /**
     * <pre>
     * 选择题
     * </pre>
     *
     * <code>question_type_picking = 1;</code>
     */
    @SerializedName("1")question_type_picking(1),
    /**
     * <pre>
     * 判断题
     * </pre>
     *
     * <code>question_type_judgment = 2;</code>
     */
    @SerializedName("2")question_type_judgment(2),
    /**
     * <pre>
     * 填空题
     * </pre>
     *
     * <code>question_type_fill = 3;</code>
     */
    @SerializedName("3")question_type_fill(3),
    /**
     * <pre>
     * 完形填空
     * </pre>
     *
     * <code>question_type_cloze = 4;</code>
     */
    @SerializedName("4")question_type_cloze(4),
    /**
     * <pre>
     * 排序题
     * </pre>
     *
     * <code>question_type_sequence = 5;</code>
     */
    @SerializedName("5")question_type_sequence(5),
    /**
     * <pre>
     * 分类题
     * </pre>
     *
     * <code>question_type_classification = 6;</code>
     */
    @SerializedName("6")question_type_classification(6),
    /**
     * <pre>
     * 拖拽匹配
     * </pre>
     *
     * <code>question_type_match = 7;</code>
     */
    @SerializedName("7")question_type_match(7),
    /**
     * <pre>
     * 语音类
     * </pre>
     *
     * <code>question_type_voice = 8;</code>
     */
    @SerializedName("8")question_type_voice(8),
    /**
     * <pre>
     * 模仿类
     * </pre>
     *
     * <code>question_type_imitation = 9;</code>
     */
    @SerializedName("9")question_type_imitation(9),
    /**
     * question_type_undefined holds 0 while UNRECOGNIZED holds -1. The first is a real entry with
     * JSON name "0" that findByValue returns; the second has neither. Ordinals 0 to 9 equal the
     * numbers, but UNRECOGNIZED's ordinal is 10, so ordinal() and getValue() disagree only there.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>question_type_undefined = 0;</code>
     */
    public static final int question_type_undefined_VALUE = 0;
    /**
     * <pre>
     * 选择题
     * </pre>
     *
     * <code>question_type_picking = 1;</code>
     */
    public static final int question_type_picking_VALUE = 1;
    /**
     * <pre>
     * 判断题
     * </pre>
     *
     * <code>question_type_judgment = 2;</code>
     */
    public static final int question_type_judgment_VALUE = 2;
    /**
     * <pre>
     * 填空题
     * </pre>
     *
     * <code>question_type_fill = 3;</code>
     */
    public static final int question_type_fill_VALUE = 3;
    /**
     * <pre>
     * 完形填空
     * </pre>
     *
     * <code>question_type_cloze = 4;</code>
     */
    public static final int question_type_cloze_VALUE = 4;
    /**
     * <pre>
     * 排序题
     * </pre>
     *
     * <code>question_type_sequence = 5;</code>
     */
    public static final int question_type_sequence_VALUE = 5;
    /**
     * <pre>
     * 分类题
     * </pre>
     *
     * <code>question_type_classification = 6;</code>
     */
    public static final int question_type_classification_VALUE = 6;
    /**
     * <pre>
     * 拖拽匹配
     * </pre>
     *
     * <code>question_type_match = 7;</code>
     */
    public static final int question_type_match_VALUE = 7;
    /**
     * <pre>
     * 语音类
     * </pre>
     *
     * <code>question_type_voice = 8;</code>
     */
    public static final int question_type_voice_VALUE = 8;
    /**
     * <pre>
     * 模仿类
     * </pre>
     *
     * <code>question_type_imitation = 9;</code>
     */
    public static final int question_type_imitation_VALUE = 9;


    public final int getValue() {
        // Reaching this throw means the value is UNRECOGNIZED; no other entry can fail here.
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static QuestionType findByValue(int value) {
        // The cases run 0 through 9 without gaps. They must match each entry's constructor
        // argument, @SerializedName string and _VALUE constant; question_type_imitation, for
        // example, uses 9 in all four.
        switch (value) {
            case 0:
                return question_type_undefined;
            case 1:
                return question_type_picking;
            case 2:
                return question_type_judgment;
            case 3:
                return question_type_fill;
            case 4:
                return question_type_cloze;
            case 5:
                return question_type_sequence;
            case 6:
                return question_type_classification;
            case 7:
                return question_type_match;
            case 8:
                return question_type_voice;
            case 9:
                return question_type_imitation;
            default:
                // Anything outside 0 to 9, including -1, returns null; a switch on that null
                // result would throw NullPointerException.
                return null;
        }
    }

    /**
     * Final, so the number an entry was built with never changes.
     */
    private final int value;

    QuestionType(int value) {
        this.value = value;
    }

}
