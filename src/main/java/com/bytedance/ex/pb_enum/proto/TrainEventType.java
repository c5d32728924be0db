/*
 * Maps train event types to wire numbers 0 to 6: Gson uses each @SerializedName string, getValue
 * gives the number, and findByValue turns it back. UNRECOGNIZED (-1) has no number that getValue
 * returns and no number that findByValue maps to it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TrainEventType {
    @SerializedName("0")
    train_event_type_undefined(0),
    @SerializedName("1")
    train_event_type_star(1),
    @SerializedName("2")
    train_event_type_star_cancel(2),
    @SerializedName("3")
    train_event_type_viewing(3),
    @SerializedName("4")
    train_event_type_favourite(4),
    @SerializedName("5")
    train_event_type_favorite_cancel(5),
    @SerializedName("6")
    train_event_type_duration(6),
    UNRECOGNIZED(-1);

    /**
     * Case-label copies of the constructor numbers that must stay equal to them, e.g.
     * train_event_type_duration_VALUE and train_event_type_duration(6).
     */
    public static final int train_event_type_duration_VALUE = 6;

    public static final int train_event_type_favorite_cancel_VALUE = 5;

    public static final int train_event_type_favourite_VALUE = 4;

    public static final int train_event_type_star_VALUE = 1;

    public static final int train_event_type_star_cancel_VALUE = 2;

    public static final int train_event_type_undefined_VALUE = 0;

    public static final int train_event_type_viewing_VALUE = 3;

    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED only.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Checks 0 to 5 in order, then 6; any other number, e.g. 7 or -1, returns null.
     */
    public static TrainEventType findByValue(int i) {
        if (i == 0) {
            return train_event_type_undefined;
        }
        if (i == 1) {
            return train_event_type_star;
        }
        if (i == 2) {
            return train_event_type_star_cancel;
        }
        if (i == 3) {
            return train_event_type_viewing;
        }
        if (i == 4) {
            return train_event_type_favourite;
        }
        if (i == 5) {
            return train_event_type_favorite_cancel;
        }
        if (i != 6) {
            return null;
        }
        return train_event_type_duration;
    }

    private TrainEventType(int value) {
        this.value = value;
    }
}
