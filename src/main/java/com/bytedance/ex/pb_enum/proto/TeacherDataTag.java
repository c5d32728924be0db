package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherDataTag {
    /**
     * Code 0 is the only code without six digits. findByValue(0) returns this constant rather than
     * null, so "unknown" here is a real value distinct from an unmatched code.
     */
    @SerializedName("0")
    teacher_data_tag_un_know(0),
    /**
     * The 5000xx, 5100xx and 5200xx families each run from 1 to 3, with suffix 1 on the perfect
     * tag, 2 on the average tag and 3 on the improvable tag.
     */
    @SerializedName("500001")
    teacher_data_tag_perfect_attendance_record(500001),
    @SerializedName("500002")
    teacher_data_tag_average_attendance_record(500002),
    @SerializedName("500003")
    teacher_data_tag_improvable_attendance_record(500003),
    @SerializedName("510001")
    teacher_data_tag_perfect_punctuality_record(510001),
    @SerializedName("510002")
    teacher_data_tag_average_late_record(510002),
    @SerializedName("510003")
    teacher_data_tag_improvable_late_record(510003),
    @SerializedName("520001")
    teacher_data_tag_perfect_rating_record(520001),
    @SerializedName("520002")
    teacher_data_tag_average_negative_rating_record(520002),
    @SerializedName("520003")
    teacher_data_tag_improvable_negative_rating_record(520003),
    /**
     * These eleven codes, 530001 to 530011, pair with the 5310xx family by their last two digits.
     * For example, 530003 rich_tpr matches 531003 needs_more_tpr_body_language, and 530011
     * balanced_pacing matches 531011 needs_more_balanced_pacing.
     */
    @SerializedName("530001")
    teacher_data_tag_very_patient_with_student(530001),
    @SerializedName("530002")
    teacher_data_tag_good_encouragement(530002),
    @SerializedName("530003")
    teacher_data_tag_rich_tpr(530003),
    @SerializedName("530004")
    teacher_data_tag_timely_correction(530004),
    @SerializedName("530005")
    teacher_data_tag_pays_great_attention_to_students_pronunciation(530005),
    @SerializedName("530006")
    teacher_data_tag_rich_props(530006),
    @SerializedName("530007")
    teacher_data_tag_good_at_extension(530007),
    @SerializedName("530008")
    teacher_data_tag_good_at_guidance(530008),
    @SerializedName("530009")
    teacher_data_tag_professional_teaching_background(530009),
    @SerializedName("530010")
    teacher_data_tag_full_of_energy_and_enthusiasm(530010),
    @SerializedName("530011")
    teacher_data_tag_balanced_pacing(530011),
    /**
     * The 5310xx family mirrors 5300xx one to one, so both families have exactly eleven codes.
     */
    @SerializedName("531001")
    teacher_data_tag_needs_to_be_more_patient(531001),
    @SerializedName("531002")
    teacher_data_tag_needs_more_student_encouragement(531002),
    @SerializedName("531003")
    teacher_data_tag_needs_more_tpr_body_language(531003),
    @SerializedName("531004")
    teacher_data_tag_needs_more_error_correction(531004),
    @SerializedName("531005")
    teacher_data_tag_needs_more_attention_to_pronunciation(531005),
    @SerializedName("531006")
    teacher_data_tag_needs_more_diverse_props(531006),
    @SerializedName("531007")
    teacher_data_tag_needs_more_extension(531007),
    @SerializedName("531008")
    teacher_data_tag_needs_more_guidance(531008),
    @SerializedName("531009")
    teacher_data_tag_unprofessional_classroom_environment(531009),
    @SerializedName("531010")
    teacher_data_tag_needs_to_be_more_enthusiastic(531010),
    @SerializedName("531011")
    teacher_data_tag_needs_more_balanced_pacing(531011),
    /**
     * The 5400xx and 5600xx families both run from 1 to 4 in the order excellent, medium,
     * limitted, zero.
     */
    @SerializedName("540001")
    teacher_data_tag_excellent_slots(540001),
    @SerializedName("540002")
    teacher_data_tag_medium_slots(540002),
    @SerializedName("540003")
    teacher_data_tag_limitted_slots(540003),
    @SerializedName("540004")
    teacher_data_tag_zero_slots(540004),
    /**
     * 550001 and 570001 are the only members of their families, which is why findByValue tests
     * them with single comparisons instead of giving each its own switch.
     */
    @SerializedName("550001")
    teacher_data_tag_slots_regularly_opened(550001),
    @SerializedName("560001")
    teacher_data_tag_excellent_peak_time_slots(560001),
    @SerializedName("560002")
    teacher_data_tag_medium_peak_time_slots(560002),
    @SerializedName("560003")
    teacher_data_tag_limitted_peak_time_slots(560003),
    @SerializedName("560004")
    teacher_data_tag_zero_peak_time_slots(560004),
    @SerializedName("570001")
    teacher_data_tag_slots_opened_after_frenzy(570001),
    /**
     * Follows the same four-step order as the slot families, with promising in second place
     * instead of medium.
     */
    @SerializedName("580001")
    teacher_data_tag_excellent_booking_rate(580001),
    @SerializedName("580002")
    teacher_data_tag_promising_booking_rate(580002),
    @SerializedName("580003")
    teacher_data_tag_improvable_booking_rate(580003),
    @SerializedName("580004")
    teacher_data_tag_zero_booking_rate(580004),
    /**
     * Has no SerializedName and no usable code. getValue throws for it, and findByValue never
     * returns it, even for -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Compile-time copies of each code, listed alphabetically rather than by number. Each must
     * equal the number in its constant's constructor call and SerializedName string; otherwise
     * code that switches on these fields would disagree with findByValue.
     */
    public static final int teacher_data_tag_average_attendance_record_VALUE = 500002;
    public static final int teacher_data_tag_average_late_record_VALUE = 510002;
    public static final int teacher_data_tag_average_negative_rating_record_VALUE = 520002;
    public static final int teacher_data_tag_balanced_pacing_VALUE = 530011;
    public static final int teacher_data_tag_excellent_booking_rate_VALUE = 580001;
    public static final int teacher_data_tag_excellent_peak_time_slots_VALUE = 560001;
    public static final int teacher_data_tag_excellent_slots_VALUE = 540001;
    public static final int teacher_data_tag_full_of_energy_and_enthusiasm_VALUE = 530010;
    public static final int teacher_data_tag_good_at_extension_VALUE = 530007;
    public static final int teacher_data_tag_good_at_guidance_VALUE = 530008;
    public static final int teacher_data_tag_good_encouragement_VALUE = 530002;
    public static final int teacher_data_tag_improvable_attendance_record_VALUE = 500003;
    public static final int teacher_data_tag_improvable_booking_rate_VALUE = 580003;
    public static final int teacher_data_tag_improvable_late_record_VALUE = 510003;
    public static final int teacher_data_tag_improvable_negative_rating_record_VALUE = 520003;
    public static final int teacher_data_tag_limitted_peak_time_slots_VALUE = 560003;
    public static final int teacher_data_tag_limitted_slots_VALUE = 540003;
    public static final int teacher_data_tag_medium_peak_time_slots_VALUE = 560002;
    public static final int teacher_data_tag_medium_slots_VALUE = 540002;
    public static final int teacher_data_tag_needs_more_attention_to_pronunciation_VALUE = 531005;
    public static final int teacher_data_tag_needs_more_balanced_pacing_VALUE = 531011;
    public static final int teacher_data_tag_needs_more_diverse_props_VALUE = 531006;
    public static final int teacher_data_tag_needs_more_error_correction_VALUE = 531004;
    public static final int teacher_data_tag_needs_more_extension_VALUE = 531007;
    public static final int teacher_data_tag_needs_more_guidance_VALUE = 531008;
    public static final int teacher_data_tag_needs_more_student_encouragement_VALUE = 531002;
    public static final int teacher_data_tag_needs_more_tpr_body_language_VALUE = 531003;
    public static final int teacher_data_tag_needs_to_be_more_enthusiastic_VALUE = 531010;
    public static final int teacher_data_tag_needs_to_be_more_patient_VALUE = 531001;
    public static final int teacher_data_tag_pays_great_attention_to_students_pronunciation_VALUE = 530005;
    public static final int teacher_data_tag_perfect_attendance_record_VALUE = 500001;
    public static final int teacher_data_tag_perfect_punctuality_record_VALUE = 510001;
    public static final int teacher_data_tag_perfect_rating_record_VALUE = 520001;
    public static final int teacher_data_tag_professional_teaching_background_VALUE = 530009;
    public static final int teacher_data_tag_promising_booking_rate_VALUE = 580002;
    public static final int teacher_data_tag_rich_props_VALUE = 530006;
    public static final int teacher_data_tag_rich_tpr_VALUE = 530003;
    public static final int teacher_data_tag_slots_opened_after_frenzy_VALUE = 570001;
    public static final int teacher_data_tag_slots_regularly_opened_VALUE = 550001;
    public static final int teacher_data_tag_timely_correction_VALUE = 530004;
    public static final int teacher_data_tag_un_know_VALUE = 0;
    public static final int teacher_data_tag_unprofessional_classroom_environment_VALUE = 531009;
    public static final int teacher_data_tag_very_patient_with_student_VALUE = 530001;
    public static final int teacher_data_tag_zero_booking_rate_VALUE = 580004;
    public static final int teacher_data_tag_zero_peak_time_slots_VALUE = 560004;
    public static final int teacher_data_tag_zero_slots_VALUE = 540004;
    /**
     * Set once for each constant by the constructor. getValue is its only reader here.
     */
    private final int value;

    /**
     * Tests 0, 550001 and 570001 first, then tries one switch per family in ascending order, each
     * falling into the next through its default branch. The families never overlap, so the order
     * of the switches only changes how many are tried, not any result. A new tag needs a case in
     * its family's switch (or a new nested switch), plus its constant and _VALUE field.
     */
    public static TeacherDataTag findByValue(int i) {
        // The three single-code checks are inverted. Each passing inequality goes deeper into the
        // method, and the one that fails drops to its matching return below the switch chain.
        if (i != 0) {
            if (i != 550001) {
                if (i != 570001) {
                    // First family switch: 500001 to 500003 return here, and anything else
                    // continues into the default branch.
                    switch (i) {
                        case 500001:
                            return teacher_data_tag_perfect_attendance_record;
                        case 500002:
                            return teacher_data_tag_average_attendance_record;
                        case 500003:
                            return teacher_data_tag_improvable_attendance_record;
                        default:
                            // 5100xx family. This is reached only after the 5000xx switch found no
                            // match.
                            switch (i) {
                                case 510001:
                                    return teacher_data_tag_perfect_punctuality_record;
                                case 510002:
                                    return teacher_data_tag_average_late_record;
                                case 510003:
                                    return teacher_data_tag_improvable_late_record;
                                default:
                                    switch (i) {
                                        case 520001:
                                            return teacher_data_tag_perfect_rating_record;
                                        case 520002:
                                            return teacher_data_tag_average_negative_rating_record;
                                        case 520003:
                                            return teacher_data_tag_improvable_negative_rating_record;
                                        default:
                                            // 5300xx family, 530001 to 530011. An unlisted
                                            // neighbour such as 530012 continues down the chain
                                            // and ends at null.
                                            switch (i) {
                                                case 530001:
                                                    return teacher_data_tag_very_patient_with_student;
                                                case 530002:
                                                    return teacher_data_tag_good_encouragement;
                                                case 530003:
                                                    return teacher_data_tag_rich_tpr;
                                                case 530004:
                                                    return teacher_data_tag_timely_correction;
                                                case 530005:
                                                    return teacher_data_tag_pays_great_attention_to_students_pronunciation;
                                                case 530006:
                                                    return teacher_data_tag_rich_props;
                                                case 530007:
                                                    return teacher_data_tag_good_at_extension;
                                                case 530008:
                                                    return teacher_data_tag_good_at_guidance;
                                                case 530009:
                                                    return teacher_data_tag_professional_teaching_background;
                                                case 530010:
                                                    return teacher_data_tag_full_of_energy_and_enthusiasm;
                                                case 530011:
                                                    return teacher_data_tag_balanced_pacing;
                                                default:
                                                    // Worked example: 531004 passes the three inequality
                                                    // tests, falls through the 5000xx, 5100xx, 5200xx
                                                    // and 5300xx switches by their defaults, and matches
                                                    // here in the fifth switch, returning
                                                    // needs_more_error_correction.
                                                    switch (i) {
                                                        case 531001:
                                                            return teacher_data_tag_needs_to_be_more_patient;
                                                        case 531002:
                                                            return teacher_data_tag_needs_more_student_encouragement;
                                                        case 531003:
                                                            return teacher_data_tag_needs_more_tpr_body_language;
                                                        case 531004:
                                                            return teacher_data_tag_needs_more_error_correction;
                                                        case 531005:
                                                            return teacher_data_tag_needs_more_attention_to_pronunciation;
                                                        case 531006:
                                                            return teacher_data_tag_needs_more_diverse_props;
                                                        case 531007:
                                                            return teacher_data_tag_needs_more_extension;
                                                        case 531008:
                                                            return teacher_data_tag_needs_more_guidance;
                                                        case 531009:
                                                            return teacher_data_tag_unprofessional_classroom_environment;
                                                        case 531010:
                                                            return teacher_data_tag_needs_to_be_more_enthusiastic;
                                                        case 531011:
                                                            return teacher_data_tag_needs_more_balanced_pacing;
                                                        default:
                                                            // 5400xx family. 550001 was already handled before
                                                            // the chain, so no switch has a case for it.
                                                            switch (i) {
                                                                case 540001:
                                                                    return teacher_data_tag_excellent_slots;
                                                                case 540002:
                                                                    return teacher_data_tag_medium_slots;
                                                                case 540003:
                                                                    return teacher_data_tag_limitted_slots;
                                                                case 540004:
                                                                    return teacher_data_tag_zero_slots;
                                                                default:
                                                                    // 5600xx family. 570001 was likewise handled before
                                                                    // the chain.
                                                                    switch (i) {
                                                                        case 560001:
                                                                            return teacher_data_tag_excellent_peak_time_slots;
                                                                        case 560002:
                                                                            return teacher_data_tag_medium_peak_time_slots;
                                                                        case 560003:
                                                                            return teacher_data_tag_limitted_peak_time_slots;
                                                                        case 560004:
                                                                            return teacher_data_tag_zero_peak_time_slots;
                                                                        default:
                                                                            // Last family in the chain. Inputs such as 580005 or
                                                                            // 590001 pass through it unmatched.
                                                                            switch (i) {
                                                                                case 580001:
                                                                                    return teacher_data_tag_excellent_booking_rate;
                                                                                case 580002:
                                                                                    return teacher_data_tag_promising_booking_rate;
                                                                                case 580003:
                                                                                    return teacher_data_tag_improvable_booking_rate;
                                                                                case 580004:
                                                                                    return teacher_data_tag_zero_booking_rate;
                                                                                // Every unmatched code ends here, including -1 and
                                                                                // any negative number, so callers must handle null.
                                                                                default:
                                                                                    return null;
                                                                            }
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
                }
                // Reached only when i is 570001: the first two tests passed and the third failed.
                return teacher_data_tag_slots_opened_after_frenzy;
            }
            // Reached only when i is 550001.
            return teacher_data_tag_slots_regularly_opened;
        }
        // Reached only when i is 0.
        return teacher_data_tag_un_know;
    }

    /**
     * Stores the code. It runs once per constant when the enum class is initialized.
     */
    private TeacherDataTag(int i) {
        this.value = i;
    }

    /**
     * Returns the constructor's code, for example 540003 for teacher_data_tag_limitted_slots. For
     * UNRECOGNIZED it throws instead of returning -1.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
