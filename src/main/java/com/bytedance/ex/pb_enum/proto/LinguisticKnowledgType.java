/*
 * Maps seven linguistic knowledge categories to the consecutive codes 0 to 6 and converts in both
 * directions. Gson uses the code string from @SerializedName as each constant's JSON form,
 * getValue returns the stored code, and findByValue maps a code back through a switch.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum LinguisticKnowledgType {
    @SerializedName("0")
    linguistic_knowledge_type_unknown(0),
    @SerializedName("1")
    linguistic_knowledge_type_topic(1),
    @SerializedName("2")
    linguistic_knowledge_type_word(2),
    @SerializedName("3")
    linguistic_knowledge_type_sentence(3),
    @SerializedName("4")
    linguistic_knowledge_type_grammar(4),
    @SerializedName("5")
    linguistic_knowledge_type_letter(5),
    @SerializedName("6")
    linguistic_knowledge_type_phonics(6),
    /**
     * UNRECOGNIZED's -1 lies outside the range findByValue covers, so findByValue never returns
     * this constant.
     */
    UNRECOGNIZED(-1);
    
    public static final int linguistic_knowledge_type_grammar_VALUE = 4;
    public static final int linguistic_knowledge_type_letter_VALUE = 5;
    public static final int linguistic_knowledge_type_phonics_VALUE = 6;
    public static final int linguistic_knowledge_type_sentence_VALUE = 3;
    public static final int linguistic_knowledge_type_topic_VALUE = 1;
    public static final int linguistic_knowledge_type_unknown_VALUE = 0;
    public static final int linguistic_knowledge_type_word_VALUE = 2;
    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED, while the other seven constants return
     * their code unchanged; for example, linguistic_knowledge_type_grammar returns 4.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * A code outside 0 to 6 hits the default branch, so findByValue(7) returns null.
     */
    public static LinguisticKnowledgType findByValue(int value) {
        switch (value) {
            case 0:
                return linguistic_knowledge_type_unknown;
            case 1:
                return linguistic_knowledge_type_topic;
            case 2:
                return linguistic_knowledge_type_word;
            case 3:
                return linguistic_knowledge_type_sentence;
            case 4:
                return linguistic_knowledge_type_grammar;
            case 5:
                return linguistic_knowledge_type_letter;
            case 6:
                return linguistic_knowledge_type_phonics;
            default:
                return null;
        }
    }

    private LinguisticKnowledgType(int value) {
        this.value = value;
    }
}
