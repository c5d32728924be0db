/*
 * Two mutable value types, a request that posts one chat message and its response, built only from
 * public fields with equals, hashCode and a shallow clone. Fields carry RpcFieldTag numbers in
 * declaration order, and a Gson SerializedName wherever the JSON key differs from the Java name.
 * Equals and hashCode walk the fields in that same order, interleaving the int and string fields,
 * so equal objects always hash alike. No field is validated or defaulted beyond Java's null and 0.
 */
package com.bytedance.ex.chat_team_post_msg.proto;

import com.bytedance.ex.chat_api_common.proto.Pb_ChatApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_ChatTeamPostMsg {
    /**
     * content and msgType travel as given; nothing here checks that content is non-empty or that
     * msgType and roomType hold a known value.
     */
    @RpcKeep
    public static final class ChatTeamPostMsgRequest implements Serializable, Cloneable {
        /**
         * A fixed serialization id, so field changes alone do not alter it.
         */
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public String roomId;
        /**
         * With no SerializedName, Gson's naming policy picks the key, which by default is the
         * field name.
         */
        @RpcFieldTag(a = 2)
        public String content;
        @RpcFieldTag(a = 3)
        @SerializedName("msg_type")
        public int msgType;
        @RpcFieldTag(a = 4)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 5)
        @SerializedName("room_type")
        public int roomType;
        @RpcFieldTag(a = 6)
        @SerializedName("team_id")
        public String teamId;
        @RpcFieldTag(a = 7)
        @SerializedName("interaction_id")
        public String interactionId;

        /**
         * Follows field order: string, string, int, string, int, string, string, returning false
         * at the first mismatch. Strings match when both are null or equal; a non-matching type or
         * null falls to Object.equals, which is identity and therefore false at that point.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Pb_ChatTeamPostMsg.ChatTeamPostMsgRequest)) {
                return super.equals(obj);
            } else {
                Pb_ChatTeamPostMsg.ChatTeamPostMsgRequest other = (Pb_ChatTeamPostMsg.ChatTeamPostMsgRequest)obj;
                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.content == null) {
                    if (other.content != null) {
                        return false;
                    }
                } else if (!this.content.equals(other.content)) {
                    return false;
                }

                if (this.msgType != other.msgType) {
                    return false;
                } else {
                    if (this.classId == null) {
                        if (other.classId != null) {
                            return false;
                        }
                    } else if (!this.classId.equals(other.classId)) {
                        return false;
                    }

                    if (this.roomType != other.roomType) {
                        return false;
                    } else {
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

                        return true;
                    }
                }
            }
        }

        /**
         * Each step is result*31 plus the field's hash, with null as 0 and ints added as they are;
         * overflow wraps. Example: all strings null, msgType 2, roomType 0 give 2 after msgType,
         * then 62, 1922, 59582 and finally 1847042.
         */
        public int hashCode() {
            int initial = 0;
            int result = initial * 31 + (this.roomId == null ? 0 : this.roomId.hashCode());
            result = result * 31 + (this.content == null ? 0 : this.content.hashCode());
            result = result * 31 + this.msgType;
            result = result * 31 + (this.classId == null ? 0 : this.classId.hashCode());
            result = result * 31 + this.roomType;
            result = result * 31 + (this.teamId == null ? 0 : this.teamId.hashCode());
            result = result * 31 + (this.interactionId == null ? 0 : this.interactionId.hashCode());
            return result;
        }

        /**
         * A shallow field copy; it cannot throw because the class implements Cloneable.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * On the reply, errNo defaults to 0 when unset, and chatMessage holds a single nested message
     * object by reference.
     */
    @RpcKeep
    public static final class ChatTeamPostMsgResponse implements Serializable, Cloneable {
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
        @SerializedName("chat_message")
        public Pb_ChatApiCommon.ChatMessage chatMessage;

        /**
         * errNo is checked first. chatMessage equality is left to ChatMessage.equals, so the
         * nested type's definition decides the outcome for that field.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Pb_ChatTeamPostMsg.ChatTeamPostMsgResponse)) {
                return super.equals(obj);
            } else {
                Pb_ChatTeamPostMsg.ChatTeamPostMsgResponse other = (Pb_ChatTeamPostMsg.ChatTeamPostMsgResponse)obj;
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

                    if (this.chatMessage == null) {
                        if (other.chatMessage != null) {
                            return false;
                        }
                    } else if (!this.chatMessage.equals(other.chatMessage)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * chatMessage contributes its own hashCode, which must agree with its equals for this hash
         * to stay consistent.
         */
        public int hashCode() {
            int initial = 0;
            int result = initial * 31 + this.errNo;
            result = result * 31 + (this.errTips == null ? 0 : this.errTips.hashCode());
            result = result * 31 + (this.errTipsEn == null ? 0 : this.errTipsEn.hashCode());
            result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
            result = result * 31 + (this.chatMessage == null ? 0 : this.chatMessage.hashCode());
            return result;
        }

        /**
         * The clone and the original share one ChatMessage instance, so changing it through either
         * one affects both.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
