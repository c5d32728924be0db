/*
 * Defines the integer-coded enumerations for environments, rooms, teams, users, roles, rewards,
 * answers, courseware operations, message kinds and channel commands. Each nested enum follows one
 * pattern. Every constant except UNRECOGNIZED carries an int code and a @SerializedName string of
 * the same digits, so Gson reads and writes "2" rather than the constant's name. A public _VALUE
 * int repeats each code, getValue reads the code back, and findByValue maps an int to a constant.
 * Nothing checks that the constant, its annotation, its _VALUE field and its findByValue case
 * agree, so adding or changing a code means editing all four together.
 */
package com.tt.exkid;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * Serves only as a namespace with no state or methods of its own. Nested enums are implicitly
 * static, so code names them as RoomEnumType.RoomType and similar without ever creating a
 * RoomEnumType.
 */
public final class RoomEnumType {

    /**
     * Has three real codes, 0 to 2, plus UNRECOGNIZED. Because of the annotation, Gson writes
     * product as the JSON string "1" and reads "1" back as product, and findByValue(1) returns the
     * same constant, so the JSON path and the int path agree on every real code.
     */
    @RpcKeep
    public enum RtcEnv {
        // 不可识别
        @SerializedName("0")
        unknow(0),

        @SerializedName("1")
        product(1),

        @SerializedName("2")
        boe(2),


        UNRECOGNIZED(-1);

        /**
         * `不可识别`
         */
        public static final int unknow_VALUE = 0;
        /**
         * product
         */
        public static final int product_VALUE = 1;
        /**
         * boe
         */
        public static final int boe_VALUE = 2;

        /**
         * Returns the code stored by the constructor, for example 2 for boe. On UNRECOGNIZED it
         * throws IllegalArgumentException instead of returning -1, so code that may hold
         * UNRECOGNIZED must test for it before encoding.
         */
        public final int getValue() {
            if (this == RtcEnv.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * A plain switch over the known codes: findByValue(2) returns boe, while 3, -1 or any
         * other int falls to default and yields null, not UNRECOGNIZED. findByValue(getValue())
         * therefore returns the same constant for each real constant, but input from elsewhere
         * needs a null check.
         */
        public static RtcEnv findByValue(int value) {
            switch(value) {
                case 0:
                    return unknow;
                case 1:
                    return product;
                case 2:
                    return boe;
                default:
                    return null;
            }
        }

        /**
         * Written once in the constructor and final afterwards, so the code of a constant cannot
         * change at run time and the constants can be shared across threads without locking.
         */
        private final int value;

        /**
         * Enum constructors are private by language rule. This one runs once per constant during
         * class initialisation and only stores the code.
         */
        private RtcEnv(int value) {
            this.value = value;
        }
    }

    /**
     * Same shape as RtcEnv with codes 0 to 2. The JSON string "2" and findByValue(2) both give
     * control_end, and getValue on control_begin gives 1.
     */
    @RpcKeep
    public enum TeamInteractionControlType {
        // 不可识别
        @SerializedName("0")
        control_unknow(0),

        @SerializedName("1")
        control_begin(1),

        @SerializedName("2")
        control_end(2),


        /**
         * Carries -1 but, as with every UNRECOGNIZED here, that number is never reachable through
         * getValue or findByValue.
         */
        UNRECOGNIZED(-1);

        /**
         * `不可识别`
         */
        public static final int control_unknow_VALUE = 0;
        /**
         * 开启
         */
        public static final int control_begin_VALUE = 1;
        /**
         * 结束
         */
        public static final int control_end_VALUE = 2;

        /**
         * control_unknow is a real constant, so getValue on it returns 0 without throwing; only
         * UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == TeamInteractionControlType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Codes 0, 1 and 2 map to the three real constants. For example, findByValue(3) reaches
         * default and returns null, so a caller has to choose its own fallback.
         */
        public static TeamInteractionControlType findByValue(int value) {
            switch(value) {
                case 0:
                    return control_unknow;
                case 1:
                    return control_begin;
                case 2:
                    return control_end;
                default:
                    return null;
            }
        }

        /**
         * Holds the same number as the matching _VALUE field, for example 2 for control_end and
         * control_end_VALUE.
         */
        private final int value;

        private TeamInteractionControlType(int value) {
            this.value = value;
        }
    }

    /**
     * Six real codes, contiguous from 0 to 5, so findByValue resolves every integer in that range
     * and nothing outside it.
     */
    @RpcKeep
    public enum TeamInteractionType {
        // 不可识别
        @SerializedName("0")
        team_ia_unknow(0),

        @SerializedName("1")
        team_ia_gendu(1),

        @SerializedName("2")
        team_ia_rendu(2),

        // 课堂测验
        @SerializedName("3")
        team_ia_quiz(3),

        // 打字
        @SerializedName("4")
        team_ia_chat(4),

        // 点盲盒
        @SerializedName("5")
        team_ia_click_box(5),


        /**
         * Declared last among the constants, so its ordinal() is 6 while its stored code is -1.
         * Ordinals and codes differ here and should not be used in place of each other.
         */
        UNRECOGNIZED(-1);

        /**
         * `不可识别`
         */
        public static final int team_ia_unknow_VALUE = 0;
        /**
         * Unlike its neighbours it has no doc comment, but it still equals the constructor
         * argument 1. Being a compile-time constant, it can serve as a case label in a switch on
         * getValue(), which an expression such as team_ia_gendu.getValue() cannot.
         */
        public static final int team_ia_gendu_VALUE = 1;
        /**
         * Equals the constructor argument 2 of team_ia_rendu. Like every _VALUE field it exists so
         * that ints from the wire can be compared or switched on without going through
         * findByValue.
         */
        public static final int team_ia_rendu_VALUE = 2;
        /**
         * `课堂测验`
         */
        public static final int team_ia_quiz_VALUE = 3;
        /**
         * `打字`
         */
        public static final int team_ia_chat_VALUE = 4;
        /**
         * `点盲盒`
         */
        public static final int team_ia_click_box_VALUE = 5;

        /**
         * For example team_ia_quiz yields 3 and team_ia_click_box yields 5; UNRECOGNIZED throws
         * rather than giving -1.
         */
        public final int getValue() {
            if (this == TeamInteractionType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) returns team_ia_click_box, while findByValue(6) and negative inputs
         * return null.
         */
        public static TeamInteractionType findByValue(int value) {
            switch(value) {
                case 0:
                    return team_ia_unknow;
                case 1:
                    return team_ia_gendu;
                case 2:
                    return team_ia_rendu;
                case 3:
                    return team_ia_quiz;
                case 4:
                    return team_ia_chat;
                case 5:
                    return team_ia_click_box;
                default:
                    return null;
            }
        }

        private final int value;

        private TeamInteractionType(int value) {
            this.value = value;
        }
    }

    /**
     * Code 0 is a real constant, room_team_status_unknown. A zero code therefore decodes to a
     * named constant, while an unlisted code such as 4 decodes to null, so callers face two
     * different kinds of unknown.
     */
    @RpcKeep
    public enum RoomTeamStatus {
        // 错误值
        @SerializedName("0")
        room_team_status_unknown(0),

        // 使用中
        @SerializedName("1")
        room_team_status_used(1),

        // 已解散
        @SerializedName("2")
        room_team_status_dismissed(2),

        // 组队阶段
        @SerializedName("3")
        room_team_status_prepared(3),


        /**
         * Has no _VALUE field. No int constant in this enum names -1.
         */
        UNRECOGNIZED(-1);

        /**
         * 错误值
         */
        public static final int room_team_status_unknown_VALUE = 0;
        /**
         * 使用中
         */
        public static final int room_team_status_used_VALUE = 1;
        /**
         * 已解散
         */
        public static final int room_team_status_dismissed_VALUE = 2;
        /**
         * 组队阶段
         */
        public static final int room_team_status_prepared_VALUE = 3;

        /**
         * For example, room_team_status_prepared yields 3, although it is declared after
         * room_team_status_dismissed with code 2. The order of declaration sets ordinal(), and
         * getValue is what returns the code.
         */
        public final int getValue() {
            if (this == RoomTeamStatus.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Resolves 0 to 3 and returns null for everything else, for example findByValue(-1) is
         * null rather than UNRECOGNIZED.
         */
        public static RoomTeamStatus findByValue(int value) {
            switch(value) {
                case 0:
                    return room_team_status_unknown;
                case 1:
                    return room_team_status_used;
                case 2:
                    return room_team_status_dismissed;
                case 3:
                    return room_team_status_prepared;
                default:
                    return null;
            }
        }

        private final int value;

        private RoomTeamStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Five real codes from 0 to 4. answer_result_type_error has code 1, so the failing outcome is
     * not the zero default; a zero decodes to answer_result_type_unknown.
     */
    @RpcKeep
    public enum AnswerResultType {
        // 未知
        @SerializedName("0")
        answer_result_type_unknown(0),

        // 错误
        @SerializedName("1")
        answer_result_type_error(1),

        // 一次通过
        @SerializedName("2")
        answer_result_type_right_once(2),

        // 多次答对
        @SerializedName("3")
        answer_result_type_right_repeated(3),

        // 半对
        @SerializedName("4")
        answer_result_type_half_pair(4),


        /**
         * Like the other UNRECOGNIZED constants, Gson writes it under its name, so a JSON document
         * containing "UNRECOGNIZED" can name it even though no int code can.
         */
        UNRECOGNIZED(-1);

        /**
         * `未知`
         */
        public static final int answer_result_type_unknown_VALUE = 0;
        /**
         * `错误`
         */
        public static final int answer_result_type_error_VALUE = 1;
        /**
         * `一次通过`
         */
        public static final int answer_result_type_right_once_VALUE = 2;
        /**
         * `多次答对`
         */
        public static final int answer_result_type_right_repeated_VALUE = 3;
        /**
         * `半对`
         */
        public static final int answer_result_type_half_pair_VALUE = 4;

        /**
         * For example, answer_result_type_half_pair returns 4.
         */
        public final int getValue() {
            if (this == AnswerResultType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(4) returns answer_result_type_half_pair; findByValue(5) returns null.
         */
        public static AnswerResultType findByValue(int value) {
            switch(value) {
                case 0:
                    return answer_result_type_unknown;
                case 1:
                    return answer_result_type_error;
                case 2:
                    return answer_result_type_right_once;
                case 3:
                    return answer_result_type_right_repeated;
                case 4:
                    return answer_result_type_half_pair;
                default:
                    return null;
            }
        }

        private final int value;

        private AnswerResultType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes 1 to 3 are the repeat grades and 4 to 7 the choice outcomes, each band contiguous,
     * with 0 as the unknown entry.
     */
    @RpcKeep
    public enum SectorDataType {
        @SerializedName("0")
        sector_data_unknown(0),

        // 重复：好
        @SerializedName("1")
        sector_data_repeat_good(1),

        // 重复：中
        @SerializedName("2")
        sector_data_repeat_middle(2),

        // 重复：差
        @SerializedName("3")
        sector_data_repeat_bad(3),

        // 选择：第一次答对
        @SerializedName("4")
        sector_data_choice_once(4),

        // 选择：非第一次答对
        @SerializedName("5")
        sector_data_choice_no_once(5),

        // 选择：答错
        @SerializedName("6")
        sector_data_choice_error(6),

        // 选择：半对
        @SerializedName("7")
        sector_data_choice_half_pair(7),


        /**
         * ordinal() is 8 here but the stored code is -1.
         */
        UNRECOGNIZED(-1);

        /**
         * Eight _VALUE fields, one for each real code from 0 to 7. None exists for UNRECOGNIZED.
         */
        public static final int sector_data_unknown_VALUE = 0;
        public static final int sector_data_repeat_good_VALUE = 1;
        public static final int sector_data_repeat_middle_VALUE = 2;
        public static final int sector_data_repeat_bad_VALUE = 3;
        public static final int sector_data_choice_once_VALUE = 4;
        public static final int sector_data_choice_no_once_VALUE = 5;
        public static final int sector_data_choice_error_VALUE = 6;
        public static final int sector_data_choice_half_pair_VALUE = 7;

        /**
         * For example, sector_data_choice_error yields 6, and sector_data_repeat_good yields 1.
         */
        public final int getValue() {
            if (this == SectorDataType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Each of the eight codes maps to its constant; findByValue(8) or findByValue(-1) returns
         * null.
         */
        public static SectorDataType findByValue(int value) {
            switch(value) {
                case 0:
                    return sector_data_unknown;
                case 1:
                    return sector_data_repeat_good;
                case 2:
                    return sector_data_repeat_middle;
                case 3:
                    return sector_data_repeat_bad;
                case 4:
                    return sector_data_choice_once;
                case 5:
                    return sector_data_choice_no_once;
                case 6:
                    return sector_data_choice_error;
                case 7:
                    return sector_data_choice_half_pair;
                default:
                    return null;
            }
        }

        private final int value;

        private SectorDataType(int value) {
            this.value = value;
        }
    }

    /**
     * Three codes, 0 to 2. Because class_action_unknown holds 0, a zero code decodes to that
     * constant and not to null.
     */
    @RpcKeep
    public enum ClassActionType {
        @SerializedName("0")
        class_action_unknown(0),

        @SerializedName("1")
        class_action_start(1),

        @SerializedName("2")
        class_action_stop(2),


        UNRECOGNIZED(-1);

        public static final int class_action_unknown_VALUE = 0;
        public static final int class_action_start_VALUE = 1;
        public static final int class_action_stop_VALUE = 2;

        /**
         * For example, class_action_stop gives 2 and UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == ClassActionType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) returns class_action_start; any value outside 0 to 2 returns null.
         */
        public static ClassActionType findByValue(int value) {
            switch(value) {
                case 0:
                    return class_action_unknown;
                case 1:
                    return class_action_start;
                case 2:
                    return class_action_stop;
                default:
                    return null;
            }
        }

        private final int value;

        private ClassActionType(int value) {
            this.value = value;
        }
    }

    /**
     * Four codes, 0 to 3, contiguous. reward_check_in is 3 in JSON, in getValue and in
     * reward_check_in_VALUE alike.
     */
    @RpcKeep
    public enum RewardType {
        @SerializedName("0")
        reward_unknown(0),

        // 老师奖励
        @SerializedName("1")
        reward_teacher_reward(1),

        // 课件答题奖励
        @SerializedName("2")
        reward_course_ware_answer(2),

        // 签到奖励
        @SerializedName("3")
        reward_check_in(3),


        UNRECOGNIZED(-1);

        public static final int reward_unknown_VALUE = 0;
        public static final int reward_teacher_reward_VALUE = 1;
        public static final int reward_course_ware_answer_VALUE = 2;
        public static final int reward_check_in_VALUE = 3;

        /**
         * For example, reward_course_ware_answer yields 2.
         */
        public final int getValue() {
            if (this == RewardType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns reward_check_in and findByValue(4) returns null.
         */
        public static RewardType findByValue(int value) {
            switch(value) {
                case 0:
                    return reward_unknown;
                case 1:
                    return reward_teacher_reward;
                case 2:
                    return reward_course_ware_answer;
                case 3:
                    return reward_check_in;
                default:
                    return null;
            }
        }

        private final int value;

        private RewardType(int value) {
            this.value = value;
        }
    }

    /**
     * Three codes. replay_success is 1 and replay_failed is 2, so neither outcome shares the zero
     * code of replay_unknown.
     */
    @RpcKeep
    public enum ReplayStatus {
        @SerializedName("0")
        replay_unknown(0),

        @SerializedName("1")
        replay_success(1),

        @SerializedName("2")
        replay_failed(2),


        UNRECOGNIZED(-1);

        public static final int replay_unknown_VALUE = 0;
        public static final int replay_success_VALUE = 1;
        public static final int replay_failed_VALUE = 2;

        /**
         * For example, replay_failed yields 2.
         */
        public final int getValue() {
            if (this == ReplayStatus.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Codes outside 0 to 2 return null, for example findByValue(-1).
         */
        public static ReplayStatus findByValue(int value) {
            switch(value) {
                case 0:
                    return replay_unknown;
                case 1:
                    return replay_success;
                case 2:
                    return replay_failed;
                default:
                    return null;
            }
        }

        private final int value;

        private ReplayStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Three codes, 0 to 2, with cwquiz_choice at 1 and cwquiz_repeat at 2.
     */
    @RpcKeep
    public enum CoursewareQuizType {
        @SerializedName("0")
        cwquiz_unknown(0),

        @SerializedName("1")
        cwquiz_choice(1),

        @SerializedName("2")
        cwquiz_repeat(2),


        UNRECOGNIZED(-1);

        public static final int cwquiz_unknown_VALUE = 0;
        public static final int cwquiz_choice_VALUE = 1;
        public static final int cwquiz_repeat_VALUE = 2;

        /**
         * For example, cwquiz_repeat yields 2.
         */
        public final int getValue() {
            if (this == CoursewareQuizType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) returns cwquiz_repeat; anything above 2 returns null.
         */
        public static CoursewareQuizType findByValue(int value) {
            switch(value) {
                case 0:
                    return cwquiz_unknown;
                case 1:
                    return cwquiz_choice;
                case 2:
                    return cwquiz_repeat;
                default:
                    return null;
            }
        }

        private final int value;

        private CoursewareQuizType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes run 0 to 10 and then jump to 101 to 103. Inputs 11 to 100 have no constant and decode
     * to null.
     */
    @RpcKeep
    public enum CoursewareOpType {
        @SerializedName("0")
        cwop_unknown(0),

        @SerializedName("1")
        cwop_click(1),

        @SerializedName("2")
        cwop_drag(2),

        @SerializedName("3")
        cwop_quiz_control(3),

        @SerializedName("4")
        cwop_quiz_submit(4),

        @SerializedName("5")
        cwop_quiz_options(5),

        @SerializedName("6")
        cwop_repeat_finish(6),

        @SerializedName("7")
        cwop_repeat_submit(7),

        @SerializedName("8")
        cwop_repeat_begin(8),

        // 测验语音恢复
        @SerializedName("9")
        cwop_quiz_voice_recover(9),

        // 测验翻牌选项
        @SerializedName("10")
        cwop_quiz_turn_card(10),

        // 测验引导页
        @SerializedName("101")
        cwop_quiz_template_guide(101),

        // 测验曾答错
        @SerializedName("102")
        cwop_quiz_answer_wrong_ever(102),

        // 多页测验
        @SerializedName("103")
        cwop_quiz_multiple_page(103),


        /**
         * ordinal() is 14 while the code is -1; for the constants coded 101 to 103, ordinals 11 to
         * 13 also differ from their codes.
         */
        UNRECOGNIZED(-1);

        /**
         * Fourteen _VALUE fields match the fourteen real codes, including the jump from 10 to 101.
         */
        public static final int cwop_unknown_VALUE = 0;
        public static final int cwop_click_VALUE = 1;
        public static final int cwop_drag_VALUE = 2;
        public static final int cwop_quiz_control_VALUE = 3;
        public static final int cwop_quiz_submit_VALUE = 4;
        public static final int cwop_quiz_options_VALUE = 5;
        public static final int cwop_repeat_finish_VALUE = 6;
        public static final int cwop_repeat_submit_VALUE = 7;
        public static final int cwop_repeat_begin_VALUE = 8;
        public static final int cwop_quiz_voice_recover_VALUE = 9;
        public static final int cwop_quiz_turn_card_VALUE = 10;
        public static final int cwop_quiz_template_guide_VALUE = 101;
        public static final int cwop_quiz_answer_wrong_ever_VALUE = 102;
        public static final int cwop_quiz_multiple_page_VALUE = 103;

        /**
         * For example, cwop_quiz_multiple_page yields 103, not its ordinal 13.
         */
        public final int getValue() {
            if (this == CoursewareOpType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Codes 0 to 10 resolve in the outer switch, and everything else drops into the inner
         * switch, which handles 101 to 103. findByValue(102) misses every outer case and returns
         * cwop_quiz_answer_wrong_ever from the inner one, while findByValue(50) misses both and
         * returns null. The two levels behave like one switch.
         */
        public static CoursewareOpType findByValue(int value) {
            switch(value) {
                case 0:
                    return cwop_unknown;
                case 1:
                    return cwop_click;
                case 2:
                    return cwop_drag;
                case 3:
                    return cwop_quiz_control;
                case 4:
                    return cwop_quiz_submit;
                case 5:
                    return cwop_quiz_options;
                case 6:
                    return cwop_repeat_finish;
                case 7:
                    return cwop_repeat_submit;
                case 8:
                    return cwop_repeat_begin;
                case 9:
                    return cwop_quiz_voice_recover;
                case 10:
                    return cwop_quiz_turn_card;
                default:
                    // Reached only for values outside 0 to 10.
                    switch (value) {
                        case 101:
                            return cwop_quiz_template_guide;
                        case 102:
                            return cwop_quiz_answer_wrong_ever;
                        case 103:
                            return cwop_quiz_multiple_page;
                        default:
                            // Covers 11 to 100, values above 103 and negatives, all of which yield
                            // null.
                            return null;
                    }
            }
        }

        private final int value;

        private CoursewareOpType(int value) {
            this.value = value;
        }
    }

    /**
     * Seventeen real codes, contiguous from 0 to 16, so ordinal() and code agree for each real
     * constant, though not for UNRECOGNIZED.
     */
    @RpcKeep
    public enum TechOperationType {
        @SerializedName("0")
        op_unknown(0),

        @SerializedName("1")
        op_fresh(1),

        @SerializedName("2")
        op_switch_av(2),

        @SerializedName("3")
        op_switch_ppt_cdn(3),

        @SerializedName("4")
        op_switch_camera(4),

        @SerializedName("5")
        op_switch_mic(5),

        @SerializedName("6")
        op_switch_speaker(6),

        @SerializedName("7")
        op_switch_speaker_volume(7),

        @SerializedName("8")
        op_music_play(8),

        @SerializedName("9")
        op_switch_video(9),

        @SerializedName("10")
        op_enable_audio(10),

        @SerializedName("11")
        op_disable_audio(11),

        @SerializedName("12")
        op_enable_video(12),

        @SerializedName("13")
        op_disable_video(13),

        // 视频降级
        @SerializedName("14")
        op_video_demotion(14),

        // 视频降级恢复
        @SerializedName("15")
        op_video_demotion_recovery(15),

        // 设备调试
        @SerializedName("16")
        op_device_debug(16),


        UNRECOGNIZED(-1);

        /**
         * Each _VALUE field equals its constructor argument, from op_unknown_VALUE 0 through
         * op_device_debug_VALUE 16.
         */
        public static final int op_unknown_VALUE = 0;
        public static final int op_fresh_VALUE = 1;
        public static final int op_switch_av_VALUE = 2;
        public static final int op_switch_ppt_cdn_VALUE = 3;
        public static final int op_switch_camera_VALUE = 4;
        public static final int op_switch_mic_VALUE = 5;
        public static final int op_switch_speaker_VALUE = 6;
        public static final int op_switch_speaker_volume_VALUE = 7;
        public static final int op_music_play_VALUE = 8;
        public static final int op_switch_video_VALUE = 9;
        public static final int op_enable_audio_VALUE = 10;
        public static final int op_disable_audio_VALUE = 11;
        public static final int op_enable_video_VALUE = 12;
        public static final int op_disable_video_VALUE = 13;
        public static final int op_video_demotion_VALUE = 14;
        public static final int op_video_demotion_recovery_VALUE = 15;
        public static final int op_device_debug_VALUE = 16;

        /**
         * For example, op_video_demotion gives 14 and op_device_debug gives 16.
         */
        public final int getValue() {
            if (this == TechOperationType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Every integer from 0 to 16 resolves. findByValue(17) or any negative returns null.
         */
        public static TechOperationType findByValue(int value) {
            switch(value) {
                case 0:
                    return op_unknown;
                case 1:
                    return op_fresh;
                case 2:
                    return op_switch_av;
                case 3:
                    return op_switch_ppt_cdn;
                case 4:
                    return op_switch_camera;
                case 5:
                    return op_switch_mic;
                case 6:
                    return op_switch_speaker;
                case 7:
                    return op_switch_speaker_volume;
                case 8:
                    return op_music_play;
                case 9:
                    return op_switch_video;
                case 10:
                    return op_enable_audio;
                case 11:
                    return op_disable_audio;
                case 12:
                    return op_enable_video;
                case 13:
                    return op_disable_video;
                case 14:
                    return op_video_demotion;
                case 15:
                    return op_video_demotion_recovery;
                case 16:
                    return op_device_debug;
                default:
                    return null;
            }
        }

        private final int value;

        private TechOperationType(int value) {
            this.value = value;
        }
    }

    /**
     * Four codes, 0 to 3. The evict_ reasons start at 1, so a zero code decodes to evict_unknown.
     */
    @RpcKeep
    public enum EvictionReason {
        @SerializedName("0")
        evict_unknown(0),

        @SerializedName("1")
        evict_same_user_id(1),

        @SerializedName("2")
        evict_same_user_role(2),

        // 关课被踢
        @SerializedName("3")
        evict_classroom_closed(3),


        UNRECOGNIZED(-1);

        public static final int evict_unknown_VALUE = 0;
        public static final int evict_same_user_id_VALUE = 1;
        public static final int evict_same_user_role_VALUE = 2;
        public static final int evict_classroom_closed_VALUE = 3;

        /**
         * For example, evict_classroom_closed yields 3.
         */
        public final int getValue() {
            if (this == EvictionReason.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns evict_classroom_closed; findByValue(4) returns null.
         */
        public static EvictionReason findByValue(int value) {
            switch(value) {
                case 0:
                    return evict_unknown;
                case 1:
                    return evict_same_user_id;
                case 2:
                    return evict_same_user_role;
                case 3:
                    return evict_classroom_closed;
                default:
                    return null;
            }
        }

        private final int value;

        private EvictionReason(int value) {
            this.value = value;
        }
    }

    /**
     * Codes run 0 to 11, skip 12 and 13, continue 14 to 20, then jump to 100 and 101. Inputs 12,
     * 13 and 21 to 99 decode to null.
     */
    @RpcKeep
    public enum UserAttribute {
        @SerializedName("0")
        attr_unknown(0),

        @SerializedName("1")
        attr_device_id(1),

        @SerializedName("2")
        attr_conn_uuid(2),

        @SerializedName("3")
        attr_av_mode(3),

        @SerializedName("4")
        attr_sticker_id(4),

        @SerializedName("5")
        attr_doodle_mode(5),

        @SerializedName("6")
        attr_ip(6),

        @SerializedName("7")
        attr_gift(7),

        @SerializedName("8")
        attr_user_agent(8),

        @SerializedName("9")
        attr_device_name(9),

        @SerializedName("10")
        attr_system_info(10),

        @SerializedName("11")
        attr_app_info(11),

        /**
         * The jump from 11 to 14 means ordinal() is 12 here while the code is 14, so ordinal
         * positions cannot stand in for codes in this enum.
         */
        @SerializedName("14")
        attr_location(14),

        @SerializedName("15")
        attr_check_in_reward(15),

        @SerializedName("16")
        attr_all_devices_info(16),

        @SerializedName("17")
        attr_select_devices_id(17),

        /////////////////////////////////////////////////////////
        // 技术支持开关设备音视频
        @SerializedName("18")
        attr_tech_disable_audio(18),

        @SerializedName("19")
        attr_tech_disable_video(19),

        /////////////////////////////////////////////////////////
        // 视频降级
        @SerializedName("20")
        attr_tech_video_demotion(20),

        /////////////////////////////////////////////////////////
        // custom
        @SerializedName("100")
        cameraError(100),

        @SerializedName("101")
        microphoneError(101),


        UNRECOGNIZED(-1);

        public static final int attr_unknown_VALUE = 0;
        public static final int attr_device_id_VALUE = 1;
        public static final int attr_conn_uuid_VALUE = 2;
        public static final int attr_av_mode_VALUE = 3;
        public static final int attr_sticker_id_VALUE = 4;
        public static final int attr_doodle_mode_VALUE = 5;
        public static final int attr_ip_VALUE = 6;
        public static final int attr_gift_VALUE = 7;
        public static final int attr_user_agent_VALUE = 8;
        public static final int attr_device_name_VALUE = 9;
        public static final int attr_system_info_VALUE = 10;
        public static final int attr_app_info_VALUE = 11;
        public static final int attr_location_VALUE = 14;
        public static final int attr_check_in_reward_VALUE = 15;
        public static final int attr_all_devices_info_VALUE = 16;
        public static final int attr_select_devices_id_VALUE = 17;
        // 禁用麦克风
        public static final int attr_tech_disable_audio_VALUE = 18;
        // 禁用摄像头
        public static final int attr_tech_disable_video_VALUE = 19;
        // 视频降级
        public static final int attr_tech_video_demotion_VALUE = 20;

        /**
         * Equal to the constructor arguments 100 and 101, like the attr_ fields above.
         */
        public static final int cameraError_VALUE = 100;
        public static final int microphoneError_VALUE = 101;

        /**
         * For example, attr_location yields 14 and microphoneError yields 101.
         */
        public final int getValue() {
            if (this == UserAttribute.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * The outer switch takes 0 to 11 plus 100 and 101, and the inner switch takes 14 to 20.
         * findByValue(16) misses the outer cases and returns attr_all_devices_info from the inner
         * one, while findByValue(12) misses both and returns null.
         */
        public static UserAttribute findByValue(int value) {
            switch(value) {
                case 0:
                    return attr_unknown;
                case 1:
                    return attr_device_id;
                case 2:
                    return attr_conn_uuid;
                case 3:
                    return attr_av_mode;
                case 4:
                    return attr_sticker_id;
                case 5:
                    return attr_doodle_mode;
                case 6:
                    return attr_ip;
                case 7:
                    return attr_gift;
                case 8:
                    return attr_user_agent;
                case 9:
                    return attr_device_name;
                case 10:
                    return attr_system_info;
                case 11:
                    return attr_app_info;
                case 100:
                    return cameraError;
                case 101:
                    return microphoneError;
                default:
                    // Reached for every value not listed in the outer switch, including 12 and 13,
                    // which fall on to null here.
                    switch (value) {
                        case 14:
                            return attr_location;
                        case 15:
                            return attr_check_in_reward;
                        case 16:
                            return attr_all_devices_info;
                        case 17:
                            return attr_select_devices_id;
                        case 18:
                            return attr_tech_disable_audio;
                        case 19:
                            return attr_tech_disable_video;
                        case 20:
                            return attr_tech_video_demotion;
                        default:
                            return null;
                    }
            }
        }

        private final int value;

        private UserAttribute(int value) {
            this.value = value;
        }
    }

    /**
     * Three codes: cl_kid is 1 and cl_normal is 2, leaving 0 to cl_unknown.
     */
    @RpcKeep
    public enum CourseLevel {
        @SerializedName("0")
        cl_unknown(0),

        @SerializedName("1")
        cl_kid(1),

        @SerializedName("2")
        cl_normal(2),


        UNRECOGNIZED(-1);

        public static final int cl_unknown_VALUE = 0;
        public static final int cl_kid_VALUE = 1;
        public static final int cl_normal_VALUE = 2;

        /**
         * For example, cl_normal yields 2.
         */
        public final int getValue() {
            if (this == CourseLevel.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) returns cl_kid; values outside 0 to 2 return null.
         */
        public static CourseLevel findByValue(int value) {
            switch(value) {
                case 0:
                    return cl_unknown;
                case 1:
                    return cl_kid;
                case 2:
                    return cl_normal;
                default:
                    return null;
            }
        }

        private final int value;

        private CourseLevel(int value) {
            this.value = value;
        }
    }

    /**
     * Four codes, 0 to 3. us_eviction sits at 3 after us_offline.
     */
    @RpcKeep
    public enum UserStatus {
        @SerializedName("0")
        us_unknown(0),

        @SerializedName("1")
        us_online(1),

        @SerializedName("2")
        us_offline(2),

        @SerializedName("3")
        us_eviction(3),


        UNRECOGNIZED(-1);

        public static final int us_unknown_VALUE = 0;
        public static final int us_online_VALUE = 1;
        public static final int us_offline_VALUE = 2;
        public static final int us_eviction_VALUE = 3;

        /**
         * For example, us_offline yields 2.
         */
        public final int getValue() {
            if (this == UserStatus.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns us_eviction; findByValue(4) returns null.
         */
        public static UserStatus findByValue(int value) {
            switch(value) {
                case 0:
                    return us_unknown;
                case 1:
                    return us_online;
                case 2:
                    return us_offline;
                case 3:
                    return us_eviction;
                default:
                    return null;
            }
        }

        private final int value;

        private UserStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Six codes, 0 to 5. ur_asst_teacher is 5 and is not adjacent to ur_teacher at 1, so a role
     * check needs both codes rather than a range.
     */
    @RpcKeep
    public enum UserRole {
        @SerializedName("0")
        ur_unknown(0),

        @SerializedName("1")
        ur_teacher(1),

        @SerializedName("2")
        ur_student(2),

        @SerializedName("3")
        ur_patrol(3),

        @SerializedName("4")
        ur_tech_support(4),

        @SerializedName("5")
        ur_asst_teacher(5),


        UNRECOGNIZED(-1);

        public static final int ur_unknown_VALUE = 0;
        public static final int ur_teacher_VALUE = 1;
        public static final int ur_student_VALUE = 2;
        public static final int ur_patrol_VALUE = 3;
        public static final int ur_tech_support_VALUE = 4;
        public static final int ur_asst_teacher_VALUE = 5;

        /**
         * For example, ur_tech_support yields 4.
         */
        public final int getValue() {
            if (this == UserRole.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) returns ur_asst_teacher; findByValue(6) returns null.
         */
        public static UserRole findByValue(int value) {
            switch(value) {
                case 0:
                    return ur_unknown;
                case 1:
                    return ur_teacher;
                case 2:
                    return ur_student;
                case 3:
                    return ur_patrol;
                case 4:
                    return ur_tech_support;
                case 5:
                    return ur_asst_teacher;
                default:
                    return null;
            }
        }

        private final int value;

        private UserRole(int value) {
            this.value = value;
        }
    }

    /**
     * Unlike most enums here it has no unknown entry: 0 is rs_created. A zero code therefore
     * decodes to a real room state, and only codes outside 0 to 3 give null.
     */
    @RpcKeep
    public enum RoomStatus {
        @SerializedName("0")
        rs_created(0),

        @SerializedName("1")
        rs_classing(1),

        @SerializedName("2")
        rs_finished(2),

        @SerializedName("3")
        rs_terminated(3),


        UNRECOGNIZED(-1);

        public static final int rs_created_VALUE = 0;
        public static final int rs_classing_VALUE = 1;
        public static final int rs_finished_VALUE = 2;
        public static final int rs_terminated_VALUE = 3;

        /**
         * For example, rs_terminated yields 3 and rs_created yields 0 without throwing.
         */
        public final int getValue() {
            if (this == RoomStatus.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(0) returns rs_created, not a placeholder; findByValue(4) returns null.
         */
        public static RoomStatus findByValue(int value) {
            switch(value) {
                case 0:
                    return rs_created;
                case 1:
                    return rs_classing;
                case 2:
                    return rs_finished;
                case 3:
                    return rs_terminated;
                default:
                    return null;
            }
        }

        private final int value;

        private RoomStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Four codes. rlt_fake_live takes 3, after rlt_live at 1 and rlt_record at 2.
     */
    @RpcKeep
    public enum RoomLiveType {
        @SerializedName("0")
        rlt_unknown(0),

        @SerializedName("1")
        rlt_live(1),

        @SerializedName("2")
        rlt_record(2),

        @SerializedName("3")
        rlt_fake_live(3),


        UNRECOGNIZED(-1);

        public static final int rlt_unknown_VALUE = 0;
        public static final int rlt_live_VALUE = 1;
        public static final int rlt_record_VALUE = 2;
        public static final int rlt_fake_live_VALUE = 3;

        /**
         * For example, rlt_record yields 2.
         */
        public final int getValue() {
            if (this == RoomLiveType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Codes 0 to 3 resolve; other values return null.
         */
        public static RoomLiveType findByValue(int value) {
            switch(value) {
                case 0:
                    return rlt_unknown;
                case 1:
                    return rlt_live;
                case 2:
                    return rlt_record;
                case 3:
                    return rlt_fake_live;
                default:
                    return null;
            }
        }

        private final int value;

        private RoomLiveType(int value) {
            this.value = value;
        }
    }

    /**
     * Four codes, 0 to 3. rt_team_class is 3, the only code above rt_open_class.
     */
    @RpcKeep
    public enum RoomType {
        @SerializedName("0")
        rt_unknown(0),

        @SerializedName("1")
        rt_one_one(1),

        @SerializedName("2")
        rt_open_class(2),

        @SerializedName("3")
        rt_team_class(3),


        UNRECOGNIZED(-1);

        public static final int rt_unknown_VALUE = 0;
        public static final int rt_one_one_VALUE = 1;
        public static final int rt_open_class_VALUE = 2;
        public static final int rt_team_class_VALUE = 3;

        /**
         * For example, rt_one_one yields 1.
         */
        public final int getValue() {
            if (this == RoomType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns rt_team_class; findByValue(4) returns null.
         */
        public static RoomType findByValue(int value) {
            switch(value) {
                case 0:
                    return rt_unknown;
                case 1:
                    return rt_one_one;
                case 2:
                    return rt_open_class;
                case 3:
                    return rt_team_class;
                default:
                    return null;
            }
        }

        private final int value;

        private RoomType(int value) {
            this.value = value;
        }
    }

    /**
     * Six codes, 0 to 5, with service_room_team at 5.
     */
    @RpcKeep
    public enum ServiceId {
        @SerializedName("0")
        service_unknown(0),

        @SerializedName("1")
        service_user(1),

        @SerializedName("2")
        service_classroom(2),

        @SerializedName("3")
        service_chat(3),

        @SerializedName("4")
        service_courseware(4),

        @SerializedName("5")
        service_room_team(5),


        UNRECOGNIZED(-1);

        public static final int service_unknown_VALUE = 0;
        public static final int service_user_VALUE = 1;
        public static final int service_classroom_VALUE = 2;
        public static final int service_chat_VALUE = 3;
        public static final int service_courseware_VALUE = 4;
        public static final int service_room_team_VALUE = 5;

        /**
         * For example, service_courseware yields 4.
         */
        public final int getValue() {
            if (this == ServiceId.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Every value from 0 to 5 resolves, and anything else returns null.
         */
        public static ServiceId findByValue(int value) {
            switch(value) {
                case 0:
                    return service_unknown;
                case 1:
                    return service_user;
                case 2:
                    return service_classroom;
                case 3:
                    return service_chat;
                case 4:
                    return service_courseware;
                case 5:
                    return service_room_team;
                default:
                    return null;
            }
        }

        private final int value;

        private ServiceId(int value) {
            this.value = value;
        }
    }

    /**
     * Codes run 0 to 41 with gaps at 6, 17, 24, 38 and 39, then jump to 100 and 101. Each gap, 42
     * to 99, values above 101 and negatives decode to null.
     */
    @RpcKeep
    public enum MessageType {
        @SerializedName("0")
        message_type_unknown(0),

        @SerializedName("1")
        heartbeat(1),

        @SerializedName("2")
        add_board_data(2),

        @SerializedName("3")
        flip_page(3),

        @SerializedName("4")
        flip_page_step(4),

        @SerializedName("5")
        user_sticker(5),

        /**
         * Code 6 has no constant, so student_doodle at 7 has ordinal 6, and ordinals drift further
         * from codes after each later gap.
         */
        @SerializedName("7")
        student_doodle(7),

        @SerializedName("8")
        reward_gift(8),

        @SerializedName("9")
        click_dynamic_ppt(9),

        @SerializedName("10")
        start_class(10),

        @SerializedName("11")
        stop_class(11),

        @SerializedName("12")
        toolbar_mode(12),

        @SerializedName("13")
        switch_av_mode(13),

        @SerializedName("14")
        user_join(14),

        @SerializedName("15")
        user_leave(15),

        @SerializedName("16")
        user_eviction(16),

        @SerializedName("18")
        update_attribute(18),

        @SerializedName("19")
        video_status(19),

        @SerializedName("20")
        new_chat(20),

        @SerializedName("21")
        user_recourse(21),

        @SerializedName("22")
        tech_info(22),

        @SerializedName("23")
        tech_operation(23),

        @SerializedName("25")
        switch_whiteboard(25),

        @SerializedName("26")
        refresh_request(26),

        @SerializedName("27")
        switch_video_ppt(27),

        @SerializedName("28")
        thumbup(28),

        @SerializedName("29")
        ban_chat(29),

        // 击掌
        @SerializedName("30")
        high_five(30),

        // 继续上课
        @SerializedName("31")
        class_continue(31),

        // 互动反馈
        @SerializedName("32")
        interact_feedback(32),

        // 调整播放进度
        @SerializedName("33")
        adjust_progress(33),

        // 更新小组信息
        @SerializedName("34")
        update_team(34),

        // ai视频卡顿
        @SerializedName("35")
        ai_class_video_stall(35),

        // ai视频开始
        @SerializedName("36")
        ai_class_video_start(36),

        // ai课结束
        @SerializedName("37")
        ai_class_finish(37),

        // 小组互动控制
        @SerializedName("40")
        team_interaction_control(40),

        // 小组心跳
        @SerializedName("41")
        team_heartbeat(41),

        /////////////////////////////////////////////////////////
        // 切换课件的文档
        @SerializedName("100")
        switch_ppt_file(100),

        // 课件上的操作
        @SerializedName("101")
        courseware_operation(101),


        UNRECOGNIZED(-1);

        public static final int message_type_unknown_VALUE = 0;
        public static final int heartbeat_VALUE = 1;
        public static final int add_board_data_VALUE = 2;
        public static final int flip_page_VALUE = 3;
        public static final int flip_page_step_VALUE = 4;
        public static final int user_sticker_VALUE = 5;
        public static final int student_doodle_VALUE = 7;
        public static final int reward_gift_VALUE = 8;
        public static final int click_dynamic_ppt_VALUE = 9;
        public static final int start_class_VALUE = 10;
        public static final int stop_class_VALUE = 11;
        public static final int toolbar_mode_VALUE = 12;
        public static final int switch_av_mode_VALUE = 13;
        public static final int user_join_VALUE = 14;
        public static final int user_leave_VALUE = 15;
        public static final int user_eviction_VALUE = 16;
        public static final int update_attribute_VALUE = 18;
        public static final int video_status_VALUE = 19;
        public static final int new_chat_VALUE = 20;
        public static final int user_recourse_VALUE = 21;
        public static final int tech_info_VALUE = 22;
        public static final int tech_operation_VALUE = 23;
        public static final int switch_whiteboard_VALUE = 25;
        public static final int refresh_request_VALUE = 26;
        public static final int switch_video_ppt_VALUE = 27;
        public static final int thumbup_VALUE = 28;
        public static final int ban_chat_VALUE = 29;
        public static final int high_five_VALUE = 30;
        public static final int class_continue_VALUE = 31;
        public static final int interact_feedback_VALUE = 32;
        public static final int adjust_progress_VALUE = 33;
        public static final int update_team_VALUE = 34;
        public static final int ai_class_video_stall_VALUE = 35;
        public static final int ai_class_video_start_VALUE = 36;
        public static final int ai_class_finish_VALUE = 37;
        public static final int team_interaction_control_VALUE = 40;
        public static final int team_heartbeat_VALUE = 41;

        public static final int switch_ppt_file_VALUE = 100;
        public static final int courseware_operation_VALUE = 101;

        /**
         * For example, high_five yields 30, team_heartbeat 41 and courseware_operation 101.
         */
        public final int getValue() {
            if (this == MessageType.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Four nested levels. The outer switch takes 0 to 5, 40, 41, 100 and 101, the second takes
         * 7 to 16, the third 18 to 23, and the fourth 25 to 37. findByValue(30) misses three
         * levels and returns high_five from the fourth, while findByValue(17) misses all four and
         * returns null.
         */
        public static MessageType findByValue(int value) {
            switch(value) {
                case 0:
                    return message_type_unknown;
                case 1:
                    return heartbeat;
                case 2:
                    return add_board_data;
                case 3:
                    return flip_page;
                case 4:
                    return flip_page_step;
                case 5:
                    return user_sticker;
                case 40:
                    return team_interaction_control;
                case 41:
                    return team_heartbeat;
                case 100:
                    return switch_ppt_file;
                case 101:
                    return courseware_operation;
                default:
                    // Entered for any value the outer switch lacks, including the gap codes, which
                    // pass through every level to a null result.
                    switch (value) {
                        case 7:
                            return student_doodle;
                        case 8:
                            return reward_gift;
                        case 9:
                            return click_dynamic_ppt;
                        case 10:
                            return start_class;
                        case 11:
                            return stop_class;
                        case 12:
                            return toolbar_mode;
                        case 13:
                            return switch_av_mode;
                        case 14:
                            return user_join;
                        case 15:
                            return user_leave;
                        case 16:
                            return user_eviction;
                        default:
                            // Covers 18 to 23, so code 17 falls through here to the next level.
                            switch (value) {
                                case 18:
                                    return update_attribute;
                                case 19:
                                    return video_status;
                                case 20:
                                    return new_chat;
                                case 21:
                                    return user_recourse;
                                case 22:
                                    return tech_info;
                                case 23:
                                    return tech_operation;
                                default:
                                    // Handles 25 to 37. The gap codes 24, 38 and 39 reach the null
                                    // default here.
                                    switch (value) {
                                        case 25:
                                            return switch_whiteboard;
                                        case 26:
                                            return refresh_request;
                                        case 27:
                                            return switch_video_ppt;
                                        case 28:
                                            return thumbup;
                                        case 29:
                                            return ban_chat;
                                        case 30:
                                            return high_five;
                                        case 31:
                                            return class_continue;
                                        case 32:
                                            return interact_feedback;
                                        case 33:
                                            return adjust_progress;
                                        case 34:
                                            return update_team;
                                        case 35:
                                            return ai_class_video_stall;
                                        case 36:
                                            return ai_class_video_start;
                                        case 37:
                                            return ai_class_finish;
                                        default:
                                            return null;
                                    }
                            }
                    }
            }
        }

        private final int value;

        private MessageType(int value) {
            this.value = value;
        }
    }

    /**
     * Four codes, 0 to 3, in the same shape as the other enums in this file.
     */
    @RpcKeep
    public enum ChannelCmd {
        @SerializedName("0")
        cmd_unknown(0),

        @SerializedName("1")
        cmd_send_msg(1),

        @SerializedName("2")
        cmd_get_msgs(2),

        @SerializedName("3")
        cmd_notify_msg(3),


        UNRECOGNIZED(-1);

        /**
         * 未知
         */
        public static final int cmd_unknown_VALUE = 0;
        /**
         * 发布消息
         */
        public static final int cmd_send_msg_VALUE = 1;
        /**
         * 拉取消息
         */
        public static final int cmd_get_msgs_VALUE = 2;
        /**
         * 服务器通知
         */
        public static final int cmd_notify_msg_VALUE = 3;

        /**
         * For example, cmd_notify_msg yields 3.
         */
        public final int getValue() {
            if (this == ChannelCmd.UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) returns cmd_get_msgs; findByValue(4) or any negative returns null.
         */
        public static ChannelCmd findByValue(int value) {
            switch(value) {
                case 0:
                    return cmd_unknown;
                case 1:
                    return cmd_send_msg;
                case 2:
                    return cmd_get_msgs;
                case 3:
                    return cmd_notify_msg;
                default:
                    return null;
            }
        }

        /**
         * Matches the _VALUE fields above: cmd_send_msg holds 1 and cmd_get_msgs holds 2.
         */
        private final int value;

        private ChannelCmd(int value) {
            this.value = value;
        }
    }
}
