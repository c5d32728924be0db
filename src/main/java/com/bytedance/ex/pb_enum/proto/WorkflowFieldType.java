/*
 * Names the kinds of workflow field by wire numbers 0 to 11, with no gaps. Gson uses each
 * @SerializedName string, getValue returns the number, and findByValue maps it back through one
 * switch. StringType holds 0, so a zero number resolves to StringType rather than to an unknown
 * constant. UNRECOGNIZED (-1) gives no number and is never returned.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum WorkflowFieldType {
    @SerializedName("0")
    StringType(0),
    @SerializedName("1")
    IntType(1),
    @SerializedName("2")
    FloatType(2),
    @SerializedName("3")
    BoolType(3),
    @SerializedName("4")
    DateType(4),
    @SerializedName("5")
    DateTimeType(5),
    @SerializedName("6")
    RadioType(6),
    @SerializedName("7")
    MultiSelectType(7),
    @SerializedName("8")
    ImageType(8),
    @SerializedName("9")
    AttachmentType(9),
    @SerializedName("10")
    ComboBoxType(10),
    @SerializedName("11")
    ComboBoxMultiType(11),
    UNRECOGNIZED(-1);

    /**
     * Int copies of the constructor numbers for case labels; each must equal its constant's
     * argument, e.g. ComboBoxType_VALUE and ComboBoxType(10).
     */
    public static final int AttachmentType_VALUE = 9;

    public static final int BoolType_VALUE = 3;

    public static final int ComboBoxMultiType_VALUE = 11;

    public static final int ComboBoxType_VALUE = 10;

    public static final int DateTimeType_VALUE = 5;

    public static final int DateType_VALUE = 4;

    public static final int FloatType_VALUE = 2;

    public static final int ImageType_VALUE = 8;

    public static final int IntType_VALUE = 1;

    public static final int MultiSelectType_VALUE = 7;

    public static final int RadioType_VALUE = 6;

    public static final int StringType_VALUE = 0;

    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * A single switch over 0 to 11. The default branch, reached by -1 or by 12 and above, returns
     * null instead of UNRECOGNIZED.
     */
    public static WorkflowFieldType findByValue(int i) {
        switch (i) {
            case 0:
                return StringType;
            case 1:
                return IntType;
            case 2:
                return FloatType;
            case 3:
                return BoolType;
            case 4:
                return DateType;
            case 5:
                return DateTimeType;
            case 6:
                return RadioType;
            case 7:
                return MultiSelectType;
            case 8:
                return ImageType;
            case 9:
                return AttachmentType;
            case 10:
                return ComboBoxType;
            case 11:
                return ComboBoxMultiType;
            default:
                return null;
        }
    }

    private WorkflowFieldType(int value) {
        this.value = value;
    }
}
