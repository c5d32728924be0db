package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 提列换课方案的方式
 * </pre>
 *
 * Protobuf enum {@code RemodelPlanType}
 * <p>
 * 提列换课方案的方式
 */
@RpcKeep
public enum RemodelPlanType {
    /**
     * <code>remodel_plan_unknown = 0;</code>
     */
    @SerializedName("0")remodel_plan_unknown(0),
    /**
     * <code>remodel_plan_elementary = 1;</code>
     */
    @SerializedName("1")remodel_plan_elementary(1),
    /**
     * <code>remodel_plan_advanced = 2;</code>
     */
    @SerializedName("2")remodel_plan_advanced(2),
    /**
     * <code>remodel_plan_internal_test = 3;</code>
     */
    @SerializedName("3")remodel_plan_internal_test(3),
    /**
     * <code>remodel_plan_trial = 4;</code>
     */
    @SerializedName("4")remodel_plan_trial(4),
    /**
     * <code>remodel_plan_get_user = 5;</code>
     */
    @SerializedName("5")remodel_plan_get_user(5),
    /**
     * <code>remodel_plan_system = 6;</code>
     */
    @SerializedName("6")remodel_plan_system(6),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>remodel_plan_unknown = 0;</code>
     */
    public static final int remodel_plan_unknown_VALUE = 0;
    /**
     * <code>remodel_plan_elementary = 1;</code>
     */
    public static final int remodel_plan_elementary_VALUE = 1;
    /**
     * <code>remodel_plan_advanced = 2;</code>
     */
    public static final int remodel_plan_advanced_VALUE = 2;
    /**
     * <code>remodel_plan_internal_test = 3;</code>
     */
    public static final int remodel_plan_internal_test_VALUE = 3;
    /**
     * <code>remodel_plan_trial = 4;</code>
     */
    public static final int remodel_plan_trial_VALUE = 4;
    /**
     * <code>remodel_plan_get_user = 5;</code>
     */
    public static final int remodel_plan_get_user_VALUE = 5;
    /**
     * <code>remodel_plan_system = 6;</code>
     */
    public static final int remodel_plan_system_VALUE = 6;


    public final int getValue() {
        // remodel_plan_unknown returns 0; only UNRECOGNIZED throws.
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
    public static RemodelPlanType findByValue(int value) {
        // Cases 0 through 6 mirror the constructor arguments; a number above 6 or below 0 returns
        // null. Adding an entry needs a case here, a _VALUE constant and a matching
        // @SerializedName string.
        switch (value) {
            case 0:
                return remodel_plan_unknown;
            case 1:
                return remodel_plan_elementary;
            case 2:
                return remodel_plan_advanced;
            case 3:
                return remodel_plan_internal_test;
            case 4:
                return remodel_plan_trial;
            case 5:
                return remodel_plan_get_user;
            case 6:
                return remodel_plan_system;
            default:
                return null;
        }
    }

    /**
     * Holds 0 to 6 for real entries and -1 for UNRECOGNIZED.
     */
    private final int value;

    RemodelPlanType(int value) {
        this.value = value;
    }

}
