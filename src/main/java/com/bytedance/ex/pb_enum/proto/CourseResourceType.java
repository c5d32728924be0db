/*
 * Maps each kind of course resource to a fixed integer code and back. Every named constant stores
 * its code in the private value field through the constructor. The same code also appears in three
 * other places: the Gson SerializedName string, a case in findByValue, and a matching _VALUE int
 * constant. getValue turns a constant into its code and findByValue turns a code into a constant;
 * neither direction handles UNRECOGNIZED. Adding or renumbering a type means editing all four
 * places together, or JSON, the switch and the int constants will disagree.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课件组件类型
 */
@RpcKeep
public enum CourseResourceType {
    /**
     * Gson writes this constant as the JSON string "0" and reads "0" back into it, so the Java
     * constant name never reaches JSON. A rename leaves the JSON form unchanged, but changing the
     * string breaks existing payloads.
     */
    @SerializedName("0")
    unknown_course_resource_type(0),
    @SerializedName("1")
    course_resource_image(1),
    @SerializedName("2")
    course_resource_video(2),
    @SerializedName("3")
    course_resource_audio(3),
    @SerializedName("4")
    course_resource_course_ware(4),
    @SerializedName("5")
    course_resource_question(5),
    @SerializedName("6")
    course_resource_interactiveware(6),
    @SerializedName("7")
    course_resource_report_template(7),
    @SerializedName("8")
    course_resource_word(8),
    @SerializedName("9")
    course_resource_conversation(9),
    @SerializedName("10")
    course_resource_singer_content(10), //传统课中的子歌曲
    @SerializedName("11")
    course_resource_singer_clazz(11), //传统课中的歌曲
    @SerializedName("12")
    course_resource_singer_audio_album(12), //音频专辑
    @SerializedName("13")
    course_resource_singer_video_album(13), //视频专辑
    @SerializedName("14")
    course_resource_singer_plan(14),//歌曲规划
    /**
     * Codes jump from 14 to 30 here, and findByValue has no case for 15 through 29, so those
     * numbers give null.
     */
    @SerializedName("30")
    course_resource_scannable_videos(30),//扫读视频
    @SerializedName("31")
    course_resource_grammar(31),//语法精讲
    @SerializedName("32")
    course_resource_spell(32),//背词道具
    @SerializedName("33")
    course_resource_preclass_video(33),//课前视频
    /**
     * Another gap, 34 through 39, comes before the run starting at 40; those numbers also map to
     * null.
     */
    @SerializedName("40")
    course_resource_template(40),//片段类型（开场、结尾等）
    @SerializedName("41")
    course_resource_na_train_assessment_question(41), //纳斯环节
    @SerializedName("42")
    course_resource_picture_book(42), //绘本
    @SerializedName("43")
    course_resource_component(43),//课件组件合集
    @SerializedName("44")
    course_resource_ex_interactive_video(44),
    @SerializedName("45")
    course_resource_ex_pdf(45),
    /**
     * From 45 the codes jump to 101, so every number from 46 to 100 has no constant.
     */
    @SerializedName("101")
    course_resource_quiz(101), //选择题
    @SerializedName("102")
    course_resource_na_train_assessment_report_template(102),//纳斯模板
    @SerializedName("103")
    course_resource_interactive_quiz(103),
    /**
     * Every constant from 201 through 217 carries the ey prefix, and no code between 104 and 200
     * is defined.
     */
    @SerializedName("201")
    course_resource_ey_interactive_video(201), //EY互动视频
    @SerializedName("202")
    course_resource_ey_word(202), //EY意群词
    @SerializedName("203")
    course_resource_ey_picture_book(203), //EY绘本
    @SerializedName("204")
    course_resource_ey_interactive_quiz(204), //EY互动练习
    /**
     * Code 205 is skipped. No constant, switch case or _VALUE field uses it, so findByValue(205)
     * returns null.
     */
    @SerializedName("206")
    course_resource_ey_word_group(206), //EY意群词测试
    @SerializedName("207")
    course_resource_ey_game(207), //EY游戏
    @SerializedName("208")
    course_resource_ey_picture_book_gallery(208), //EY绘本赏析
    @SerializedName("209")
    course_resource_ey_song(209), // EY歌曲
    @SerializedName("210")
    course_resource_ey_album(210), // EY专辑
    @SerializedName("211")
    course_resource_ey_show_time(211), // EY Show Time
    @SerializedName("212")
    course_resource_ey_audio(212), // EY 趣味音频
    @SerializedName("213")
    course_resource_ey_scene_game(213), // EY 场景游戏
    @SerializedName("214")
    course_resource_ey_words(214), // EY 单词
    @SerializedName("215")
    course_resource_ey_speaking(215), // EY Speaking
    @SerializedName("216")
    course_resource_ey_speaking_group(216), // EY Speaking group
    @SerializedName("217")
    course_resource_ey_words_group(217), // EY Words group
    /**
     * This is the only constant in the 300 range; 302 up to 400 have none.
     */
    @SerializedName("301")
    course_resource_chapter(301), // 章节
    @SerializedName("401")
    course_resource_er_preview(401), // ER 预习内容
    @SerializedName("402")
    course_resource_er_interactiveware(402), // ER 互动课件
    @SerializedName("403")
    course_resource_er_exercise(403), // ER 课堂练习
    @SerializedName("404")
    course_resource_er_extension(404), // ER 课堂拓展
    @SerializedName("405")
    course_resource_er_evaluation(405), // ER 课堂评价
    @SerializedName("406")
    course_resource_er_teaching_aids(406), // ER 教辅道具
    /**
     * 501 and 502 are the only ev codes.
     */
    @SerializedName("501")
    course_resource_ev_interactive_question(501), // 视频跨课 互动问答
    @SerializedName("502")
    course_resource_ev_single_interactive_question(502), // 视频非跨课 互动问答

    /**
     * 601 and 602 are the highest codes defined here, so findByValue returns null for any larger
     * number.
     */
    @SerializedName("601")
    course_resource_ef_interactive_video(601),
    @SerializedName("602")
    course_resource_ef_exercise(602),
    /**
     * UNRECOGNIZED stores -1 but has no SerializedName, so Gson writes it under its Java name.
     * findByValue never returns it: findByValue(-1) falls through to default and yields null. Its
     * only special handling is in getValue, which refuses to give it a number.
     */
    UNRECOGNIZED(-1);


    /**
     * Returns the code stored by the constructor; for example,
     * course_resource_component.getValue() gives 43. Callers holding a constant that might be
     * UNRECOGNIZED must compare against it first, because that constant throws instead of
     * returning -1.
     */
    public final int getValue() {
        // An identity check works here because each enum constant is a single instance, and it
        // means the -1 stored in UNRECOGNIZED is never handed out.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    /**
     * Looks up a constant by code, with one case for each named constant except UNRECOGNIZED. For
     * 43 it returns course_resource_component, whose getValue() is 43 again, so the two methods
     * round-trip for every listed constant. That only holds while the cases are kept in step with
     * the constant list.
     */
    public static CourseResourceType findByValue(int value) {
        switch (value) {
            case 0:
                return unknown_course_resource_type;
            case 1:
                return course_resource_image;
            case 2:
                return course_resource_video;
            case 3:
                return course_resource_audio;
            case 4:
                return course_resource_course_ware;
            case 5:
                return course_resource_question;
            case 6:
                return course_resource_interactiveware;
            case 7:
                return course_resource_report_template;
            case 8:
                return course_resource_word;
            case 9:
                return course_resource_conversation;
            case 10:
                return course_resource_singer_content;
            case 11:
                return course_resource_singer_clazz;
            case 12:
                return course_resource_singer_audio_album;
            case 13:
                return course_resource_singer_video_album;
            case 14:
                return course_resource_singer_plan;
            case 30:
                return course_resource_scannable_videos;
            case 31:
                return course_resource_grammar;
            case 32:
                return course_resource_spell;
            case 33:
                return course_resource_preclass_video;
            case 40:
                return course_resource_template;
            case 41:
                return course_resource_na_train_assessment_question;
            case 42:
                return course_resource_picture_book;
            case 43:
                return course_resource_component;
            case 44:
                return course_resource_ex_interactive_video;
            case 45:
                return course_resource_ex_pdf;
            case 101:
                return course_resource_quiz;
            case 102:
                return course_resource_na_train_assessment_report_template;
            case 103:
                return course_resource_interactive_quiz;
            case 201:
                return course_resource_ey_interactive_video;
            case 202:
                return course_resource_ey_word;
            case 203:
                return course_resource_ey_picture_book;
            case 204:
                return course_resource_ey_interactive_quiz;
            // Case 205 is absent between 204 and 206, matching the skipped constant.
            case 206:
                return course_resource_ey_word_group;
            case 207:
                return course_resource_ey_game;
            case 208:
                return course_resource_ey_picture_book_gallery;
            case 209:
                return course_resource_ey_song;
            case 210:
                return course_resource_ey_album;
            case 211:
                return course_resource_ey_show_time;
            case 212:
                return course_resource_ey_audio;
            case 213:
                return course_resource_ey_scene_game;
            case 214:
                return course_resource_ey_words;
            case 215:
                return course_resource_ey_speaking;
            case 216:
                return course_resource_ey_speaking_group;
            case 217:
                return course_resource_ey_words_group;
            case 301:
                return course_resource_chapter;
            case 401:
                return course_resource_er_preview;
            case 402:
                return course_resource_er_interactiveware;
            case 403:
                return course_resource_er_exercise;
            case 404:
                return course_resource_er_extension;
            case 405:
                return course_resource_er_evaluation;
            case 406:
                return course_resource_er_teaching_aids;
            case 501:
                return course_resource_ev_interactive_question;
            case 502:
                return course_resource_ev_single_interactive_question;
            case 601:
                return course_resource_ef_interactive_video;
            case 602:
                return course_resource_ef_exercise;
            // Any code without a case, negative numbers included, yields null rather than
            // UNRECOGNIZED. Callers must null-check the result before calling getValue or
            // switching on it, since a switch on a null enum throws NullPointerException.
            default:
                return null;
        }
    }

    /**
     * Enum constructors are implicitly private; each constant passes its code here once, during
     * class initialization, and the value cannot change afterwards.
     */
    CourseResourceType(int value) {
        this.value = value;
    }

    /**
     * Plain int copies of each constant's code. As compile-time constants they can label cases in
     * a switch over a raw int, which the enum constants cannot. Nothing ties them to the
     * constructor arguments, so each must be edited by hand alongside its constant.
     */
    public static final int unknown_course_resource_type_VALUE = 0;
    public static final int course_resource_image_VALUE = 1;
    public static final int course_resource_video_VALUE = 2;
    public static final int course_resource_audio_VALUE = 3;
    public static final int course_resource_course_ware_VALUE = 4;
    public static final int course_resource_question_VALUE = 5;
    public static final int course_resource_interactiveware_VALUE = 6;
    public static final int course_resource_report_template_VALUE = 7;
    public static final int course_resource_word_VALUE = 8;
    public static final int course_resource_conversation_VALUE = 9;
    public static final int course_resource_singer_content_VALUE = 10;
    public static final int course_resource_singer_clazz_VALUE = 11;
    public static final int course_resource_singer_audio_album_VALUE = 12;
    public static final int course_resource_singer_video_album_VALUE = 13;
    public static final int course_resource_singer_plan_VALUE = 14;
    public static final int course_resource_scannable_videos_VALUE = 30;
    public static final int course_resource_grammar_VALUE = 31;
    public static final int course_resource_spell_VALUE = 32;
    public static final int course_resource_preclass_video_VALUE = 33;
    public static final int course_resource_template_VALUE = 40;
    public static final int course_resource_na_train_assessment_question_VALUE = 41;
    public static final int course_resource_picture_book_VALUE = 42;
    public static final int course_resource_component_VALUE = 43;
    public static final int course_resource_ex_interactive_video_VALUE = 44;
    public static final int course_resource_ex_pdf_VALUE = 45;
    public static final int course_resource_quiz_VALUE = 101;
    public static final int course_resource_na_train_assessment_report_template_VALUE = 102;
    public static final int course_resource_interactive_quiz_VALUE = 103;
    public static final int course_resource_ey_interactive_video_VALUE = 201;
    public static final int course_resource_ey_word_VALUE = 202;
    public static final int course_resource_ey_picture_book_VALUE = 203;
    public static final int course_resource_ey_interactive_quiz_VALUE = 204;
    /**
     * The run skips 205 here too, matching the gap in the constants and in findByValue.
     */
    public static final int course_resource_ey_word_group_VALUE = 206;
    public static final int course_resource_ey_game_VALUE = 207;
    public static final int course_resource_ey_picture_book_gallery_VALUE = 208;
    public static final int course_resource_ey_song_VALUE = 209;
    public static final int course_resource_ey_album_VALUE = 210;
    public static final int course_resource_ey_show_time_VALUE = 211;
    public static final int course_resource_ey_audio_VALUE = 212;
    public static final int course_resource_ey_scene_game_VALUE = 213;
    public static final int course_resource_ey_words_VALUE = 214;
    public static final int course_resource_ey_speaking_VALUE = 215;
    public static final int course_resource_ey_speaking_group_VALUE = 216;
    public static final int course_resource_ey_words_group_VALUE = 217;
    public static final int course_resource_chapter_VALUE = 301;
    public static final int course_resource_er_preview_VALUE = 401;
    public static final int course_resource_er_interactiveware_VALUE = 402;
    public static final int course_resource_er_exercise_VALUE = 403;
    public static final int course_resource_er_extension_VALUE = 404;
    public static final int course_resource_er_evaluation_VALUE = 405;
    public static final int course_resource_er_teaching_aids_VALUE = 406;
    public static final int course_resource_ev_interactive_question_VALUE = 501;
    public static final int course_resource_ev_single_interactive_question_VALUE = 502;
    public static final int course_resource_ef_interactive_video_VALUE = 601;
    public static final int course_resource_ef_exercise_VALUE = 602;

    /**
     * Holds the code passed to the constructor and is read only by getValue. Declaring it below
     * its use is legal because instance fields are visible throughout the class body.
     */
    private final int value;
}
