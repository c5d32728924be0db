/*
 * Ties the two stock-limit constants to codes 0 and 1; findByValue turns a code back into a
 * constant and getValue does the reverse.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum GoodsStockLimitType {
    @SerializedName("0")
    goods_stock_limit_type_unlimited(0),
    @SerializedName("1")
    goods_stock_limit_type_limited(1),
    UNRECOGNIZED(-1);
    
    public static final int goods_stock_limit_type_limited_VALUE = 1;
    public static final int goods_stock_limit_type_unlimited_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Only 0 and 1 match, and any other code, including -1, yields null, so callers must check the
     * result before using it.
     */
    public static GoodsStockLimitType findByValue(int value) {
        if (value == 0) {
            return goods_stock_limit_type_unlimited;
        }
        if (value != 1) {
            return null;
        }
        return goods_stock_limit_type_limited;
    }

    private GoodsStockLimitType(int value) {
        this.value = value;
    }
}
