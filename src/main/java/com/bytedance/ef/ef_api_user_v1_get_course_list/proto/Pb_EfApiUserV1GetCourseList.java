/*
 * Defines the messages for fetching a course list. The request is empty. The response envelope's
 * data holds a UserV1CourseList of CourseList entries, each with a course name, level, id, type,
 * pick and start flags, a group id and a begin time. Fields are public, tagged with RpcFieldTag
 * numbers and, for snake_case JSON keys, marked with Gson @SerializedName. Every class gives value
 * equality and a hash over the same fields in the same order, and clone returns a shallow copy
 * that shares lists and strings with the source.
 */
package com.bytedance.ef.ef_api_user_v1_get_course_list.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiUserV1GetCourseList {
    /**
     * Request with no fields: every instance equals every other and all of them hash to 0, so any
     * two requests are interchangeable as map keys.
     */
    @RpcKeep
    public static final class UserV1GetCourseListRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof UserV1GetCourseListRequest)) {
                // Reached for null or another type; Object.equals compares identity, which already
                // failed above, so the result is false.
                return super.equals(o);
            } else {
                return true;
            }
        }

        public int hashCode() {
            byte seed = 0;
            int result = seed + 0;
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Same envelope shape as the other responses, with data typed as UserV1CourseList; data stays
     * null unless it is set.
     */
    @RpcKeep
    public static final class UserV1GetCourseListResponse implements Serializable, Cloneable {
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
        public Pb_EfApiUserV1GetCourseList.UserV1CourseList data;

        /**
         * Checks errNo, errTips, ts, then data, stopping at the first mismatch; null strings and
         * null data match only null.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Pb_EfApiUserV1GetCourseList.UserV1GetCourseListResponse)) {
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetCourseList.UserV1GetCourseListResponse other = (Pb_EfApiUserV1GetCourseList.UserV1GetCourseListResponse)o;
                if (this.errNo != other.errNo) {
                    return false;
                } else {
                    if (this.errTips != null) {
                        if (!this.errTips.equals(other.errTips)) {
                            return false;
                        }
                    } else if (other.errTips != null) {
                        return false;
                    }

                    if (this.ts != other.ts) {
                        return false;
                    } else {
                        if (this.data != null) {
                            if (!this.data.equals(other.data)) {
                                return false;
                            }
                        } else if (other.data != null) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        /**
         * With errNo 1 and every other field null or zero, the result is ((1*31)*31)*31 = 29791.
         */
        public int hashCode() {
            byte seed = 0;
            int result = seed + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            result = result * 31 + (int)(this.ts ^ this.ts >>> 32);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Wraps the course entries in a single repeated field; a null list and an empty list differ,
     * because an empty list never equals null and hashes to 1 by the List contract, while null
     * hashes to 0.
     */
    @RpcKeep
    public static final class UserV1CourseList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(
                a = 1,
                b = RpcFieldTag.Tag.REPEATED
        )
        public List<Pb_EfApiUserV1GetCourseList.CourseList> list;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Pb_EfApiUserV1GetCourseList.UserV1CourseList)) {
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetCourseList.UserV1CourseList other = (Pb_EfApiUserV1GetCourseList.UserV1CourseList)o;
                if (this.list != null) {
                    if (!this.list.equals(other.list)) {
                        return false;
                    }
                } else if (other.list != null) {
                    return false;
                }

                return true;
            }
        }

        public int hashCode() {
            byte seed = 0;
            int result = seed + (this.list != null ? this.list.hashCode() : 0);
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One course entry; the booleans default to false, the strings to null and the numbers to zero
     * until they are set.
     */
    @RpcKeep
    public static final class CourseList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("course_name")
        public String courseName;
        @RpcFieldTag(a = 2)
        public int level;
        @RpcFieldTag(a = 3)
        @SerializedName("course_id")
        public String courseId;
        @RpcFieldTag(a = 4)
        @SerializedName("course_type")
        public int courseType;
        @RpcFieldTag(a = 5)
        public boolean pick;
        @RpcFieldTag(a = 6)
        @SerializedName("group_id")
        public String groupId;
        @RpcFieldTag(a = 7)
        public boolean start;
        @RpcFieldTag(a = 8)
        @SerializedName("begin_time")
        public long beginTime;

        /**
         * Walks the fields in declaration order and stops at the first mismatch; string fields use
         * null-safe comparison, so two null ids match.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Pb_EfApiUserV1GetCourseList.CourseList)) {
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetCourseList.CourseList other = (Pb_EfApiUserV1GetCourseList.CourseList)o;
                if (this.courseName != null) {
                    if (!this.courseName.equals(other.courseName)) {
                        return false;
                    }
                } else if (other.courseName != null) {
                    return false;
                }

                if (this.level != other.level) {
                    return false;
                } else {
                    if (this.courseId != null) {
                        if (!this.courseId.equals(other.courseId)) {
                            return false;
                        }
                    } else if (other.courseId != null) {
                        return false;
                    }

                    if (this.courseType != other.courseType) {
                        return false;
                    } else if (this.pick != other.pick) {
                        return false;
                    } else {
                        if (this.groupId != null) {
                            if (!this.groupId.equals(other.groupId)) {
                                return false;
                            }
                        } else if (other.groupId != null) {
                            return false;
                        }

                        // A start mismatch gives false; otherwise the result is whether beginTime
                        // matches.
                        return this.start != other.start ? false : this.beginTime == other.beginTime;
                    }
                }
            }
        }

        /**
         * Each step multiplies the running value by 31 and adds the next field, with booleans
         * adding 1 or 0; for example, null strings, level 1 and everything else zero or false give
         * 31^6 = 887503681.
         */
        public int hashCode() {
            byte seed = 0;
            int result = seed + (this.courseName != null ? this.courseName.hashCode() : 0);
            result = result * 31 + this.level;
            result = result * 31 + (this.courseId != null ? this.courseId.hashCode() : 0);
            result = result * 31 + this.courseType;
            result = result * 31 + (this.pick ? 1 : 0);
            result = result * 31 + (this.groupId != null ? this.groupId.hashCode() : 0);
            result = result * 31 + (this.start ? 1 : 0);
            // beginTime is folded from 64 to 32 bits by XOR of its high and low halves before it
            // is added.
            result = result * 31 + (int)(this.beginTime ^ this.beginTime >>> 32);
            return result;
        }

        /**
         * Shallow copy: courseName, courseId and groupId are shared with the original, which is
         * harmless because strings cannot change.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
