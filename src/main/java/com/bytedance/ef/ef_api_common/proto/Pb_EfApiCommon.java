/*
 * Groups plain data records for an RPC layer and for Gson: each static nested class carries public
 * mutable fields tagged with RpcFieldTag, and SerializedName fixes the JSON key wherever it
 * differs from the Java name. Records nest into trees, such as ScheduleV1Card holding a LessonCard
 * whose lists hold KnowledgePoint and LiveCard items, or TradeV1OrderInfo holding an address, gift
 * items, a coupon wrapper and refund info. In every class equals and hashCode walk the same fields
 * in the same order and recurse into nested records and lists, and clone makes a shallow copy. No
 * state is shared between instances and no call order is needed, but a record's hash follows its
 * fields, so it must not change while it sits in a hash-based collection.
 */
package com.bytedance.ef.ef_api_common.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and every record below
 * is a static nested class, so a record is created without any enclosing Pb_EfApiCommon object.
 */
public final class Pb_EfApiCommon {
    /**
     * Describes one lesson with its course labels, unit, week and day numbers, star count, finish
     * flag, resource version and an ordered list of module summaries; equality and hashing cover
     * all fifteen fields, so two details that differ only in dayNo are unequal.
     */
    @RpcKeep
    public static final class ClassV1Detail implements Serializable, Cloneable {
        /**
         * The serialization version is pinned at 0, so Java serialization checks stream
         * compatibility against this constant rather than a value computed from the class shape;
         * changing it makes streams written earlier fail to deserialize with an
         * InvalidClassException.
         */
        private static final long serialVersionUID = 0;
        
        /**
         * SerializedName makes Gson read and write this field under the snake_case key lesson_type
         * while Java code uses lessonType; renaming the Java field leaves the JSON key unchanged,
         * but editing the annotation string changes which key is written and accepted.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("lesson_type")
        public int lessonType;
        
        @RpcFieldTag(a = 2)
        @SerializedName("class_id")
        public String classId;
        
        @RpcFieldTag(a = 3)
        @SerializedName("unit_no")
        public int unitNo;
        
        @RpcFieldTag(a = 4)
        @SerializedName("week_no")
        public int weekNo;
        
        @RpcFieldTag(a = 5)
        @SerializedName("lesson_title")
        public String lessonTitle;
        
        /**
         * With no SerializedName, Gson uses the Java field name cover itself as the JSON key under
         * its default naming policy, so renaming this field also renames the key on the wire; the
         * same holds for star and finished below.
         */
        @RpcFieldTag(a = 6)
        public String cover;
        
        @RpcFieldTag(a = 7)
        public int star;
        
        @RpcFieldTag(a = 8)
        public boolean finished;
        
        /**
         * The summaries keep the order they arrive in; equals compares them element by element in
         * that order, so the same modules listed in another order make two details unequal, and a
         * null list is never equal to an empty one.
         */
        @RpcFieldTag(a = 9, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("module_summary_list")
        public List<ClassV1ModuleSummary> moduleSummaryList;
        
        @RpcFieldTag(a = 10)
        @SerializedName("resource_version")
        public long resourceVersion;
        
        @RpcFieldTag(a = 11)
        @SerializedName("course_name")
        public String courseName;
        
        @RpcFieldTag(a = 12)
        @SerializedName("course_type")
        public int courseType;
        
        @RpcFieldTag(a = 13)
        @SerializedName("level_name")
        public String levelName;
        
        @RpcFieldTag(a = 14)
        @SerializedName("course_type_name")
        public String courseTypeName;
        
        @RpcFieldTag(a = 15)
        @SerializedName("day_no")
        public int dayNo;
        
        /**
         * Returns true at once for the same object, then for another ClassV1Detail checks the
         * fields one by one and stops at the first difference. Because the class is final, the
         * instanceof test means exactly this class, which keeps the comparison symmetric.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ClassV1Detail) {
                ClassV1Detail other = (ClassV1Detail) aValue;
                if (this.lessonType != other.lessonType) {
                    return false;
                }
                // Null-safe string test used for every reference field: two nulls match, a null
                // never matches a non-null, and otherwise String.equals decides, which is
                // case-sensitive.
                if (this.classId != null ? !this.classId.equals(other.classId) : other.classId != null) {
                    return false;
                }
                if (this.unitNo != other.unitNo) {
                    return false;
                }
                if (this.weekNo != other.weekNo) {
                    return false;
                }
                if (this.lessonTitle != null ? !this.lessonTitle.equals(other.lessonTitle) : other.lessonTitle != null) {
                    return false;
                }
                if (this.cover != null ? !this.cover.equals(other.cover) : other.cover != null) {
                    return false;
                }
                if (this.star != other.star) {
                    return false;
                }
                if (this.finished != other.finished) {
                    return false;
                }
                // List.equals compares sizes and then each pair of elements with
                // ClassV1ModuleSummary.equals, so equality reaches into every nested summary and
                // all of their nine fields.
                if (this.moduleSummaryList != null ? !this.moduleSummaryList.equals(other.moduleSummaryList) : other.moduleSummaryList != null) {
                    return false;
                }
                if (this.resourceVersion != other.resourceVersion) {
                    return false;
                }
                if (this.courseName != null ? !this.courseName.equals(other.courseName) : other.courseName != null) {
                    return false;
                }
                if (this.courseType != other.courseType) {
                    return false;
                }
                if (this.levelName != null ? !this.levelName.equals(other.levelName) : other.levelName != null) {
                    return false;
                }
                if (this.courseTypeName != null ? !this.courseTypeName.equals(other.courseTypeName) : other.courseTypeName != null) {
                    return false;
                }
                if (this.dayNo != other.dayNo) {
                    return false;
                }
                return true;
            }
            // Anything that is not a ClassV1Detail, null included, lands here; Object.equals is an
            // identity test that already failed at the top, so this always yields false.
            return super.equals(aValue);
        }
        
        /**
         * Builds a 31-based polynomial over the same fields in the same order as equals, starting
         * from 0; int overflow wraps silently, which is harmless for a hash. Equal details
         * therefore always hash alike, which HashMap and HashSet depend on.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + this.lessonType;
            ret = ret * 31 + (this.classId != null ? this.classId.hashCode() : 0);
            ret = ret * 31 + this.unitNo;
            ret = ret * 31 + this.weekNo;
            ret = ret * 31 + (this.lessonTitle != null ? this.lessonTitle.hashCode() : 0);
            ret = ret * 31 + (this.cover != null ? this.cover.hashCode() : 0);
            ret = ret * 31 + this.star;
            // A boolean adds 1 or 0, not Boolean.hashCode's 1231 or 1237; with every earlier field
            // zero or null and finished true, the running value here is 0 * 31 + 1 = 1.
            ret = ret * 31 + (this.finished ? 1 : 0);
            // A null list adds 0 while an empty list adds 1, since List.hashCode starts from 1, so
            // the two states differ in hash as well as in equality.
            ret = ret * 31 + (this.moduleSummaryList != null ? this.moduleSummaryList.hashCode() : 0);
            // Folds the long into an int by XORing its high 32 bits onto its low 32 bits, the same
            // result as Long.hashCode; for 4294967296 (2^32) the high half is 1 and the low half
            // 0, giving 1, and for -1 the halves cancel to 0.
            ret = ret * 31 + (int) (this.resourceVersion ^ (this.resourceVersion >>> 32));
            ret = ret * 31 + (this.courseName != null ? this.courseName.hashCode() : 0);
            ret = ret * 31 + this.courseType;
            ret = ret * 31 + (this.levelName != null ? this.levelName.hashCode() : 0);
            ret = ret * 31 + (this.courseTypeName != null ? this.courseTypeName.hashCode() : 0);
            ret = ret * 31 + this.dayNo;
            return ret;
        }
        
        /**
         * Object.clone succeeds because the class implements Cloneable, and it copies each field
         * as is: the moduleSummaryList reference is shared, so adding to or editing the clone's
         * list or its summaries changes the original too. Callers must cast the Object result and
         * still handle the declared checked exception.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Holds one module's unlock and finish flags, its resource type, the resources themselves and
     * an extra block of quiz data; unlike ClassV1ModuleSummary it carries a list of
     * ClassV1ModuleResource entries rather than a single key and package URL.
     */
    @RpcKeep
    public static final class ClassV1ModuleInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        public boolean unlocked;
        
        @RpcFieldTag(a = 2)
        public boolean finished;
        
        @RpcFieldTag(a = 3)
        @SerializedName("course_resource_type")
        public int courseResourceType;
        
        @RpcFieldTag(a = 4, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("resource_list")
        public List<ClassV1ModuleResource> resourceList;
        
        /**
         * No SerializedName, so the JSON key is extra by default; equality and hashing recurse
         * into ModuleInfoExtra and from there into its QuestionQuizInfo list.
         */
        @RpcFieldTag(a = 5)
        public ModuleInfoExtra extra;
        
        /**
         * Stored beside finished and compared and hashed separately from it, so two records that
         * differ in just one of the two flags are unequal.
         */
        @RpcFieldTag(a = 6)
        @SerializedName("class_finished")
        public boolean classFinished;
        
        /**
         * Checks the flags and the resource type first, then the resource list element by element,
         * then the nested extra block, and finally classFinished; a null extra equals only another
         * null extra.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ClassV1ModuleInfo) {
                ClassV1ModuleInfo other = (ClassV1ModuleInfo) aValue;
                if (this.unlocked != other.unlocked) {
                    return false;
                }
                if (this.finished != other.finished) {
                    return false;
                }
                if (this.courseResourceType != other.courseResourceType) {
                    return false;
                }
                if (this.resourceList != null ? !this.resourceList.equals(other.resourceList) : other.resourceList != null) {
                    return false;
                }
                if (this.extra != null ? !this.extra.equals(other.extra) : other.extra != null) {
                    return false;
                }
                if (this.classFinished != other.classFinished) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: unlocked true, finished false, courseResourceType 2, both references null and
         * classFinished true give 1, then 31, then 31 * 31 + 2 = 963, then 29853, then 925443,
         * then 925443 * 31 + 1 = 28688734.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.unlocked ? 1 : 0);
            ret = ret * 31 + (this.finished ? 1 : 0);
            ret = ret * 31 + this.courseResourceType;
            ret = ret * 31 + (this.resourceList != null ? this.resourceList.hashCode() : 0);
            ret = ret * 31 + (this.extra != null ? this.extra.hashCode() : 0);
            ret = ret * 31 + (this.classFinished ? 1 : 0);
            return ret;
        }
        
        /**
         * Shallow copy: the clone shares resourceList and extra with the original, so changes made
         * through either object's list or extra block are seen by both.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Pairs a resource key with a JSON payload kept as a raw string and a package URL; all three
     * are plain strings and all three decide equality.
     */
    @RpcKeep
    public static final class ClassV1ModuleResource implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("resource_key")
        public String resourceKey;
        
        /**
         * The payload is never parsed here and is compared as text, so two payloads holding the
         * same JSON with different whitespace or key order make the resources unequal.
         */
        @RpcFieldTag(a = 2)
        @SerializedName("resource_json_data")
        public String resourceJsonData;
        
        @RpcFieldTag(a = 3)
        @SerializedName("resource_package_url")
        public String resourcePackageUrl;
        
        /**
         * Walks key, payload and URL in declaration order with null-safe string tests; two
         * resources whose three fields are all null compare equal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ClassV1ModuleResource) {
                ClassV1ModuleResource other = (ClassV1ModuleResource) aValue;
                if (this.resourceKey != null ? !this.resourceKey.equals(other.resourceKey) : other.resourceKey != null) {
                    return false;
                }
                if (this.resourceJsonData != null ? !this.resourceJsonData.equals(other.resourceJsonData) : other.resourceJsonData != null) {
                    return false;
                }
                if (this.resourcePackageUrl != null ? !this.resourcePackageUrl.equals(other.resourcePackageUrl) : other.resourcePackageUrl != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * With all three fields null the result is 0; a key with hash h and two null strings gives
         * h * 31 * 31, since each later null field multiplies the running value by 31 and adds 0.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.resourceKey != null ? this.resourceKey.hashCode() : 0);
            ret = ret * 31 + (this.resourceJsonData != null ? this.resourceJsonData.hashCode() : 0);
            ret = ret * 31 + (this.resourcePackageUrl != null ? this.resourcePackageUrl.hashCode() : 0);
            return ret;
        }
        
        /**
         * Every field is an immutable String, so this shallow copy already behaves as a fully
         * independent record.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Summarises one module for a lesson: its sequence number, type and name, lock and finish
     * state, resource type, package URL and key, and a need_finish flag; ClassV1Detail holds these
     * in an ordered list.
     */
    @RpcKeep
    public static final class ClassV1ModuleSummary implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * Nothing keys or sorts by moduleSeqNo: ClassV1Detail compares its list by position, so
         * summaries stored in the order 1, 2 and in the order 2, 1 make two details unequal even
         * when each summary matches.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("module_seq_no")
        public int moduleSeqNo;
        
        @RpcFieldTag(a = 2)
        @SerializedName("module_type")
        public int moduleType;
        
        @RpcFieldTag(a = 3)
        @SerializedName("module_name")
        public String moduleName;
        
        @RpcFieldTag(a = 4)
        public boolean unlocked;
        
        @RpcFieldTag(a = 5)
        public boolean finished;
        
        @RpcFieldTag(a = 6)
        @SerializedName("course_resource_type")
        public int courseResourceType;
        
        @RpcFieldTag(a = 7)
        @SerializedName("resource_package_url")
        public String resourcePackageUrl;
        
        @RpcFieldTag(a = 8)
        @SerializedName("resource_key")
        public String resourceKey;
        
        @RpcFieldTag(a = 9)
        @SerializedName("need_finish")
        public boolean needFinish;
        
        /**
         * Checks the nine fields in declaration order and stops at the first mismatch; two
         * summaries that differ only in needFinish pass eight checks and fail on the last one.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ClassV1ModuleSummary) {
                ClassV1ModuleSummary other = (ClassV1ModuleSummary) aValue;
                if (this.moduleSeqNo != other.moduleSeqNo) {
                    return false;
                }
                if (this.moduleType != other.moduleType) {
                    return false;
                }
                if (this.moduleName != null ? !this.moduleName.equals(other.moduleName) : other.moduleName != null) {
                    return false;
                }
                if (this.unlocked != other.unlocked) {
                    return false;
                }
                if (this.finished != other.finished) {
                    return false;
                }
                if (this.courseResourceType != other.courseResourceType) {
                    return false;
                }
                if (this.resourcePackageUrl != null ? !this.resourcePackageUrl.equals(other.resourcePackageUrl) : other.resourcePackageUrl != null) {
                    return false;
                }
                if (this.resourceKey != null ? !this.resourceKey.equals(other.resourceKey) : other.resourceKey != null) {
                    return false;
                }
                if (this.needFinish != other.needFinish) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * For moduleSeqNo 1 and moduleType 2 the running value is 1 and then 33; each of the seven
         * later fields multiplies it by 31 again, so the value soon passes Integer.MAX_VALUE and
         * wraps, which does not affect correctness.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + this.moduleSeqNo;
            ret = ret * 31 + this.moduleType;
            ret = ret * 31 + (this.moduleName != null ? this.moduleName.hashCode() : 0);
            ret = ret * 31 + (this.unlocked ? 1 : 0);
            ret = ret * 31 + (this.finished ? 1 : 0);
            ret = ret * 31 + this.courseResourceType;
            ret = ret * 31 + (this.resourcePackageUrl != null ? this.resourcePackageUrl.hashCode() : 0);
            ret = ret * 31 + (this.resourceKey != null ? this.resourceKey.hashCode() : 0);
            ret = ret * 31 + (this.needFinish ? 1 : 0);
            return ret;
        }
        
        /**
         * All fields are primitives or Strings, so the shallow copy shares nothing mutable with
         * the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes a gift item with a name, a quantity, a link and a description; TradeV1OrderInfo
     * carries a list of these.
     */
    @RpcKeep
    public static final class GoodsV1GiftItem implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        public String name;
        
        @RpcFieldTag(a = 2)
        public int quantity;
        
        @RpcFieldTag(a = 3)
        public String url;
        
        @RpcFieldTag(a = 4)
        public String description;
        
        /**
         * Compares description before url, the reverse of their declaration order; hashCode takes
         * them in the same order, so the two methods still agree, and reordering the hash terms
         * alone would change the numbers but not which objects are equal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof GoodsV1GiftItem) {
                GoodsV1GiftItem other = (GoodsV1GiftItem) aValue;
                if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
                    return false;
                }
                if (this.quantity != other.quantity) {
                    return false;
                }
                if (this.description != null ? !this.description.equals(other.description) : other.description != null) {
                    return false;
                }
                if (this.url != null ? !this.url.equals(other.url) : other.url != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: name null, quantity 2, description and url null give 0, then 2, then 2 * 31 =
         * 62, then 62 * 31 = 1922.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.name != null ? this.name.hashCode() : 0);
            ret = ret * 31 + this.quantity;
            ret = ret * 31 + (this.description != null ? this.description.hashCode() : 0);
            ret = ret * 31 + (this.url != null ? this.url.hashCode() : 0);
            return ret;
        }
        
        /**
         * Strings and an int only, so the clone is an independent copy.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Identifies a knowledge point by an id and a display name; both take part in equality, so the
     * same id with a different name counts as a different point inside a LessonCard's list.
     */
    @RpcKeep
    public static final class KnowledgePoint implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        public String id;
        
        @RpcFieldTag(a = 2)
        public String name;
        
        /**
         * Compares id first and then name; a point with both fields null equals any other all-null
         * point.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof KnowledgePoint) {
                KnowledgePoint other = (KnowledgePoint) aValue;
                if (this.id != null ? !this.id.equals(other.id) : other.id != null) {
                    return false;
                }
                if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Two all-null points both hash to 0, matching their equality; an id whose hash is h with
         * a null name gives h * 31.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.id != null ? this.id.hashCode() : 0);
            ret = ret * 31 + (this.name != null ? this.name.hashCode() : 0);
            return ret;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes one lesson entry of a schedule with identifiers, labels, lock state, unit, week
     * and day numbers, timing, cover, knowledge points, module progress counts, live rounds,
     * score, link and group; ScheduleV1Card carries it in its lesson slot.
     */
    @RpcKeep
    public static final class LessonCard implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        
        @RpcFieldTag(a = 2)
        @SerializedName("course_name")
        public String courseName;
        
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_name")
        public String lessonName;
        
        /**
         * No SerializedName, so the JSON key is lock by default; it is a plain boolean and
         * defaults to false when a payload omits it.
         */
        @RpcFieldTag(a = 4)
        public boolean lock;
        
        @RpcFieldTag(a = 5)
        @SerializedName("lesson_type")
        public int lessonType;
        
        @RpcFieldTag(a = 6)
        @SerializedName("unit_no")
        public int unitNo;
        
        @RpcFieldTag(a = 7)
        @SerializedName("week_no")
        public int weekNo;
        
        /**
         * A long, so hashCode folds its two 32-bit halves rather than adding it directly; this
         * class sets no unit or range for it.
         */
        @RpcFieldTag(a = 8)
        @SerializedName("begin_time")
        public long beginTime;
        
        @RpcFieldTag(a = 9)
        public String cover;
        
        /**
         * The JSON key know_ledge_point is fixed by the annotation and must stay spelled that way
         * to match the wire; renaming the Java field knowLedgePoint does not touch the key.
         */
        @RpcFieldTag(a = 10, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("know_ledge_point")
        public List<KnowledgePoint> knowLedgePoint;
        
        /**
         * totalModuleCount and finishedModuleCount are stored as given; this class does no
         * checking between them and treats them as two separate ints in equals and hashCode.
         */
        @RpcFieldTag(a = 11)
        @SerializedName("total_module_count")
        public int totalModuleCount;
        
        @RpcFieldTag(a = 12)
        @SerializedName("finished_module_count")
        public int finishedModuleCount;
        
        /**
         * Holds LiveCard records in list order; equality compares them pairwise by position, so
         * the same rounds in another order make two lesson cards unequal.
         */
        @RpcFieldTag(a = 13, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("live_card")
        public List<LiveCard> liveCard;
        
        @RpcFieldTag(a = 14)
        public int score;
        
        @RpcFieldTag(a = 15)
        public String url;
        
        @RpcFieldTag(a = 16)
        @SerializedName("day_no")
        public int dayNo;
        
        @RpcFieldTag(a = 17)
        @SerializedName("course_type")
        public int courseType;
        
        @RpcFieldTag(a = 18)
        @SerializedName("group_id")
        public String groupId;
        
        @RpcFieldTag(a = 19)
        @SerializedName("level_name")
        public String levelName;
        
        @RpcFieldTag(a = 20)
        @SerializedName("course_type_name")
        public String courseTypeName;
        
        /**
         * Runs twenty checks in declaration order, mixing cheap primitive tests with the two list
         * comparisons; the order only changes how soon a mismatch is found, not the result.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof LessonCard) {
                LessonCard other = (LessonCard) aValue;
                if (this.classId != null ? !this.classId.equals(other.classId) : other.classId != null) {
                    return false;
                }
                if (this.courseName != null ? !this.courseName.equals(other.courseName) : other.courseName != null) {
                    return false;
                }
                if (this.lessonName != null ? !this.lessonName.equals(other.lessonName) : other.lessonName != null) {
                    return false;
                }
                if (this.lock != other.lock) {
                    return false;
                }
                if (this.lessonType != other.lessonType) {
                    return false;
                }
                if (this.unitNo != other.unitNo) {
                    return false;
                }
                if (this.weekNo != other.weekNo) {
                    return false;
                }
                if (this.beginTime != other.beginTime) {
                    return false;
                }
                if (this.cover != null ? !this.cover.equals(other.cover) : other.cover != null) {
                    return false;
                }
                if (this.knowLedgePoint != null ? !this.knowLedgePoint.equals(other.knowLedgePoint) : other.knowLedgePoint != null) {
                    return false;
                }
                if (this.totalModuleCount != other.totalModuleCount) {
                    return false;
                }
                if (this.finishedModuleCount != other.finishedModuleCount) {
                    return false;
                }
                if (this.liveCard != null ? !this.liveCard.equals(other.liveCard) : other.liveCard != null) {
                    return false;
                }
                if (this.score != other.score) {
                    return false;
                }
                if (this.url != null ? !this.url.equals(other.url) : other.url != null) {
                    return false;
                }
                if (this.dayNo != other.dayNo) {
                    return false;
                }
                if (this.courseType != other.courseType) {
                    return false;
                }
                if (this.groupId != null ? !this.groupId.equals(other.groupId) : other.groupId != null) {
                    return false;
                }
                if (this.levelName != null ? !this.levelName.equals(other.levelName) : other.levelName != null) {
                    return false;
                }
                if (this.courseTypeName != null ? !this.courseTypeName.equals(other.courseTypeName) : other.courseTypeName != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Uses the same twenty fields in the same order as equals; a change to any field,
         * including a single element of either list, changes the value unless the wrapped
         * arithmetic happens to collide.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.classId != null ? this.classId.hashCode() : 0);
            ret = ret * 31 + (this.courseName != null ? this.courseName.hashCode() : 0);
            ret = ret * 31 + (this.lessonName != null ? this.lessonName.hashCode() : 0);
            ret = ret * 31 + (this.lock ? 1 : 0);
            ret = ret * 31 + this.lessonType;
            ret = ret * 31 + this.unitNo;
            ret = ret * 31 + this.weekNo;
            // Long fold: for a beginTime below 2^32 the high half is 0, so the term is just the
            // low 32 bits read as an int, which can be negative once bit 31 is set.
            ret = ret * 31 + (int) (this.beginTime ^ (this.beginTime >>> 32));
            ret = ret * 31 + (this.cover != null ? this.cover.hashCode() : 0);
            ret = ret * 31 + (this.knowLedgePoint != null ? this.knowLedgePoint.hashCode() : 0);
            ret = ret * 31 + this.totalModuleCount;
            ret = ret * 31 + this.finishedModuleCount;
            ret = ret * 31 + (this.liveCard != null ? this.liveCard.hashCode() : 0);
            ret = ret * 31 + this.score;
            ret = ret * 31 + (this.url != null ? this.url.hashCode() : 0);
            ret = ret * 31 + this.dayNo;
            ret = ret * 31 + this.courseType;
            ret = ret * 31 + (this.groupId != null ? this.groupId.hashCode() : 0);
            ret = ret * 31 + (this.levelName != null ? this.levelName.hashCode() : 0);
            ret = ret * 31 + (this.courseTypeName != null ? this.courseTypeName.hashCode() : 0);
            return ret;
        }
        
        /**
         * Shallow copy: knowLedgePoint and liveCard are shared lists, so the clone and the
         * original see each other's additions, removals and element edits.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes one live round with its id, begin time, an int status and a join flag; LessonCard
     * holds a list of these.
     */
    @RpcKeep
    public static final class LiveCard implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("round_id")
        public String roundId;
        
        @RpcFieldTag(a = 2)
        @SerializedName("begin_time")
        public long beginTime;
        
        @RpcFieldTag(a = 3)
        public int status;
        
        /**
         * No SerializedName, so the JSON key is join by default.
         */
        @RpcFieldTag(a = 4)
        public boolean join;
        
        /**
         * Compares roundId first, then beginTime, status and join; two cards with the same roundId
         * but a different status are unequal, so code that looks rounds up by id must compare
         * roundId itself.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof LiveCard) {
                LiveCard other = (LiveCard) aValue;
                if (this.roundId != null ? !this.roundId.equals(other.roundId) : other.roundId != null) {
                    return false;
                }
                if (this.beginTime != other.beginTime) {
                    return false;
                }
                if (this.status != other.status) {
                    return false;
                }
                if (this.join != other.join) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: roundId null, beginTime 0, status 1 and join true give 0, then 0, then 1, then
         * 1 * 31 + 1 = 32.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.roundId != null ? this.roundId.hashCode() : 0);
            ret = ret * 31 + (int) (this.beginTime ^ (this.beginTime >>> 32));
            ret = ret * 31 + this.status;
            ret = ret * 31 + (this.join ? 1 : 0);
            return ret;
        }
        
        /**
         * A String, a long, an int and a boolean, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Wraps a list of QuestionQuizInfo entries and is the extra block of ClassV1ModuleInfo;
     * equality and hashing reduce to those of the list.
     */
    @RpcKeep
    public static final class ModuleInfoExtra implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * Declared with RpcFieldTag value 2 and is the only field of the class; the JSON key
         * question_quiz_info comes from the annotation.
         */
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("question_quiz_info")
        public List<QuestionQuizInfo> questionQuizInfo;
        
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ModuleInfoExtra) {
                ModuleInfoExtra other = (ModuleInfoExtra) aValue;
                if (this.questionQuizInfo != null ? !this.questionQuizInfo.equals(other.questionQuizInfo) : other.questionQuizInfo != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * A null list gives 0 and an empty list 1; a list holding one entry whose hash is h gives
         * 31 + h, since List.hashCode computes 31 * 1 + h.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.questionQuizInfo != null ? this.questionQuizInfo.hashCode() : 0);
            return ret;
        }
        
        /**
         * Shallow copy: the clone shares the questionQuizInfo list with the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes one issued coupon: its id, amount, name, an int status, validity bounds and a
     * failure reason; TradeV1OrderInfoCoupon wraps it.
     */
    @RpcKeep
    public static final class OperatingV1Coupon implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("coupon_id")
        public String couponId;
        
        @RpcFieldTag(a = 2)
        public int amount;
        
        @RpcFieldTag(a = 3)
        public String name;
        
        @RpcFieldTag(a = 4)
        @SerializedName("coupon_status")
        public int couponStatus;
        
        @RpcFieldTag(a = 5)
        @SerializedName("valid_begin_time")
        public long validBeginTime;
        
        @RpcFieldTag(a = 6)
        @SerializedName("valid_end_time")
        public long validEndTime;
        
        @RpcFieldTag(a = 7)
        @SerializedName("fail_reason")
        public String failReason;
        
        /**
         * Treats the whole content as identity: two objects with the same couponId but a different
         * couponStatus or failReason are unequal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof OperatingV1Coupon) {
                OperatingV1Coupon other = (OperatingV1Coupon) aValue;
                if (this.couponId != null ? !this.couponId.equals(other.couponId) : other.couponId != null) {
                    return false;
                }
                if (this.amount != other.amount) {
                    return false;
                }
                if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
                    return false;
                }
                if (this.couponStatus != other.couponStatus) {
                    return false;
                }
                if (this.validBeginTime != other.validBeginTime) {
                    return false;
                }
                if (this.validEndTime != other.validEndTime) {
                    return false;
                }
                if (this.failReason != null ? !this.failReason.equals(other.failReason) : other.failReason != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Mixes in both validity bounds through the long fold; swapping validBeginTime and
         * validEndTime changes the hash because each term is multiplied by a different power of
         * 31.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.couponId != null ? this.couponId.hashCode() : 0);
            ret = ret * 31 + this.amount;
            ret = ret * 31 + (this.name != null ? this.name.hashCode() : 0);
            ret = ret * 31 + this.couponStatus;
            ret = ret * 31 + (int) (this.validBeginTime ^ (this.validBeginTime >>> 32));
            ret = ret * 31 + (int) (this.validEndTime ^ (this.validEndTime >>> 32));
            ret = ret * 31 + (this.failReason != null ? this.failReason.hashCode() : 0);
            return ret;
        }
        
        /**
         * Strings, ints and longs only, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes a coupon batch with its id, amount, name, validity bounds and an available count;
     * it shares the amount, name and validity fields with OperatingV1Coupon but is a separate
     * type, so the two never compare equal.
     */
    @RpcKeep
    public static final class OperatingV1CouponBatch implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("coupon_batch_id")
        public String couponBatchId;
        
        @RpcFieldTag(a = 2)
        public int amount;
        
        @RpcFieldTag(a = 3)
        public String name;
        
        @RpcFieldTag(a = 4)
        @SerializedName("valid_begin_time")
        public long validBeginTime;
        
        @RpcFieldTag(a = 5)
        @SerializedName("valid_end_time")
        public long validEndTime;
        
        /**
         * A plain int that equals and hashCode treat like any other field.
         */
        @RpcFieldTag(a = 6)
        @SerializedName("available_number")
        public int availableNumber;
        
        /**
         * Compares couponBatchId first, then amount, name, the two bounds and availableNumber, so
         * an otherwise identical batch with a different available count is unequal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof OperatingV1CouponBatch) {
                OperatingV1CouponBatch other = (OperatingV1CouponBatch) aValue;
                if (this.couponBatchId != null ? !this.couponBatchId.equals(other.couponBatchId) : other.couponBatchId != null) {
                    return false;
                }
                if (this.amount != other.amount) {
                    return false;
                }
                if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
                    return false;
                }
                if (this.validBeginTime != other.validBeginTime) {
                    return false;
                }
                if (this.validEndTime != other.validEndTime) {
                    return false;
                }
                if (this.availableNumber != other.availableNumber) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example with the id and name null, amount 10, both bounds 0 and availableNumber 1: 0,
         * then 10, then 310, then 9610, then 297910, then 297910 * 31 + 1 = 9235211.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.couponBatchId != null ? this.couponBatchId.hashCode() : 0);
            ret = ret * 31 + this.amount;
            ret = ret * 31 + (this.name != null ? this.name.hashCode() : 0);
            ret = ret * 31 + (int) (this.validBeginTime ^ (this.validBeginTime >>> 32));
            ret = ret * 31 + (int) (this.validEndTime ^ (this.validEndTime >>> 32));
            ret = ret * 31 + this.availableNumber;
            return ret;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Carries a page number and a page size as longs; this class sets no range for either and does
     * no checking of its own.
     */
    @RpcKeep
    public static final class PaginationStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * Stored as a long, so a JSON number beyond the int range still fits; hashCode folds it
         * like the other long fields.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("page_no")
        public long pageNo;
        
        @RpcFieldTag(a = 2)
        @SerializedName("page_size")
        public long pageSize;
        
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof PaginationStruct) {
                PaginationStruct other = (PaginationStruct) aValue;
                if (this.pageNo != other.pageNo) {
                    return false;
                }
                if (this.pageSize != other.pageSize) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: pageNo 1 and pageSize 20 give 1, then 1 * 31 + 20 = 51; for values below 2^31
         * the long fold leaves each value unchanged.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (int) (this.pageNo ^ (this.pageNo >>> 32));
            ret = ret * 31 + (int) (this.pageSize ^ (this.pageSize >>> 32));
            return ret;
        }
        
        /**
         * Two longs, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Holds one quiz entry with a question id, a vid string and an int duration; ModuleInfoExtra
     * keeps a list of these.
     */
    @RpcKeep
    public static final class QuestionQuizInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("question_id")
        public String questionId;
        
        @RpcFieldTag(a = 2)
        public String vid;
        
        @RpcFieldTag(a = 3)
        public int duration;
        
        /**
         * Compares questionId, vid and duration in that order; entries that share a questionId but
         * differ in duration are unequal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof QuestionQuizInfo) {
                QuestionQuizInfo other = (QuestionQuizInfo) aValue;
                if (this.questionId != null ? !this.questionId.equals(other.questionId) : other.questionId != null) {
                    return false;
                }
                if (this.vid != null ? !this.vid.equals(other.vid) : other.vid != null) {
                    return false;
                }
                if (this.duration != other.duration) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: questionId and vid null with duration 5 give 0, then 0, then 5.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.questionId != null ? this.questionId.hashCode() : 0);
            ret = ret * 31 + (this.vid != null ? this.vid.hashCode() : 0);
            ret = ret * 31 + this.duration;
            return ret;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Carries an error number, an error message and a ts value; all three decide equality and
     * hashing.
     */
    @RpcKeep
    public static final class ApiResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * The JSON key err_no is fixed by the annotation; the field defaults to 0 when a payload
         * omits it.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        /**
         * Compares errNo, errTips and ts in order; two responses with the same errNo and errTips
         * but a different ts are unequal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ApiResponse) {
                ApiResponse other = (ApiResponse) aValue;
                if (this.errNo != other.errNo) {
                    return false;
                }
                if (this.errTips != null ? !this.errTips.equals(other.errTips) : other.errTips != null) {
                    return false;
                }
                if (this.ts != other.ts) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }

        /**
         * Example: errNo 0, errTips null and ts 0 give 0; errNo 1 alone gives 1 * 31 * 31 = 961
         * once the two later zero terms are applied.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + this.errNo;
            ret = ret * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            ret = ret * 31 + (int) (this.ts ^ (this.ts >>> 32));
            return ret;
        }

        /**
         * An int, a String and a long, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    
    /**
     * Describes a questionnaire card with a title, desc, time, url and an image URI;
     * ScheduleV1Card carries it in its questionCard slot.
     */
    @RpcKeep
    public static final class QuestionnaireCard implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        public String title;
        
        @RpcFieldTag(a = 2)
        public String desc;
        
        /**
         * A long with no SerializedName, so its JSON key is time; hashCode folds it into an int.
         */
        @RpcFieldTag(a = 3)
        public long time;
        
        @RpcFieldTag(a = 4)
        public String url;
        
        @RpcFieldTag(a = 5)
        @SerializedName("img_uri")
        public String imgUri;
        
        /**
         * Compares title, desc, time, url and imgUri in declaration order with null-safe string
         * tests for the four strings.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof QuestionnaireCard) {
                QuestionnaireCard other = (QuestionnaireCard) aValue;
                if (this.title != null ? !this.title.equals(other.title) : other.title != null) {
                    return false;
                }
                if (this.desc != null ? !this.desc.equals(other.desc) : other.desc != null) {
                    return false;
                }
                if (this.time != other.time) {
                    return false;
                }
                if (this.url != null ? !this.url.equals(other.url) : other.url != null) {
                    return false;
                }
                if (this.imgUri != null ? !this.imgUri.equals(other.imgUri) : other.imgUri != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: all strings null and time 7 give 0, then 0, then 7, then 217, then 6727.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.title != null ? this.title.hashCode() : 0);
            ret = ret * 31 + (this.desc != null ? this.desc.hashCode() : 0);
            ret = ret * 31 + (int) (this.time ^ (this.time >>> 32));
            ret = ret * 31 + (this.url != null ? this.url.hashCode() : 0);
            ret = ret * 31 + (this.imgUri != null ? this.imgUri.hashCode() : 0);
            return ret;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Holds one schedule entry: a cardType number and three slots for a LessonCard, a WxCard and a
     * QuestionnaireCard; nothing in this class ties cardType to which slot is filled, and all four
     * fields decide equality.
     */
    @RpcKeep
    public static final class ScheduleV1Card implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * A plain int read under the key card_type; equals and hashCode use it like the other
         * fields and nothing here checks it against the slots.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("card_type")
        public int cardType;
        
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_card")
        public LessonCard lessonCard;
        
        @RpcFieldTag(a = 3)
        @SerializedName("wx_card")
        public WxCard wxCard;
        
        @RpcFieldTag(a = 4)
        @SerializedName("question_card")
        public QuestionnaireCard questionCard;
        
        /**
         * Recurses into LessonCard.equals and so into its KnowledgePoint and LiveCard lists, as
         * well as into WxCard and QuestionnaireCard, so comparing two schedule cards can walk a
         * whole tree of nested records.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ScheduleV1Card) {
                ScheduleV1Card other = (ScheduleV1Card) aValue;
                if (this.cardType != other.cardType) {
                    return false;
                }
                if (this.lessonCard != null ? !this.lessonCard.equals(other.lessonCard) : other.lessonCard != null) {
                    return false;
                }
                if (this.wxCard != null ? !this.wxCard.equals(other.wxCard) : other.wxCard != null) {
                    return false;
                }
                if (this.questionCard != null ? !this.questionCard.equals(other.questionCard) : other.questionCard != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: cardType 1 with all three slots null gives 1, then 31, then 961, then 29791.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + this.cardType;
            ret = ret * 31 + (this.lessonCard != null ? this.lessonCard.hashCode() : 0);
            ret = ret * 31 + (this.wxCard != null ? this.wxCard.hashCode() : 0);
            ret = ret * 31 + (this.questionCard != null ? this.questionCard.hashCode() : 0);
            return ret;
        }
        
        /**
         * Shallow copy: lessonCard, wxCard and questionCard are shared, so editing a nested card
         * through the clone also edits the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Holds a total count and a list of url strings; the two are stored independently and nothing
     * here keeps total equal to the list size.
     */
    @RpcKeep
    public static final class ScheduleV1LiveGamePlayer implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * A plain int compared before the list; two records whose url lists match but whose totals
         * differ are unequal.
         */
        @RpcFieldTag(a = 1)
        public int total;
        
        /**
         * A list of plain strings compared by position with String.equals.
         */
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        public List<String> url;
        
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof ScheduleV1LiveGamePlayer) {
                ScheduleV1LiveGamePlayer other = (ScheduleV1LiveGamePlayer) aValue;
                if (this.total != other.total) {
                    return false;
                }
                if (this.url != null ? !this.url.equals(other.url) : other.url != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: total 3 with url null gives 3 * 31 + 0 = 93, while an empty url list gives 3 *
         * 31 + 1 = 94.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + this.total;
            ret = ret * 31 + (this.url != null ? this.url.hashCode() : 0);
            return ret;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Wraps a single url string; equality is a null-safe comparison of that string.
     */
    @RpcKeep
    public static final class StudyResource implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        public String url;
        
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof StudyResource) {
                StudyResource other = (StudyResource) aValue;
                if (this.url != null ? !this.url.equals(other.url) : other.url != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Since ret starts at 0 the result is exactly url.hashCode(), or 0 when url is null.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.url != null ? this.url.hashCode() : 0);
            return ret;
        }
        
        /**
         * One String, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes a refund with amount, way, type, status and two long times; TradeV1OrderInfo holds
     * one as refundInfo.
     */
    @RpcKeep
    public static final class TradeRefundInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        public int amount;
        
        @RpcFieldTag(a = 2)
        @SerializedName("refund_way")
        public int refundWay;
        
        @RpcFieldTag(a = 3)
        @SerializedName("refund_type")
        public int refundType;
        
        @RpcFieldTag(a = 4)
        public int status;
        
        @RpcFieldTag(a = 5)
        @SerializedName("finish_time")
        public long finishTime;
        
        @RpcFieldTag(a = 6)
        @SerializedName("create_time")
        public long createTime;
        
        /**
         * Compares the four ints and then the two longs; a refund with the same amounts but a
         * different finishTime is unequal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof TradeRefundInfo) {
                TradeRefundInfo other = (TradeRefundInfo) aValue;
                if (this.amount != other.amount) {
                    return false;
                }
                if (this.refundWay != other.refundWay) {
                    return false;
                }
                if (this.refundType != other.refundType) {
                    return false;
                }
                if (this.status != other.status) {
                    return false;
                }
                if (this.finishTime != other.finishTime) {
                    return false;
                }
                if (this.createTime != other.createTime) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example of wrapping: amount 100, refundWay 1, refundType 2, status 3 and both times 0
         * give 100, 3101, 96133, 2980126, 92383906 and then 2863901086, which exceeds
         * Integer.MAX_VALUE and wraps to -1431066210.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + this.amount;
            ret = ret * 31 + this.refundWay;
            ret = ret * 31 + this.refundType;
            ret = ret * 31 + this.status;
            ret = ret * 31 + (int) (this.finishTime ^ (this.finishTime >>> 32));
            ret = ret * 31 + (int) (this.createTime ^ (this.createTime >>> 32));
            return ret;
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes one order: ids, status, goods name, price, sale term, times, amount paid, delivery
     * address, gift items, coupon wrapper, payment way, goods category, level, refund info,
     * payment deadline and cancel time; four of its fields are nested records or lists.
     */
    @RpcKeep
    public static final class TradeV1OrderInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("order_id")
        public String orderId;
        
        @RpcFieldTag(a = 2)
        @SerializedName("order_status")
        public int orderStatus;
        
        @RpcFieldTag(a = 3)
        @SerializedName("goods_id")
        public String goodsId;
        
        @RpcFieldTag(a = 4)
        @SerializedName("goods_name")
        public String goodsName;
        
        @RpcFieldTag(a = 5)
        public int price;
        
        @RpcFieldTag(a = 6)
        @SerializedName("sale_term")
        public int saleTerm;
        
        @RpcFieldTag(a = 7)
        @SerializedName("begin_time")
        public long beginTime;
        
        @RpcFieldTag(a = 8)
        @SerializedName("pay_amount")
        public int payAmount;

        /**
         * A nested UserV1Address; equality and hashing recurse into all ten address strings, and
         * null equals only null.
         */
        @RpcFieldTag(a = 9)
        public UserV1Address address;
        
        /**
         * Gift items are compared by position with GoodsV1GiftItem.equals; a null list and an
         * empty list are unequal.
         */
        @RpcFieldTag(a = 10, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("gift_item_list")
        public List<GoodsV1GiftItem> giftItemList;

        /**
         * A TradeV1OrderInfoCoupon, which in turn holds an OperatingV1Coupon, so order equality
         * reaches two levels down into the coupon record.
         */
        @RpcFieldTag(a = 11)
        public TradeV1OrderInfoCoupon coupon;

        @RpcFieldTag(a = 12)
        @SerializedName("create_time")
        public long createTime;
        
        @RpcFieldTag(a = 13)
        @SerializedName("pay_time")
        public long payTime;
        
        @RpcFieldTag(a = 14)
        @SerializedName("pay_way")
        public int payWay;
        
        @RpcFieldTag(a = 15)
        @SerializedName("goods_cat")
        public int goodsCat;
        
        @RpcFieldTag(a = 16)
        public String level;
        
        /**
         * A nested TradeRefundInfo compared through its own equals; orders without refund data
         * hold null here and match only other null values.
         */
        @RpcFieldTag(a = 17)
        @SerializedName("refund_info")
        public TradeRefundInfo refundInfo;

        @RpcFieldTag(a = 18)
        @SerializedName("pay_deadline")
        public long payDeadline;

        @RpcFieldTag(a = 19)
        @SerializedName("cancel_time")
        public long cancelTime;

        /**
         * Runs nineteen checks in declaration order, recursing into the address, the gift item
         * list, the coupon wrapper and the refund info; the first difference ends the walk.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof TradeV1OrderInfo) {
                TradeV1OrderInfo other = (TradeV1OrderInfo) aValue;
                if (this.orderId != null ? !this.orderId.equals(other.orderId) : other.orderId != null) {
                    return false;
                }
                if (this.orderStatus != other.orderStatus) {
                    return false;
                }
                if (this.goodsId != null ? !this.goodsId.equals(other.goodsId) : other.goodsId != null) {
                    return false;
                }
                if (this.goodsName != null ? !this.goodsName.equals(other.goodsName) : other.goodsName != null) {
                    return false;
                }
                if (this.price != other.price) {
                    return false;
                }
                if (this.saleTerm != other.saleTerm) {
                    return false;
                }
                if (this.beginTime != other.beginTime) {
                    return false;
                }
                if (this.payAmount != other.payAmount) {
                    return false;
                }
                if (this.address != null ? !this.address.equals(other.address) : other.address != null) {
                    return false;
                }
                if (this.giftItemList != null ? !this.giftItemList.equals(other.giftItemList) : other.giftItemList != null) {
                    return false;
                }
                if (this.coupon != null ? !this.coupon.equals(other.coupon) : other.coupon != null) {
                    return false;
                }
                if (this.createTime != other.createTime) {
                    return false;
                }
                if (this.payTime != other.payTime) {
                    return false;
                }
                if (this.payWay != other.payWay) {
                    return false;
                }
                if (this.goodsCat != other.goodsCat) {
                    return false;
                }
                if (this.level != null ? !this.level.equals(other.level) : other.level != null) {
                    return false;
                }
                if (this.refundInfo != null ? !this.refundInfo.equals(other.refundInfo) : other.refundInfo != null) {
                    return false;
                }
                if (this.payDeadline != other.payDeadline) {
                    return false;
                }
                if (this.cancelTime != other.cancelTime) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Uses the same nineteen fields in the same order as equals, folding the five long times
         * and calling the nested records' own hashCode, so a change deep inside the coupon or
         * address changes this value too.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.orderId != null ? this.orderId.hashCode() : 0);
            ret = ret * 31 + this.orderStatus;
            ret = ret * 31 + (this.goodsId != null ? this.goodsId.hashCode() : 0);
            ret = ret * 31 + (this.goodsName != null ? this.goodsName.hashCode() : 0);
            ret = ret * 31 + this.price;
            ret = ret * 31 + this.saleTerm;
            ret = ret * 31 + (int) (this.beginTime ^ (this.beginTime >>> 32));
            ret = ret * 31 + this.payAmount;
            ret = ret * 31 + (this.address != null ? this.address.hashCode() : 0);
            ret = ret * 31 + (this.giftItemList != null ? this.giftItemList.hashCode() : 0);
            ret = ret * 31 + (this.coupon != null ? this.coupon.hashCode() : 0);
            ret = ret * 31 + (int) (this.createTime ^ (this.createTime >>> 32));
            ret = ret * 31 + (int) (this.payTime ^ (this.payTime >>> 32));
            ret = ret * 31 + this.payWay;
            ret = ret * 31 + this.goodsCat;
            ret = ret * 31 + (this.level != null ? this.level.hashCode() : 0);
            ret = ret * 31 + (this.refundInfo != null ? this.refundInfo.hashCode() : 0);
            ret = ret * 31 + (int) (this.payDeadline ^ (this.payDeadline >>> 32));
            ret = ret * 31 + (int) (this.cancelTime ^ (this.cancelTime >>> 32));
            return ret;
        }
        
        /**
         * Shallow copy: address, giftItemList, coupon and refundInfo are shared, so editing them
         * through the clone also edits the original order.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Pairs an OperatingV1Coupon with a discountedAmount; TradeV1OrderInfo holds it as its coupon.
     */
    @RpcKeep
    public static final class TradeV1OrderInfoCoupon implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * No SerializedName, so the JSON key is coupon by default; equality recurses into
         * OperatingV1Coupon.equals.
         */
        @RpcFieldTag(a = 1)
        public OperatingV1Coupon coupon;
        
        @RpcFieldTag(a = 2)
        @SerializedName("discounted_amount")
        public int discountedAmount;
        
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof TradeV1OrderInfoCoupon) {
                TradeV1OrderInfoCoupon other = (TradeV1OrderInfoCoupon) aValue;
                if (this.coupon != null ? !this.coupon.equals(other.coupon) : other.coupon != null) {
                    return false;
                }
                if (this.discountedAmount != other.discountedAmount) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Example: coupon null and discountedAmount 50 give 0 and then 50.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.coupon != null ? this.coupon.hashCode() : 0);
            ret = ret * 31 + this.discountedAmount;
            return ret;
        }
        
        /**
         * Shallow copy: the nested coupon is shared with the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Describes a delivery address with an id, receiver phone and name, province, city and county
     * ids and names, and a detail line, all as strings.
     */
    @RpcKeep
    public static final class UserV1Address implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        @RpcFieldTag(a = 1)
        @SerializedName("address_id")
        public String addressId;
        
        @RpcFieldTag(a = 2)
        @SerializedName("receiver_phone")
        public String receiverPhone;
        
        @RpcFieldTag(a = 3)
        @SerializedName("receiver_name")
        public String receiverName;
        
        @RpcFieldTag(a = 4)
        @SerializedName("province_id")
        public String provinceId;
        
        @RpcFieldTag(a = 5)
        @SerializedName("province_name")
        public String provinceName;
        
        @RpcFieldTag(a = 6)
        @SerializedName("city_id")
        public String cityId;
        
        @RpcFieldTag(a = 7)
        @SerializedName("city_name")
        public String cityName;
        
        @RpcFieldTag(a = 8)
        @SerializedName("county_id")
        public String countyId;
        
        @RpcFieldTag(a = 9)
        @SerializedName("county_name")
        public String countyName;
        
        @RpcFieldTag(a = 10)
        @SerializedName("address_detail")
        public String addressDetail;
        
        /**
         * Compares all ten strings in declaration order with null-safe tests; the same addressId
         * with a different detail line is unequal.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof UserV1Address) {
                UserV1Address other = (UserV1Address) aValue;
                if (this.addressId != null ? !this.addressId.equals(other.addressId) : other.addressId != null) {
                    return false;
                }
                if (this.receiverPhone != null ? !this.receiverPhone.equals(other.receiverPhone) : other.receiverPhone != null) {
                    return false;
                }
                if (this.receiverName != null ? !this.receiverName.equals(other.receiverName) : other.receiverName != null) {
                    return false;
                }
                if (this.provinceId != null ? !this.provinceId.equals(other.provinceId) : other.provinceId != null) {
                    return false;
                }
                if (this.provinceName != null ? !this.provinceName.equals(other.provinceName) : other.provinceName != null) {
                    return false;
                }
                if (this.cityId != null ? !this.cityId.equals(other.cityId) : other.cityId != null) {
                    return false;
                }
                if (this.cityName != null ? !this.cityName.equals(other.cityName) : other.cityName != null) {
                    return false;
                }
                if (this.countyId != null ? !this.countyId.equals(other.countyId) : other.countyId != null) {
                    return false;
                }
                if (this.countyName != null ? !this.countyName.equals(other.countyName) : other.countyName != null) {
                    return false;
                }
                if (this.addressDetail != null ? !this.addressDetail.equals(other.addressDetail) : other.addressDetail != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }
        
        /**
         * Folds all ten strings into the hash, each null adding 0; an address with every field
         * null hashes to 0.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.addressId != null ? this.addressId.hashCode() : 0);
            ret = ret * 31 + (this.receiverPhone != null ? this.receiverPhone.hashCode() : 0);
            ret = ret * 31 + (this.receiverName != null ? this.receiverName.hashCode() : 0);
            ret = ret * 31 + (this.provinceId != null ? this.provinceId.hashCode() : 0);
            ret = ret * 31 + (this.provinceName != null ? this.provinceName.hashCode() : 0);
            ret = ret * 31 + (this.cityId != null ? this.cityId.hashCode() : 0);
            ret = ret * 31 + (this.cityName != null ? this.cityName.hashCode() : 0);
            ret = ret * 31 + (this.countyId != null ? this.countyId.hashCode() : 0);
            ret = ret * 31 + (this.countyName != null ? this.countyName.hashCode() : 0);
            ret = ret * 31 + (this.addressDetail != null ? this.addressDetail.hashCode() : 0);
            return ret;
        }
        
        /**
         * Ten Strings, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Describes a user with a nick name, a long birthday, an int gender, an avatar and an int pay
     * status.
     */
    @RpcKeep
    public static final class UserV1Info implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @RpcFieldTag(a = 1)
        @SerializedName("nick_name")
        public String nickName;

        /**
         * A long with no SerializedName, so its JSON key is birthday; this class sets no unit for
         * it, and hashCode folds it.
         */
        @RpcFieldTag(a = 2)
        public long birthday;

        @RpcFieldTag(a = 3)
        public int gender;

        @RpcFieldTag(a = 4)
        public String avatar;

        @RpcFieldTag(a = 5)
        @SerializedName("pay_status")
        public int payStatus;

        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof UserV1Info) {
                UserV1Info other = (UserV1Info) aValue;
                if (this.nickName != null ? !this.nickName.equals(other.nickName) : other.nickName != null) {
                    return false;
                }
                if (this.birthday != other.birthday) {
                    return false;
                }
                if (this.gender != other.gender) {
                    return false;
                }
                if (this.avatar != null ? !this.avatar.equals(other.avatar) : other.avatar != null) {
                    return false;
                }
                if (this.payStatus != other.payStatus) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }

        /**
         * Example: nickName null, birthday 0, gender 1, avatar null and payStatus 0 give 0, then
         * 0, then 1, then 31, then 961.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.nickName != null ? this.nickName.hashCode() : 0);
            ret = ret * 31 + (int) (this.birthday ^ (this.birthday >>> 32));
            ret = ret * 31 + this.gender;
            ret = ret * 31 + (this.avatar != null ? this.avatar.hashCode() : 0);
            ret = ret * 31 + this.payStatus;
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Wraps a single vid string; equality is a null-safe comparison of that string.
     */
    @RpcKeep
    public static final class VideoInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @RpcFieldTag(a = 1)
        public String vid;

        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof VideoInfo) {
                VideoInfo other = (VideoInfo) aValue;
                if (this.vid != null ? !this.vid.equals(other.vid) : other.vid != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }

        /**
         * Since ret starts at 0 the result is exactly vid.hashCode(), or 0 when vid is null.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.vid != null ? this.vid.hashCode() : 0);
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Describes a WxCard with title, desc, two long times, names, account, avatar and QR URIs,
     * teaching location and description, num, group and wx ids, an image URI, and course, subject
     * and level names; ScheduleV1Card carries it in its wxCard slot.
     */
    @RpcKeep
    public static final class WxCard implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @RpcFieldTag(a = 1)
        public String title;

        @RpcFieldTag(a = 2)
        public String desc;

        @RpcFieldTag(a = 3)
        public long time;

        @RpcFieldTag(a = 4)
        public String name;

        /**
         * wxAccount, avatarUri and qrCodeUri have no SerializedName, so Gson uses these camelCase
         * names as JSON keys by default, unlike the snake_case keys of the annotated fields around
         * them.
         */
        @RpcFieldTag(a = 5)
        public String wxAccount;

        @RpcFieldTag(a = 6)
        public String avatarUri;

        @RpcFieldTag(a = 7)
        public String qrCodeUri;

        @RpcFieldTag(a = 8)
        @SerializedName("begin_time")
        public long beginTime;

        @RpcFieldTag(a = 9)
        @SerializedName("teach_location")
        public String teachLocation;

        @RpcFieldTag(a = 10)
        @SerializedName("teach_desc")
        public String teachDesc;

        /**
         * A String with no SerializedName, so its JSON key is num; it is compared as text like the
         * other strings.
         */
        @RpcFieldTag(a = 11)
        public String num;

        @RpcFieldTag(a = 12)
        @SerializedName("group_id")
        public String groupId;

        @RpcFieldTag(a = 13)
        @SerializedName("wx_id")
        public String wxId;

        @RpcFieldTag(a = 14)
        @SerializedName("img_uri")
        public String imgUri;

        @RpcFieldTag(a = 15)
        @SerializedName("course_name")
        public String courseName;

        @RpcFieldTag(a = 16)
        @SerializedName("subject_name")
        public String subjectName;

        @RpcFieldTag(a = 17)
        @SerializedName("level_name")
        public String levelName;

        /**
         * Compares all seventeen fields in declaration order, the fifteen strings null-safely and
         * time and beginTime as longs; the first difference ends the walk.
         */
        @Override
        public boolean equals(Object aValue) {
            if (aValue == this) {
                return true;
            }
            if (aValue instanceof WxCard) {
                WxCard other = (WxCard) aValue;
                if (this.title != null ? !this.title.equals(other.title) : other.title != null) {
                    return false;
                }
                if (this.desc != null ? !this.desc.equals(other.desc) : other.desc != null) {
                    return false;
                }
                if (this.time != other.time) {
                    return false;
                }
                if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
                    return false;
                }
                if (this.wxAccount != null ? !this.wxAccount.equals(other.wxAccount) : other.wxAccount != null) {
                    return false;
                }
                if (this.avatarUri != null ? !this.avatarUri.equals(other.avatarUri) : other.avatarUri != null) {
                    return false;
                }
                if (this.qrCodeUri != null ? !this.qrCodeUri.equals(other.qrCodeUri) : other.qrCodeUri != null) {
                    return false;
                }
                if (this.beginTime != other.beginTime) {
                    return false;
                }
                if (this.teachLocation != null ? !this.teachLocation.equals(other.teachLocation) : other.teachLocation != null) {
                    return false;
                }
                if (this.teachDesc != null ? !this.teachDesc.equals(other.teachDesc) : other.teachDesc != null) {
                    return false;
                }
                if (this.num != null ? !this.num.equals(other.num) : other.num != null) {
                    return false;
                }
                if (this.groupId != null ? !this.groupId.equals(other.groupId) : other.groupId != null) {
                    return false;
                }
                if (this.wxId != null ? !this.wxId.equals(other.wxId) : other.wxId != null) {
                    return false;
                }
                if (this.imgUri != null ? !this.imgUri.equals(other.imgUri) : other.imgUri != null) {
                    return false;
                }
                if (this.courseName != null ? !this.courseName.equals(other.courseName) : other.courseName != null) {
                    return false;
                }
                if (this.subjectName != null ? !this.subjectName.equals(other.subjectName) : other.subjectName != null) {
                    return false;
                }
                if (this.levelName != null ? !this.levelName.equals(other.levelName) : other.levelName != null) {
                    return false;
                }
                return true;
            }
            return super.equals(aValue);
        }

        /**
         * Folds time and beginTime with the long fold and adds each string's hash or 0, over the
         * same seventeen fields in the same order as equals.
         */
        @Override
        public int hashCode() {
            int ret = 0;
            ret = ret * 31 + (this.title != null ? this.title.hashCode() : 0);
            ret = ret * 31 + (this.desc != null ? this.desc.hashCode() : 0);
            ret = ret * 31 + (int) (this.time ^ (this.time >>> 32));
            ret = ret * 31 + (this.name != null ? this.name.hashCode() : 0);
            ret = ret * 31 + (this.wxAccount != null ? this.wxAccount.hashCode() : 0);
            ret = ret * 31 + (this.avatarUri != null ? this.avatarUri.hashCode() : 0);
            ret = ret * 31 + (this.qrCodeUri != null ? this.qrCodeUri.hashCode() : 0);
            ret = ret * 31 + (int) (this.beginTime ^ (this.beginTime >>> 32));
            ret = ret * 31 + (this.teachLocation != null ? this.teachLocation.hashCode() : 0);
            ret = ret * 31 + (this.teachDesc != null ? this.teachDesc.hashCode() : 0);
            ret = ret * 31 + (this.num != null ? this.num.hashCode() : 0);
            ret = ret * 31 + (this.groupId != null ? this.groupId.hashCode() : 0);
            ret = ret * 31 + (this.wxId != null ? this.wxId.hashCode() : 0);
            ret = ret * 31 + (this.imgUri != null ? this.imgUri.hashCode() : 0);
            ret = ret * 31 + (this.courseName != null ? this.courseName.hashCode() : 0);
            ret = ret * 31 + (this.subjectName != null ? this.subjectName.hashCode() : 0);
            ret = ret * 31 + (this.levelName != null ? this.levelName.hashCode() : 0);
            return ret;
        }

        /**
         * Strings and longs only, so the clone is independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
