/*
 * Two mutable data holders: a request carrying a Common.Message with a sequence id string, and a
 * response carrying an error number, two tip strings and a message string. Both expose public
 * fields that Gson maps by name and the RPC annotations number by tag. Each defines equals and
 * hashCode over every field in declaration order, plus a shallow clone, so copies share the nested
 * Common.Message.
 */
package com.bytedance.ex.channel_v1_send_msg.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

public final class Pb_ChannelV1SendMsg {
    @RpcKeep
    public static final class ChannelV1SendMsgResponse implements Serializable, Cloneable {
        /**
         * Fixed at 0; changing it makes Java serialization reject instances written with the old
         * value.
         */
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        @RpcFieldTag(a = 1)
        public int errNo;

        @SerializedName("err_tips")
        @RpcFieldTag(a = 2)
        public String errTips;

        @SerializedName("err_tips_en")
        @RpcFieldTag(a = 3)
        public String errTipsEn;

        @RpcFieldTag(a = 4)
        public String message;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            // Object.equals is an identity test, and identity was already ruled out above, so any
            // other type, or null, yields false.
            if (!(that instanceof ChannelV1SendMsgResponse)) return super.equals(that);

            ChannelV1SendMsgResponse o = (ChannelV1SendMsgResponse) that;

            if (this.errNo != o.errNo) return false;

            if (this.errTips != null ? !this.errTips.equals(o.errTips) : o.errTips != null) return false;

            if (this.errTipsEn != null ? !this.errTipsEn.equals(o.errTipsEn) : o.errTipsEn != null) return false;

            if (this.message != null ? !this.message.equals(o.message) : o.message != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            // Example: errNo 1 with the three strings null gives 1, then 31, 961, 29791, since
            // each null adds 0 after the multiply.
            result = 31 * result + (this.errNo);

            result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);

            result = 31 * result + (this.errTipsEn != null ? this.errTipsEn.hashCode() : 0);

            result = 31 * result + (this.message != null ? this.message.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies the fields shallowly; Cloneable is implemented, so the declared
            // exception is not thrown here.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ChannelV1SendMsgRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("send_msg")
        @RpcFieldTag(a = 1)
        public Common.Message sendMsg;

        @SerializedName("sequence_id")
        @RpcFieldTag(a = 2)
        public String sequenceId;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            if (!(that instanceof ChannelV1SendMsgRequest)) return super.equals(that);

            ChannelV1SendMsgRequest o = (ChannelV1SendMsgRequest) that;

            // Two null messages count as equal; otherwise the result rests on Common.Message's own
            // equals.
            if (this.sendMsg != null ? !this.sendMsg.equals(o.sendMsg) : o.sendMsg != null) return false;

            if (this.sequenceId != null ? !this.sequenceId.equals(o.sequenceId) : o.sequenceId != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            result = 31 * result + (this.sendMsg != null ? this.sendMsg.hashCode() : 0);

            result = 31 * result + (this.sequenceId != null ? this.sequenceId.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
