package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ResourceType {
    /**
     * <code>func_res = 0;</code>
     */
    @SerializedName("0")func_res(0),
    /**
     * <code>menu_res = 1;</code>
     */
    @SerializedName("1")menu_res(1),
    /**
     * UNRECOGNIZED holds -1, has no JSON name, and getValue throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>func_res = 0;</code>
     */
    public static final int func_res_VALUE = 0;
    /**
     * <code>menu_res = 1;</code>
     */
    public static final int menu_res_VALUE = 1;


    public final int getValue() {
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
    public static ResourceType findByValue(int value) {
        // Only 0 (func_res) and 1 (menu_res) map to an entry; every other number returns null.
        switch (value) {
            case 0:
                return func_res;
            case 1:
                return menu_res;
            default:
                return null;
        }
    }

    /**
     * Set once by the constructor.
     */
    private final int value;

    ResourceType(int value) {
        this.value = value;
    }
}
