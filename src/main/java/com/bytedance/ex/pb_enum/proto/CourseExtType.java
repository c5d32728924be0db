/*
 * Lists course add-on type codes in two ranges, 0 to 3 and 101 to 104, and converts between each
 * constant and its code. Each code is repeated in the constructor, the Gson SerializedName string
 * and a _VALUE field, which must agree.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程的附加类型
 */
@RpcKeep
public enum CourseExtType {
    @SerializedName("0")
    course_ext_song_unknown(0),
    @SerializedName("1")
    major_video_knowledge(1),
    @SerializedName("2")
    major_video_world(2),
    @SerializedName("3")
    major_video_class(3),
    @SerializedName("101")
    ilab_video_original(101),
    @SerializedName("102")
    ilab_song_original(102),
    @SerializedName("103")
    ilab_song_classic(103),
    @SerializedName("104")
    ilab_song_sleeping(104),
    /**
     * UNRECOGNIZED is never returned by findByValue and throws from getValue.
     */
    UNRECOGNIZED(-1);

    public static final int course_ext_song_unknown_VALUE = 0;
    public static final int ilab_song_classic_VALUE = 103;
    public static final int ilab_song_original_VALUE = 102;
    public static final int ilab_song_sleeping_VALUE = 104;
    public static final int ilab_video_original_VALUE = 101;
    public static final int major_video_class_VALUE = 3;
    public static final int major_video_knowledge_VALUE = 1;
    public static final int major_video_world_VALUE = 2;
    private final int value;

    /**
     * Returns the stored code, for example 104 for ilab_song_sleeping.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Tests 0 to 3 with if statements and then switches over 101 to 104; codes in the gap, such as
     * 50 or 100, and anything past 104 return null. For example findByValue(103) gives
     * ilab_song_classic.
     */
    public static CourseExtType findByValue(int value) {
        if (value == 0) {
            return course_ext_song_unknown;
        }
        if (value == 1) {
            return major_video_knowledge;
        }
        if (value == 2) {
            return major_video_world;
        }
        if (value == 3) {
            return major_video_class;
        }
        switch (value) {
            case 101:
                return ilab_video_original;
            case 102:
                return ilab_song_original;
            case 103:
                return ilab_song_classic;
            case 104:
                return ilab_song_sleeping;
            default:
                return null;
        }
    }

    private CourseExtType(int value) {
        this.value = value;
    }
}
