/*
 * Data classes for a learning-progress RPC: an empty request, a response with fields tagged 1 to
 * 4, a list wrapper, and a per-entry record with seven tagged fields. The response's data holds a
 * UserV1GetLearningProgressInfoList, whose repeated progress_list holds
 * UserV1GetLearningProgressInfo entries. Equality and hashing therefore cascade from the response
 * to the list and then to each entry. The week and unit counters are plain ints with no range
 * checks here, so negative values pass through unchanged.
 */
package com.bytedance.ef.ef_api_user_v1_get_learning_progress.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiUserV1GetLearningProgress {

    @RpcKeep
    public static final class UserV1GetLearningProgressRequest implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // As in the other request classes, any two instances are equal, and arguments of
            // another type compare false through Object.equals.
            if (!(obj instanceof UserV1GetLearningProgressRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every instance hashes to zero, matching equals, which treats all requests as equal.
            int result = 0;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    @RpcKeep
    public static final class UserV1GetLearningProgressInfo implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * Tag numbers 1 to 7 follow declaration order, and equals and hashCode visit the fields in
         * that same order.
         */
        @RpcFieldTag(a = 1)
        public int type;

        @RpcFieldTag(a = 2)
        public String title;

        @RpcFieldTag(a = 3)
        public String level;

        /**
         * Gson reads and writes these four counters under snake_case keys, while type, title and
         * level have no SerializedName.
         */
        @RpcFieldTag(a = 4)
        // 当前在第几个unit下
        @SerializedName("current_unit")
        public int currentUnit;

        @RpcFieldTag(a = 5)
        // 当前在第几周
        @SerializedName("current_week")
        public int currentWeek;

        @RpcFieldTag(a = 6)
        // 剩余周数
        @SerializedName("remaining_week")
        public int remainingWeek;

        @RpcFieldTag(a = 7)
        // 已解锁的周数
        @SerializedName("unlocked_week")
        public int unlockedWeek;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GetLearningProgressInfo)) {
                return super.equals(obj);
            }
            UserV1GetLearningProgressInfo that = (UserV1GetLearningProgressInfo)obj;
            if (type != that.type) {
                return false;
            }
            // title and level may be null; a null value matches only null.
            if (title == null ? that.title != null : !title.equals(that.title)) {
                return false;
            }
            if (level == null ? that.level != null : !level.equals(that.level)) {
                return false;
            }
            if (currentUnit != that.currentUnit) {
                return false;
            }
            if (currentWeek != that.currentWeek) {
                return false;
            }
            if (remainingWeek != that.remainingWeek) {
                return false;
            }
            if (unlockedWeek != that.unlockedWeek) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Example: type 1, both strings null and every counter 0 give 1, 31, 961, 29791,
            // 923521, 28629151, then 887503681 after the seventh step; larger inputs wrap around
            // in int arithmetic without error.
            result = 31 * result + type;
            result = 31 * result + (title == null ? 0 : title.hashCode());
            result = 31 * result + (level == null ? 0 : level.hashCode());
            result = 31 * result + currentUnit;
            result = 31 * result + currentWeek;
            result = 31 * result + remainingWeek;
            result = 31 * result + unlockedWeek;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Every field is a primitive or an immutable String, so the shallow copy from
            // Object.clone changes independently of the original.
            return super.clone();
        }

    }

    @RpcKeep
    public static final class UserV1GetLearningProgressResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        /**
         * Two null values are equal here, and a null value adds 0 to hashCode.
         */
        @RpcFieldTag(a = 4)
        public UserV1GetLearningProgressInfoList data;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GetLearningProgressResponse)) {
                return super.equals(obj);
            }
            UserV1GetLearningProgressResponse that = (UserV1GetLearningProgressResponse)obj;
            if (errNo != that.errNo) {
                return false;
            }
            if (errTips == null ? that.errTips != null : !errTips.equals(that.errTips)) {
                return false;
            }
            if (ts != that.ts) {
                return false;
            }
            // Delegates to the list wrapper, which in turn compares its entries one by one.
            if (data == null ? that.data != null : !data.equals(that.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips == null ? 0 : errTips.hashCode());
            result = 31 * result + (int)(ts ^ (ts >>> 32));
            result = 31 * result + (data == null ? 0 : data.hashCode());
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    @RpcKeep
    public static final class UserV1GetLearningProgressInfoList implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * REPEATED marks the field as a sequence for the RPC serializer, and Gson uses the key
         * progress_list.
         */
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("progress_list")
        public List<UserV1GetLearningProgressInfo> progressList;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1GetLearningProgressInfoList)) {
                return super.equals(obj);
            }
            UserV1GetLearningProgressInfoList that = (UserV1GetLearningProgressInfoList)obj;
            // List.equals compares entries pairwise in order using each entry's equals, so the
            // same entries in a different order make the wrappers unequal; a null list also
            // differs from an empty one.
            if (progressList == null ? that.progressList != null : !progressList.equals(that.progressList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // List.hashCode combines entry hashes in order, so reordering usually changes it; a
            // null list contributes 0 while an empty list hashes to 1.
            result = 31 * result + (progressList == null ? 0 : progressList.hashCode());
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so the clone shares the same List object and adding or removing
            // entries through either one affects both.
            return super.clone();
        }

    }

}
