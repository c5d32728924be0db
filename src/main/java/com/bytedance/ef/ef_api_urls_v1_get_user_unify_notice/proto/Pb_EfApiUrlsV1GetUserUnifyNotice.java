/*
 * Defines a field-less request message and a response whose err_no, err_tips and ts sit beside a
 * nested data object; that data holds an int show_notice and a biz_list of entries, each entry
 * carrying business_line, icon_url and app_name. All fields are public, mutable and tagged with
 * @RpcFieldTag numbers plus Gson JSON keys where named. Equality and hashing go down the nesting:
 * the response defers to the data object, which defers to List.equals and List.hashCode, which in
 * turn call each entry's methods. clone everywhere is the shallow Object.clone, so nested objects
 * and lists are shared between a copy and its source.
 */
package com.bytedance.ef.ef_api_urls_v1_get_user_unify_notice.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiUrlsV1GetUserUnifyNotice {
    @RpcKeep
    public static final class UrlsV1GetUserUnifyNoticeRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Every instance equals every other, matching the constant hashCode below; null and other
         * types fall to Object.equals identity and give false.
         */
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetUserUnifyNoticeRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            return 0;
        }
    }

    @RpcKeep
    public static final class UrlsV1GetUserUnifyNoticeResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Declared first but tagged 4, so it is compared and hashed last.
         */
        @RpcFieldTag(a = 4)
        public UrlsV1GetUserUnifyNoticeData data;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetUserUnifyNoticeResponse)) {
                return super.equals(obj);
            }
            UrlsV1GetUserUnifyNoticeResponse other = (UrlsV1GetUserUnifyNoticeResponse) obj;
            if (this.errNo != other.errNo) {
                return false;
            }
            String errTips = this.errTips;
            String otherErrTips = other.errTips;
            if (errTips != null) {
                if (!errTips.equals(otherErrTips)) {
                    return false;
                }
            } else if (otherErrTips != null) {
                return false;
            }
            if (this.ts != other.ts) {
                return false;
            }
            // Delegates to UrlsV1GetUserUnifyNoticeData.equals, which in turn compares showNotice
            // and each biz_list entry; null equals only null.
            UrlsV1GetUserUnifyNoticeData data = this.data;
            UrlsV1GetUserUnifyNoticeData otherData = other.data;
            if (data != null) {
                if (!data.equals(otherData)) {
                    return false;
                }
            } else if (otherData != null) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            // errNo 1, errTips null, ts 0 and data null give ((1 × 31) × 31) × 31 = 29791; a
            // non-null data adds its own hash at the end.
            int result = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int result2 = (result + (errTips != null ? errTips.hashCode() : 0)) * 31;
            long ts = this.ts;
            int result3 = (result2 + ((int) (ts ^ (ts >>> 32)))) * 31;
            UrlsV1GetUserUnifyNoticeData data = this.data;
            return result3 + (data != null ? data.hashCode() : 0);
        }
    }

    @RpcKeep
    public static final class UrlsV1GetUserUnifyNoticeData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * REPEATED marks this as a list field; null and an empty list differ for equals, and hash
         * to 0 and 1 respectively under the List contract.
         */
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("biz_list")
        public List<UserNoticeInfo> bizList;

        @RpcFieldTag(a = 1)
        @SerializedName("show_notice")
        public int showNotice;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetUserUnifyNoticeData)) {
                return super.equals(obj);
            }
            UrlsV1GetUserUnifyNoticeData other = (UrlsV1GetUserUnifyNoticeData) obj;
            if (this.showNotice != other.showNotice) {
                return false;
            }
            // List.equals compares sizes, then entries pairwise in order, so the same entries in a
            // different order make two data objects unequal.
            List<UserNoticeInfo> bizList = this.bizList;
            List<UserNoticeInfo> otherBizList = other.bizList;
            if (bizList != null) {
                if (!bizList.equals(otherBizList)) {
                    return false;
                }
            } else if (otherBizList != null) {
                return false;
            }
            return true;
        }

        /**
         * The copy shares the bizList list object, so adding an entry through one data object
         * shows in the other.
         */
        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            // showNotice 2 with a null bizList gives 2 × 31 + 0 = 62; an empty list would give 63.
            int result = (this.showNotice + 0) * 31;
            List<UserNoticeInfo> bizList = this.bizList;
            return result + (bizList != null ? bizList.hashCode() : 0);
        }
    }

    @RpcKeep
    public static final class UserNoticeInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Declared first but tagged 3; equals and hashCode handle businessLine, then iconUrl, then
         * appName.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("app_name")
        public String appName;

        @RpcFieldTag(a = 1)
        @SerializedName("business_line")
        public int businessLine;

        @RpcFieldTag(a = 2)
        @SerializedName("icon_url")
        public String iconUrl;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserNoticeInfo)) {
                return super.equals(obj);
            }
            UserNoticeInfo other = (UserNoticeInfo) obj;
            if (this.businessLine != other.businessLine) {
                return false;
            }
            // Each String field counts as equal when both are null or both hold equal text; null
            // against text always returns false.
            String iconUrl = this.iconUrl;
            String otherIconUrl = other.iconUrl;
            if (iconUrl != null) {
                if (!iconUrl.equals(otherIconUrl)) {
                    return false;
                }
            } else if (otherIconUrl != null) {
                return false;
            }
            String appName = this.appName;
            String otherAppName = other.appName;
            if (appName != null) {
                if (!appName.equals(otherAppName)) {
                    return false;
                }
            } else if (otherAppName != null) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            // businessLine 1 with both Strings null gives (1 × 31 + 0) × 31 + 0 = 961; int
            // overflow wraps silently for large values.
            int result = (this.businessLine + 0) * 31;
            String iconUrl = this.iconUrl;
            int result2 = (result + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
            String appName = this.appName;
            return result2 + (appName != null ? appName.hashCode() : 0);
        }
    }
}
