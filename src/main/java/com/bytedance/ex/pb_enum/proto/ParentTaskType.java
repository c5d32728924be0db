package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON form of every entry is its number as a string, so wait_for_trial_class travels as "4",
 * not by its Java name.
 */
@RpcKeep
public enum ParentTaskType {
    /**
     * <pre>
     * 0：测试
     * </pre>
     *
     * <code>proficiency_test = 0;</code>
     */
    @SerializedName("0") proficiency_test(0),
    /**
     * <pre>
     * 1：试听预约
     * </pre>
     *
     * <code>trial_class_appointment = 1;</code>
     */
    @SerializedName("1") trial_class_appointment(1),
    /**
     * <pre>
     * 2：学习中心
     * </pre>
     *
     * <code>learning_center = 2;</code>
     */
    @SerializedName("2") learning_center(2),
    /**
     * <pre>
     * 3：设备检测
     * </pre>
     *
     * <code>device_detect = 3;</code>
     */
    @SerializedName("3") device_detect(3),
    /**
     * <pre>
     * 4：等待试听
     * </pre>
     *
     * <code>wait_for_trial_class = 4;</code>
     */
    @SerializedName("4") wait_for_trial_class(4),
    /**
     * <pre>
     * 5：购买课程
     * </pre>
     *
     * <code>purchase_class = 5;</code>
     */
    @SerializedName("5") purchase_class(5),
    /**
     * <pre>
     * 6：正课预约
     * </pre>
     *
     * <code>major_class_appointment = 6;</code>
     */
    @SerializedName("6") major_class_appointment(6),
    /**
     * <pre>
     * 7：续费
     * </pre>
     *
     * <code>renew_class = 7;</code>
     */
    @SerializedName("7") renew_class(7),
    /**
     * <pre>
     * 8：推荐
     * </pre>
     *
     * <code>recommend = 8;</code>
     */
    @SerializedName("8") recommend(8),
    /**
     * UNRECOGNIZED is the only entry without a JSON name and the only one whose number, -1,
     * findByValue never matches.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 0：测试
     * </pre>
     *
     * <code>proficiency_test = 0;</code>
     */
    public static final int proficiency_test_VALUE = 0;
    /**
     * <pre>
     * 1：试听预约
     * </pre>
     *
     * <code>trial_class_appointment = 1;</code>
     */
    public static final int trial_class_appointment_VALUE = 1;
    /**
     * <pre>
     * 2：学习中心
     * </pre>
     *
     * <code>learning_center = 2;</code>
     */
    public static final int learning_center_VALUE = 2;
    /**
     * <pre>
     * 3：设备检测
     * </pre>
     *
     * <code>device_detect = 3;</code>
     */
    public static final int device_detect_VALUE = 3;
    /**
     * <pre>
     * 4：等待试听
     * </pre>
     *
     * <code>wait_for_trial_class = 4;</code>
     */
    public static final int wait_for_trial_class_VALUE = 4;
    /**
     * <pre>
     * 5：购买课程
     * </pre>
     *
     * <code>purchase_class = 5;</code>
     */
    public static final int purchase_class_VALUE = 5;
    /**
     * <pre>
     * 6：正课预约
     * </pre>
     *
     * <code>major_class_appointment = 6;</code>
     */
    public static final int major_class_appointment_VALUE = 6;
    /**
     * <pre>
     * 7：续费
     * </pre>
     *
     * <code>renew_class = 7;</code>
     */
    public static final int renew_class_VALUE = 7;
    /**
     * <pre>
     * 8：推荐
     * </pre>
     *
     * <code>recommend = 8;</code>
     */
    public static final int recommend_VALUE = 8;


    public final int getValue() {
        // Throws rather than returning -1, so -1 cannot be written out as if it were a real entry.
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
    public static ParentTaskType findByValue(int value) {
        // Covers 0 through 8 with no gaps; any other input, negative or above 8, yields null.
        // Adding an entry means adding a case here as well, or its number will read back as null.
        switch (value) {
            case 0:
                return proficiency_test;
            case 1:
                return trial_class_appointment;
            case 2:
                return learning_center;
            case 3:
                return device_detect;
            case 4:
                return wait_for_trial_class;
            case 5:
                return purchase_class;
            case 6:
                return major_class_appointment;
            case 7:
                return renew_class;
            case 8:
                return recommend;
            default:
                return null;
        }
    }

    /**
     * Holds the number passed to the constructor; getValue hides it for UNRECOGNIZED.
     */
    private final int value;

    /**
     * Enum constructors are implicitly private, so no numbers beyond those listed above can exist.
     */
    ParentTaskType(int value) {
        this.value = value;
    }

}
