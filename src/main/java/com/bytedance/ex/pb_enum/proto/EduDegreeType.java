/*
 * Maps education degree levels to integer codes and back using sparse codes: 0, then 101, 201,
 * 301, 401, 501 and 1000. getValue returns the stored code except for UNRECOGNIZED, which throws,
 * and findByValue returns null for any code between the listed ones.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum  EduDegreeType {
    @SerializedName("0")
    edu_degree_unknown(0),//未知
    /**
     * Degree codes step by 100 from 101 to 501, so a nearby number such as 102 or 300 has no
     * constant.
     */
    @SerializedName("101")
    edu_degree_high_school(101), //高中
    @SerializedName("201")
    edu_degree_associate(201), //大专
    @SerializedName("301")
    edu_degree_bachelor(301), //本科
    @SerializedName("401")
    edu_degree_master(401), //硕士研究生
    @SerializedName("501")
    edu_degree_doctorate(501), //博士研究生
    /**
     * 1000 is the largest code, so findByValue(1001) and any larger number return null.
     */
    @SerializedName("1000")
    edu_degree_other(1000),//其他
    UNRECOGNIZED(-1);

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static EduDegreeType findByValue(int value) {
        switch (value) {
            case 0:
                return edu_degree_unknown;
            case 101:
                return edu_degree_high_school;
            case 201:
                return edu_degree_associate;
            case 301:
                return edu_degree_bachelor;
            case 401:
                return edu_degree_master;
            case 501:
                return edu_degree_doctorate;
            case 1000:
                return edu_degree_other;
            default:
                return null;
        }
    }

    EduDegreeType(int value) {
        this.value = value;
    }

    /**
     * Int copies of the codes for use as switch labels; they must be kept equal to the constructor
     * arguments by hand.
     */
    public static final int edu_degree_unknown_VALUE = 0;
    public static final int edu_degree_high_school_VALUE = 101;
    public static final int edu_degree_associate_VALUE = 201;
    public static final int edu_degree_bachelor_VALUE = 301;
    public static final int edu_degree_master_VALUE = 401;
    public static final int edu_degree_doctorate_VALUE = 501;
    public static final int edu_degree_other_VALUE = 1000;
    private final int value;
}
