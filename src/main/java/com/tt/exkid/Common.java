/*
 * Defines the data types exchanged over an RPC and JSON channel: chat messages with their request
 * and response envelopes, room, course, courseware, team and device state, and many small
 * classroom event payloads. Each nested type is a public static final class whose instance fields
 * are public and mutable, each tagged with an RPC field annotation, and many also carry a Gson
 * SerializedName key. Every type gives value semantics through a null-safe, field-by-field equals,
 * a hashCode that folds the same fields with multiplier 31 starting from 0, and a shallow clone.
 * Nested references such as ChannelRequest.sendMsg or TeamDetail.teamUsers make equals and
 * hashCode recurse into the contained types. Instances share no state, and the methods need no
 * particular call order.
 */
package com.tt.exkid;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class Common {
    /**
     * Record with fifteen fields, tagged 1 to 15 in declaration order; equals and hashCode visit
     * them in that same order. String fields default to null and numeric ones to 0, so two freshly
     * constructed Message objects are equal and both hash to 0.
     */
    @RpcKeep
    public static final class Message implements Serializable, Cloneable {
        /**
         * Fixed at 0 so Java serialization uses this value rather than computing one from the
         * field layout. Adding or removing fields therefore keeps the same identifier: on read,
         * fields missing from the stream keep their defaults and extra stream fields are ignored.
         * The other types in this container declare the same constant for the same effect.
         */
        private static final long serialVersionUID = 0L;

        /**
         * The RPC tag and the Gson name are separate. Renaming the Java field leaves the JSON key
         * client_id unchanged, because SerializedName overrides the field name for Gson. It also
         * leaves the tag value unchanged.
         */
        @RpcFieldTag(
                a = 1
        )
        @SerializedName("client_id")
        public String clientId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("channel_id")
        public String channelId;
        /**
         * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit
         * 0. equals compares it with != rather than a null check.
         */
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("service_id")
        public int serviceId;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("from_id")
        public String fromId;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("to_id")
        public String toId;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("msg_id")
        public String msgId;
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("pre_msg_id")
        public String preMsgId;
        @RpcFieldTag(
                a = 9
        )
        @SerializedName("msg_type")
        public int msgType;
        /**
         * Has no SerializedName. Under Gson's default naming the JSON key is the field name
         * content, which already matches the lower-case keys of the neighbouring fields.
         */
        @RpcFieldTag(
                a = 10
        )
        public String content;
        @RpcFieldTag(
                a = 11
        )
        @SerializedName("content_type")
        public String contentType;
        /**
         * A long. hashCode folds its two 32-bit halves into one int; the worked case is at the
         * fold below.
         */
        @RpcFieldTag(
                a = 12
        )
        @SerializedName("create_time")
        public long createTime;
        @RpcFieldTag(
                a = 13
        )
        @SerializedName("device_id")
        public String deviceId;
        @RpcFieldTag(
                a = 14
        )
        @SerializedName("relative_time")
        public int relativeTime;
        @RpcFieldTag(
                a = 15
        )
        @SerializedName("team_id")
        public String teamId;

        /**
         * Stops at the first differing field. For a String field, null on this side matches only
         * null on the other side; otherwise String.equals decides, so an empty string and null are
         * different. The class is final, so the instanceof test accepts only Message itself, which
         * keeps equals symmetric.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Message)) {
                // Message extends Object, so this is Object.equals, an identity test. o is already
                // known not to be this, so the result is false. That includes o == null, since
                // null never passes instanceof.
                return super.equals(o);
            } else {
                // The cast is unchecked at run time only in name: the instanceof test just above
                // guarantees it succeeds.
                Message other = (Message)o;
                if (this.clientId == null) {
                    if (other.clientId != null) {
                        return false;
                    }
                } else if (!this.clientId.equals(other.clientId)) {
                    return false;
                }

                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.channelId == null) {
                    if (other.channelId != null) {
                        return false;
                    }
                } else if (!this.channelId.equals(other.channelId)) {
                    return false;
                }

                // The else branches nest only for layout; control is a straight sequence of early
                // returns, with primitive fields compared directly by value.
                if (this.serviceId != other.serviceId) {
                    return false;
                } else {
                    if (this.fromId == null) {
                        if (other.fromId != null) {
                            return false;
                        }
                    } else if (!this.fromId.equals(other.fromId)) {
                        return false;
                    }

                    if (this.toId == null) {
                        if (other.toId != null) {
                            return false;
                        }
                    } else if (!this.toId.equals(other.toId)) {
                        return false;
                    }

                    if (this.msgId == null) {
                        if (other.msgId != null) {
                            return false;
                        }
                    } else if (!this.msgId.equals(other.msgId)) {
                        return false;
                    }

                    if (this.preMsgId == null) {
                        if (other.preMsgId != null) {
                            return false;
                        }
                    } else if (!this.preMsgId.equals(other.preMsgId)) {
                        return false;
                    }

                    if (this.msgType != other.msgType) {
                        return false;
                    } else {
                        if (this.content == null) {
                            if (other.content != null) {
                                return false;
                            }
                        } else if (!this.content.equals(other.content)) {
                            return false;
                        }

                        if (this.contentType == null) {
                            if (other.contentType != null) {
                                return false;
                            }
                        } else if (!this.contentType.equals(other.contentType)) {
                            return false;
                        }

                        // createTime is compared as a whole long. Two times that fold to the same
                        // hash, such as 0 and 4294967297, are still unequal here.
                        if (this.createTime != other.createTime) {
                            return false;
                        } else {
                            if (this.deviceId == null) {
                                if (other.deviceId != null) {
                                    return false;
                                }
                            } else if (!this.deviceId.equals(other.deviceId)) {
                                return false;
                            }

                            if (this.relativeTime != other.relativeTime) {
                                return false;
                            } else {
                                if (this.teamId == null) {
                                    if (other.teamId != null) {
                                        return false;
                                    }
                                } else if (!this.teamId.equals(other.teamId)) {
                                    return false;
                                }

                                // Reached only when every one of the fifteen fields matched.
                                return true;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Computes the 31-based polynomial over the fields in equals order, starting from 0
         * instead of 1. With field hashes h1 to h15, the result is h1·31^14 + h2·31^13 + … + h15,
         * wrapping on int overflow, so negative results are normal. A null reference contributes
         * 0. Equal Messages always get equal hashes, because both methods use the same fifteen
         * fields.
         */
        @Override
        public int hashCode() {
            // initial is 0, so the first field's hash is the starting value, and a Message whose
            // fields are all null or zero hashes to 0.
            byte initial = 0;
            int fieldHash = this.clientId == null ? 0 : this.clientId.hashCode();
            // The bracketing varies from step to step, but each step still amounts to result·31 +
            // next field hash. Here the multiplication by 31 is applied right after adding
            // clientId instead of before adding roomId, which gives the same value.
            int result = (initial + fieldHash) * 31;
            fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.channelId == null ? 0 : this.channelId.hashCode();
            // Two steps in one expression: channelId is added, then the sum is multiplied by 31
            // and serviceId is added as a plain int.
            result = (result + fieldHash) * 31 + this.serviceId;
            fieldHash = this.fromId == null ? 0 : this.fromId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.toId == null ? 0 : this.toId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.msgId == null ? 0 : this.msgId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.preMsgId == null ? 0 : this.preMsgId.hashCode();
            // Again two steps: preMsgId is added, then msgType.
            result = (result * 31 + fieldHash) * 31 + this.msgType;
            fieldHash = this.content == null ? 0 : this.content.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.contentType == null ? 0 : this.contentType.hashCode();
            result = result * 31 + fieldHash;
            // Folds the long into an int. >>> binds tighter than ^, so this is createTime ^
            // (createTime >>> 32), and the cast keeps the low 32 bits. For createTime 4294967297
            // (2^32 + 1), the shift gives 1, the XOR gives 2^32 and the cast gives 0, the same
            // contribution as createTime 0.
            result = result * 31 + (int)(this.createTime ^ this.createTime >>> 32);
            fieldHash = this.deviceId == null ? 0 : this.deviceId.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.relativeTime;
            fieldHash = this.teamId == null ? 0 : this.teamId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Object.clone makes a field-by-field shallow copy. Because the class implements
         * Cloneable, the declared CloneNotSupportedException is not thrown here. Every field is a
         * String or a primitive, so the copy shares nothing mutable with the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Request envelope carrying cmd, sequenceId and two payload references. sendMsg and getMsgs
     * are independent fields: either, both or neither may be set, and equality treats each on its
     * own.
     */
    @RpcKeep
    public static final class ChannelRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * No SerializedName, so the JSON key is cmd under Gson's default naming.
         */
        @RpcFieldTag(
                a = 1
        )
        public int cmd;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("sequence_id")
        public String sequenceId;
        /**
         * Holds a whole Message. This request's equals and hashCode recurse into Message.equals
         * and Message.hashCode, so two requests are equal only if their embedded messages match in
         * all fifteen fields.
         */
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("send_msg")
        public Common.Message sendMsg;
        /**
         * A GetMessagesReq reference, compared and hashed through that type's own two-string
         * equality.
         */
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("get_msgs")
        public Common.GetMessagesReq getMsgs;

        /**
         * Compares cmd first because it is the cheapest check, then the three references
         * null-safely in tag order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.ChannelRequest)) {
                return super.equals(o);
            } else {
                Common.ChannelRequest other = (Common.ChannelRequest)o;
                if (this.cmd != other.cmd) {
                    return false;
                } else {
                    if (this.sequenceId == null) {
                        if (other.sequenceId != null) {
                            return false;
                        }
                    } else if (!this.sequenceId.equals(other.sequenceId)) {
                        return false;
                    }

                    if (this.sendMsg == null) {
                        if (other.sendMsg != null) {
                            return false;
                        }
                    } else if (!this.sendMsg.equals(other.sendMsg)) {
                        return false;
                    }

                    if (this.getMsgs == null) {
                        if (other.getMsgs != null) {
                            return false;
                        }
                    } else if (!this.getMsgs.equals(other.getMsgs)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Starts from cmd itself and appends the three reference hashes. For cmd 2 with every
         * reference null: 2, then 2·31 = 62, then 62·31 = 1922, then 1922·31 = 59582.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.cmd;
            int result = initial + fieldHash;
            fieldHash = this.sequenceId == null ? 0 : this.sequenceId.hashCode();
            result = result * 31 + fieldHash;
            // Delegates to Message.hashCode, so the cost of hashing a request grows with the
            // embedded message's fifteen fields.
            fieldHash = this.sendMsg == null ? 0 : this.sendMsg.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.getMsgs == null ? 0 : this.getMsgs.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy points at the same Message and GetMessagesReq objects. Setting
         * copy.sendMsg.content therefore also changes the original's embedded message, while
         * setting copy.cmd does not.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Response envelope with cmd, sequenceId, errNo, two text fields, msgId and two payload
     * references. The msgsRes page and the notify Message are independent and may each be null.
     */
    @RpcKeep
    public static final class ChannelResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int cmd;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("sequence_id")
        public String sequenceId;
        /**
         * A primitive int, so a response built without setting it carries 0.
         */
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("err_tips")
        public String errTips;
        /**
         * A separate String from errTips. The two are compared independently and neither is
         * derived from the other here.
         */
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("err_tips_en")
        public String errTipsEn;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("msg_id")
        public String msgId;
        /**
         * Holds a GetMessagesRes, which itself holds a List of Message, so equality and hashing of
         * a response can walk every message in the page.
         */
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("msgs_res")
        public Common.GetMessagesRes msgsRes;
        /**
         * No SerializedName, so its JSON key is notify. It holds a full Message, so equality
         * recurses into all fifteen of that message's fields.
         */
        @RpcFieldTag(
                a = 8
        )
        public Common.Message notify;

        /**
         * Checks cmd, sequenceId, errNo and the three Strings before the two nested objects. The
         * msgsRes comparison recurses through GetMessagesRes into its List of Message, so it is
         * usually the costliest step and is reached only when the cheaper fields already match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.ChannelResponse)) {
                return super.equals(o);
            } else {
                Common.ChannelResponse other = (Common.ChannelResponse)o;
                if (this.cmd != other.cmd) {
                    return false;
                } else {
                    if (this.sequenceId == null) {
                        if (other.sequenceId != null) {
                            return false;
                        }
                    } else if (!this.sequenceId.equals(other.sequenceId)) {
                        return false;
                    }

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

                        if (this.msgId == null) {
                            if (other.msgId != null) {
                                return false;
                            }
                        } else if (!this.msgId.equals(other.msgId)) {
                            return false;
                        }

                        if (this.msgsRes == null) {
                            if (other.msgsRes != null) {
                                return false;
                            }
                        } else if (!this.msgsRes.equals(other.msgsRes)) {
                            return false;
                        }

                        if (this.notify == null) {
                            if (other.notify != null) {
                                return false;
                            }
                        } else if (!this.notify.equals(other.notify)) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        /**
         * Folds the eight fields with 31 from 0. For cmd 0, errNo 5 and all references null, the
         * value stays 0 until errNo makes it 5. The five later steps (errTips, errTipsEn, msgId,
         * msgsRes, notify) then each multiply by 31, giving 5·31^5 = 143145755.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.cmd;
            int result = (initial + fieldHash) * 31;
            fieldHash = this.sequenceId == null ? 0 : this.sequenceId.hashCode();
            // Two steps: sequenceId is added and multiplied, then errNo is added as a plain int.
            result = (result + fieldHash) * 31 + this.errNo;
            fieldHash = this.errTips == null ? 0 : this.errTips.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.errTipsEn == null ? 0 : this.errTipsEn.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.msgId == null ? 0 : this.msgId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.msgsRes == null ? 0 : this.msgsRes.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.notify == null ? 0 : this.notify.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares msgsRes, its message list and the notify Message with the
         * original. Only the primitive and String fields are independent.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two-string query made of channelId and lastMsgId. Both may be null, and null is a distinct
     * value for equality.
     */
    @RpcKeep
    public static final class GetMessagesReq implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("channel_id")
        public String channelId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("last_msg_id")
        public String lastMsgId;

        /**
         * Null-safe comparison of the two Strings, in declaration order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.GetMessagesReq)) {
                return super.equals(o);
            } else {
                Common.GetMessagesReq other = (Common.GetMessagesReq)o;
                if (this.channelId == null) {
                    if (other.channelId != null) {
                        return false;
                    }
                } else if (!this.channelId.equals(other.channelId)) {
                    return false;
                }

                if (this.lastMsgId == null) {
                    if (other.lastMsgId != null) {
                        return false;
                    }
                } else if (!this.lastMsgId.equals(other.lastMsgId)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(channelId)·31 + h(lastMsgId). With channelId "a" (String hash 97) and
         * lastMsgId null this is 3007; with both null it is 0.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.channelId == null ? 0 : this.channelId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.lastMsgId == null ? 0 : this.lastMsgId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Both fields are Strings, which are immutable, so the shallow copy behaves as an
         * independent one.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Page of messages with a channelId, the list msgs and the hasMore flag.
     */
    @RpcKeep
    public static final class GetMessagesRes implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("channel_id")
        public String channelId;
        /**
         * Marked REPEATED in its RPC tag. Equality and hashing go through List.equals and
         * List.hashCode, which by the List contract compare element by element in order, so the
         * same messages in another order make two pages unequal.
         */
        @RpcFieldTag(
                a = 2,
                b = RpcFieldTag.Tag.REPEATED
        )
        public List<Common.Message> msgs;
        /**
         * A primitive boolean that defaults to false when not set.
         */
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("has_more")
        public boolean hasMore;

        /**
         * A null list and an empty list are different values: null matches only null, while an
         * empty list equals only another empty list.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.GetMessagesRes)) {
                return super.equals(o);
            } else {
                Common.GetMessagesRes other = (Common.GetMessagesRes)o;
                if (this.channelId == null) {
                    if (other.channelId != null) {
                        return false;
                    }
                } else if (!this.channelId.equals(other.channelId)) {
                    return false;
                }

                if (this.msgs == null) {
                    if (other.msgs != null) {
                        return false;
                    }
                } else if (!this.msgs.equals(other.msgs)) {
                    return false;
                }

                // The last field is primitive, so its comparison result is returned directly
                // instead of a trailing return true.
                return this.hasMore == other.hasMore;
            }
        }

        /**
         * The boolean contributes 1 for true and 0 for false. With channelId and msgs null,
         * hasMore true gives (0·31 + 0)·31 + 1 = 1, and hasMore false gives 0.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.channelId == null ? 0 : this.channelId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.msgs == null ? 0 : this.msgs.hashCode();
            result = result * 31 + fieldHash;
            // An empty msgs list contributes 1 one step earlier, because the List contract defines
            // an empty list's hash as 1. So an empty page and a null page hash differently as well
            // as being unequal.
            result = result * 31 + (this.hasMore ? 1 : 0);
            return result;
        }

        /**
         * Shallow: the copy's msgs is the very same List object. Adding a Message through either
         * page adds it to both, and the Message objects themselves are shared.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Six fields: five Strings followed by the int env, tagged 1 to 6 in order.
     */
    @RpcKeep
    public static final class ChannelInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("channel_name")
        public String channelName;
        /**
         * Compared and hashed like any other String, so two ChannelInfo objects that differ only
         * here are unequal and usually hash differently.
         */
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("access_token")
        public String accessToken;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("frontier_url")
        public String frontierUrl;
        /**
         * Independent of frontierUrl. Equality needs both URLs to match, and neither is filled
         * from the other here.
         */
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("backup_url")
        public String backupUrl;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("app_id")
        public String appId;
        /**
         * No SerializedName, so the JSON key is env.
         */
        @RpcFieldTag(
                a = 6
        )
        public int env;

        /**
         * Null-safe comparison of the five Strings, then env by value as the returned expression.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.ChannelInfo)) {
                return super.equals(o);
            } else {
                Common.ChannelInfo other = (Common.ChannelInfo)o;
                if (this.channelName == null) {
                    if (other.channelName != null) {
                        return false;
                    }
                } else if (!this.channelName.equals(other.channelName)) {
                    return false;
                }

                if (this.accessToken == null) {
                    if (other.accessToken != null) {
                        return false;
                    }
                } else if (!this.accessToken.equals(other.accessToken)) {
                    return false;
                }

                if (this.frontierUrl == null) {
                    if (other.frontierUrl != null) {
                        return false;
                    }
                } else if (!this.frontierUrl.equals(other.frontierUrl)) {
                    return false;
                }

                if (this.backupUrl == null) {
                    if (other.backupUrl != null) {
                        return false;
                    }
                } else if (!this.backupUrl.equals(other.backupUrl)) {
                    return false;
                }

                if (this.appId == null) {
                    if (other.appId != null) {
                        return false;
                    }
                } else if (!this.appId.equals(other.appId)) {
                    return false;
                }

                return this.env == other.env;
            }
        }

        /**
         * With all Strings null and env 2, five steps keep the value at 0, and the last step gives
         * 0·31 + 2 = 2.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.channelName == null ? 0 : this.channelName.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.accessToken == null ? 0 : this.accessToken.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.frontierUrl == null ? 0 : this.frontierUrl.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.backupUrl == null ? 0 : this.backupUrl.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.appId == null ? 0 : this.appId.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.env;
            return result;
        }

        /**
         * Every field is a String or an int, so the copy behaves as an independent one.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Fourteen fields: roomId and roomName, two ints, four long time values, avProfile, the nested
     * CourseInfo, two long uids, roomSubhead and roomLiveType.
     */
    @RpcKeep
    public static final class RoomInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * A String here, while RoomStatusInfo keeps a field with the same JSON key as a long. The
         * two types are not interchangeable in code.
         */
        @RpcFieldTag(
                a = 1
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_name")
        public String roomName;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("room_type")
        public int roomType;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("room_status")
        public int roomStatus;
        /**
         * Four long time fields follow. Each is compared as a full long in equals and folded to an
         * int in hashCode.
         */
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("begin_time")
        public long beginTime;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("end_time")
        public long endTime;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("start_time")
        public long startTime;
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("stop_time")
        public long stopTime;
        @RpcFieldTag(
                a = 9
        )
        @SerializedName("av_profile")
        public String avProfile;
        /**
         * A nested CourseInfo. Equality and hashing recurse into its ten fields, and a null
         * courseInfo matches only another null.
         */
        @RpcFieldTag(
                a = 10
        )
        @SerializedName("course_info")
        public Common.CourseInfo courseInfo;
        /**
         * A long here, while RoomStatusInfo holds teacherUid as a String. Code copying between the
         * two must convert explicitly.
         */
        @RpcFieldTag(
                a = 11
        )
        @SerializedName("teacher_uid")
        public long teacherUid;
        @RpcFieldTag(
                a = 12
        )
        @SerializedName("student_uid")
        public long studentUid;
        @RpcFieldTag(
                a = 13
        )
        @SerializedName("room_subhead")
        public String roomSubhead;
        @RpcFieldTag(
                a = 14
        )
        @SerializedName("room_live_type")
        public int roomLiveType;

        /**
         * Compares in declaration order. Runs of primitives are chained with else if, so the first
         * differing time value stops the walk before avProfile or courseInfo are touched.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RoomInfo)) {
                return super.equals(o);
            } else {
                Common.RoomInfo other = (Common.RoomInfo)o;
                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.roomName == null) {
                    if (other.roomName != null) {
                        return false;
                    }
                } else if (!this.roomName.equals(other.roomName)) {
                    return false;
                }

                if (this.roomType != other.roomType) {
                    return false;
                } else if (this.roomStatus != other.roomStatus) {
                    return false;
                } else if (this.beginTime != other.beginTime) {
                    return false;
                } else if (this.endTime != other.endTime) {
                    return false;
                } else if (this.startTime != other.startTime) {
                    return false;
                } else if (this.stopTime != other.stopTime) {
                    return false;
                } else {
                    if (this.avProfile == null) {
                        if (other.avProfile != null) {
                            return false;
                        }
                    } else if (!this.avProfile.equals(other.avProfile)) {
                        return false;
                    }

                    // Delegates to CourseInfo.equals, which compares all ten of its fields.
                    if (this.courseInfo == null) {
                        if (other.courseInfo != null) {
                            return false;
                        }
                    } else if (!this.courseInfo.equals(other.courseInfo)) {
                        return false;
                    }

                    if (this.teacherUid != other.teacherUid) {
                        return false;
                    } else if (this.studentUid != other.studentUid) {
                        return false;
                    } else {
                        if (this.roomSubhead == null) {
                            if (other.roomSubhead != null) {
                                return false;
                            }
                        } else if (!this.roomSubhead.equals(other.roomSubhead)) {
                            return false;
                        }

                        return this.roomLiveType == other.roomLiveType;
                    }
                }
            }
        }

        /**
         * Each of the six longs is folded with x ^ (x >>> 32). For beginTime -1, the shift gives
         * 4294967295, the XOR leaves 0xFFFFFFFF00000000, and the cast keeps the low half, 0. So -1
         * contributes the same as 0 for that field, though equals still distinguishes them.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            // Multiplies by 31 right after the first field. This is the same as the next step
            // doing result·31 first.
            int result = (initial + fieldHash) * 31;
            fieldHash = this.roomName == null ? 0 : this.roomName.hashCode();
            // Two steps in one expression: roomName, then roomType.
            result = (result + fieldHash) * 31 + this.roomType;
            result = result * 31 + this.roomStatus;
            result = result * 31 + (int)(this.beginTime ^ this.beginTime >>> 32);
            result = result * 31 + (int)(this.endTime ^ this.endTime >>> 32);
            result = result * 31 + (int)(this.startTime ^ this.startTime >>> 32);
            result = result * 31 + (int)(this.stopTime ^ this.stopTime >>> 32);
            fieldHash = this.avProfile == null ? 0 : this.avProfile.hashCode();
            result = result * 31 + fieldHash;
            // Uses CourseInfo.hashCode, which matches CourseInfo.equals. This keeps equal RoomInfo
            // objects hashing equally even when their CourseInfo instances are distinct objects.
            fieldHash = this.courseInfo == null ? 0 : this.courseInfo.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + (int)(this.teacherUid ^ this.teacherUid >>> 32);
            result = result * 31 + (int)(this.studentUid ^ this.studentUid >>> 32);
            fieldHash = this.roomSubhead == null ? 0 : this.roomSubhead.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.roomLiveType;
            return result;
        }

        /**
         * Shallow: the copy shares the CourseInfo object, so changing copy.courseInfo.levelNo also
         * changes the original's course data. Replacing copy.courseInfo with another object does
         * not.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Ten fields, all int except the String classId and the long templateRoomId.
     */
    @RpcKeep
    public static final class CourseInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("level_no")
        public int levelNo;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("unit_no")
        public int unitNo;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("lesson_no")
        public int lessonNo;
        /**
         * The only reference field in this type, and therefore the only one that needs a null-safe
         * check.
         */
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("course_type")
        public int courseType;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("course_level")
        public int courseLevel;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("level_type")
        public int levelType;
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("class_type")
        public int classType;
        /**
         * A long among ints. It is compared with != in equals and folded in hashCode like the
         * other longs in this container.
         */
        @RpcFieldTag(
                a = 9
        )
        @SerializedName("template_room_id")
        public long templateRoomId;
        @RpcFieldTag(
                a = 10
        )
        @SerializedName("schedule_time")
        public int scheduleTime;

        /**
         * Checks the three leading ints, then classId, then the remaining six primitives. The last
         * comparison is returned directly.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.CourseInfo)) {
                return super.equals(o);
            } else {
                Common.CourseInfo other = (Common.CourseInfo)o;
                if (this.levelNo != other.levelNo) {
                    return false;
                } else if (this.unitNo != other.unitNo) {
                    return false;
                } else if (this.lessonNo != other.lessonNo) {
                    return false;
                } else {
                    if (this.classId == null) {
                        if (other.classId != null) {
                            return false;
                        }
                    } else if (!this.classId.equals(other.classId)) {
                        return false;
                    }

                    if (this.courseType != other.courseType) {
                        return false;
                    } else if (this.courseLevel != other.courseLevel) {
                        return false;
                    } else if (this.levelType != other.levelType) {
                        return false;
                    } else if (this.classType != other.classType) {
                        return false;
                    } else if (this.templateRoomId != other.templateRoomId) {
                        return false;
                    } else {
                        return this.scheduleTime == other.scheduleTime;
                    }
                }
            }
        }

        /**
         * With levelNo 1, unitNo 2, lessonNo 3 and the rest zero or null: 1·31 + 2 = 33, then
         * 33·31 + 3 = 1026. Seven more ·31 steps follow (classId, courseType, courseLevel,
         * levelType, classType, templateRoomId, scheduleTime), multiplying by 31^7, which
         * overflows and wraps.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.levelNo;
            int result = (initial + fieldHash) * 31 + this.unitNo;
            result = result * 31 + this.lessonNo;
            fieldHash = this.classId == null ? 0 : this.classId.hashCode();
            // Two steps in one expression: classId is added, then courseType.
            result = (result * 31 + fieldHash) * 31 + this.courseType;
            result = result * 31 + this.courseLevel;
            result = result * 31 + this.levelType;
            result = result * 31 + this.classType;
            result = result * 31 + (int)(this.templateRoomId ^ this.templateRoomId >>> 32);
            result = result * 31 + this.scheduleTime;
            return result;
        }

        /**
         * All fields are primitives or a String, so the copy behaves as an independent one.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * File description: three base Strings, three ints, four more URI Strings, and a REPEATED list
     * of RFSelfAdaption, tagged 1 to 12 in order.
     */
    @RpcKeep
    public static final class RoomFile implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("file_id")
        public String fileId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("file_uri")
        public String fileUri;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("file_type")
        public String fileType;
        /**
         * An int, not a boolean, despite reading like a flag. equals compares its exact value, so
         * 1 and 2 are different.
         */
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("is_default")
        public int isDefault;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("total_page")
        public int totalPage;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("total_size")
        public int totalSize;
        /**
         * Its Java name spells I18N in upper case, while the JSON key is file_i18n_uri. Only the
         * SerializedName decides the key.
         */
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("file_i18n_uri")
        public String fileI18NUri;
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("hd_file_uri")
        public String hdFileUri;
        @RpcFieldTag(
                a = 9
        )
        @SerializedName("ld_file_uri")
        public String ldFileUri;
        @RpcFieldTag(
                a = 10
        )
        @SerializedName("hd_file_i18n_uri")
        public String hdFileI18NUri;
        @RpcFieldTag(
                a = 11
        )
        @SerializedName("ld_file_i18n_uri")
        public String ldFileI18NUri;
        /**
         * Compared with List.equals, which calls RFSelfAdaption.equals on each element in order.
         * Two files listing the same entries in a different order are unequal.
         */
        @RpcFieldTag(
                a = 12,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("self_adaptions")
        public List<Common.RFSelfAdaption> selfAdaptions;

        /**
         * Walks the three base Strings, the three ints, the four URI Strings and finally the list,
         * returning false at the first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RoomFile)) {
                return super.equals(o);
            } else {
                Common.RoomFile other = (Common.RoomFile)o;
                if (this.fileId == null) {
                    if (other.fileId != null) {
                        return false;
                    }
                } else if (!this.fileId.equals(other.fileId)) {
                    return false;
                }

                if (this.fileUri == null) {
                    if (other.fileUri != null) {
                        return false;
                    }
                } else if (!this.fileUri.equals(other.fileUri)) {
                    return false;
                }

                if (this.fileType == null) {
                    if (other.fileType != null) {
                        return false;
                    }
                } else if (!this.fileType.equals(other.fileType)) {
                    return false;
                }

                if (this.isDefault != other.isDefault) {
                    return false;
                } else if (this.totalPage != other.totalPage) {
                    return false;
                } else if (this.totalSize != other.totalSize) {
                    return false;
                } else {
                    if (this.fileI18NUri == null) {
                        if (other.fileI18NUri != null) {
                            return false;
                        }
                    } else if (!this.fileI18NUri.equals(other.fileI18NUri)) {
                        return false;
                    }

                    if (this.hdFileUri == null) {
                        if (other.hdFileUri != null) {
                            return false;
                        }
                    } else if (!this.hdFileUri.equals(other.hdFileUri)) {
                        return false;
                    }

                    if (this.ldFileUri == null) {
                        if (other.ldFileUri != null) {
                            return false;
                        }
                    } else if (!this.ldFileUri.equals(other.ldFileUri)) {
                        return false;
                    }

                    if (this.hdFileI18NUri == null) {
                        if (other.hdFileI18NUri != null) {
                            return false;
                        }
                    } else if (!this.hdFileI18NUri.equals(other.hdFileI18NUri)) {
                        return false;
                    }

                    if (this.ldFileI18NUri == null) {
                        if (other.ldFileI18NUri != null) {
                            return false;
                        }
                    } else if (!this.ldFileI18NUri.equals(other.ldFileI18NUri)) {
                        return false;
                    }

                    if (this.selfAdaptions == null) {
                        if (other.selfAdaptions != null) {
                            return false;
                        }
                    } else if (!this.selfAdaptions.equals(other.selfAdaptions)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            // The first three steps multiply right after adding rather than before. h1·31, then
            // (that + h2)·31, then + h3 equals ((h1·31) + h2)·31 + h3, so the multiplication is
            // moved, not dropped.
            int result = (initial + fieldHash) * 31;
            fieldHash = this.fileUri == null ? 0 : this.fileUri.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.fileType == null ? 0 : this.fileType.hashCode();
            result = result + fieldHash;
            result = result * 31 + this.isDefault;
            result = result * 31 + this.totalPage;
            result = result * 31 + this.totalSize;
            fieldHash = this.fileI18NUri == null ? 0 : this.fileI18NUri.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.hdFileUri == null ? 0 : this.hdFileUri.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.ldFileUri == null ? 0 : this.ldFileUri.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.hdFileI18NUri == null ? 0 : this.hdFileI18NUri.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.ldFileI18NUri == null ? 0 : this.ldFileI18NUri.hashCode();
            result = result * 31 + fieldHash;
            // List.hashCode is defined by the List contract as a 31-based fold over the element
            // hashes starting from 1. An empty selfAdaptions list therefore contributes 1, while
            // null contributes 0.
            fieldHash = this.selfAdaptions == null ? 0 : this.selfAdaptions.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares the selfAdaptions list and its RFSelfAdaption elements with the
         * original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A pair of ints, pageNum and branchIdx, used as the element type of RoomFile.selfAdaptions.
     */
    @RpcKeep
    public static final class RFSelfAdaption implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("page_num")
        public int pageNum;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("branch_idx")
        public int branchIdx;

        /**
         * Equal exactly when both ints match, so equals and hashCode stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RFSelfAdaption)) {
                return super.equals(o);
            } else {
                Common.RFSelfAdaption other = (Common.RFSelfAdaption)o;
                if (this.pageNum != other.pageNum) {
                    return false;
                } else {
                    return this.branchIdx == other.branchIdx;
                }
            }
        }

        /**
         * Result is pageNum·31 + branchIdx. (2, 3) gives 65, and so does (0, 65). equals still
         * tells them apart, so such collisions cost only extra comparisons in hash containers.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.pageNum;
            int result = (initial + fieldHash) * 31 + this.branchIdx;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Twenty-five fields. The RPC tag values are 1, 2, 5 to 9, 99 to 107 and 109 to 117, so 3, 4
     * and 108 are unused in this type.
     */
    @RpcKeep
    public static final class RoomStatusInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * A long here, while RoomInfo and several other types hold a field keyed room_id as a
         * String.
         */
        @RpcFieldTag(
                a = 1
        )
        @SerializedName("room_id")
        public long roomId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_status")
        public int roomStatus;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("start_time")
        public long startTime;
        /**
         * Declared before stopTime but tagged 7, after stopTime's 6. equals and hashCode follow
         * the tag order (stopTime, then hbPeriod), not the declaration order. Moving either
         * method's steps would change hash values but not which objects are equal.
         */
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("hb_period")
        public int hbPeriod;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("stop_time")
        public long stopTime;
        /**
         * No SerializedName, so the JSON key is timestamp. It is a long, folded in hashCode like
         * the other times.
         */
        @RpcFieldTag(
                a = 8
        )
        public long timestamp;
        @RpcFieldTag(
                a = 9
        )
        public int progress;
        /**
         * The tag jumps from 9 to 99 here. Tag numbers are independent of Java field order and of
         * the JSON keys.
         */
        @RpcFieldTag(
                a = 99
        )
        @SerializedName("file_id")
        public String fileId;
        @RpcFieldTag(
                a = 100
        )
        @SerializedName("file_page_no")
        public int filePageNo;
        @RpcFieldTag(
                a = 101
        )
        @SerializedName("gift_count")
        public int giftCount;
        @RpcFieldTag(
                a = 102
        )
        @SerializedName("doodle_mode")
        public String doodleMode;
        @RpcFieldTag(
                a = 103
        )
        @SerializedName("toolbar_mode")
        public String toolbarMode;
        @RpcFieldTag(
                a = 104
        )
        @SerializedName("teacher_av_mode")
        public String teacherAvMode;
        /**
         * A String here, while RoomInfo holds teacherUid as a long. The same name in the two types
         * needs a conversion when copied.
         */
        @RpcFieldTag(
                a = 105
        )
        @SerializedName("teacher_uid")
        public String teacherUid;
        @RpcFieldTag(
                a = 106
        )
        @SerializedName("student_uid")
        public String studentUid;
        @RpcFieldTag(
                a = 107
        )
        @SerializedName("white_board")
        public String whiteBoard;
        /**
         * Tag 108 is skipped between whiteBoard (107) and teacherSticker (109).
         */
        @RpcFieldTag(
                a = 109
        )
        @SerializedName("teacher_sticker")
        public String teacherSticker;
        @RpcFieldTag(
                a = 110
        )
        @SerializedName("student_sticker")
        public String studentSticker;
        @RpcFieldTag(
                a = 111
        )
        @SerializedName("gift_reward")
        public int giftReward;
        @RpcFieldTag(
                a = 112
        )
        @SerializedName("layout_mode")
        public int layoutMode;
        @RpcFieldTag(
                a = 113
        )
        @SerializedName("users_count")
        public int usersCount;
        @RpcFieldTag(
                a = 114
        )
        @SerializedName("check_in_reward")
        public int checkInReward;
        @RpcFieldTag(
                a = 115
        )
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(
                a = 116
        )
        @SerializedName("interaction_type")
        public int interactionType;
        @RpcFieldTag(
                a = 117
        )
        @SerializedName("interaction_begin_time")
        public String interactionBeginTime;

        /**
         * Seven leading primitives are compared first, so objects that differ in timestamp or
         * progress are rejected before any String comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RoomStatusInfo)) {
                return super.equals(o);
            } else {
                Common.RoomStatusInfo other = (Common.RoomStatusInfo)o;
                if (this.roomId != other.roomId) {
                    return false;
                } else if (this.roomStatus != other.roomStatus) {
                    return false;
                } else if (this.startTime != other.startTime) {
                    return false;
                } else if (this.stopTime != other.stopTime) {
                    return false;
                } else if (this.hbPeriod != other.hbPeriod) {
                    return false;
                } else if (this.timestamp != other.timestamp) {
                    return false;
                } else if (this.progress != other.progress) {
                    return false;
                } else {
                    if (this.fileId == null) {
                        if (other.fileId != null) {
                            return false;
                        }
                    } else if (!this.fileId.equals(other.fileId)) {
                        return false;
                    }

                    // filePageNo and giftCount are checked before the run of eight Strings. Each
                    // String check uses the same null-matches-only-null rule.
                    if (this.filePageNo != other.filePageNo) {
                        return false;
                    } else if (this.giftCount != other.giftCount) {
                        return false;
                    } else {
                        if (this.doodleMode == null) {
                            if (other.doodleMode != null) {
                                return false;
                            }
                        } else if (!this.doodleMode.equals(other.doodleMode)) {
                            return false;
                        }

                        if (this.toolbarMode == null) {
                            if (other.toolbarMode != null) {
                                return false;
                            }
                        } else if (!this.toolbarMode.equals(other.toolbarMode)) {
                            return false;
                        }

                        if (this.teacherAvMode == null) {
                            if (other.teacherAvMode != null) {
                                return false;
                            }
                        } else if (!this.teacherAvMode.equals(other.teacherAvMode)) {
                            return false;
                        }

                        if (this.teacherUid == null) {
                            if (other.teacherUid != null) {
                                return false;
                            }
                        } else if (!this.teacherUid.equals(other.teacherUid)) {
                            return false;
                        }

                        if (this.studentUid == null) {
                            if (other.studentUid != null) {
                                return false;
                            }
                        } else if (!this.studentUid.equals(other.studentUid)) {
                            return false;
                        }

                        if (this.whiteBoard == null) {
                            if (other.whiteBoard != null) {
                                return false;
                            }
                        } else if (!this.whiteBoard.equals(other.whiteBoard)) {
                            return false;
                        }

                        if (this.teacherSticker == null) {
                            if (other.teacherSticker != null) {
                                return false;
                            }
                        } else if (!this.teacherSticker.equals(other.teacherSticker)) {
                            return false;
                        }

                        if (this.studentSticker == null) {
                            if (other.studentSticker != null) {
                                return false;
                            }
                        } else if (!this.studentSticker.equals(other.studentSticker)) {
                            return false;
                        }

                        if (this.giftReward != other.giftReward) {
                            return false;
                        } else if (this.layoutMode != other.layoutMode) {
                            return false;
                        } else if (this.usersCount != other.usersCount) {
                            return false;
                        } else if (this.checkInReward != other.checkInReward) {
                            return false;
                        } else {
                            if (this.interactionId == null) {
                                if (other.interactionId != null) {
                                    return false;
                                }
                            } else if (!this.interactionId.equals(other.interactionId)) {
                                return false;
                            }

                            if (this.interactionType != other.interactionType) {
                                return false;
                            } else {
                                if (this.interactionBeginTime == null) {
                                    if (other.interactionBeginTime != null) {
                                        return false;
                                    }
                                } else if (!this.interactionBeginTime.equals(other.interactionBeginTime)) {
                                    return false;
                                }

                                // Reached only when all twenty-five fields matched.
                                return true;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Starts from the folded roomId instead of a String hash. roomId 5 with roomStatus 1 gives
         * 5·31 + 1 = 156 before the remaining twenty-three ·31 steps, which soon overflow and
         * wrap.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = (int)(this.roomId ^ this.roomId >>> 32);
            int result = (initial + fieldHash) * 31 + this.roomStatus;
            result = result * 31 + (int)(this.startTime ^ this.startTime >>> 32);
            result = result * 31 + (int)(this.stopTime ^ this.stopTime >>> 32);
            result = result * 31 + this.hbPeriod;
            result = result * 31 + (int)(this.timestamp ^ this.timestamp >>> 32);
            result = result * 31 + this.progress;
            fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            // Two steps in one expression: fileId is added, then filePageNo.
            result = (result * 31 + fieldHash) * 31 + this.filePageNo;
            result = result * 31 + this.giftCount;
            fieldHash = this.doodleMode == null ? 0 : this.doodleMode.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.toolbarMode == null ? 0 : this.toolbarMode.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.teacherAvMode == null ? 0 : this.teacherAvMode.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.teacherUid == null ? 0 : this.teacherUid.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.studentUid == null ? 0 : this.studentUid.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.whiteBoard == null ? 0 : this.whiteBoard.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.teacherSticker == null ? 0 : this.teacherSticker.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.studentSticker == null ? 0 : this.studentSticker.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.giftReward;
            result = result * 31 + this.layoutMode;
            result = result * 31 + this.usersCount;
            result = result * 31 + this.checkInReward;
            fieldHash = this.interactionId == null ? 0 : this.interactionId.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.interactionType;
            fieldHash = this.interactionBeginTime == null ? 0 : this.interactionBeginTime.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * All fields are primitives or Strings, so the copy behaves as an independent one.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single int field, type.
     */
    @RpcKeep
    public static final class HighFiveMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int type;

        /**
         * Equal exactly when the type values match; any other class, or null, yields false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.HighFiveMsg)) {
                return super.equals(o);
            } else {
                Common.HighFiveMsg other = (Common.HighFiveMsg)o;
                return this.type == other.type;
            }
        }

        /**
         * initial·31 + type is just type, so type 7 hashes to 7 and type -1 to -1.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.type;
            return initial * 31 + fieldHash;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single long field, startTime.
     */
    @RpcKeep
    public static final class AiClassVideoStartMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("start_time")
        public long startTime;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.AiClassVideoStartMsg)) {
                return super.equals(o);
            } else {
                Common.AiClassVideoStartMsg other = (Common.AiClassVideoStartMsg)o;
                return this.startTime == other.startTime;
            }
        }

        /**
         * Only the folded startTime. startTime 5 hashes to 5, while 4294967296 (2^32) folds to 1,
         * because its upper half 1 is XORed into its lower half 0.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = (int)(this.startTime ^ this.startTime >>> 32);
            return initial * 31 + fieldHash;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two ints and a long.
     */
    @RpcKeep
    public static final class AiClassVideoStallMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("relative_time")
        public int relativeTime;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("stall_status")
        public int stallStatus;
        @RpcFieldTag(
                a = 3
        )
        public long timestamp;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.AiClassVideoStallMsg)) {
                return super.equals(o);
            } else {
                Common.AiClassVideoStallMsg other = (Common.AiClassVideoStallMsg)o;
                if (this.relativeTime != other.relativeTime) {
                    return false;
                } else if (this.stallStatus != other.stallStatus) {
                    return false;
                } else {
                    return this.timestamp == other.timestamp;
                }
            }
        }

        /**
         * With relativeTime 1, stallStatus 0 and timestamp 0: 1·31 + 0 = 31, then 31·31 + 0 = 961.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.relativeTime;
            int result = (initial + fieldHash) * 31 + this.stallStatus;
            result = result * 31 + (int)(this.timestamp ^ this.timestamp >>> 32);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three Strings with no SerializedName, so their JSON keys are speaker, camera and microphone.
     * AllDeviceInfo uses the same three keys for lists instead.
     */
    @RpcKeep
    public static final class SelectDeviceId implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public String speaker;
        @RpcFieldTag(
                a = 2
        )
        public String camera;
        @RpcFieldTag(
                a = 3
        )
        public String microphone;

        /**
         * Compares the three Strings null-safely in tag order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.SelectDeviceId)) {
                return super.equals(o);
            } else {
                Common.SelectDeviceId other = (Common.SelectDeviceId)o;
                if (this.speaker == null) {
                    if (other.speaker != null) {
                        return false;
                    }
                } else if (!this.speaker.equals(other.speaker)) {
                    return false;
                }

                if (this.camera == null) {
                    if (other.camera != null) {
                        return false;
                    }
                } else if (!this.camera.equals(other.camera)) {
                    return false;
                }

                if (this.microphone == null) {
                    if (other.microphone != null) {
                        return false;
                    }
                } else if (!this.microphone.equals(other.microphone)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * With speaker "a" (hash 97) and the others null: 97, then 97·31 = 3007, then 3007·31 =
         * 93217.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.speaker == null ? 0 : this.speaker.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.camera == null ? 0 : this.camera.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.microphone == null ? 0 : this.microphone.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * All fields are Strings, so the copy behaves as an independent one.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single String field userId.
     */
    @RpcKeep
    public static final class TeamUser implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("user_id")
        public String userId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamUser)) {
                return super.equals(o);
            } else {
                Common.TeamUser other = (Common.TeamUser)o;
                if (this.userId == null) {
                    if (other.userId != null) {
                        return false;
                    }
                } else if (!this.userId.equals(other.userId)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * The hash is exactly userId.hashCode(), or 0 when userId is null. A TeamUser and a
         * SwitchWhiteBoardMsg holding the same String hash alike, but they are never equal.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            int result = initial + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three Strings: bigTeamId, roomId and bigTeamName.
     */
    @RpcKeep
    public static final class BigTeamDetail implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("big_team_id")
        public String bigTeamId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("big_team_name")
        public String bigTeamName;

        /**
         * Null-safe comparison of the three Strings, in declaration order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.BigTeamDetail)) {
                return super.equals(o);
            } else {
                Common.BigTeamDetail other = (Common.BigTeamDetail)o;
                if (this.bigTeamId == null) {
                    if (other.bigTeamId != null) {
                        return false;
                    }
                } else if (!this.bigTeamId.equals(other.bigTeamId)) {
                    return false;
                }

                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.bigTeamName == null) {
                    if (other.bigTeamName != null) {
                        return false;
                    }
                } else if (!this.bigTeamName.equals(other.bigTeamName)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Equivalent to h(bigTeamId)·961 + h(roomId)·31 + h(bigTeamName). The multiplications are
         * placed before each add, but the polynomial is the same.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.bigTeamId == null ? 0 : this.bigTeamId.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.bigTeamName == null ? 0 : this.bigTeamName.hashCode();
            result = result + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two ints, page and mode, then two Strings, itemId and fileId.
     */
    @RpcKeep
    public static final class ClickDynamicPptMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * No SerializedName, so the JSON keys for page and mode are the field names themselves.
         */
        @RpcFieldTag(
                a = 1
        )
        public int page;
        @RpcFieldTag(
                a = 2
        )
        public int mode;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("item_id")
        public String itemId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("file_id")
        public String fileId;

        /**
         * Both ints are compared before either String.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.ClickDynamicPptMsg)) {
                return super.equals(o);
            } else {
                Common.ClickDynamicPptMsg other = (Common.ClickDynamicPptMsg)o;
                if (this.page != other.page) {
                    return false;
                } else if (this.mode != other.mode) {
                    return false;
                } else {
                    if (this.itemId == null) {
                        if (other.itemId != null) {
                            return false;
                        }
                    } else if (!this.itemId.equals(other.itemId)) {
                        return false;
                    }

                    if (this.fileId == null) {
                        if (other.fileId != null) {
                            return false;
                        }
                    } else if (!this.fileId.equals(other.fileId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With page 1, mode 2 and both Strings null: 1·31 + 2 = 33, then 33·31 = 1023, then
         * 1023·31 = 31713.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.page;
            int result = (initial + fieldHash) * 31 + this.mode;
            fieldHash = this.itemId == null ? 0 : this.itemId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Four primitives followed by operatorName.
     */
    @RpcKeep
    public static final class BanChatMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("ban_type")
        public int banType;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("op_type")
        public int opType;
        /**
         * A long here, while most types in this container hold a field keyed user_id as a String.
         */
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("user_id")
        public long userId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("operator_role")
        public int operatorRole;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("operator_name")
        public String operatorName;

        /**
         * Four primitives, including the long userId, are compared before the single String.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.BanChatMsg)) {
                return super.equals(o);
            } else {
                Common.BanChatMsg other = (Common.BanChatMsg)o;
                if (this.banType != other.banType) {
                    return false;
                } else if (this.opType != other.opType) {
                    return false;
                } else if (this.userId != other.userId) {
                    return false;
                } else if (this.operatorRole != other.operatorRole) {
                    return false;
                } else {
                    if (this.operatorName == null) {
                        if (other.operatorName != null) {
                            return false;
                        }
                    } else if (!this.operatorName.equals(other.operatorName)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With banType 1, opType 2 and the rest zero or null: 1·31 + 2 = 33, then 1023 after
         * userId, 31713 after operatorRole, and 983103 after operatorName.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.banType;
            int result = (initial + fieldHash) * 31 + this.opType;
            // userId is folded with userId ^ (userId >>> 32). Any id below 2^32 contributes itself
            // unchanged.
            result = result * 31 + (int)(this.userId ^ this.userId >>> 32);
            result = result * 31 + this.operatorRole;
            fieldHash = this.operatorName == null ? 0 : this.operatorName.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three REPEATED lists of Strings.
     */
    @RpcKeep
    public static final class AiFeedbackVideo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * The JSON key starts with a capital letter, unlike the Java name. Gson matches names
         * case-sensitively, so a key spelled highLevelVids in JSON would not fill this field.
         */
        @RpcFieldTag(
                a = 1,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("HighLevelVids")
        public List<String> highLevelVids;
        @RpcFieldTag(
                a = 2,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("MidLevelVids")
        public List<String> midLevelVids;
        @RpcFieldTag(
                a = 3,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("LowLevelVids")
        public List<String> lowLevelVids;

        /**
         * Each list is compared with List.equals, so element order and duplicates matter. ["x",
         * "x"] differs from ["x"].
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.AiFeedbackVideo)) {
                return super.equals(o);
            } else {
                Common.AiFeedbackVideo other = (Common.AiFeedbackVideo)o;
                if (this.highLevelVids == null) {
                    if (other.highLevelVids != null) {
                        return false;
                    }
                } else if (!this.highLevelVids.equals(other.highLevelVids)) {
                    return false;
                }

                if (this.midLevelVids == null) {
                    if (other.midLevelVids != null) {
                        return false;
                    }
                } else if (!this.midLevelVids.equals(other.midLevelVids)) {
                    return false;
                }

                if (this.lowLevelVids == null) {
                    if (other.lowLevelVids != null) {
                        return false;
                    }
                } else if (!this.lowLevelVids.equals(other.lowLevelVids)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Null lists contribute 0 but empty lists contribute 1 by the List contract. All three
         * null gives 0, while all three empty gives (1·31 + 1)·31 + 1 = 993.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.highLevelVids == null ? 0 : this.highLevelVids.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.midLevelVids == null ? 0 : this.midLevelVids.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.lowLevelVids == null ? 0 : this.lowLevelVids.hashCode();
            result = result + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares all three lists with the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Seven fields: four Strings, a BigTeamDetail, a REPEATED list of UserInfo, and a TeamRtcInfo.
     */
    @RpcKeep
    public static final class TeamDetail implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("team_id")
        public String teamId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_id")
        public String roomId;
        /**
         * Both bigTeamId and bigTeam.bigTeamId exist. They are compared independently, and nothing
         * in this class requires them to agree.
         */
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("big_team_id")
        public String bigTeamId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("team_name")
        public String teamName;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("big_team")
        public Common.BigTeamDetail bigTeam;
        /**
         * Each UserInfo element brings its own attributes map, so comparing two teams can walk
         * every member's map.
         */
        @RpcFieldTag(
                a = 6,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("team_users")
        public List<Common.UserInfo> teamUsers;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("team_rtc")
        public Common.TeamRtcInfo teamRtc;

        /**
         * Compares the four Strings first, then the three nested values. The teamUsers step
         * recurses through List.equals into UserInfo.equals and Map.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamDetail)) {
                return super.equals(o);
            } else {
                Common.TeamDetail other = (Common.TeamDetail)o;
                if (this.teamId == null) {
                    if (other.teamId != null) {
                        return false;
                    }
                } else if (!this.teamId.equals(other.teamId)) {
                    return false;
                }

                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.bigTeamId == null) {
                    if (other.bigTeamId != null) {
                        return false;
                    }
                } else if (!this.bigTeamId.equals(other.bigTeamId)) {
                    return false;
                }

                if (this.teamName == null) {
                    if (other.teamName != null) {
                        return false;
                    }
                } else if (!this.teamName.equals(other.teamName)) {
                    return false;
                }

                if (this.bigTeam == null) {
                    if (other.bigTeam != null) {
                        return false;
                    }
                } else if (!this.bigTeam.equals(other.bigTeam)) {
                    return false;
                }

                if (this.teamUsers == null) {
                    if (other.teamUsers != null) {
                        return false;
                    }
                } else if (!this.teamUsers.equals(other.teamUsers)) {
                    return false;
                }

                if (this.teamRtc == null) {
                    if (other.teamRtc != null) {
                        return false;
                    }
                } else if (!this.teamRtc.equals(other.teamRtc)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Every step is written as (result + h)·31, with a final plain add for teamRtc. This is
         * the same 31-based polynomial, with the multiplication placed after each add instead of
         * before the next.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.teamId == null ? 0 : this.teamId.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.bigTeamId == null ? 0 : this.bigTeamId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.teamName == null ? 0 : this.teamName.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.bigTeam == null ? 0 : this.bigTeam.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.teamUsers == null ? 0 : this.teamUsers.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.teamRtc == null ? 0 : this.teamRtc.hashCode();
            result = result + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares bigTeam, the teamUsers list and its UserInfo objects, and
         * teamRtc.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three ints, page, from and to, then fileId.
     */
    @RpcKeep
    public static final class FlipPageStepMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int page;
        /**
         * The JSON keys are from and to. FlipPageMsg uses from_page and to_page instead, so the
         * two types do not read each other's JSON.
         */
        @RpcFieldTag(
                a = 2
        )
        public int from;
        @RpcFieldTag(
                a = 3
        )
        public int to;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("file_id")
        public String fileId;

        /**
         * The three ints are compared before fileId.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.FlipPageStepMsg)) {
                return super.equals(o);
            } else {
                Common.FlipPageStepMsg other = (Common.FlipPageStepMsg)o;
                if (this.page != other.page) {
                    return false;
                } else if (this.from != other.from) {
                    return false;
                } else if (this.to != other.to) {
                    return false;
                } else {
                    if (this.fileId == null) {
                        if (other.fileId != null) {
                            return false;
                        }
                    } else if (!this.fileId.equals(other.fileId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With page 1, from 0, to 2 and fileId null: 1·31 + 0 = 31, then 31·31 + 2 = 963, then
         * 963·31 = 29853.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.page;
            int result = (initial + fieldHash) * 31 + this.from;
            result = result * 31 + this.to;
            fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two ints, fromPage and toPage, and fileId.
     */
    @RpcKeep
    public static final class FlipPageMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("from_page")
        public int fromPage;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("to_page")
        public int toPage;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("file_id")
        public String fileId;

        /**
         * Both ints are compared before fileId.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.FlipPageMsg)) {
                return super.equals(o);
            } else {
                Common.FlipPageMsg other = (Common.FlipPageMsg)o;
                if (this.fromPage != other.fromPage) {
                    return false;
                } else if (this.toPage != other.toPage) {
                    return false;
                } else {
                    if (this.fileId == null) {
                        if (other.fileId != null) {
                            return false;
                        }
                    } else if (!this.fileId.equals(other.fileId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With fromPage 1, toPage 2 and fileId null: 1·31 + 2 = 33, then 33·31 = 1023.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.fromPage;
            int result = (initial + fieldHash) * 31 + this.toPage;
            fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One int, reason, and three Strings.
     */
    @RpcKeep
    public static final class EvictUserMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * No SerializedName, so the JSON key is reason.
         */
        @RpcFieldTag(
                a = 1
        )
        public int reason;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("device_id")
        public String deviceId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("conn_uuid")
        public String connUuid;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("user_agent")
        public String userAgent;

        /**
         * reason is compared first, then the three Strings null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.EvictUserMsg)) {
                return super.equals(o);
            } else {
                Common.EvictUserMsg other = (Common.EvictUserMsg)o;
                if (this.reason != other.reason) {
                    return false;
                } else {
                    if (this.deviceId == null) {
                        if (other.deviceId != null) {
                            return false;
                        }
                    } else if (!this.deviceId.equals(other.deviceId)) {
                        return false;
                    }

                    if (this.connUuid == null) {
                        if (other.connUuid != null) {
                            return false;
                        }
                    } else if (!this.connUuid.equals(other.connUuid)) {
                        return false;
                    }

                    if (this.userAgent == null) {
                        if (other.userAgent != null) {
                            return false;
                        }
                    } else if (!this.userAgent.equals(other.userAgent)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With reason 1 and all Strings null, three ·31 steps give 31^3 = 29791.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.reason;
            int result = initial + fieldHash;
            fieldHash = this.deviceId == null ? 0 : this.deviceId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.connUuid == null ? 0 : this.connUuid.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.userAgent == null ? 0 : this.userAgent.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single int field, refreshType.
     */
    @RpcKeep
    public static final class RefreshRequestMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("refresh_type")
        public int refreshType;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RefreshRequestMsg)) {
                return super.equals(o);
            } else {
                Common.RefreshRequestMsg other = (Common.RefreshRequestMsg)o;
                return this.refreshType == other.refreshType;
            }
        }

        /**
         * The hash is refreshType itself.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.refreshType;
            return initial * 31 + fieldHash;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two Strings tagged 1 and 3; tag 2 is unused in this type.
     */
    @RpcKeep
    public static final class BoardDataMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("board_id")
        public String boardId;
        /**
         * No SerializedName, so the JSON key is data.
         */
        @RpcFieldTag(
                a = 3
        )
        public String data;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.BoardDataMsg)) {
                return super.equals(o);
            } else {
                Common.BoardDataMsg other = (Common.BoardDataMsg)o;
                if (this.boardId == null) {
                    if (other.boardId != null) {
                        return false;
                    }
                } else if (!this.boardId.equals(other.boardId)) {
                    return false;
                }

                if (this.data == null) {
                    if (other.data != null) {
                        return false;
                    }
                } else if (!this.data.equals(other.data)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(boardId)·31 + h(data). Large data strings are hashed in full by
         * String.hashCode, though String caches that result per instance.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.boardId == null ? 0 : this.boardId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.data == null ? 0 : this.data.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int topk value and a boolean, tied.
     */
    @RpcKeep
    public static final class LeaderboardType implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("leaderboard_topk")
        public int leaderboardTopk;
        /**
         * No SerializedName, so the JSON key is tied. As a primitive boolean it defaults to false.
         */
        @RpcFieldTag(
                a = 2
        )
        public boolean tied;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.LeaderboardType)) {
                return super.equals(o);
            } else {
                Common.LeaderboardType other = (Common.LeaderboardType)o;
                if (this.leaderboardTopk != other.leaderboardTopk) {
                    return false;
                } else {
                    return this.tied == other.tied;
                }
            }
        }

        /**
         * The boolean adds 1 for true and 0 for false. leaderboardTopk 3 with tied true gives 3·31
         * + 1 = 94.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.leaderboardTopk;
            int result = initial + fieldHash;
            result = result * 31 + (this.tied ? 1 : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three ints: type, count and duration.
     */
    @RpcKeep
    public static final class TeamBonus implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int type;
        @RpcFieldTag(
                a = 2
        )
        public int count;
        @RpcFieldTag(
                a = 3
        )
        public int duration;

        /**
         * Compares type, count and duration in order and returns the last comparison directly.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamBonus)) {
                return super.equals(o);
            } else {
                Common.TeamBonus other = (Common.TeamBonus)o;
                if (this.type != other.type) {
                    return false;
                } else if (this.count != other.count) {
                    return false;
                } else {
                    return this.duration == other.duration;
                }
            }
        }

        /**
         * With type 1, count 2 and duration 3: 1·31 + 2 = 33, then 33·31 + 3 = 1026.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.type;
            int result = (initial + fieldHash) * 31 + this.count;
            result = result * 31 + this.duration;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * pageNo, an int field named result, and feedbackVid.
     */
    @RpcKeep
    public static final class InteractFeedbackMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("page_no")
        public int pageNo;
        /**
         * This field is named result, so the local accumulator in hashCode uses a different name.
         * A local called result would shadow this field.
         */
        @RpcFieldTag(
                a = 2
        )
        public int result;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("feedback_vid")
        public String feedbackVid;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.InteractFeedbackMsg)) {
                return super.equals(o);
            } else {
                Common.InteractFeedbackMsg other = (Common.InteractFeedbackMsg)o;
                if (this.pageNo != other.pageNo) {
                    return false;
                } else if (this.result != other.result) {
                    return false;
                } else {
                    if (this.feedbackVid == null) {
                        if (other.feedbackVid != null) {
                            return false;
                        }
                    } else if (!this.feedbackVid.equals(other.feedbackVid)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With pageNo 1, result 1 and feedbackVid null: 1·31 + 1 = 32, then 32·31 = 992.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.pageNo;
            int hash = (initial + fieldHash) * 31 + this.result;
            fieldHash = this.feedbackVid == null ? 0 : this.feedbackVid.hashCode();
            hash = hash * 31 + fieldHash;
            return hash;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int count and three Strings.
     */
    @RpcKeep
    public static final class RewardGiftMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int count;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("gift_id")
        public String giftId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("recv_uid")
        public String recvUid;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("send_uid")
        public String sendUid;

        /**
         * count is compared first, then the three Strings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RewardGiftMsg)) {
                return super.equals(o);
            } else {
                Common.RewardGiftMsg other = (Common.RewardGiftMsg)o;
                if (this.count != other.count) {
                    return false;
                } else {
                    if (this.giftId == null) {
                        if (other.giftId != null) {
                            return false;
                        }
                    } else if (!this.giftId.equals(other.giftId)) {
                        return false;
                    }

                    if (this.recvUid == null) {
                        if (other.recvUid != null) {
                            return false;
                        }
                    } else if (!this.recvUid.equals(other.recvUid)) {
                        return false;
                    }

                    if (this.sendUid == null) {
                        if (other.sendUid != null) {
                            return false;
                        }
                    } else if (!this.sendUid.equals(other.sendUid)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With count 1 and all Strings null, the value becomes 1·31^3 = 29791. Each String hash
         * enters one ·31 step later than the field before it.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.count;
            int result = (initial + fieldHash) * 31;
            fieldHash = this.giftId == null ? 0 : this.giftId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.recvUid == null ? 0 : this.recvUid.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.sendUid == null ? 0 : this.sendUid.hashCode();
            result = result + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two ints, curProgress and adjustTime.
     */
    @RpcKeep
    public static final class AdjustProgressMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("cur_progress")
        public int curProgress;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("adjust_time")
        public int adjustTime;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.AdjustProgressMsg)) {
                return super.equals(o);
            } else {
                Common.AdjustProgressMsg other = (Common.AdjustProgressMsg)o;
                if (this.curProgress != other.curProgress) {
                    return false;
                } else {
                    return this.adjustTime == other.adjustTime;
                }
            }
        }

        /**
         * Result is curProgress·31 + adjustTime, so (10, 5) gives 315.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.curProgress;
            int result = (initial + fieldHash) * 31 + this.adjustTime;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A TeamInfo, an int ranking and a TeamBonus.
     */
    @RpcKeep
    public static final class RankingTeamData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("team_info")
        public Common.TeamInfo teamInfo;
        /**
         * No SerializedName, so the JSON key is ranking.
         */
        @RpcFieldTag(
                a = 2
        )
        public int ranking;
        @RpcFieldTag(
                a = 3
        )
        public Common.TeamBonus bonus;

        /**
         * Recurses into TeamInfo.equals and TeamBonus.equals, with ranking compared between them.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RankingTeamData)) {
                return super.equals(o);
            } else {
                Common.RankingTeamData other = (Common.RankingTeamData)o;
                if (this.teamInfo == null) {
                    if (other.teamInfo != null) {
                        return false;
                    }
                } else if (!this.teamInfo.equals(other.teamInfo)) {
                    return false;
                }

                if (this.ranking != other.ranking) {
                    return false;
                } else {
                    if (this.bonus == null) {
                        if (other.bonus != null) {
                            return false;
                        }
                    } else if (!this.bonus.equals(other.bonus)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With teamInfo null, ranking 3 and bonus null, the result is 3·31 = 93. With a bonus of
         * type 1, count 2 and duration 3 (hash 1026), it is 3·31 + 1026 = 1119.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.teamInfo == null ? 0 : this.teamInfo.hashCode();
            int result = (initial + fieldHash) * 31 + this.ranking;
            fieldHash = this.bonus == null ? 0 : this.bonus.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares the TeamInfo and TeamBonus objects.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three ints and two Strings, tagged 1, 2, 3, 5 and 6; tag 4 is unused in this type.
     */
    @RpcKeep
    public static final class TeamInteractionControlMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("control_type")
        public int controlType;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("interaction_type")
        public int interactionType;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("page_no")
        public int pageNo;
        @RpcFieldTag(
                a = 5
        )
        public String data;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("interaction_id")
        public String interactionId;

        /**
         * The three ints are compared before data and interactionId.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamInteractionControlMsg)) {
                return super.equals(o);
            } else {
                Common.TeamInteractionControlMsg other = (Common.TeamInteractionControlMsg)o;
                if (this.controlType != other.controlType) {
                    return false;
                } else if (this.interactionType != other.interactionType) {
                    return false;
                } else if (this.pageNo != other.pageNo) {
                    return false;
                } else {
                    if (this.data == null) {
                        if (other.data != null) {
                            return false;
                        }
                    } else if (!this.data.equals(other.data)) {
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

        /**
         * With controlType 1 and the rest zero or null, four ·31 steps give 31^4 = 923521.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.controlType;
            int result = (initial + fieldHash) * 31 + this.interactionType;
            result = result * 31 + this.pageNo;
            fieldHash = this.data == null ? 0 : this.data.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.interactionId == null ? 0 : this.interactionId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Four Strings with the same keys and tags as the first four fields of TeamDetail. A TeamInfo
     * and a TeamDetail are still never equal, because each equals checks its own type.
     */
    @RpcKeep
    public static final class TeamInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("team_id")
        public String teamId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("big_team_id")
        public String bigTeamId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("team_name")
        public String teamName;

        /**
         * Null-safe comparison of the four Strings, in tag order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamInfo)) {
                return super.equals(o);
            } else {
                Common.TeamInfo other = (Common.TeamInfo)o;
                if (this.teamId == null) {
                    if (other.teamId != null) {
                        return false;
                    }
                } else if (!this.teamId.equals(other.teamId)) {
                    return false;
                }

                if (this.roomId == null) {
                    if (other.roomId != null) {
                        return false;
                    }
                } else if (!this.roomId.equals(other.roomId)) {
                    return false;
                }

                if (this.bigTeamId == null) {
                    if (other.bigTeamId != null) {
                        return false;
                    }
                } else if (!this.bigTeamId.equals(other.bigTeamId)) {
                    return false;
                }

                if (this.teamName == null) {
                    if (other.teamName != null) {
                        return false;
                    }
                } else if (!this.teamName.equals(other.teamName)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(teamId)·31^3 + h(roomId)·31^2 + h(bigTeamId)·31 + h(teamName), with the
         * multiplications placed before each add.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.teamId == null ? 0 : this.teamId.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.bigTeamId == null ? 0 : this.bigTeamId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.teamName == null ? 0 : this.teamName.hashCode();
            result = result + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two TeamCheckTeamV1Data values, currentTeam and nextTeam. Equality recurses through
     * TeamDetail and RoomTeamStatusInfo down to user lists and maps.
     */
    @RpcKeep
    public static final class PartrolTeamInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("current_team")
        public Common.TeamCheckTeamV1Data currentTeam;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("next_team")
        public Common.TeamCheckTeamV1Data nextTeam;

        /**
         * currentTeam and nextTeam are compared position by position, so swapping them makes the
         * objects unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.PartrolTeamInfo)) {
                return super.equals(o);
            } else {
                Common.PartrolTeamInfo other = (Common.PartrolTeamInfo)o;
                if (this.currentTeam == null) {
                    if (other.currentTeam != null) {
                        return false;
                    }
                } else if (!this.currentTeam.equals(other.currentTeam)) {
                    return false;
                }

                if (this.nextTeam == null) {
                    if (other.nextTeam != null) {
                        return false;
                    }
                } else if (!this.nextTeam.equals(other.nextTeam)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(currentTeam)·31 + h(nextTeam). Swapping the two changes the hash unless
         * their hashes happen to coincide.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.currentTeam == null ? 0 : this.currentTeam.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.nextTeam == null ? 0 : this.nextTeam.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares both TeamCheckTeamV1Data objects and everything beneath them.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A TeamDetail, a RoomTeamStatusInfo and two Strings.
     */
    @RpcKeep
    public static final class TeamCheckTeamV1Data implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * No SerializedName, so the JSON key is team.
         */
        @RpcFieldTag(
                a = 1
        )
        public Common.TeamDetail team;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("team_status")
        public Common.RoomTeamStatusInfo teamStatus;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("team_channel_id")
        public String teamChannelId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("max_team_msg_id")
        public String maxTeamMsgId;

        /**
         * Compares the two nested objects before the two Strings. Both nested comparisons can walk
         * lists of users.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamCheckTeamV1Data)) {
                return super.equals(o);
            } else {
                Common.TeamCheckTeamV1Data other = (Common.TeamCheckTeamV1Data)o;
                if (this.team == null) {
                    if (other.team != null) {
                        return false;
                    }
                } else if (!this.team.equals(other.team)) {
                    return false;
                }

                if (this.teamStatus == null) {
                    if (other.teamStatus != null) {
                        return false;
                    }
                } else if (!this.teamStatus.equals(other.teamStatus)) {
                    return false;
                }

                if (this.teamChannelId == null) {
                    if (other.teamChannelId != null) {
                        return false;
                    }
                } else if (!this.teamChannelId.equals(other.teamChannelId)) {
                    return false;
                }

                if (this.maxTeamMsgId == null) {
                    if (other.maxTeamMsgId != null) {
                        return false;
                    }
                } else if (!this.maxTeamMsgId.equals(other.maxTeamMsgId)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Each step is (result + h)·31, with a plain final add for maxTeamMsgId.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.team == null ? 0 : this.team.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.teamStatus == null ? 0 : this.teamStatus.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.teamChannelId == null ? 0 : this.teamChannelId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.maxTeamMsgId == null ? 0 : this.maxTeamMsgId.hashCode();
            result = result + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares team and teamStatus.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Tagged 2 to 7; tag 1 is unused in this type.
     */
    @RpcKeep
    public static final class UserInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 2
        )
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("user_role")
        public int userRole;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("user_status")
        public int userStatus;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("user_name")
        public String userName;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("user_avatar")
        public String userAvatar;
        /**
         * No SerializedName, so the JSON key is attributes. Map.equals ignores entry order by the
         * Map contract, so two maps with the same entries in any iteration order are equal.
         */
        @RpcFieldTag(
                a = 7
        )
        public Map<String, String> attributes;

        /**
         * userId first, then the two ints, the two Strings, and finally the map.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.UserInfo)) {
                return super.equals(o);
            } else {
                Common.UserInfo other = (Common.UserInfo)o;
                if (this.userId == null) {
                    if (other.userId != null) {
                        return false;
                    }
                } else if (!this.userId.equals(other.userId)) {
                    return false;
                }

                if (this.userRole != other.userRole) {
                    return false;
                } else if (this.userStatus != other.userStatus) {
                    return false;
                } else {
                    if (this.userName == null) {
                        if (other.userName != null) {
                            return false;
                        }
                    } else if (!this.userName.equals(other.userName)) {
                        return false;
                    }

                    if (this.userAvatar == null) {
                        if (other.userAvatar != null) {
                            return false;
                        }
                    } else if (!this.userAvatar.equals(other.userAvatar)) {
                        return false;
                    }

                    if (this.attributes == null) {
                        if (other.attributes != null) {
                            return false;
                        }
                    } else if (!this.attributes.equals(other.attributes)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * By the Map contract, an empty map hashes to 0, the same as a null attributes field. The
         * two still differ in equals, because null matches only null.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            // Two steps: userId is added and multiplied, then userRole is added.
            int result = (initial + fieldHash) * 31 + this.userRole;
            result = result * 31 + this.userStatus;
            fieldHash = this.userName == null ? 0 : this.userName.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.userAvatar == null ? 0 : this.userAvatar.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.attributes == null ? 0 : this.attributes.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares the attributes map, so putting an entry through either object
         * changes both.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Seven long counters and one String, groupStruct.
     */
    @RpcKeep
    public static final class RoomTeamStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("big_team_cnt")
        public long bigTeamCnt;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("big_team_full_cnt")
        public long bigTeamFullCnt;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("big_team_few_cnt")
        public long bigTeamFewCnt;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("team_cnt")
        public long teamCnt;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("team_full_cnt")
        public long teamFullCnt;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("team_few_cnt")
        public long teamFewCnt;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("student_cnt")
        public long studentCnt;
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("group_struct")
        public String groupStruct;

        /**
         * The seven longs are compared in tag order with early return, then groupStruct.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RoomTeamStruct)) {
                return super.equals(o);
            } else {
                Common.RoomTeamStruct other = (Common.RoomTeamStruct)o;
                if (this.bigTeamCnt != other.bigTeamCnt) {
                    return false;
                } else if (this.bigTeamFullCnt != other.bigTeamFullCnt) {
                    return false;
                } else if (this.bigTeamFewCnt != other.bigTeamFewCnt) {
                    return false;
                } else if (this.teamCnt != other.teamCnt) {
                    return false;
                } else if (this.teamFullCnt != other.teamFullCnt) {
                    return false;
                } else if (this.teamFewCnt != other.teamFewCnt) {
                    return false;
                } else if (this.studentCnt != other.studentCnt) {
                    return false;
                } else {
                    if (this.groupStruct == null) {
                        if (other.groupStruct != null) {
                            return false;
                        }
                    } else if (!this.groupStruct.equals(other.groupStruct)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With teamCnt 3 and everything else zero or null, the value is 0 until teamCnt makes it
         * 3. Four more ·31 steps (teamFullCnt, teamFewCnt, studentCnt, groupStruct) then give
         * 3·31^4 = 2770563.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = (int)(this.bigTeamCnt ^ this.bigTeamCnt >>> 32);
            // Folds the first two longs in one expression, so bigTeamFullCnt enters one ·31 step
            // after bigTeamCnt.
            int result = (initial + fieldHash) * 31 + (int)(this.bigTeamFullCnt ^ this.bigTeamFullCnt >>> 32);
            result = result * 31 + (int)(this.bigTeamFewCnt ^ this.bigTeamFewCnt >>> 32);
            result = result * 31 + (int)(this.teamCnt ^ this.teamCnt >>> 32);
            result = result * 31 + (int)(this.teamFullCnt ^ this.teamFullCnt >>> 32);
            result = result * 31 + (int)(this.teamFewCnt ^ this.teamFewCnt >>> 32);
            result = result * 31 + (int)(this.studentCnt ^ this.studentCnt >>> 32);
            fieldHash = this.groupStruct == null ? 0 : this.groupStruct.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Five Strings and three REPEATED lists of String ids.
     */
    @RpcKeep
    public static final class RoomTeamStatusInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("team_id")
        public String teamId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("big_team_id")
        public String bigTeamId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("team_name")
        public String teamName;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("big_team_name")
        public String bigTeamName;
        /**
         * List equality is order-sensitive, so the same ids in another order make two status
         * objects unequal.
         */
        @RpcFieldTag(
                a = 6,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("user_ids")
        public List<String> userIds;
        @RpcFieldTag(
                a = 7,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("audio_banned_user_ids")
        public List<String> audioBannedUserIds;
        @RpcFieldTag(
                a = 8,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("video_banned_user_ids")
        public List<String> videoBannedUserIds;

        /**
         * Compares the five Strings, then the three lists, each null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.RoomTeamStatusInfo)) {
                return super.equals(o);
            } else {
                Common.RoomTeamStatusInfo other = (Common.RoomTeamStatusInfo)o;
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

                if (this.bigTeamId == null) {
                    if (other.bigTeamId != null) {
                        return false;
                    }
                } else if (!this.bigTeamId.equals(other.bigTeamId)) {
                    return false;
                }

                if (this.teamName == null) {
                    if (other.teamName != null) {
                        return false;
                    }
                } else if (!this.teamName.equals(other.teamName)) {
                    return false;
                }

                if (this.bigTeamName == null) {
                    if (other.bigTeamName != null) {
                        return false;
                    }
                } else if (!this.bigTeamName.equals(other.bigTeamName)) {
                    return false;
                }

                if (this.userIds == null) {
                    if (other.userIds != null) {
                        return false;
                    }
                } else if (!this.userIds.equals(other.userIds)) {
                    return false;
                }

                if (this.audioBannedUserIds == null) {
                    if (other.audioBannedUserIds != null) {
                        return false;
                    }
                } else if (!this.audioBannedUserIds.equals(other.audioBannedUserIds)) {
                    return false;
                }

                if (this.videoBannedUserIds == null) {
                    if (other.videoBannedUserIds != null) {
                        return false;
                    }
                } else if (!this.videoBannedUserIds.equals(other.videoBannedUserIds)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Each step is (result + h)·31, with a plain final add for videoBannedUserIds. An empty
         * list contributes 1 and a null one 0.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.teamId == null ? 0 : this.teamId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.bigTeamId == null ? 0 : this.bigTeamId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.teamName == null ? 0 : this.teamName.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.bigTeamName == null ? 0 : this.bigTeamName.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.userIds == null ? 0 : this.userIds.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.audioBannedUserIds == null ? 0 : this.audioBannedUserIds.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.videoBannedUserIds == null ? 0 : this.videoBannedUserIds.hashCode();
            result = result + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares all three id lists.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * resourceId, text, two ints, audioId and three longs.
     */
    @RpcKeep
    public static final class CwRepeatInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("resource_id")
        public String resourceId;
        /**
         * text and timeout have no SerializedName, so their JSON keys are text and timeout.
         */
        @RpcFieldTag(
                a = 2
        )
        public String text;
        @RpcFieldTag(
                a = 3
        )
        public int timeout;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("try_times")
        public int tryTimes;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("audio_id")
        public String audioId;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("begin_ts")
        public long beginTs;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("finish_ts")
        public long finishTs;
        /**
         * A long without SerializedName, so the JSON key is score.
         */
        @RpcFieldTag(
                a = 8
        )
        public long score;

        /**
         * The leading two Strings come first, then timeout and tryTimes, audioId, and the three
         * longs. The last comparison is returned directly.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.CwRepeatInfo)) {
                return super.equals(o);
            } else {
                Common.CwRepeatInfo other = (Common.CwRepeatInfo)o;
                if (this.resourceId == null) {
                    if (other.resourceId != null) {
                        return false;
                    }
                } else if (!this.resourceId.equals(other.resourceId)) {
                    return false;
                }

                if (this.text == null) {
                    if (other.text != null) {
                        return false;
                    }
                } else if (!this.text.equals(other.text)) {
                    return false;
                }

                if (this.timeout != other.timeout) {
                    return false;
                } else if (this.tryTimes != other.tryTimes) {
                    return false;
                } else {
                    if (this.audioId == null) {
                        if (other.audioId != null) {
                            return false;
                        }
                    } else if (!this.audioId.equals(other.audioId)) {
                        return false;
                    }

                    if (this.beginTs != other.beginTs) {
                        return false;
                    } else if (this.finishTs != other.finishTs) {
                        return false;
                    } else {
                        return this.score == other.score;
                    }
                }
            }
        }

        /**
         * With timeout 10 and everything else zero or null, the value becomes 10 at timeout. Five
         * more ·31 steps (tryTimes, audioId, beginTs, finishTs, score) then give 10·31^5 =
         * 286291510.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.resourceId == null ? 0 : this.resourceId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.text == null ? 0 : this.text.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.timeout;
            result = result * 31 + this.tryTimes;
            fieldHash = this.audioId == null ? 0 : this.audioId.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + (int)(this.beginTs ^ this.beginTs >>> 32);
            result = result * 31 + (int)(this.finishTs ^ this.finishTs >>> 32);
            result = result * 31 + (int)(this.score ^ this.score >>> 32);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Seventeen fields, tagged 1 to 17 in declaration order. equals and hashCode both cover all
     * seventeen.
     */
    @RpcKeep
    public static final class CommonParams implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("device_id")
        public String deviceId;
        /**
         * Fields named iid, ac, aid, ts, fp and as carry no SerializedName, so their JSON keys are
         * exactly these field names.
         */
        @RpcFieldTag(
                a = 2
        )
        public long iid;
        @RpcFieldTag(
                a = 3
        )
        public String ac;
        @RpcFieldTag(
                a = 4
        )
        public String channel;
        @RpcFieldTag(
                a = 5
        )
        public int aid;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("device_platform")
        public String devicePlatform;
        @RpcFieldTag(
                a = 7
        )
        public String language;
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("os_version")
        public String osVersion;
        @RpcFieldTag(
                a = 9
        )
        public long ts;
        @RpcFieldTag(
                a = 10
        )
        @SerializedName("version_code")
        public long versionCode;
        @RpcFieldTag(
                a = 11
        )
        @SerializedName("device_type")
        public String deviceType;
        @RpcFieldTag(
                a = 12
        )
        @SerializedName("device_brand")
        public String deviceBrand;
        @RpcFieldTag(
                a = 13
        )
        @SerializedName("ab_version")
        public String abVersion;
        @RpcFieldTag(
                a = 14
        )
        @SerializedName("sdk_version")
        public int sdkVersion;
        @RpcFieldTag(
                a = 15
        )
        public String fp;
        @RpcFieldTag(
                a = 16
        )
        @SerializedName("app_name")
        public String appName;
        @RpcFieldTag(
                a = 17
        )
        public String as;

        /**
         * Walks all seventeen fields in tag order, comparing the three longs and two ints directly
         * and the twelve Strings null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.CommonParams)) {
                return super.equals(o);
            } else {
                Common.CommonParams other = (Common.CommonParams)o;
                if (this.deviceId == null) {
                    if (other.deviceId != null) {
                        return false;
                    }
                } else if (!this.deviceId.equals(other.deviceId)) {
                    return false;
                }

                if (this.iid != other.iid) {
                    return false;
                } else {
                    if (this.ac == null) {
                        if (other.ac != null) {
                            return false;
                        }
                    } else if (!this.ac.equals(other.ac)) {
                        return false;
                    }

                    if (this.channel == null) {
                        if (other.channel != null) {
                            return false;
                        }
                    } else if (!this.channel.equals(other.channel)) {
                        return false;
                    }

                    if (this.aid != other.aid) {
                        return false;
                    } else {
                        if (this.devicePlatform == null) {
                            if (other.devicePlatform != null) {
                                return false;
                            }
                        } else if (!this.devicePlatform.equals(other.devicePlatform)) {
                            return false;
                        }

                        if (this.language == null) {
                            if (other.language != null) {
                                return false;
                            }
                        } else if (!this.language.equals(other.language)) {
                            return false;
                        }

                        if (this.osVersion == null) {
                            if (other.osVersion != null) {
                                return false;
                            }
                        } else if (!this.osVersion.equals(other.osVersion)) {
                            return false;
                        }

                        if (this.ts != other.ts) {
                            return false;
                        } else if (this.versionCode != other.versionCode) {
                            return false;
                        } else {
                            if (this.deviceType == null) {
                                if (other.deviceType != null) {
                                    return false;
                                }
                            } else if (!this.deviceType.equals(other.deviceType)) {
                                return false;
                            }

                            if (this.deviceBrand == null) {
                                if (other.deviceBrand != null) {
                                    return false;
                                }
                            } else if (!this.deviceBrand.equals(other.deviceBrand)) {
                                return false;
                            }

                            if (this.abVersion == null) {
                                if (other.abVersion != null) {
                                    return false;
                                }
                            } else if (!this.abVersion.equals(other.abVersion)) {
                                return false;
                            }

                            if (this.sdkVersion != other.sdkVersion) {
                                return false;
                            } else {
                                if (this.fp == null) {
                                    if (other.fp != null) {
                                        return false;
                                    }
                                } else if (!this.fp.equals(other.fp)) {
                                    return false;
                                }

                                if (this.appName == null) {
                                    if (other.appName != null) {
                                        return false;
                                    }
                                } else if (!this.appName.equals(other.appName)) {
                                    return false;
                                }

                                if (this.as == null) {
                                    if (other.as != null) {
                                        return false;
                                    }
                                } else if (!this.as.equals(other.as)) {
                                    return false;
                                }

                                return true;
                            }
                        }
                    }
                }
            }
        }

        /**
         * deviceId enters first. Each later field adds one ·31 step, so deviceId's hash is
         * multiplied by 31^16 and wraps.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.deviceId == null ? 0 : this.deviceId.hashCode();
            int result = initial + fieldHash;
            result = result * 31 + (int)(this.iid ^ this.iid >>> 32);
            fieldHash = this.ac == null ? 0 : this.ac.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.channel == null ? 0 : this.channel.hashCode();
            // Two steps in one expression: channel is added, then aid.
            result = (result * 31 + fieldHash) * 31 + this.aid;
            fieldHash = this.devicePlatform == null ? 0 : this.devicePlatform.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.language == null ? 0 : this.language.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.osVersion == null ? 0 : this.osVersion.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + (int)(this.ts ^ this.ts >>> 32);
            result = result * 31 + (int)(this.versionCode ^ this.versionCode >>> 32);
            fieldHash = this.deviceType == null ? 0 : this.deviceType.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.deviceBrand == null ? 0 : this.deviceBrand.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.abVersion == null ? 0 : this.abVersion.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.sdkVersion;
            fieldHash = this.fp == null ? 0 : this.fp.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.appName == null ? 0 : this.appName.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.as == null ? 0 : this.as.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * All fields are Strings or primitives, so the copy behaves as an independent one.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * opType, fileId, pageNo, mode, data and quizType.
     */
    @RpcKeep
    public static final class CoursewareOpMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("op_type")
        public int opType;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("file_id")
        public String fileId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("page_no")
        public int pageNo;
        @RpcFieldTag(
                a = 4
        )
        public int mode;
        @RpcFieldTag(
                a = 5
        )
        public String data;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("quiz_type")
        public int quizType;

        /**
         * opType is compared first, then fileId, the two ints, data, and finally quizType,
         * returned directly.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.CoursewareOpMsg)) {
                return super.equals(o);
            } else {
                Common.CoursewareOpMsg other = (Common.CoursewareOpMsg)o;
                if (this.opType != other.opType) {
                    return false;
                } else {
                    if (this.fileId == null) {
                        if (other.fileId != null) {
                            return false;
                        }
                    } else if (!this.fileId.equals(other.fileId)) {
                        return false;
                    }

                    if (this.pageNo != other.pageNo) {
                        return false;
                    } else if (this.mode != other.mode) {
                        return false;
                    } else {
                        if (this.data == null) {
                            if (other.data != null) {
                                return false;
                            }
                        } else if (!this.data.equals(other.data)) {
                            return false;
                        }

                        return this.quizType == other.quizType;
                    }
                }
            }
        }

        /**
         * With opType 1 and everything else zero or null, five ·31 steps give 31^5 = 28629151.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.opType;
            int result = initial + fieldHash;
            fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.pageNo;
            result = result * 31 + this.mode;
            fieldHash = this.data == null ? 0 : this.data.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.quizType;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single int field, layoutMode, under the same JSON key as RoomStatusInfo.layoutMode.
     */
    @RpcKeep
    public static final class SwitchVideoPptMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("layout_mode")
        public int layoutMode;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.SwitchVideoPptMsg)) {
                return super.equals(o);
            } else {
                Common.SwitchVideoPptMsg other = (Common.SwitchVideoPptMsg)o;
                return this.layoutMode == other.layoutMode;
            }
        }

        /**
         * The hash is layoutMode itself.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.layoutMode;
            return initial * 31 + fieldHash;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three Strings followed by five ints.
     */
    @RpcKeep
    public static final class SwitchPPTFileMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("file_id")
        public String fileId;
        @RpcFieldTag(
                a = 2
        )
        public String name;
        @RpcFieldTag(
                a = 3
        )
        public String subhead;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("level_no")
        public int levelNo;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("level_type")
        public int levelType;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("lesson_no")
        public int lessonNo;
        @RpcFieldTag(
                a = 7
        )
        @SerializedName("lesson_id")
        public int lessonId;
        /**
         * Tagged 8 here, while CourseInfo tags its unit_no field 2. Tag values are per type, so
         * the same JSON key may carry different tags.
         */
        @RpcFieldTag(
                a = 8
        )
        @SerializedName("unit_no")
        public int unitNo;

        /**
         * The three Strings are compared first, then the five ints in an else-if chain.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.SwitchPPTFileMsg)) {
                return super.equals(o);
            } else {
                Common.SwitchPPTFileMsg other = (Common.SwitchPPTFileMsg)o;
                if (this.fileId == null) {
                    if (other.fileId != null) {
                        return false;
                    }
                } else if (!this.fileId.equals(other.fileId)) {
                    return false;
                }

                if (this.name == null) {
                    if (other.name != null) {
                        return false;
                    }
                } else if (!this.name.equals(other.name)) {
                    return false;
                }

                if (this.subhead == null) {
                    if (other.subhead != null) {
                        return false;
                    }
                } else if (!this.subhead.equals(other.subhead)) {
                    return false;
                }

                if (this.levelNo != other.levelNo) {
                    return false;
                } else if (this.levelType != other.levelType) {
                    return false;
                } else if (this.lessonNo != other.lessonNo) {
                    return false;
                } else if (this.lessonId != other.lessonId) {
                    return false;
                } else {
                    return this.unitNo == other.unitNo;
                }
            }
        }

        /**
         * Written as (result + h)·31 for the Strings, then result·31 + int for the five ints. This
         * still forms one 31-based polynomial over the eight fields.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.fileId == null ? 0 : this.fileId.hashCode();
            int result = (initial + fieldHash) * 31;
            fieldHash = this.name == null ? 0 : this.name.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.subhead == null ? 0 : this.subhead.hashCode();
            result = (result + fieldHash) * 31 + this.levelNo;
            result = result * 31 + this.levelType;
            result = result * 31 + this.lessonNo;
            result = result * 31 + this.lessonId;
            result = result * 31 + this.unitNo;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int progress and a long timestamp.
     */
    @RpcKeep
    public static final class ClassContinueMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int progress;
        @RpcFieldTag(
                a = 2
        )
        public long timestamp;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.ClassContinueMsg)) {
                return super.equals(o);
            } else {
                Common.ClassContinueMsg other = (Common.ClassContinueMsg)o;
                if (this.progress != other.progress) {
                    return false;
                } else {
                    return this.timestamp == other.timestamp;
                }
            }
        }

        /**
         * With progress 2 and timestamp 3, the result is 2·31 + 3 = 65. A timestamp of 2^32 or
         * more has its upper half XORed into its lower half first.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.progress;
            int result = (initial + fieldHash) * 31 + (int)(this.timestamp ^ this.timestamp >>> 32);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single String field, whiteBoard.
     */
    @RpcKeep
    public static final class SwitchWhiteBoardMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("white_board")
        public String whiteBoard;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.SwitchWhiteBoardMsg)) {
                return super.equals(o);
            } else {
                Common.SwitchWhiteBoardMsg other = (Common.SwitchWhiteBoardMsg)o;
                if (this.whiteBoard == null) {
                    if (other.whiteBoard != null) {
                        return false;
                    }
                } else if (!this.whiteBoard.equals(other.whiteBoard)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * The hash is whiteBoard.hashCode(), or 0 when it is null, so "a" gives 97.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.whiteBoard == null ? 0 : this.whiteBoard.hashCode();
            int result = initial + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int type and a String content.
     */
    @RpcKeep
    public static final class TechOperationMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int type;
        @RpcFieldTag(
                a = 2
        )
        public String content;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TechOperationMsg)) {
                return super.equals(o);
            } else {
                Common.TechOperationMsg other = (Common.TechOperationMsg)o;
                if (this.type != other.type) {
                    return false;
                } else {
                    if (this.content == null) {
                        if (other.content != null) {
                            return false;
                        }
                    } else if (!this.content.equals(other.content)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With type 2 and content null, the result is 2·31 = 62.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.type;
            int result = initial + fieldHash;
            fieldHash = this.content == null ? 0 : this.content.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Two Map<String, String> fields. Equality follows the Map contract, so entry order does not
     * matter.
     */
    @RpcKeep
    public static final class TechSupportStateMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("all_devices_info")
        public Map<String, String> allDevicesInfo;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("select_devices_id")
        public Map<String, String> selectDevicesId;

        /**
         * Null matches only null for each map; otherwise Map.equals compares the key-value pairs.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TechSupportStateMsg)) {
                return super.equals(o);
            } else {
                Common.TechSupportStateMsg other = (Common.TechSupportStateMsg)o;
                if (this.allDevicesInfo == null) {
                    if (other.allDevicesInfo != null) {
                        return false;
                    }
                } else if (!this.allDevicesInfo.equals(other.allDevicesInfo)) {
                    return false;
                }

                if (this.selectDevicesId == null) {
                    if (other.selectDevicesId != null) {
                        return false;
                    }
                } else if (!this.selectDevicesId.equals(other.selectDevicesId)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(allDevicesInfo)·31 + h(selectDevicesId). An empty map hashes to 0 by the Map
         * contract, so empty and null maps hash alike but are not equal.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.allDevicesInfo == null ? 0 : this.allDevicesInfo.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.selectDevicesId == null ? 0 : this.selectDevicesId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares both maps.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single String field.
     */
    @RpcKeep
    public static final class UserRecourseMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("ticket_id")
        public String ticketId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.UserRecourseMsg)) {
                return super.equals(o);
            } else {
                Common.UserRecourseMsg other = (Common.UserRecourseMsg)o;
                if (this.ticketId == null) {
                    if (other.ticketId != null) {
                        return false;
                    }
                } else if (!this.ticketId.equals(other.ticketId)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * The hash is the field's String hash, or 0 when it is null.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.ticketId == null ? 0 : this.ticketId.hashCode();
            int result = initial + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single int field, status.
     */
    @RpcKeep
    public static final class VideoStatus implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int status;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.VideoStatus)) {
                return super.equals(o);
            } else {
                Common.VideoStatus other = (Common.VideoStatus)o;
                return this.status == other.status;
            }
        }

        /**
         * The hash is status itself.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.status;
            int result = initial + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int mode and two Strings.
     */
    @RpcKeep
    public static final class UserStickerMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int mode;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("sticker_id")
        public String stickerId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.UserStickerMsg)) {
                return super.equals(o);
            } else {
                Common.UserStickerMsg other = (Common.UserStickerMsg)o;
                if (this.mode != other.mode) {
                    return false;
                } else {
                    if (this.userId == null) {
                        if (other.userId != null) {
                            return false;
                        }
                    } else if (!this.userId.equals(other.userId)) {
                        return false;
                    }

                    if (this.stickerId == null) {
                        if (other.stickerId != null) {
                            return false;
                        }
                    } else if (!this.stickerId.equals(other.stickerId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With mode 1 and both Strings null: 1·31 = 31, then 31·31 = 961.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.mode;
            int result = (initial + fieldHash) * 31;
            fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.stickerId == null ? 0 : this.stickerId.hashCode();
            result = result + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int avMode and a String userId.
     */
    @RpcKeep
    public static final class SwitchAvModeMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("av_mode")
        public int avMode;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("user_id")
        public String userId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.SwitchAvModeMsg)) {
                return super.equals(o);
            } else {
                Common.SwitchAvModeMsg other = (Common.SwitchAvModeMsg)o;
                if (this.avMode != other.avMode) {
                    return false;
                } else {
                    if (this.userId == null) {
                        if (other.userId != null) {
                            return false;
                        }
                    } else if (!this.userId.equals(other.userId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Result is avMode·31 + h(userId), so avMode 1 with userId null gives 31. DoodleModeMsg
         * with mode 1 gives the same 31, yet the two objects are never equal because each equals
         * checks its own type.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.avMode;
            int result = initial + fieldHash;
            fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * An int mode and a String userId, the same shape as SwitchAvModeMsg.
     */
    @RpcKeep
    public static final class DoodleModeMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public int mode;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("user_id")
        public String userId;

        /**
         * Mode is compared by value before the null-safe userId check.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.DoodleModeMsg)) {
                return super.equals(o);
            } else {
                Common.DoodleModeMsg other = (Common.DoodleModeMsg)o;
                if (this.mode != other.mode) {
                    return false;
                } else {
                    if (this.userId == null) {
                        if (other.userId != null) {
                            return false;
                        }
                    } else if (!this.userId.equals(other.userId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Result is mode·31 + h(userId), so mode 2 with userId "a" gives 62 + 97 = 159.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.mode;
            int result = initial + fieldHash;
            fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Single String field, mode. ToolbarModeMsg.mode is a String while DoodleModeMsg.mode is an
     * int.
     */
    @RpcKeep
    public static final class ToolbarModeMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public String mode;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.ToolbarModeMsg)) {
                return super.equals(o);
            } else {
                Common.ToolbarModeMsg other = (Common.ToolbarModeMsg)o;
                if (this.mode == null) {
                    if (other.mode != null) {
                        return false;
                    }
                } else if (!this.mode.equals(other.mode)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * The hash is mode.hashCode(), or 0 when it is null.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.mode == null ? 0 : this.mode.hashCode();
            int result = initial + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * deviceId, name and a boolean.
     */
    @RpcKeep
    public static final class DeviceInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("device_id")
        public String deviceId;
        @RpcFieldTag(
                a = 2
        )
        public String name;
        /**
         * No SerializedName, so the JSON key is isCustomName, in camel case unlike most keys in
         * this container.
         */
        @RpcFieldTag(
                a = 3
        )
        public boolean isCustomName;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.DeviceInfo)) {
                return super.equals(o);
            } else {
                Common.DeviceInfo other = (Common.DeviceInfo)o;
                if (this.deviceId == null) {
                    if (other.deviceId != null) {
                        return false;
                    }
                } else if (!this.deviceId.equals(other.deviceId)) {
                    return false;
                }

                if (this.name == null) {
                    if (other.name != null) {
                        return false;
                    }
                } else if (!this.name.equals(other.name)) {
                    return false;
                }

                return this.isCustomName == other.isCustomName;
            }
        }

        /**
         * The boolean adds 1 for true and 0 for false. With both Strings null and isCustomName
         * true, the result is 1.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.deviceId == null ? 0 : this.deviceId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.name == null ? 0 : this.name.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + (this.isCustomName ? 1 : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three REPEATED lists of DeviceInfo under the keys speaker, camera and microphone.
     */
    @RpcKeep
    public static final class AllDeviceInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1,
                b = RpcFieldTag.Tag.REPEATED
        )
        public List<Common.DeviceInfo> speaker;
        @RpcFieldTag(
                a = 2,
                b = RpcFieldTag.Tag.REPEATED
        )
        public List<Common.DeviceInfo> camera;
        @RpcFieldTag(
                a = 3,
                b = RpcFieldTag.Tag.REPEATED
        )
        public List<Common.DeviceInfo> microphone;

        /**
         * Each list is compared with List.equals, which calls DeviceInfo.equals on each element in
         * order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.AllDeviceInfo)) {
                return super.equals(o);
            } else {
                Common.AllDeviceInfo other = (Common.AllDeviceInfo)o;
                if (this.speaker == null) {
                    if (other.speaker != null) {
                        return false;
                    }
                } else if (!this.speaker.equals(other.speaker)) {
                    return false;
                }

                if (this.camera == null) {
                    if (other.camera != null) {
                        return false;
                    }
                } else if (!this.camera.equals(other.camera)) {
                    return false;
                }

                if (this.microphone == null) {
                    if (other.microphone != null) {
                        return false;
                    }
                } else if (!this.microphone.equals(other.microphone)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(speaker)·961 + h(camera)·31 + h(microphone), with each list hash folded from
         * its DeviceInfo hashes by the List contract.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.speaker == null ? 0 : this.speaker.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.camera == null ? 0 : this.camera.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.microphone == null ? 0 : this.microphone.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares all three lists and their DeviceInfo elements.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Tagged 2, 4, 5 and 6; tags 1 and 3 are unused in this type.
     */
    @RpcKeep
    public static final class DeviceDebugMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * A nested SelectDeviceId. Equality and hashing recurse into its three Strings.
         */
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("select_device_id")
        public Common.SelectDeviceId selectDeviceId;
        @RpcFieldTag(
                a = 4
        )
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(
                a = 5
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 6
        )
        @SerializedName("team_id")
        public String teamId;

        /**
         * Compares the nested selector first, then the three Strings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.DeviceDebugMsg)) {
                return super.equals(o);
            } else {
                Common.DeviceDebugMsg other = (Common.DeviceDebugMsg)o;
                if (this.selectDeviceId == null) {
                    if (other.selectDeviceId != null) {
                        return false;
                    }
                } else if (!this.selectDeviceId.equals(other.selectDeviceId)) {
                    return false;
                }

                if (this.userId == null) {
                    if (other.userId != null) {
                        return false;
                    }
                } else if (!this.userId.equals(other.userId)) {
                    return false;
                }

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

                return true;
            }
        }

        /**
         * Starts from the SelectDeviceId hash, or 0 when it is null, then folds in userId, roomId
         * and teamId with ·31 steps.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.selectDeviceId == null ? 0 : this.selectDeviceId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.teamId == null ? 0 : this.teamId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares the SelectDeviceId object.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three Strings: userId, roomId and teamId.
     */
    @RpcKeep
    public static final class MediaOperatationMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("team_id")
        public String teamId;

        /**
         * Null-safe comparison of the three Strings, in tag order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.MediaOperatationMsg)) {
                return super.equals(o);
            } else {
                Common.MediaOperatationMsg other = (Common.MediaOperatationMsg)o;
                if (this.userId == null) {
                    if (other.userId != null) {
                        return false;
                    }
                } else if (!this.userId.equals(other.userId)) {
                    return false;
                }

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

                return true;
            }
        }

        /**
         * Result is h(userId)·961 + h(roomId)·31 + h(teamId).
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.roomId == null ? 0 : this.roomId.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.teamId == null ? 0 : this.teamId.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Three Strings and an int env, tagged 1 to 4. ChannelInfo keys app_id with tag 5 and env with
     * tag 6, so tags differ even where the JSON keys match.
     */
    @RpcKeep
    public static final class TeamRtcInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("channel_name")
        public String channelName;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("access_token")
        public String accessToken;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("app_id")
        public String appId;
        @RpcFieldTag(
                a = 4
        )
        public int env;

        /**
         * Compares the three Strings, then returns the env comparison directly.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.TeamRtcInfo)) {
                return super.equals(o);
            } else {
                Common.TeamRtcInfo other = (Common.TeamRtcInfo)o;
                if (this.channelName == null) {
                    if (other.channelName != null) {
                        return false;
                    }
                } else if (!this.channelName.equals(other.channelName)) {
                    return false;
                }

                if (this.accessToken == null) {
                    if (other.accessToken != null) {
                        return false;
                    }
                } else if (!this.accessToken.equals(other.accessToken)) {
                    return false;
                }

                if (this.appId == null) {
                    if (other.appId != null) {
                        return false;
                    }
                } else if (!this.appId.equals(other.appId)) {
                    return false;
                }

                return this.env == other.env;
            }
        }

        /**
         * With the three Strings null and env 3, the value stays 0 until the last step gives 3.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.channelName == null ? 0 : this.channelName.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.accessToken == null ? 0 : this.accessToken.hashCode();
            result = result * 31 + fieldHash;
            fieldHash = this.appId == null ? 0 : this.appId.hashCode();
            result = result * 31 + fieldHash;
            result = result * 31 + this.env;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A String userId and a Map attrs.
     */
    @RpcKeep
    public static final class UserAttrsMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("user_id")
        public String userId;
        /**
         * No SerializedName, so the JSON key is attrs. UserInfo uses attributes for a similar map,
         * so the two do not share a key.
         */
        @RpcFieldTag(
                a = 2
        )
        public Map<String, String> attrs;

        /**
         * The map is compared with Map.equals, which ignores iteration order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.UserAttrsMsg)) {
                return super.equals(o);
            } else {
                Common.UserAttrsMsg other = (Common.UserAttrsMsg)o;
                if (this.userId == null) {
                    if (other.userId != null) {
                        return false;
                    }
                } else if (!this.userId.equals(other.userId)) {
                    return false;
                }

                if (this.attrs == null) {
                    if (other.attrs != null) {
                        return false;
                    }
                } else if (!this.attrs.equals(other.attrs)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Result is h(userId)·31 + h(attrs). An empty attrs map and a null one both contribute 0.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.userId == null ? 0 : this.userId.hashCode();
            int result = initial + fieldHash;
            fieldHash = this.attrs == null ? 0 : this.attrs.hashCode();
            result = result * 31 + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares the attrs map.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Wraps a single UserInfo.
     */
    @RpcKeep
    public static final class UserLeaveMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public Common.UserInfo user;

        /**
         * Delegates to UserInfo.equals, so two wrappers are equal when their users match field by
         * field, including the attributes maps.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.UserLeaveMsg)) {
                return super.equals(o);
            } else {
                Common.UserLeaveMsg other = (Common.UserLeaveMsg)o;
                if (this.user == null) {
                    if (other.user != null) {
                        return false;
                    }
                } else if (!this.user.equals(other.user)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * The hash equals user.hashCode(), or 0 when user is null.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.user == null ? 0 : this.user.hashCode();
            int result = initial + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy points at the same UserInfo.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Wraps a single UserInfo, the same shape as UserLeaveMsg. A join and a leave for the same
     * user hash alike but are never equal, because each equals checks its own type.
     */
    @RpcKeep
    public static final class UserJoinMsg implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        public Common.UserInfo user;

        /**
         * Delegates to UserInfo.equals after the identity and type checks.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Common.UserJoinMsg)) {
                return super.equals(o);
            } else {
                Common.UserJoinMsg other = (Common.UserJoinMsg)o;
                if (this.user == null) {
                    if (other.user != null) {
                        return false;
                    }
                } else if (!this.user.equals(other.user)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * The hash equals user.hashCode(), or 0 when user is null.
         */
        @Override
        public int hashCode() {
            byte initial = 0;
            int fieldHash = this.user == null ? 0 : this.user.hashCode();
            int result = initial + fieldHash;
            return result;
        }

        /**
         * Shallow: the copy shares the UserInfo and its attributes map.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
