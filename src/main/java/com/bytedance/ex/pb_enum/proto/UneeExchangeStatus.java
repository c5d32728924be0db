/*
 * Links unee exchange statuses to wire numbers 0 to 4 and 100. Gson uses the @SerializedName
 * strings, getValue gives the number, and findByValue maps it back. UNRECOGNIZED (-1) is reachable
 * in neither direction.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum UneeExchangeStatus {
    @SerializedName("0")
    unee_exchange_status_unknown(0),
    @SerializedName("1")
    unee_exchange_status_no_entity(1),
    @SerializedName("2")
    unee_exchange_status_not_confirmed(2),
    @SerializedName("3")
    unee_exchange_status_canceled(3),
    @SerializedName("4")
    unee_exchange_status_confirmed(4),
    /**
     * Numbered 100, apart from the 0 to 4 run, so numbers 5 to 99 have no constant and findByValue
     * returns null for them.
     */
    @SerializedName("100")
    unee_exchange_status_not_dressed(100),
    UNRECOGNIZED(-1);

    /**
     * Case-label copies of the constructor numbers, e.g. unee_exchange_status_not_dressed_VALUE is
     * 100; keep each equal to its constant's argument.
     */
    public static final int unee_exchange_status_canceled_VALUE = 3;

    public static final int unee_exchange_status_confirmed_VALUE = 4;

    public static final int unee_exchange_status_no_entity_VALUE = 1;

    public static final int unee_exchange_status_not_confirmed_VALUE = 2;

    public static final int unee_exchange_status_not_dressed_VALUE = 100;

    public static final int unee_exchange_status_unknown_VALUE = 0;

    private final int value;

    /**
     * Throws IllegalArgumentException when called on UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Checks 0 to 4, then 100; e.g. findByValue(50) reaches the last test and returns null.
     */
    public static UneeExchangeStatus findByValue(int i) {
        if (i == 0) {
            return unee_exchange_status_unknown;
        }
        if (i == 1) {
            return unee_exchange_status_no_entity;
        }
        if (i == 2) {
            return unee_exchange_status_not_confirmed;
        }
        if (i == 3) {
            return unee_exchange_status_canceled;
        }
        if (i == 4) {
            return unee_exchange_status_confirmed;
        }
        if (i != 100) {
            return null;
        }
        return unee_exchange_status_not_dressed;
    }

    private UneeExchangeStatus(int value) {
        this.value = value;
    }
}
