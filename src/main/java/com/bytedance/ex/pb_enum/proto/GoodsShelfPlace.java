/*
 * Maps each shelf-place constant to a fixed int code, in both directions. The constructor stores
 * the code, getValue returns it, and findByValue turns a code back into a constant. Gson reads and
 * writes each constant as its code in string form through @SerializedName.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum GoodsShelfPlace {
    @SerializedName("0")
    goods_shelf_place_undefined(0),
    @SerializedName("1")
    goods_shelf_place_goods_store(1),
    @SerializedName("2")
    goods_shelf_place_virtual_goods_exchange(2),
    @SerializedName("4")
    goods_shelf_place_unee_store(4),
    @SerializedName("5")
    goods_shelf_place_parent_goods_store(5),
    @SerializedName("6")
    goods_shelf_place_video_quiz(6),
    @SerializedName("7")
    goods_shelf_place_teacher_goods_store(7),
    UNRECOGNIZED(-1);
    
    /**
     * Each *_VALUE constant repeats the code passed to its enum constant's constructor, and the
     * two must be kept equal by hand.
     */
    public static final int goods_shelf_place_goods_store_VALUE = 1;
    public static final int goods_shelf_place_parent_goods_store_VALUE = 5;
    public static final int goods_shelf_place_teacher_goods_store_VALUE = 7;
    public static final int goods_shelf_place_undefined_VALUE = 0;
    public static final int goods_shelf_place_unee_store_VALUE = 4;
    public static final int goods_shelf_place_video_quiz_VALUE = 6;
    public static final int goods_shelf_place_virtual_goods_exchange_VALUE = 2;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Tests the codes in turn. Code 3 has no constant, and any code outside 0, 1, 2, 4, 5, 6 and 7
     * ends in null; for example, findByValue(3) returns null.
     */
    public static GoodsShelfPlace findByValue(int value) {
        if (value == 0) {
            return goods_shelf_place_undefined;
        }
        if (value == 1) {
            return goods_shelf_place_goods_store;
        }
        if (value == 2) {
            return goods_shelf_place_virtual_goods_exchange;
        }
        if (value == 4) {
            return goods_shelf_place_unee_store;
        }
        if (value == 5) {
            return goods_shelf_place_parent_goods_store;
        }
        if (value == 6) {
            return goods_shelf_place_video_quiz;
        }
        if (value != 7) {
            return null;
        }
        return goods_shelf_place_teacher_goods_store;
    }

    private GoodsShelfPlace(int value) {
        this.value = value;
    }
}
