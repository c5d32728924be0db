/*
 * Holds four message types for a quiz submission. The request carries a room id, class id, tutor
 * key and a ClassLiveMatchV1LiveQuizSubmitData with score, timing, correctness, module and page
 * identifiers. The response carries err_no, err_tips, ts and a RespLiveQuizSubmitData with two
 * guaguaguo counts, an interaction id and an is_max flag. Both envelopes hold their payload by
 * reference: their equals and hashCode call the payload's, and their clone shares it. Every type
 * checks equality field by field with null-aware string checks and hashes with a 31 multiplier in
 * the same field order.
 */
package com.bytedance.ef.ef_api_class_live_match_v1_live_quiz_submit.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiClassLiveMatchV1LiveQuizSubmit {
    /**
     * tutorKey, classId and roomId use snake_case keys through SerializedName, while data keeps
     * its Java name under Gson's default naming.
     */
    @RpcKeep
    public static final class ClassLiveMatchV1LiveQuizSubmitRequest implements Serializable, Cloneable {
        /**
         * Pinned at 0 so Java serialization does not derive a UID from the class layout.
         */
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public long roomId;
        @RpcFieldTag(a = 2)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 3)
        public ClassLiveMatchV1LiveQuizSubmitData data;
        @RpcFieldTag(a = 4)
        @SerializedName("tutor_key")
        public String tutorKey;

        public ClassLiveMatchV1LiveQuizSubmitRequest() {
        }

        /**
         * Other types and null go to Object.equals, which compares identity and so returns false
         * once obj == this has failed.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClassLiveMatchV1LiveQuizSubmitRequest)) {
                return super.equals(obj);
            } else {
                ClassLiveMatchV1LiveQuizSubmitRequest that = (ClassLiveMatchV1LiveQuizSubmitRequest)obj;
                // The primitive roomId is checked first and short-circuits before any string or
                // payload comparison runs.
                if (this.roomId != that.roomId) {
                    return false;
                } else {
                    if (this.classId != null) {
                        if (!this.classId.equals(that.classId)) {
                            return false;
                        }
                    } else if (that.classId != null) {
                        return false;
                    }

                    // Payload equality is delegated to ClassLiveMatchV1LiveQuizSubmitData.equals,
                    // so two requests with different payload objects holding the same values still
                    // compare equal.
                    if (this.data != null) {
                        if (!this.data.equals(that.data)) {
                            return false;
                        }
                    } else if (that.data != null) {
                        return false;
                    }

                    if (this.tutorKey != null) {
                        if (!this.tutorKey.equals(that.tutorKey)) {
                            return false;
                        }
                    } else if (that.tutorKey != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Hashes in the same order as equals, so objects that compare equal always produce the
         * same value.
         */
        public int hashCode() {
            int result = 0;
            // Folds roomId's upper 32 bits into the lower ones, matching Long.hashCode; roomId 7
            // gives 7 ^ 0 = 7.
            result = result * 31 + (int)(this.roomId ^ this.roomId >>> 32);
            result = result * 31 + (this.classId != null ? this.classId.hashCode() : 0);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            result = result * 31 + (this.tutorKey != null ? this.tutorKey.hashCode() : 0);
            return result;
        }

        /**
         * Shallow copy via Object.clone: the clone points at the same payload object, so editing
         * clone.data also edits the original's.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The ten fields are all primitives or strings, so its clone copies every value and only the
     * strings are shared, which cannot be changed in place.
     */
    @RpcKeep
    public static final class ClassLiveMatchV1LiveQuizSubmitData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * id has no SerializedName, so it keeps its Java name in JSON; pageId and interactionId
         * are the other two string fields and take snake_case keys.
         */
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        public int score;
        @RpcFieldTag(a = 3)
        public int duration;
        @RpcFieldTag(a = 4)
        @SerializedName("setting_duration")
        public int settingDuration;
        /**
         * correct and motivation default to false, so an instance built with the no-argument
         * constructor and never set reads as false for both.
         */
        @RpcFieldTag(a = 5)
        public boolean correct;
        @RpcFieldTag(a = 6)
        public boolean motivation;
        @RpcFieldTag(a = 7)
        @SerializedName("module_seq_no")
        public int moduleSeqNo;
        @RpcFieldTag(a = 8)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 9)
        @SerializedName("page_id")
        public String pageId;
        @RpcFieldTag(a = 10)
        @SerializedName("interaction_id")
        public String interactionId;

        public ClassLiveMatchV1LiveQuizSubmitData() {
        }

        /**
         * String fields are compared with a null check first; the seven primitives run as one
         * else-if chain that returns false at the first mismatch.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClassLiveMatchV1LiveQuizSubmitData)) {
                return super.equals(obj);
            } else {
                ClassLiveMatchV1LiveQuizSubmitData that = (ClassLiveMatchV1LiveQuizSubmitData)obj;
                if (this.id != null) {
                    if (!this.id.equals(that.id)) {
                        return false;
                    }
                } else if (that.id != null) {
                    return false;
                }

                // Primitive fields are compared in declaration order, so the cheapest difference
                // ends the check early.
                if (this.score != that.score) {
                    return false;
                } else if (this.duration != that.duration) {
                    return false;
                } else if (this.settingDuration != that.settingDuration) {
                    return false;
                } else if (this.correct != that.correct) {
                    return false;
                } else if (this.motivation != that.motivation) {
                    return false;
                } else if (this.moduleSeqNo != that.moduleSeqNo) {
                    return false;
                } else if (this.moduleType != that.moduleType) {
                    return false;
                } else {
                    // Reached only when every primitive matches; a null pageId or interactionId
                    // equals only null.
                    if (this.pageId != null) {
                        if (!this.pageId.equals(that.pageId)) {
                            return false;
                        }
                    } else if (that.pageId != null) {
                        return false;
                    }

                    if (this.interactionId != null) {
                        if (!this.interactionId.equals(that.interactionId)) {
                            return false;
                        }
                    } else if (that.interactionId != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Int arithmetic wraps silently, so the hash can be negative: score 1 and correct true
         * with every other field 0, false or null climbs to 887533472 after moduleType, then wraps
         * to 1743733856 and finally to -1778825312.
         */
        public int hashCode() {
            int result = 0;
            result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 31 + this.score;
            result = result * 31 + this.duration;
            result = result * 31 + this.settingDuration;
            // Booleans contribute 1 for true and 0 for false, so flipping correct changes the
            // running total by exactly 1 at that step.
            result = result * 31 + (this.correct ? 1 : 0);
            result = result * 31 + (this.motivation ? 1 : 0);
            result = result * 31 + this.moduleSeqNo;
            result = result * 31 + this.moduleType;
            result = result * 31 + (this.pageId != null ? this.pageId.hashCode() : 0);
            result = result * 31 + (this.interactionId != null ? this.interactionId.hashCode() : 0);
            return result;
        }

        /**
         * Cloneable is implemented, so super.clone does not throw here and returns a
         * field-for-field copy.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Same envelope shape as the request's counterpart: err_no and err_tips carry SerializedName
     * keys, ts and data do not.
     */
    @RpcKeep
    public static final class ClassLiveMatchV1LiveQuizSubmitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        public long ts;
        @RpcFieldTag(a = 4)
        public RespLiveQuizSubmitData data;

        public ClassLiveMatchV1LiveQuizSubmitResponse() {
        }

        /**
         * errNo and ts are compared as primitives around the errTips null check; the payload is
         * compared last, through RespLiveQuizSubmitData.equals.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClassLiveMatchV1LiveQuizSubmitResponse)) {
                return super.equals(obj);
            } else {
                ClassLiveMatchV1LiveQuizSubmitResponse that = (ClassLiveMatchV1LiveQuizSubmitResponse)obj;
                if (this.errNo != that.errNo) {
                    return false;
                } else {
                    if (this.errTips != null) {
                        if (!this.errTips.equals(that.errTips)) {
                            return false;
                        }
                    } else if (that.errTips != null) {
                        return false;
                    }

                    if (this.ts != that.ts) {
                        return false;
                    } else {
                        if (this.data != null) {
                            if (!this.data.equals(that.data)) {
                                return false;
                            }
                        } else if (that.data != null) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        /**
         * With errNo 1 and everything else 0 or null, the result is 1, then 31, then 961, then
         * 29791.
         */
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // A negative ts keeps its sign bits in the upper half, so ts = -1 folds to -1 ^
            // 0xFFFFFFFF, and the int cast gives 0.
            result = result * 31 + (int)(this.ts ^ this.ts >>> 32);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        /**
         * The clone shares the RespLiveQuizSubmitData instance with the original rather than
         * copying it.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Four fields, all with snake_case keys through SerializedName; the two int counts are
     * separate fields and are compared and hashed independently.
     */
    @RpcKeep
    public static final class RespLiveQuizSubmitData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("guaguaguo_num")
        public int guaguaguoNum;
        @RpcFieldTag(a = 2)
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(a = 3)
        @SerializedName("is_max")
        public boolean isMax;
        /**
         * getGuaguaguoNum is a public field despite its getter-like name, so Gson and the field
         * tag treat it like any other field.
         */
        @RpcFieldTag(a = 4)
        @SerializedName("get_guaguaguo_num")
        public int getGuaguaguoNum;

        public RespLiveQuizSubmitData() {
        }

        /**
         * The checks run in declaration order: guaguaguoNum, then the null-aware interactionId,
         * then isMax, then getGuaguaguoNum.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RespLiveQuizSubmitData)) {
                return super.equals(obj);
            } else {
                RespLiveQuizSubmitData that = (RespLiveQuizSubmitData)obj;
                if (this.guaguaguoNum != that.guaguaguoNum) {
                    return false;
                } else {
                    if (this.interactionId != null) {
                        if (!this.interactionId.equals(that.interactionId)) {
                            return false;
                        }
                    } else if (that.interactionId != null) {
                        return false;
                    }

                    if (this.isMax != that.isMax) {
                        return false;
                    } else {
                        // Reached only when the other three fields match, so this last int alone
                        // decides the result.
                        return this.getGuaguaguoNum != that.getGuaguaguoNum ? false : true;
                    }
                }
            }
        }

        /**
         * guaguaguoNum 2, interactionId null, isMax true and getGuaguaguoNum 3 give 2, then 62,
         * then 1923, then 59616.
         */
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.guaguaguoNum;
            result = result * 31 + (this.interactionId != null ? this.interactionId.hashCode() : 0);
            result = result * 31 + (this.isMax ? 1 : 0);
            result = result * 31 + this.getGuaguaguoNum;
            return result;
        }

        /**
         * Every field is an int, boolean or string, so the shallow copy from Object.clone leaves
         * nothing mutable shared with the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
