/*
 * Ties each part of speech to a fixed integer from 0 to 12, so it can be carried as a number and
 * rebuilt on the other side. The constructor stores the number in value, and getValue hands it
 * back. findByValue walks a switch from number to constant, so findByValue(c.getValue()) returns c
 * for every constant except UNRECOGNIZED. Gson writes and reads each known constant as its number
 * in string form through SerializedName, so part_of_speech_noun appears as "2". The public _VALUE
 * int constants repeat the same numbers as compile-time constants, which can serve as int switch
 * labels.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 词性
 * </pre>
 *
 * Protobuf enum {@code PartOfSpeech}
 * <p>
 * 词性
 */
@RpcKeep
public enum PartOfSpeech
        {
            /**
             * <code>part_of_speech_unknown = 0;</code>
             */
            @SerializedName("0")part_of_speech_unknown(0),
            /**
             * <code>part_of_speech_verb = 1;</code>
             */
            @SerializedName("1")part_of_speech_verb(1),
            /**
             * <code>part_of_speech_noun = 2;</code>
             */
            @SerializedName("2")part_of_speech_noun(2),
            /**
             * <code>part_of_speech_adjective = 3;</code>
             */
            @SerializedName("3")part_of_speech_adjective(3),
            /**
             * <code>part_of_speech_adverb = 4;</code>
             */
            @SerializedName("4")part_of_speech_adverb(4),
            /**
             * <code>part_of_speech_preposition = 5;</code>
             */
            @SerializedName("5")part_of_speech_preposition(5),
            /**
             * <code>part_of_speech_pronominal = 6;</code>
             */
            @SerializedName("6")part_of_speech_pronominal(6),
            /**
             * <code>part_of_speech_conjunction = 7;</code>
             */
            @SerializedName("7")part_of_speech_conjunction(7),
            /**
             * <code>part_of_speech_auxiliary = 8;</code>
             */
            @SerializedName("8")part_of_speech_auxiliary(8),
            /**
             * <code>part_of_speech_article = 9;</code>
             */
            @SerializedName("9")part_of_speech_article(9),
            /**
             * <code>part_of_speech_phrase = 10;</code>
             */
            @SerializedName("10")part_of_speech_phrase(10),
            /**
             * <code>part_of_speech_abbreviation = 11;</code>
             */
            @SerializedName("11")part_of_speech_abbreviation(11),
            /**
             * <code>part_of_speech_interjection = 12;</code>
             */
            @SerializedName("12")part_of_speech_interjection(12),
            /**
             * Catch-all built with -1. It has no SerializedName and findByValue never returns it.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>part_of_speech_unknown = 0;</code>
             */
            public static final int part_of_speech_unknown_VALUE = 0;
            /**
             * <code>part_of_speech_verb = 1;</code>
             */
            public static final int part_of_speech_verb_VALUE = 1;
            /**
             * <code>part_of_speech_noun = 2;</code>
             */
            public static final int part_of_speech_noun_VALUE = 2;
            /**
             * <code>part_of_speech_adjective = 3;</code>
             */
            public static final int part_of_speech_adjective_VALUE = 3;
            /**
             * <code>part_of_speech_adverb = 4;</code>
             */
            public static final int part_of_speech_adverb_VALUE = 4;
            /**
             * <code>part_of_speech_preposition = 5;</code>
             */
            public static final int part_of_speech_preposition_VALUE = 5;
            /**
             * <code>part_of_speech_pronominal = 6;</code>
             */
            public static final int part_of_speech_pronominal_VALUE = 6;
            /**
             * <code>part_of_speech_conjunction = 7;</code>
             */
            public static final int part_of_speech_conjunction_VALUE = 7;
            /**
             * <code>part_of_speech_auxiliary = 8;</code>
             */
            public static final int part_of_speech_auxiliary_VALUE = 8;
            /**
             * <code>part_of_speech_article = 9;</code>
             */
            public static final int part_of_speech_article_VALUE = 9;
            /**
             * <code>part_of_speech_phrase = 10;</code>
             */
            public static final int part_of_speech_phrase_VALUE = 10;
            /**
             * <code>part_of_speech_abbreviation = 11;</code>
             */
            public static final int part_of_speech_abbreviation_VALUE = 11;
            /**
             * <code>part_of_speech_interjection = 12;</code>
             */
            public static final int part_of_speech_interjection_VALUE = 12;


            /**
             * Returns the wire number stored at construction, for example 7 for
             * part_of_speech_conjunction.
             */
            public final int getValue() {
                // The sentinel's -1 is not a real wire number, since findByValue(-1) yields null.
                // Asking for it therefore throws IllegalArgumentException instead of returning a
                // value that cannot be mapped back.
                if (this == UNRECOGNIZED) {
                    throw new java.lang.IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * Reverse of getValue. It reads no state and returns the same shared constant for a
             * given number every time.
             */
            public static PartOfSpeech findByValue(int value) {
                // The cases must stay in step with the constructor arguments above. A constant
                // added without a case here would have a number that findByValue cannot turn back
                // into it.
                switch (value) {
                    case 0:
                        return part_of_speech_unknown;
                    case 1:
                        return part_of_speech_verb;
                    case 2:
                        return part_of_speech_noun;
                    case 3:
                        return part_of_speech_adjective;
                    case 4:
                        return part_of_speech_adverb;
                    case 5:
                        return part_of_speech_preposition;
                    case 6:
                        return part_of_speech_pronominal;
                    case 7:
                        return part_of_speech_conjunction;
                    case 8:
                        return part_of_speech_auxiliary;
                    case 9:
                        return part_of_speech_article;
                    case 10:
                        return part_of_speech_phrase;
                    case 11:
                        return part_of_speech_abbreviation;
                    case 12:
                        return part_of_speech_interjection;
                    // Any number outside 0 to 12, such as 13 or -1, yields null, so callers must
                    // check the result before using it.
                    default:
                        return null;
                }
            }

            /**
             * Final and set once per constant, so the mapping cannot change at runtime.
             */
            private final int value;

            /**
             * Runs once for each constant when the enum class initialises; the argument is that
             * constant's wire number.
             */
            PartOfSpeech(int value) {
                this.value = value;
            }

        }
