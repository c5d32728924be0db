/*
 * Defines closed, integer-coded enums for RPC payloads, each pairing a named constant with a fixed
 * wire number. Every enum follows the same pattern. Gson reads and writes each constant through
 * the decimal string in its SerializedName. getValue turns a constant back into its number, and
 * findByValue turns a number into a constant through a switch. A number that no switch lists comes
 * back as null rather than as the UNRECOGNIZED sentinel, and asking the sentinel for its number
 * throws, so callers must guard both directions. Adding a constant means adding the constant, its
 * _VALUE field and its switch case together.
 */
package com.bytedance.ef.ef_api_enum_type.proto;

import com.bytedance.rpc.annotation.RpcKeep;

/**
 * Holder only: the class declares no fields or methods of its own, so callers reach each nested
 * enum directly, as in Pb_EfApiEnumType.RefundStatus.findByValue(1).
 */
public final class Pb_EfApiEnumType {

  /**
   * Refund state codes 0 through 10. Each SerializedName is the decimal form of the constant's own
   * number, so Gson writes refund_status_success as "1" rather than as its Java name. Renaming a
   * constant therefore leaves the JSON unchanged, but editing a SerializedName string changes what
   * existing data decodes to.
   */
  @RpcKeep
  public enum RefundStatus {
    @com.google.gson.annotations.SerializedName("0") refund_status_unknown(0),
    @com.google.gson.annotations.SerializedName("1") refund_status_success(1),
    @com.google.gson.annotations.SerializedName("2") refund_status_init(2),
    @com.google.gson.annotations.SerializedName("3") refund_status_processsing(3),
    @com.google.gson.annotations.SerializedName("4") refund_status_fail(4),
    @com.google.gson.annotations.SerializedName("5") refund_status_refunding(5),
    @com.google.gson.annotations.SerializedName("6") refund_status_rejected(6),
    @com.google.gson.annotations.SerializedName("7") refund_status_cancel(7),
    @com.google.gson.annotations.SerializedName("8") refund_status_approving(8),
    @com.google.gson.annotations.SerializedName("9") refund_status_fail_amended(9),
    @com.google.gson.annotations.SerializedName("10") refund_status_approve_success(10),
    /**
     * Sentinel numbered -1 with no SerializedName, so Gson falls back to the Java name
     * "UNRECOGNIZED" for it. No case in findByValue returns it, so it only appears where code
     * assigns it directly.
     */
    UNRECOGNIZED(-1);

    /**
     * These are compile-time int copies of the numbers, so they can serve as switch labels on a
     * raw int. For example, case refund_status_fail_VALUE matches 4.
     */
    public static final int refund_status_unknown_VALUE = 0;
    public static final int refund_status_success_VALUE = 1;
    public static final int refund_status_init_VALUE = 2;
    public static final int refund_status_processsing_VALUE = 3;
    public static final int refund_status_fail_VALUE = 4;
    public static final int refund_status_refunding_VALUE = 5;
    public static final int refund_status_rejected_VALUE = 6;
    public static final int refund_status_cancel_VALUE = 7;
    public static final int refund_status_approving_VALUE = 8;
    public static final int refund_status_fail_amended_VALUE = 9;
    public static final int refund_status_approve_success_VALUE = 10;
    /**
     * Wire number fixed at construction. For the listed constants here it matches both the
     * SerializedName text and the ordinal, but not for UNRECOGNIZED (ordinal 11, number -1), so
     * callers should use getValue, not ordinal().
     */
    private final int value;

    RefundStatus(int value) {
      this.value = value;
    }

    /**
     * Returns the stored number for every listed constant. The sentinel is the exception: calling
     * this on UNRECOGNIZED throws IllegalArgumentException instead of yielding -1, so code that
     * may hold the sentinel has to test for it first.
     */
    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Reverse lookup by switch, so a lookup does not scan the constants. Example: findByValue(4)
     * gives refund_status_fail, while findByValue(11) or findByValue(-1) reaches the default
     * branch and returns null, not UNRECOGNIZED.
     */
    public static RefundStatus findByValue(int number) {
      switch (number) {
        case 0: return refund_status_unknown;
        case 1: return refund_status_success;
        case 2: return refund_status_init;
        case 3: return refund_status_processsing;
        case 4: return refund_status_fail;
        case 5: return refund_status_refunding;
        case 6: return refund_status_rejected;
        case 7: return refund_status_cancel;
        case 8: return refund_status_approving;
        case 9: return refund_status_fail_amended;
        case 10: return refund_status_approve_success;
        // Null means the number is outside 0..10. A caller that switches on the result, or calls
        // getValue on it, without a null check throws NullPointerException.
        default: return null;
      }
    }
  }

  /**
   * Refund category codes 0 through 10, laid out like RefundStatus: contiguous numbers, with one
   * SerializedName, one _VALUE field and one switch case per constant. All three must stay in step
   * when a code is added, or the new number resolves to null.
   */
  @RpcKeep
  public enum RefundType {
    @com.google.gson.annotations.SerializedName("0") refund_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") refund_type_cashback(1),
    @com.google.gson.annotations.SerializedName("2") refund_type_first_order_full(2),
    @com.google.gson.annotations.SerializedName("3") refund_type_first_order_not_full(3),
    @com.google.gson.annotations.SerializedName("4") refund_type_upgrade_or_loyal(4),
    @com.google.gson.annotations.SerializedName("5") refund_type_other(5),
    @com.google.gson.annotations.SerializedName("6") refund_type_promotion(6),
    @com.google.gson.annotations.SerializedName("7") refund_type_pay_order(7),
    @com.google.gson.annotations.SerializedName("8") refund_type_prek_full(8),
    @com.google.gson.annotations.SerializedName("9") refund_type_prek_not_full(9),
    @com.google.gson.annotations.SerializedName("10") refund_type_prek_cash_back(10),
    /**
     * Sentinel at -1. With no SerializedName, Gson writes it under its Java identifier.
     */
    UNRECOGNIZED(-1);

    public static final int refund_type_unknown_VALUE = 0;
    public static final int refund_type_cashback_VALUE = 1;
    public static final int refund_type_first_order_full_VALUE = 2;
    public static final int refund_type_first_order_not_full_VALUE = 3;
    public static final int refund_type_upgrade_or_loyal_VALUE = 4;
    public static final int refund_type_other_VALUE = 5;
    public static final int refund_type_promotion_VALUE = 6;
    public static final int refund_type_pay_order_VALUE = 7;
    public static final int refund_type_prek_full_VALUE = 8;
    public static final int refund_type_prek_not_full_VALUE = 9;
    public static final int refund_type_prek_cash_back_VALUE = 10;
    private final int value;

    RefundType(int value) {
      this.value = value;
    }

    /**
     * refund_type_promotion returns 6 here; UNRECOGNIZED throws rather than returning its -1.
     */
    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 7 yields refund_type_pay_order, while 11 has no case and yields null.
     */
    public static RefundType findByValue(int number) {
      switch (number) {
        case 0: return refund_type_unknown;
        case 1: return refund_type_cashback;
        case 2: return refund_type_first_order_full;
        case 3: return refund_type_first_order_not_full;
        case 4: return refund_type_upgrade_or_loyal;
        case 5: return refund_type_other;
        case 6: return refund_type_promotion;
        case 7: return refund_type_pay_order;
        case 8: return refund_type_prek_full;
        case 9: return refund_type_prek_not_full;
        case 10: return refund_type_prek_cash_back;
        default: return null;
      }
    }
  }

  /**
   * A two-valued code, 0 and 1. findByValue of any other number returns null, so a new refund way
   * needs its constant, field and case added before that number can resolve.
   */
  @RpcKeep
  public enum RefundWay {
    @com.google.gson.annotations.SerializedName("0") refund_way_unknown(0),
    @com.google.gson.annotations.SerializedName("1") refund_way_origin_way_back(1),
    UNRECOGNIZED(-1);

    public static final int refund_way_unknown_VALUE = 0;
    public static final int refund_way_origin_way_back_VALUE = 1;
    private final int value;

    RefundWay(int value) {
      this.value = value;
    }

    /**
     * refund_way_origin_way_back returns 1. The sentinel throws, so a RefundWay read from an
     * unguarded source should be compared with UNRECOGNIZED before this call.
     */
    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Only 0 and 1 resolve. For example, 2 falls through to the default and returns null.
     */
    public static RefundWay findByValue(int number) {
      switch (number) {
        case 0: return refund_way_unknown;
        case 1: return refund_way_origin_way_back;
        default: return null;
      }
    }
  }

  /**
   * Question-bank type codes 0 through 9, with test_bank_type_undefined at 0. That is the constant
   * an int field left at Java's default 0 resolves to through findByValue.
   */
  @RpcKeep
  public enum TestBankType {
    @com.google.gson.annotations.SerializedName("0") test_bank_type_undefined(0),
    @com.google.gson.annotations.SerializedName("1") test_bank_type_picking(1),
    @com.google.gson.annotations.SerializedName("2") test_bank_type_judgment(2),
    @com.google.gson.annotations.SerializedName("3") test_bank_type_fill(3),
    @com.google.gson.annotations.SerializedName("4") test_bank_type_cloze(4),
    @com.google.gson.annotations.SerializedName("5") test_bank_type_sequence(5),
    @com.google.gson.annotations.SerializedName("6") test_bank_type_classification(6),
    @com.google.gson.annotations.SerializedName("7") test_bank_type_match(7),
    @com.google.gson.annotations.SerializedName("8") test_bank_type_voice(8),
    @com.google.gson.annotations.SerializedName("9") test_bank_type_imitation(9),
    UNRECOGNIZED(-1);

    public static final int test_bank_type_undefined_VALUE = 0;
    public static final int test_bank_type_picking_VALUE = 1;
    public static final int test_bank_type_judgment_VALUE = 2;
    public static final int test_bank_type_fill_VALUE = 3;
    public static final int test_bank_type_cloze_VALUE = 4;
    public static final int test_bank_type_sequence_VALUE = 5;
    public static final int test_bank_type_classification_VALUE = 6;
    public static final int test_bank_type_match_VALUE = 7;
    public static final int test_bank_type_voice_VALUE = 8;
    public static final int test_bank_type_imitation_VALUE = 9;
    /**
     * Holds the number passed by each constant's declaration, for example 9 for
     * test_bank_type_imitation.
     */
    private final int value;

    TestBankType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: findByValue(5) returns test_bank_type_sequence. 10 is one past the last case and
     * returns null.
     */
    public static TestBankType findByValue(int number) {
      switch (number) {
        case 0: return test_bank_type_undefined;
        case 1: return test_bank_type_picking;
        case 2: return test_bank_type_judgment;
        case 3: return test_bank_type_fill;
        case 4: return test_bank_type_cloze;
        case 5: return test_bank_type_sequence;
        case 6: return test_bank_type_classification;
        case 7: return test_bank_type_match;
        case 8: return test_bank_type_voice;
        case 9: return test_bank_type_imitation;
        default: return null;
      }
    }
  }

  /**
   * Three rank codes whose constants do not share a common prefix: lession_rank is 1 and
   * question_best_rank is 2. A search for rank_type_ finds only the 0 entry.
   */
  @RpcKeep
  public enum RankType {
    @com.google.gson.annotations.SerializedName("0") rank_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") lession_rank(1),
    @com.google.gson.annotations.SerializedName("2") question_best_rank(2),
    UNRECOGNIZED(-1);

    public static final int rank_type_unknown_VALUE = 0;
    public static final int lession_rank_VALUE = 1;
    public static final int question_best_rank_VALUE = 2;
    private final int value;

    RankType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * findByValue(2) returns question_best_rank. Numbers such as 3 return null.
     */
    public static RankType findByValue(int number) {
      switch (number) {
        case 0: return rank_type_unknown;
        case 1: return lession_rank;
        case 2: return question_best_rank;
        default: return null;
      }
    }
  }

  /**
   * Quiz detail codes 0 through 3. error_num, voice_len and voice_score carry no enum-name prefix,
   * but Gson still writes them as "1", "2" and "3" because of their SerializedName strings.
   */
  @RpcKeep
  public enum QuizDetailType {
    @com.google.gson.annotations.SerializedName("0") quiz_detail_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") error_num(1),
    @com.google.gson.annotations.SerializedName("2") voice_len(2),
    @com.google.gson.annotations.SerializedName("3") voice_score(3),
    UNRECOGNIZED(-1);

    public static final int quiz_detail_type_unknown_VALUE = 0;
    public static final int error_num_VALUE = 1;
    public static final int voice_len_VALUE = 2;
    public static final int voice_score_VALUE = 3;
    private final int value;

    QuizDetailType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 3 maps to voice_score, and 4 returns null.
     */
    public static QuizDetailType findByValue(int number) {
      switch (number) {
        case 0: return quiz_detail_type_unknown;
        case 1: return error_num;
        case 2: return voice_len;
        case 3: return voice_score;
        default: return null;
      }
    }
  }

  /**
   * Course resource codes 0 through 2. An unknown resource number from a newer payload comes back
   * from findByValue as null, not as course_resource_type_unknown, which is only returned for 0.
   */
  @RpcKeep
  public enum CourseResourceType {
    @com.google.gson.annotations.SerializedName("0") course_resource_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") course_resource_type_interactive_video(1),
    @com.google.gson.annotations.SerializedName("2") course_resource_type_exercise(2),
    UNRECOGNIZED(-1);

    public static final int course_resource_type_unknown_VALUE = 0;
    public static final int course_resource_type_interactive_video_VALUE = 1;
    public static final int course_resource_type_exercise_VALUE = 2;
    private final int value;

    CourseResourceType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 1 gives course_resource_type_interactive_video, and 3 gives null.
     */
    public static CourseResourceType findByValue(int number) {
      switch (number) {
        case 0: return course_resource_type_unknown;
        case 1: return course_resource_type_interactive_video;
        case 2: return course_resource_type_exercise;
        default: return null;
      }
    }
  }

  /**
   * Module codes 0 through 11. The constant for 7 is spelled modele_type_review, so a search for
   * module_type_ skips it. Its SerializedName "7" and its switch case still keep it aligned on the
   * wire.
   */
  @RpcKeep
  public enum ModuleType {
    @com.google.gson.annotations.SerializedName("0") module_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") module_type_animation(1),
    @com.google.gson.annotations.SerializedName("2") module_type_read_aloud(2),
    @com.google.gson.annotations.SerializedName("3") module_type_learn_chinese(3),
    @com.google.gson.annotations.SerializedName("4") module_type_learn_pinyin(4),
    @com.google.gson.annotations.SerializedName("5") module_type_practice(5),
    @com.google.gson.annotations.SerializedName("6") module_type_speak(6),
    @com.google.gson.annotations.SerializedName("7") modele_type_review(7),
    @com.google.gson.annotations.SerializedName("8") module_type_report(8),
    @com.google.gson.annotations.SerializedName("9") module_type_small_test(9),
    @com.google.gson.annotations.SerializedName("10") module_type_expand(10),
    @com.google.gson.annotations.SerializedName("11") module_type_live_game(11),
    UNRECOGNIZED(-1);

    public static final int module_type_unknown_VALUE = 0;
    public static final int module_type_animation_VALUE = 1;
    public static final int module_type_read_aloud_VALUE = 2;
    public static final int module_type_learn_chinese_VALUE = 3;
    public static final int module_type_learn_pinyin_VALUE = 4;
    public static final int module_type_practice_VALUE = 5;
    public static final int module_type_speak_VALUE = 6;
    public static final int modele_type_review_VALUE = 7;
    public static final int module_type_report_VALUE = 8;
    public static final int module_type_small_test_VALUE = 9;
    public static final int module_type_expand_VALUE = 10;
    public static final int module_type_live_game_VALUE = 11;
    /**
     * Set once per constant. For example, module_type_live_game stores 11, the highest listed
     * number.
     */
    private final int value;

    ModuleType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: findByValue(7) returns modele_type_review, and 12 falls to the default and returns
     * null.
     */
    public static ModuleType findByValue(int number) {
      switch (number) {
        case 0: return module_type_unknown;
        case 1: return module_type_animation;
        case 2: return module_type_read_aloud;
        case 3: return module_type_learn_chinese;
        case 4: return module_type_learn_pinyin;
        case 5: return module_type_practice;
        case 6: return module_type_speak;
        case 7: return modele_type_review;
        case 8: return module_type_report;
        case 9: return module_type_small_test;
        case 10: return module_type_expand;
        case 11: return module_type_live_game;
        default: return null;
      }
    }
  }

  /**
   * Card codes 0 through 3, each written by Gson as its decimal string.
   */
  @RpcKeep
  public enum CardType {
    @com.google.gson.annotations.SerializedName("0") card_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") card_type_lesson(1),
    @com.google.gson.annotations.SerializedName("2") card_type_addwx(2),
    @com.google.gson.annotations.SerializedName("3") card_type_questionnaire(3),
    UNRECOGNIZED(-1);

    public static final int card_type_unknown_VALUE = 0;
    public static final int card_type_lesson_VALUE = 1;
    public static final int card_type_addwx_VALUE = 2;
    public static final int card_type_questionnaire_VALUE = 3;
    private final int value;

    CardType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 3 gives card_type_questionnaire; any number above 3 or below 0 gives null.
     */
    public static CardType findByValue(int number) {
      switch (number) {
        case 0: return card_type_unknown;
        case 1: return card_type_lesson;
        case 2: return card_type_addwx;
        case 3: return card_type_questionnaire;
        default: return null;
      }
    }
  }

  /**
   * Round state codes: 0 unknown, 1 open, 2 finished.
   */
  @RpcKeep
  public enum RoundStatus {
    @com.google.gson.annotations.SerializedName("0") round_status_unknown(0),
    @com.google.gson.annotations.SerializedName("1") round_status_open(1),
    @com.google.gson.annotations.SerializedName("2") round_status_finished(2),
    UNRECOGNIZED(-1);

    public static final int round_status_unknown_VALUE = 0;
    public static final int round_status_open_VALUE = 1;
    public static final int round_status_finished_VALUE = 2;
    private final int value;

    RoundStatus(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 2 yields round_status_finished. The null returned for other numbers has to be
     * handled by the caller.
     */
    public static RoundStatus findByValue(int number) {
      switch (number) {
        case 0: return round_status_unknown;
        case 1: return round_status_open;
        case 2: return round_status_finished;
        default: return null;
      }
    }
  }

  /**
   * Lesson type codes 0 through 2, in the same three-way layout as CourseType and RoundStatus.
   */
  @RpcKeep
  public enum LessonType {
    @com.google.gson.annotations.SerializedName("0") lesson_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") lesson_type_major(1),
    @com.google.gson.annotations.SerializedName("2") lesson_type_live(2),
    UNRECOGNIZED(-1);

    public static final int lesson_type_unknown_VALUE = 0;
    public static final int lesson_type_major_VALUE = 1;
    public static final int lesson_type_live_VALUE = 2;
    private final int value;

    LessonType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 2 resolves to lesson_type_live, and 3 to null.
     */
    public static LessonType findByValue(int number) {
      switch (number) {
        case 0: return lesson_type_unknown;
        case 1: return lesson_type_major;
        case 2: return lesson_type_live;
        default: return null;
      }
    }
  }

  /**
   * Class state codes 0 through 3. The numbers themselves carry no ordering rule in this code, so
   * comparing two states by getValue is the caller's own choice.
   */
  @RpcKeep
  public enum ClassStatus {
    @com.google.gson.annotations.SerializedName("0") class_status_unknown(0),
    @com.google.gson.annotations.SerializedName("1") class_status_locked(1),
    @com.google.gson.annotations.SerializedName("2") class_status_unlocked(2),
    @com.google.gson.annotations.SerializedName("3") class_status_finished(3),
    UNRECOGNIZED(-1);

    public static final int class_status_unknown_VALUE = 0;
    public static final int class_status_locked_VALUE = 1;
    public static final int class_status_unlocked_VALUE = 2;
    public static final int class_status_finished_VALUE = 3;
    private final int value;

    ClassStatus(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: findByValue(1) returns class_status_locked, and findByValue(4) returns null.
     */
    public static ClassStatus findByValue(int number) {
      switch (number) {
        case 0: return class_status_unknown;
        case 1: return class_status_locked;
        case 2: return class_status_unlocked;
        case 3: return class_status_finished;
        default: return null;
      }
    }
  }

  /**
   * Payment status codes 0 through 4. Only the constant names distinguish trial, monthly and
   * yearly payment, since the numbers are plain sequence positions.
   */
  @RpcKeep
  public enum PayStatus {
    @com.google.gson.annotations.SerializedName("0") pay_status_unknown(0),
    @com.google.gson.annotations.SerializedName("1") pay_status_unpaid(1),
    @com.google.gson.annotations.SerializedName("2") pay_status_trial_paid(2),
    @com.google.gson.annotations.SerializedName("3") pay_status_system_month_paid(3),
    @com.google.gson.annotations.SerializedName("4") pay_status_system_year_paid(4),
    UNRECOGNIZED(-1);

    public static final int pay_status_unknown_VALUE = 0;
    public static final int pay_status_unpaid_VALUE = 1;
    public static final int pay_status_trial_paid_VALUE = 2;
    public static final int pay_status_system_month_paid_VALUE = 3;
    public static final int pay_status_system_year_paid_VALUE = 4;
    private final int value;

    PayStatus(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 4 maps to pay_status_system_year_paid, and 5 maps to null.
     */
    public static PayStatus findByValue(int number) {
      switch (number) {
        case 0: return pay_status_unknown;
        case 1: return pay_status_unpaid;
        case 2: return pay_status_trial_paid;
        case 3: return pay_status_system_month_paid;
        case 4: return pay_status_system_year_paid;
        default: return null;
      }
    }
  }

  /**
   * Question type codes 0 through 7. question_type_follow_UP mixes case in its Java name, but JSON
   * only sees "4", so the case never reaches the wire.
   */
  @RpcKeep
  public enum QuestionType {
    @com.google.gson.annotations.SerializedName("0") question_type_unknow(0),
    @com.google.gson.annotations.SerializedName("1") question_type_choice(1),
    @com.google.gson.annotations.SerializedName("2") question_type_ancient_poetry(2),
    @com.google.gson.annotations.SerializedName("3") question_type_phonetic(3),
    @com.google.gson.annotations.SerializedName("4") question_type_follow_UP(4),
    @com.google.gson.annotations.SerializedName("5") question_type_copy(5),
    @com.google.gson.annotations.SerializedName("6") question_type_live_match_choice(6),
    @com.google.gson.annotations.SerializedName("7") question_type_match(7),
    UNRECOGNIZED(-1);

    public static final int question_type_unknow_VALUE = 0;
    public static final int question_type_choice_VALUE = 1;
    public static final int question_type_ancient_poetry_VALUE = 2;
    public static final int question_type_phonetic_VALUE = 3;
    public static final int question_type_follow_UP_VALUE = 4;
    public static final int question_type_copy_VALUE = 5;
    public static final int question_type_live_match_choice_VALUE = 6;
    public static final int question_type_match_VALUE = 7;
    /**
     * Each number is stored as given. For example, question_type_match keeps 7.
     */
    private final int value;

    QuestionType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 6 gives question_type_live_match_choice. 8 is past the last case and gives null.
     */
    public static QuestionType findByValue(int number) {
      switch (number) {
        case 0: return question_type_unknow;
        case 1: return question_type_choice;
        case 2: return question_type_ancient_poetry;
        case 3: return question_type_phonetic;
        case 4: return question_type_follow_UP;
        case 5: return question_type_copy;
        case 6: return question_type_live_match_choice;
        case 7: return question_type_match;
        default: return null;
      }
    }
  }

  /**
   * Order state codes 0 through 5. Both RefundStatus and this enum have refunding and cancel
   * states, but with different numbers (5 and 7 there, 4 and 3 here), so a number from one must
   * not be passed to the other's findByValue.
   */
  @RpcKeep
  public enum OrderStatus {
    @com.google.gson.annotations.SerializedName("0") order_status_unknown(0),
    @com.google.gson.annotations.SerializedName("1") order_status_success(1),
    @com.google.gson.annotations.SerializedName("2") order_status_wait_to_pay(2),
    @com.google.gson.annotations.SerializedName("3") order_status_cancel(3),
    @com.google.gson.annotations.SerializedName("4") order_status_refunding(4),
    @com.google.gson.annotations.SerializedName("5") order_status_refunded(5),
    UNRECOGNIZED(-1);

    public static final int order_status_unknown_VALUE = 0;
    public static final int order_status_success_VALUE = 1;
    public static final int order_status_wait_to_pay_VALUE = 2;
    public static final int order_status_cancel_VALUE = 3;
    public static final int order_status_refunding_VALUE = 4;
    public static final int order_status_refunded_VALUE = 5;
    private final int value;

    OrderStatus(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: findByValue(4) returns order_status_refunding; 6 and above return null.
     */
    public static OrderStatus findByValue(int number) {
      switch (number) {
        case 0: return order_status_unknown;
        case 1: return order_status_success;
        case 2: return order_status_wait_to_pay;
        case 3: return order_status_cancel;
        case 4: return order_status_refunding;
        case 5: return order_status_refunded;
        default: return null;
      }
    }
  }

  /**
   * Coupon state codes 0 through 3.
   */
  @RpcKeep
  public enum CouponStatus {
    @com.google.gson.annotations.SerializedName("0") coupon_status_unknown(0),
    @com.google.gson.annotations.SerializedName("1") coupon_status_unused(1),
    @com.google.gson.annotations.SerializedName("2") coupon_status_used(2),
    @com.google.gson.annotations.SerializedName("3") coupon_status_expired(3),
    UNRECOGNIZED(-1);

    public static final int coupon_status_unknown_VALUE = 0;
    public static final int coupon_status_unused_VALUE = 1;
    public static final int coupon_status_used_VALUE = 2;
    public static final int coupon_status_expired_VALUE = 3;
    private final int value;

    CouponStatus(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 3 resolves to coupon_status_expired, and -1 resolves to null rather than
     * UNRECOGNIZED.
     */
    public static CouponStatus findByValue(int number) {
      switch (number) {
        case 0: return coupon_status_unknown;
        case 1: return coupon_status_unused;
        case 2: return coupon_status_used;
        case 3: return coupon_status_expired;
        default: return null;
      }
    }
  }

  /**
   * Delivery event codes 0 through 3, numbered in the order of the names from pre-transit to
   * received.
   */
  @RpcKeep
  public enum DeliveryEvent {
    @com.google.gson.annotations.SerializedName("0") delivery_event_unknown(0),
    @com.google.gson.annotations.SerializedName("1") delivery_event_pre_transit(1),
    @com.google.gson.annotations.SerializedName("2") delivery_event_in_transit(2),
    @com.google.gson.annotations.SerializedName("3") delivery_event_received(3),
    UNRECOGNIZED(-1);

    public static final int delivery_event_unknown_VALUE = 0;
    public static final int delivery_event_pre_transit_VALUE = 1;
    public static final int delivery_event_in_transit_VALUE = 2;
    public static final int delivery_event_received_VALUE = 3;
    private final int value;

    DeliveryEvent(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 2 gives delivery_event_in_transit, and 4 gives null.
     */
    public static DeliveryEvent findByValue(int number) {
      switch (number) {
        case 0: return delivery_event_unknown;
        case 1: return delivery_event_pre_transit;
        case 2: return delivery_event_in_transit;
        case 3: return delivery_event_received;
        default: return null;
      }
    }
  }

  /**
   * Payment channel codes with gaps: 0 to 3, then 11 and 12, then 100. Here the ordinal and the
   * number diverge. The constant numbered 11 has ordinal 4 and the one numbered 100 has ordinal 6,
   * so persisting ordinal() instead of getValue would decode to the wrong channel.
   */
  @RpcKeep
  public enum PayWay {
    @com.google.gson.annotations.SerializedName("0") pay_way_unknown(0),
    @com.google.gson.annotations.SerializedName("1") pay_way_weixin_app(1),
    @com.google.gson.annotations.SerializedName("2") pay_way_weixin_mp(2),
    @com.google.gson.annotations.SerializedName("3") pay_way_weixin_mweb(3),
    @com.google.gson.annotations.SerializedName("11") pay_way_alipay_app(11),
    @com.google.gson.annotations.SerializedName("12") pay_way_alipay_wap(12),
    @com.google.gson.annotations.SerializedName("100") pay_way_apple_iap(100),
    UNRECOGNIZED(-1);

    public static final int pay_way_unknown_VALUE = 0;
    public static final int pay_way_weixin_app_VALUE = 1;
    public static final int pay_way_weixin_mp_VALUE = 2;
    public static final int pay_way_weixin_mweb_VALUE = 3;
    public static final int pay_way_alipay_app_VALUE = 11;
    public static final int pay_way_alipay_wap_VALUE = 12;
    public static final int pay_way_apple_iap_VALUE = 100;
    /**
     * Stores the sparse wire number, not the position. The last listed constant stores 100.
     */
    private final int value;

    PayWay(int value) {
      this.value = value;
    }

    /**
     * Returns the declared number, for example 12 for the constant numbered 12, and throws only
     * for UNRECOGNIZED.
     */
    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Only the seven listed numbers resolve. Numbers in the gaps, such as 4 through 10 or 13
     * through 99, fall to the default.
     */
    public static PayWay findByValue(int number) {
      switch (number) {
        case 0: return pay_way_unknown;
        case 1: return pay_way_weixin_app;
        case 2: return pay_way_weixin_mp;
        case 3: return pay_way_weixin_mweb;
        case 11: return pay_way_alipay_app;
        case 12: return pay_way_alipay_wap;
        case 100: return pay_way_apple_iap;
        // Null for every number not listed above, including numbers just beside a valid one, such
        // as 13 or 101.
        default: return null;
      }
    }
  }

  /**
   * Goods category codes 0 through 3.
   */
  @RpcKeep
  public enum GoodsCat {
    @com.google.gson.annotations.SerializedName("0") goods_cat_unknown(0),
    @com.google.gson.annotations.SerializedName("1") goods_cat_course(1),
    @com.google.gson.annotations.SerializedName("2") goods_cat_entity(2),
    @com.google.gson.annotations.SerializedName("3") goods_cat_motivation(3),
    UNRECOGNIZED(-1);

    public static final int goods_cat_unknown_VALUE = 0;
    public static final int goods_cat_course_VALUE = 1;
    public static final int goods_cat_entity_VALUE = 2;
    public static final int goods_cat_motivation_VALUE = 3;
    private final int value;

    GoodsCat(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 2 maps to goods_cat_entity, and 4 maps to null.
     */
    public static GoodsCat findByValue(int number) {
      switch (number) {
        case 0: return goods_cat_unknown;
        case 1: return goods_cat_course;
        case 2: return goods_cat_entity;
        case 3: return goods_cat_motivation;
        default: return null;
      }
    }
  }

  /**
   * Course type codes: 0 unknown, 1 trial, 2 system.
   */
  @RpcKeep
  public enum CourseType {
    @com.google.gson.annotations.SerializedName("0") course_type_unknown(0),
    @com.google.gson.annotations.SerializedName("1") course_type_trial(1),
    @com.google.gson.annotations.SerializedName("2") course_type_system(2),
    UNRECOGNIZED(-1);

    public static final int course_type_unknown_VALUE = 0;
    public static final int course_type_trial_VALUE = 1;
    public static final int course_type_system_VALUE = 2;
    private final int value;

    CourseType(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: findByValue(1) returns course_type_trial; other numbers outside 0..2 return null.
     */
    public static CourseType findByValue(int number) {
      switch (number) {
        case 0: return course_type_unknown;
        case 1: return course_type_trial;
        case 2: return course_type_system;
        default: return null;
      }
    }
  }

  /**
   * Course level codes where course_level_none is 0 and course_level_1 through course_level_3 take
   * the numbers 1 to 3 matching their names.
   */
  @RpcKeep
  public enum CourseLevel {
    @com.google.gson.annotations.SerializedName("0") course_level_none(0),
    @com.google.gson.annotations.SerializedName("1") course_level_1(1),
    @com.google.gson.annotations.SerializedName("2") course_level_2(2),
    @com.google.gson.annotations.SerializedName("3") course_level_3(3),
    UNRECOGNIZED(-1);

    public static final int course_level_none_VALUE = 0;
    public static final int course_level_1_VALUE = 1;
    public static final int course_level_2_VALUE = 2;
    public static final int course_level_3_VALUE = 3;
    private final int value;

    CourseLevel(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 3 returns course_level_3, and 4 returns null, since no fourth level is declared.
     */
    public static CourseLevel findByValue(int number) {
      switch (number) {
        case 0: return course_level_none;
        case 1: return course_level_1;
        case 2: return course_level_2;
        case 3: return course_level_3;
        default: return null;
      }
    }
  }

  /**
   * Gender codes 0 through 2, with 0 as gender_unknown. An unset int field therefore resolves to
   * gender_unknown, not to null.
   */
  @RpcKeep
  public enum Gender {
    @com.google.gson.annotations.SerializedName("0") gender_unknown(0),
    @com.google.gson.annotations.SerializedName("1") gender_male(1),
    @com.google.gson.annotations.SerializedName("2") gender_female(2),
    UNRECOGNIZED(-1);

    public static final int gender_unknown_VALUE = 0;
    public static final int gender_male_VALUE = 1;
    public static final int gender_female_VALUE = 2;
    private final int value;

    Gender(int value) {
      this.value = value;
    }

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: 2 yields gender_female, and any other number outside 0..2 yields null.
     */
    public static Gender findByValue(int number) {
      switch (number) {
        case 0: return gender_unknown;
        case 1: return gender_male;
        case 2: return gender_female;
        default: return null;
      }
    }
  }

  /**
   * Business line codes 0 through 6, with Java names in mixed case. The 0 constant is named
   * Unknown, which is distinct from the UNRECOGNIZED sentinel at -1: findByValue(0) returns
   * Unknown, while -1 returns null.
   */
  @RpcKeep
  public enum BusinessLine {
    @com.google.gson.annotations.SerializedName("0") Unknown(0),
    @com.google.gson.annotations.SerializedName("1") GoGoKid(1),
    @com.google.gson.annotations.SerializedName("2") ExSinger(2),
    @com.google.gson.annotations.SerializedName("3") MelbeLor(3),
    @com.google.gson.annotations.SerializedName("4") ER(4),
    @com.google.gson.annotations.SerializedName("5") EvQingBei(5),
    @com.google.gson.annotations.SerializedName("6") EF(6),
    UNRECOGNIZED(-1);

    public static final int Unknown_VALUE = 0;
    public static final int GoGoKid_VALUE = 1;
    public static final int ExSinger_VALUE = 2;
    public static final int MelbeLor_VALUE = 3;
    public static final int ER_VALUE = 4;
    public static final int EvQingBei_VALUE = 5;
    public static final int EF_VALUE = 6;
    /**
     * Set from the declaration, so the constant listed last before the sentinel stores 6.
     */
    private final int value;

    BusinessLine(int value) {
      this.value = value;
    }

    /**
     * Returns 0 for Unknown but throws for UNRECOGNIZED. The two are separate constants, and only
     * the sentinel is refused here.
     */
    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Example: findByValue(6) returns the last business line, and 7 falls through to the default
     * and returns null.
     */
    public static BusinessLine findByValue(int number) {
      switch (number) {
        case 0: return Unknown;
        case 1: return GoGoKid;
        case 2: return ExSinger;
        case 3: return MelbeLor;
        case 4: return ER;
        case 5: return EvQingBei;
        case 6: return EF;
        default: return null;
      }
    }
  }


}
