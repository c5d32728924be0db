/*
 * Maps tag-tree type constants to the codes 0 to 8 and back. getValue returns the stored code,
 * findByValue resolves a code, and Gson writes each annotated constant as the decimal string of
 * its code. For each constant other than UNRECOGNIZED, findByValue(c.getValue()) returns c.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TagTreeType
{
    @SerializedName("0")
    tag_tree_type_undefined(0),
    @SerializedName("1")
    tag_tree_type_knowledge(1),
    @SerializedName("2")
    tag_tree_type_singer(2),
    @SerializedName("3")
    tag_tree_course_property_lesson_type(3),
    @SerializedName("4")
    tag_tree_course_property_interact_type(4),
    @SerializedName("5")
    tag_tree_course_property_student_level(5),
    @SerializedName("6")
    tag_tree_goods_property_teaching_material(6),
    @SerializedName("7")
    tag_tree_goods_property_melbelor_game_module_tag(7),
    @SerializedName("8")
    tag_tree_course_property_ey_teach_info_tag(8),
    /**
     * This constant lacks a SerializedName, so Gson uses its name. It stores -1, which getValue
     * refuses and findByValue does not map.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Compile-time copies of the codes, usable as case labels when switching on a raw int. They
     * must match the constructor arguments.
     */
    public final static int tag_tree_type_undefined_VALUE = 0;
    public final static int tag_tree_type_knowledge_VALUE = 1;
    public final static int tag_tree_type_singer_VALUE = 2;
    public final static int tag_tree_course_property_lesson_type_VALUE = 3;
    public final static int tag_tree_course_property_interact_type_VALUE = 4;
    public final static int tag_tree_course_property_student_level_VALUE = 5;
    public final static int tag_tree_goods_property_teaching_material_VALUE = 6;
    public final static int tag_tree_goods_property_melbelor_game_module_tag_VALUE = 7;
    public final static int tag_tree_course_property_ey_teach_info_tag_VALUE = 8;


    /**
     * Returns the stored code, for example 7 for tag_tree_goods_property_melbelor_game_module_tag,
     * and throws for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * A code outside 0 to 8 returns null rather than UNRECOGNIZED, so a null check is needed
     * before use.
     */
    public static TagTreeType findByValue(int value) {
        switch (value) {
            case 0:
                return tag_tree_type_undefined;
            case 1:
                return tag_tree_type_knowledge;
            case 2:
                return tag_tree_type_singer;
            case 3:
                return tag_tree_course_property_lesson_type;
            case 4:
                return tag_tree_course_property_interact_type;
            case 5:
                return tag_tree_course_property_student_level;
            case 6:
                return tag_tree_goods_property_teaching_material;
            case 7:
                return tag_tree_goods_property_melbelor_game_module_tag;
            case 8:
                return tag_tree_course_property_ey_teach_info_tag;
            default:
                return null;
        }
    }

    /**
     * Set once by the private constructor. ordinal() happens to equal it here, but only getValue
     * gives the code.
     */
    private final int value;

    private TagTreeType(int value) {
        this.value = value;
    }
}
