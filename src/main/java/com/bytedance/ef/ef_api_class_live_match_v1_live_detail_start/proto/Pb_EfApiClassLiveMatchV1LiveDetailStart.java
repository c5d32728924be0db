/*
 * Holds three plain message types as public nested classes of a final holder. The request carries
 * a class id string and a numeric group id. The response carries an error number, error tips, a ts
 * value and a LiveDetailStartData payload, and that payload carries a lesson name, two lists and a
 * boolean. Each type compares, hashes and clones field by field, and the response's equals and
 * hashCode call the payload's, so payload fields also decide response equality and hash.
 */
package com.bytedance.ef.ef_api_class_live_match_v1_live_detail_start.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiClassLiveMatchV1LiveDetailStart {
    /**
     * Gson keys come from SerializedName where present, so ts and data keep their Java names under
     * Gson's default field naming.
     */
    @RpcKeep
    public static final class ClassLiveMatchV1LiveDetailStartResponse implements Serializable, Cloneable {
        /**
         * Pinned at 0 so Java serialization does not compute a UID from the class layout; every
         * class in these holders uses the same value.
         */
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
        public LiveDetailStartData data;

        public ClassLiveMatchV1LiveDetailStartResponse() {
        }

        /**
         * Compares fields in declaration order and returns at the first difference; null and
         * objects of other types fall to Object.equals, which is identity and was already ruled
         * out, so they are unequal. A null string or payload equals only null.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClassLiveMatchV1LiveDetailStartResponse)) {
                return super.equals(obj);
            } else {
                ClassLiveMatchV1LiveDetailStartResponse that = (ClassLiveMatchV1LiveDetailStartResponse)obj;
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
         * Mixes fields in the same order as equals with a multiplier of 31, so equal objects hash
         * alike; e.g. errNo 0, errTips null, ts 5 and data null give 0, then 0, then 5, then
         * 5*31+0 = 155.
         */
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Folds the high 32 bits into the low ones as Long.hashCode does: ts = 2^32+1 shifts
            // to 1, the XOR gives 2^32, and the int cast leaves 0.
            result = result * 31 + (int)(this.ts ^ this.ts >>> 32);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        /**
         * Object.clone gives a shallow copy, so the clone shares the same data payload and
         * mutating it through either object shows in both; Cloneable is implemented, so no
         * exception is thrown here.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Both fields go out under snake_case keys through SerializedName.
     */
    @RpcKeep
    public static final class ClassLiveMatchV1LiveDetailStartRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("group_id")
        public long groupId;

        public ClassLiveMatchV1LiveDetailStartRequest() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClassLiveMatchV1LiveDetailStartRequest)) {
                return super.equals(obj);
            } else {
                ClassLiveMatchV1LiveDetailStartRequest that = (ClassLiveMatchV1LiveDetailStartRequest)obj;
                if (this.classId != null) {
                    if (!this.classId.equals(that.classId)) {
                        return false;
                    }
                } else if (that.classId != null) {
                    return false;
                }

                // groupId is checked only after classId matches, with a null classId equal only to
                // null.
                return this.groupId != that.groupId ? false : true;
            }
        }

        public int hashCode() {
            int result = 0;
            result = result * 31 + (this.classId != null ? this.classId.hashCode() : 0);
            result = result * 31 + (int)(this.groupId ^ this.groupId >>> 32);
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The two REPEATED-tagged fields are Lists and can be null as well as empty.
     */
    @RpcKeep
    public static final class LiveDetailStartData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("lesson_name")
        public String lessonName;
        @RpcFieldTag(a = 2,b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("lession_start")
        public List<Integer> lessionStart;
        @RpcFieldTag(a = 3,b = RpcFieldTag.Tag.REPEATED)
        public List<String> contestants;
        @RpcFieldTag(a = 4)
        @SerializedName("join_first")
        public boolean joinFirst;

        public LiveDetailStartData() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof LiveDetailStartData)) {
                return super.equals(obj);
            } else {
                LiveDetailStartData that = (LiveDetailStartData)obj;
                if (this.lessonName != null) {
                    if (!this.lessonName.equals(that.lessonName)) {
                        return false;
                    }
                } else if (that.lessonName != null) {
                    return false;
                }

                // List.equals is order-sensitive, so the same values in another order are unequal,
                // and a null list never equals an empty one.
                if (this.lessionStart != null) {
                    if (!this.lessionStart.equals(that.lessionStart)) {
                        return false;
                    }
                } else if (that.lessionStart != null) {
                    return false;
                }

                if (this.contestants != null) {
                    if (!this.contestants.equals(that.contestants)) {
                        return false;
                    }
                } else if (that.contestants != null) {
                    return false;
                }

                return this.joinFirst != that.joinFirst ? false : true;
            }
        }

        public int hashCode() {
            int result = 0;
            result = result * 31 + (this.lessonName != null ? this.lessonName.hashCode() : 0);
            // A null list adds 0 here while an empty list hashes to 1 under the List contract, in
            // line with equals keeping them apart.
            result = result * 31 + (this.lessionStart != null ? this.lessionStart.hashCode() : 0);
            result = result * 31 + (this.contestants != null ? this.contestants.hashCode() : 0);
            result = result * 31 + (this.joinFirst ? 1 : 0);
            return result;
        }

        /**
         * The clone shares both lists with the original, so adding to one object's list changes
         * the other's too.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
