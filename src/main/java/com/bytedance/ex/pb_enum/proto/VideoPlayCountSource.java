/*
 * Maps video play count sources to wire numbers 0 and 1, and back, with Gson using the
 * @SerializedName strings; getValue throws for UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum VideoPlayCountSource {
    @SerializedName("0")
    video_play_count_undefined(0),
    @SerializedName("1")
    teacher_show_world(1),
    UNRECOGNIZED(-1);

    public static final int teacher_show_world_VALUE = 1;

    public static final int video_play_count_undefined_VALUE = 0;

    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Returns video_play_count_undefined for 0, teacher_show_world for 1, and null for every other
     * number, -1 included.
     */
    public static VideoPlayCountSource findByValue(int i) {
        if (i == 0) {
            return video_play_count_undefined;
        }
        if (i != 1) {
            return null;
        }
        return teacher_show_world;
    }

    private VideoPlayCountSource(int value) {
        this.value = value;
    }
}
