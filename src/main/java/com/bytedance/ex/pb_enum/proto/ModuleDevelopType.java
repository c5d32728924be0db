/*
 * Maps each module development type to an int code and converts in both directions. The
 * constructor stores the code, getValue returns it, findByValue resolves a code back to its
 * constant, and Gson uses the code string from @SerializedName as the JSON form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ModuleDevelopType {
    /**
     * Codes fall into three groups: 0 to 5, 50 to 52, and 99, and codes between them have no
     * constant.
     */
    @SerializedName("0")
    module_develop_type_unknown(0),
    @SerializedName("1")
    module_develop_type_multi_resource(1),
    @SerializedName("2")
    module_develop_type_single_resource(2),
    @SerializedName("3")
    module_develop_type_single_image(3),
    @SerializedName("4")
    module_develop_type_multi_diff_resource(4),
    @SerializedName("5")
    module_develop_type_multi_resource_single_image(5),
    @SerializedName("50")
    module_develop_type_exkid_fake_live(50),
    @SerializedName("51")
    module_develop_type_exkid_prepare(51),
    @SerializedName("52")
    module_develop_type_exkid_homework(52),
    @SerializedName("99")
    module_develop_type_nothing(99),
    UNRECOGNIZED(-1);
    
    /**
     * Each *_VALUE int mirrors the code of its same-named constant and must be changed together
     * with it.
     */
    public static final int module_develop_type_exkid_fake_live_VALUE = 50;
    public static final int module_develop_type_exkid_homework_VALUE = 52;
    public static final int module_develop_type_exkid_prepare_VALUE = 51;
    public static final int module_develop_type_multi_diff_resource_VALUE = 4;
    public static final int module_develop_type_multi_resource_VALUE = 1;
    public static final int module_develop_type_multi_resource_single_image_VALUE = 5;
    public static final int module_develop_type_nothing_VALUE = 99;
    public static final int module_develop_type_single_image_VALUE = 3;
    public static final int module_develop_type_single_resource_VALUE = 2;
    public static final int module_develop_type_unknown_VALUE = 0;
    private final int value;

    /**
     * Fails with IllegalArgumentException only for UNRECOGNIZED; for example,
     * module_develop_type_nothing returns 99.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Codes 0 to 5 and 99 are tested first with if statements, and only then does the switch
     * handle 50 to 52.
     */
    public static ModuleDevelopType findByValue(int value) {
        if (value == 0) {
            return module_develop_type_unknown;
        }
        if (value == 1) {
            return module_develop_type_multi_resource;
        }
        if (value == 2) {
            return module_develop_type_single_resource;
        }
        if (value == 3) {
            return module_develop_type_single_image;
        }
        if (value == 4) {
            return module_develop_type_multi_diff_resource;
        }
        if (value == 5) {
            return module_develop_type_multi_resource_single_image;
        }
        if (value == 99) {
            return module_develop_type_nothing;
        }
        // A code that reaches this switch matched none of 0 to 5 or 99. For example, 51 returns
        // module_develop_type_exkid_prepare, while 6 or 53 return null.
        switch (value) {
            case 50:
                return module_develop_type_exkid_fake_live;
            case 51:
                return module_develop_type_exkid_prepare;
            case 52:
                return module_develop_type_exkid_homework;
            default:
                return null;
        }
    }

    private ModuleDevelopType(int value) {
        this.value = value;
    }
}
