/*
 * Maps unee model ids to wire numbers and back. Numbers are grouped by ten-thousands: 1xxxx for
 * clothes_, 2xxxx for pants_, 3xxxx for shoes_ and 4xxxx for decoration_ constants, plus 0 for
 * unee_model_id_unknown. Each group uses offsets 0 to 4 in the same order: programmer, engineer,
 * designer, fireman, sportsman. Gson reads and writes each constant as its @SerializedName string,
 * getValue returns the number, and findByValue walks nested switches to find the constant.
 * UNRECOGNIZED (-1) cannot be reached from a number and gives no number.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum UneeModelId {
    @SerializedName("0")
    unee_model_id_unknown(0),
    @SerializedName("10000")
    unee_model_id_clothes_programmer(10000),
    @SerializedName("10001")
    unee_model_id_clothes_engineer(10001),
    @SerializedName("10002")
    unee_model_id_clothes_designer(10002),
    @SerializedName("10003")
    unee_model_id_clothes_fireman(10003),
    @SerializedName("10004")
    unee_model_id_clothes_sportsman(10004),
    @SerializedName("20000")
    unee_model_id_pants_programmer(20000),
    @SerializedName("20001")
    unee_model_id_pants_engineer(20001),
    @SerializedName("20002")
    unee_model_id_pants_designer(20002),
    @SerializedName("20003")
    unee_model_id_pants_fireman(20003),
    @SerializedName("20004")
    unee_model_id_pants_sportsman(20004),
    @SerializedName("30000")
    unee_model_id_shoes_programmer(30000),
    @SerializedName("30001")
    unee_model_id_shoes_engineer(30001),
    @SerializedName("30002")
    unee_model_id_shoes_designer(30002),
    @SerializedName("30003")
    unee_model_id_shoes_fireman(30003),
    @SerializedName("30004")
    unee_model_id_shoes_sportsman(30004),
    @SerializedName("40000")
    unee_model_id_decoration_programmer(40000),
    @SerializedName("40001")
    unee_model_id_decoration_engineer(40001),
    @SerializedName("40002")
    unee_model_id_decoration_designer(40002),
    @SerializedName("40003")
    unee_model_id_decoration_fireman(40003),
    @SerializedName("40004")
    unee_model_id_decoration_sportsman(40004),
    UNRECOGNIZED(-1);

    /**
     * Compile-time copies of each constructor number for switch labels. If a constant's number
     * changes, its _VALUE field and its case in findByValue must change with it.
     */
    public static final int unee_model_id_clothes_designer_VALUE = 10002;

    public static final int unee_model_id_clothes_engineer_VALUE = 10001;

    public static final int unee_model_id_clothes_fireman_VALUE = 10003;

    public static final int unee_model_id_clothes_programmer_VALUE = 10000;

    public static final int unee_model_id_clothes_sportsman_VALUE = 10004;

    public static final int unee_model_id_decoration_designer_VALUE = 40002;

    public static final int unee_model_id_decoration_engineer_VALUE = 40001;

    public static final int unee_model_id_decoration_fireman_VALUE = 40003;

    public static final int unee_model_id_decoration_programmer_VALUE = 40000;

    public static final int unee_model_id_decoration_sportsman_VALUE = 40004;

    public static final int unee_model_id_pants_designer_VALUE = 20002;

    public static final int unee_model_id_pants_engineer_VALUE = 20001;

    public static final int unee_model_id_pants_fireman_VALUE = 20003;

    public static final int unee_model_id_pants_programmer_VALUE = 20000;

    public static final int unee_model_id_pants_sportsman_VALUE = 20004;

    public static final int unee_model_id_shoes_designer_VALUE = 30002;

    public static final int unee_model_id_shoes_engineer_VALUE = 30001;

    public static final int unee_model_id_shoes_fireman_VALUE = 30003;

    public static final int unee_model_id_shoes_programmer_VALUE = 30000;

    public static final int unee_model_id_shoes_sportsman_VALUE = 30004;

    public static final int unee_model_id_unknown_VALUE = 0;

    /**
     * Set by the constructor to a group digit times 10000 plus an offset, e.g. 30002 for
     * unee_model_id_shoes_designer.
     */
    private final int value;

    /**
     * Throws IllegalArgumentException on UNRECOGNIZED rather than returning -1.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Tests 0 first, then four nested switches, one per ten-thousands group; a number falls to the
     * next switch only when no case in the current one matches. Unmatched numbers return null, not
     * UNRECOGNIZED. For example, 10005 misses the clothes cases, passes through the pants, shoes
     * and decoration switches, and returns null, while 20003 matches in the second switch and
     * gives unee_model_id_pants_fireman.
     */
    public static UneeModelId findByValue(int i) {
        if (i == 0) {
            return unee_model_id_unknown;
        }
        switch (i) {
            case 10000:
                return unee_model_id_clothes_programmer;
            case 10001:
                return unee_model_id_clothes_engineer;
            case 10002:
                return unee_model_id_clothes_designer;
            case 10003:
                return unee_model_id_clothes_fireman;
            case 10004:
                return unee_model_id_clothes_sportsman;
            // Anything outside 10000 to 10004 goes on to the 2xxxx cases.
            default:
                switch (i) {
                    case 20000:
                        return unee_model_id_pants_programmer;
                    case 20001:
                        return unee_model_id_pants_engineer;
                    case 20002:
                        return unee_model_id_pants_designer;
                    case 20003:
                        return unee_model_id_pants_fireman;
                    case 20004:
                        return unee_model_id_pants_sportsman;
                    default:
                        // Third level, holding the 30000 to 30004 cases.
                        switch (i) {
                            case 30000:
                                return unee_model_id_shoes_programmer;
                            case 30001:
                                return unee_model_id_shoes_engineer;
                            case 30002:
                                return unee_model_id_shoes_designer;
                            case 30003:
                                return unee_model_id_shoes_fireman;
                            case 30004:
                                return unee_model_id_shoes_sportsman;
                            default:
                                // Last level: only 40000 to 40004 match, and every other number
                                // gives null.
                                switch (i) {
                                    case 40000:
                                        return unee_model_id_decoration_programmer;
                                    case 40001:
                                        return unee_model_id_decoration_engineer;
                                    case 40002:
                                        return unee_model_id_decoration_designer;
                                    case 40003:
                                        return unee_model_id_decoration_fireman;
                                    case 40004:
                                        return unee_model_id_decoration_sportsman;
                                    default:
                                        return null;
                                }
                        }
                }
        }
    }

    private UneeModelId(int value) {
        this.value = value;
    }
}
