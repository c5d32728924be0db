/*
 * Two mutable value types, a request and its response, made only of public fields plus equals,
 * hashCode and clone. Each field carries an RpcFieldTag number that runs in declaration order, and
 * each field whose snake_case JSON key differs from its Java name also carries a Gson
 * SerializedName. Equals and hashCode read the same fields in the same order, so equal instances
 * always hash alike. Nothing here checks or fills in values: unset strings stay null and unset
 * ints stay 0.
 */
package com.bytedance.ex.chat_team_get_msgs.proto;

import com.bytedance.ex.chat_api_common.proto.Pb_ChatApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_ChatTeamGetMsgs {
    /**
     * Callers set the public fields directly; no constructor or setter enforces that any
     * identifier is present.
     */
    @RpcKeep
    public static final class ChatTeamGetMsgsRequest implements Serializable, Cloneable {
        /**
         * A fixed id keeps Java serialization from deriving one from the class shape, so adding or
         * removing a field does not by itself change it.
         */
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 2)
        @SerializedName("team_id")
        public String teamId;
        @RpcFieldTag(a = 3)
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(a = 4)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 5)
        @SerializedName("last_msg_id")
        public String lastMsgId;
        /**
         * With no SerializedName, Gson's naming policy sets the JSON key for mode and reverse; by
         * default that is the field name itself.
         */
        @RpcFieldTag(a = 6)
        public int mode;
        @RpcFieldTag(a = 7)
        public int reverse;

        /**
         * A foreign type or null falls through to Object.equals, which is identity and has already
         * failed, so the result is false. Each string is compared null-safely: two nulls match,
         * but null against a value does not. The first difference returns false.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Pb_ChatTeamGetMsgs.ChatTeamGetMsgsRequest)) {
                return super.equals(obj);
            } else {
                Pb_ChatTeamGetMsgs.ChatTeamGetMsgsRequest other = (Pb_ChatTeamGetMsgs.ChatTeamGetMsgsRequest)obj;
                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.teamId == null) {
                    if (other.teamId != null) {
                        return false;
                    }
                } else if (!this.teamId.equals(other.teamId)) {
                    return false;
                }

                if (this.interactionId == null) {
                    if (other.interactionId != null) {
                        return false;
                    }
                } else if (!this.interactionId.equals(other.interactionId)) {
                    return false;
                }

                if (this.classId == null) {
                    if (other.classId != null) {
                        return false;
                    }
                } else if (!this.classId.equals(other.classId)) {
                    return false;
                }

                if (this.lastMsgId == null) {
                    if (other.lastMsgId != null) {
                        return false;
                    }
                } else if (!this.lastMsgId.equals(other.lastMsgId)) {
                    return false;
                }

                if (this.mode != other.mode) {
                    return false;
                } else {
                    return this.reverse != other.reverse ? false : true;
                }
            }
        }

        /**
         * Folds the fields with the usual 31 multiplier, with null counting as 0; int overflow
         * wraps silently. Example: all strings null, mode 1, reverse 0 give 0 after the strings,
         * then 0*31+1 = 1, then 1*31+0 = 31.
         */
        public int hashCode() {
            int initial = 0;
            int result = initial * 31 + (this.roomId == null ? 0 : this.roomId.hashCode());
            result = result * 31 + (this.teamId == null ? 0 : this.teamId.hashCode());
            result = result * 31 + (this.interactionId == null ? 0 : this.interactionId.hashCode());
            result = result * 31 + (this.classId == null ? 0 : this.classId.hashCode());
            result = result * 31 + (this.lastMsgId == null ? 0 : this.lastMsgId.hashCode());
            result = result * 31 + this.mode;
            result = result * 31 + this.reverse;
            return result;
        }

        /**
         * Object.clone copies the fields shallowly. Because the class implements Cloneable, it
         * does not throw here.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * errNo reads 0 when the field is never set, and msgList is a nested common-proto object held
     * by reference.
     */
    @RpcKeep
    public static final class ChatTeamGetMsgsResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips_en")
        public String errTipsEn;
        @RpcFieldTag(a = 4)
        public String message;
        @RpcFieldTag(a = 5)
        @SerializedName("msg_list")
        public Pb_ChatApiCommon.ChatMessageList msgList;
        @RpcFieldTag(a = 6)
        @SerializedName("req_last_msg_id")
        public String reqLastMsgId;

        /**
         * The int errNo is compared before the reference fields. Equality of msgList is delegated
         * to ChatMessageList.equals, so two responses with distinct but equal-content lists match
         * only if that method compares content.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Pb_ChatTeamGetMsgs.ChatTeamGetMsgsResponse)) {
                return super.equals(obj);
            } else {
                Pb_ChatTeamGetMsgs.ChatTeamGetMsgsResponse other = (Pb_ChatTeamGetMsgs.ChatTeamGetMsgsResponse)obj;
                if (this.errNo != other.errNo) {
                    return false;
                } else {
                    if (this.errTips == null) {
                        if (other.errTips != null) {
                            return false;
                        }
                    } else if (!this.errTips.equals(other.errTips)) {
                        return false;
                    }

                    if (this.errTipsEn == null) {
                        if (other.errTipsEn != null) {
                            return false;
                        }
                    } else if (!this.errTipsEn.equals(other.errTipsEn)) {
                        return false;
                    }

                    if (this.message == null) {
                        if (other.message != null) {
                            return false;
                        }
                    } else if (!this.message.equals(other.message)) {
                        return false;
                    }

                    if (this.msgList == null) {
                        if (other.msgList != null) {
                            return false;
                        }
                    } else if (!this.msgList.equals(other.msgList)) {
                        return false;
                    }

                    if (this.reqLastMsgId == null) {
                        if (other.reqLastMsgId != null) {
                            return false;
                        }
                    } else if (!this.reqLastMsgId.equals(other.reqLastMsgId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * The fold starts from errNo. Because msgList contributes its own hashCode, consistency
         * with equals here depends on ChatMessageList keeping its own equals and hashCode in step.
         */
        public int hashCode() {
            int initial = 0;
            int result = initial * 31 + this.errNo;
            result = result * 31 + (this.errTips == null ? 0 : this.errTips.hashCode());
            result = result * 31 + (this.errTipsEn == null ? 0 : this.errTipsEn.hashCode());
            result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
            result = result * 31 + (this.msgList == null ? 0 : this.msgList.hashCode());
            result = result * 31 + (this.reqLastMsgId == null ? 0 : this.reqLastMsgId.hashCode());
            return result;
        }

        /**
         * The copy shares the same ChatMessageList instance, so changes made to the list through
         * one response show through the other.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
