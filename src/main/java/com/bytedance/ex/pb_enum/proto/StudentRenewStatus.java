/*
 * Maps renew-status constants to the sparse codes 0, 5, 10 and 15. getValue returns the stored
 * code and findByValue maps a code back. Gson uses the decimal string of the code for each
 * constant except UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentRenewStatus
{
    @SerializedName("0")
    srs_pending_upgrade(0),
    @SerializedName("5")
    srs_pending_renewal(5),
    @SerializedName("10")
    srs_normal_status(10),
    @SerializedName("15")
    srs_sleeping_status(15),
    UNRECOGNIZED(-1),
    ;

    public final static int srs_pending_upgrade_VALUE = 0;
    public final static int srs_pending_renewal_VALUE = 5;
    public final static int srs_normal_status_VALUE = 10;
    public final static int srs_sleeping_status_VALUE = 15;


    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Only the four listed codes resolve. A code between them, such as 7, or -1 returns null.
     */
    public static StudentRenewStatus findByValue(int value) {
        switch (value) {
            case 0:
                return srs_pending_upgrade;
            case 5:
                return srs_pending_renewal;
            case 10:
                return srs_normal_status;
            case 15:
                return srs_sleeping_status;
            default:
                return null;
        }
    }

    /**
     * This code is kept apart from ordinal() because the two differ: srs_normal_status has ordinal
     * 2 but code 10.
     */
    private final int value;

    private StudentRenewStatus(int value) {
        this.value = value;
    }
}
