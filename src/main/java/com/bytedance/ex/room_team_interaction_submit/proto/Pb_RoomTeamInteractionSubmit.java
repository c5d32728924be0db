/*
 * Declares the messages for submitting a team interaction in a room. The request carries room,
 * user, team and interaction strings plus an integer type and value. The response carries an error
 * number, message and tips, and nests a data object holding a bonus. Each class is a public-field
 * value holder tagged for an RPC serializer and, through @SerializedName, for Gson JSON keys. All
 * three classes share the same value semantics: null-safe field-by-field equality, a hash built
 * with the 31 multiplier over the same fields, and a shallow clone.
 */
package com.bytedance.ex.room_team_interaction_submit.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 组队房间分组提交接口
*/
public final class Pb_RoomTeamInteractionSubmit {
    @RpcKeep
    public static final class TeamInteractionSubmitRequest implements Serializable, Cloneable {
        /**
         * An explicit id stops Java serialization from deriving one from the class shape, so
         * adding a field does not by itself reject older serialized instances.
         */
        private static final long serialVersionUID = 0L;

        /** 
         * room_id
        */
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public String roomId;

        /** 
         * 用户id
        */
        @RpcFieldTag(a = 2)
        @SerializedName("user_id")
        public String userId;

        /** 
         * 小组id
        */
        @RpcFieldTag(a = 3)
        @SerializedName("team_id")
        public String teamId;

        /** 
         * 互动id
        */
        @RpcFieldTag(a = 4)
        @SerializedName("interaction_id")
        public String interactionId;

        /** 
         * 互动类型
        */
        @RpcFieldTag(a = 5)
        @SerializedName("interaction_type")
        public int interactionType;

        /** 
         * 值
        */
        @RpcFieldTag(a = 6)
        public int value;

        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            // The class declares no superclass, so this falls back to Object identity, which the
            // line above already ruled out; null or any other type gives false.
            if(!(o instanceof TeamInteractionSubmitRequest)) return super.equals(o);
            final TeamInteractionSubmitRequest other = (TeamInteractionSubmitRequest)o;
            // Strings match when both are null or equal by content, and the ints compare by value.
            // The same fields feed hashCode, so equal requests hash alike.
            return (roomId != null ? roomId .equals(other.roomId) : other.roomId == null)&&(userId != null ? userId .equals(other.userId) : other.userId == null)&&(teamId != null ? teamId .equals(other.teamId) : other.teamId == null)&&(interactionId != null ? interactionId .equals(other.interactionId) : other.interactionId == null)&&interactionType == other.interactionType&&value == other.value;
        }

        @Override
        public int hashCode() {
            // Starting from 0, each field is folded in as result*31 + part, with null counting as
            // 0 and int overflow wrapping silently. Example: all strings null, interactionType 2
            // and value 3 give 2*31 + 3 = 65.
            int result = 0;
            result = result * 31 + ( roomId != null ? roomId .hashCode() : 0);
            result = result * 31 + ( userId != null ? userId .hashCode() : 0);
            result = result * 31 + ( teamId != null ? teamId .hashCode() : 0);
            result = result * 31 + ( interactionId != null ? interactionId .hashCode() : 0);
            result = result * 31 + interactionType;
            result = result * 31 + value;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies the fields shallowly, and the exception cannot arise because
            // Cloneable is implemented.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class TeamInteractionSubmitResponseData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /** 
         * 红包
        */
        @RpcFieldTag(a = 1)
        public int bonus;


        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            if(!(o instanceof TeamInteractionSubmitResponseData)) return super.equals(o);
            final TeamInteractionSubmitResponseData other = (TeamInteractionSubmitResponseData)o;
            return bonus == other.bonus;
        }

        @Override
        public int hashCode() {
            // Example: bonus 5 hashes to 0*31 + 5 = 5, and two instances are equal exactly when
            // their bonus values match.
            int result = 0;
            result = result * 31 + bonus;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class TeamInteractionSubmitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /** 
         * 错误单号
        */
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        /** 
         * a message to tell err_no
        */
        @RpcFieldTag(a = 2)
        public String message;

        /** 
         * 给客户端的tips
        */
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;

        /** 
         * 奖励信息
        */
        @RpcFieldTag(a = 4)
        public TeamInteractionSubmitResponseData data;


        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            if(!(o instanceof TeamInteractionSubmitResponse)) return super.equals(o);
            final TeamInteractionSubmitResponse other = (TeamInteractionSubmitResponse)o;
            // data is compared through TeamInteractionSubmitResponseData.equals, so two responses
            // with separate but equal bonus objects are equal.
            return errNo == other.errNo&&(message != null ? message .equals(other.message) : other.message == null)&&(errTips != null ? errTips .equals(other.errTips) : other.errTips == null)&&(data != null ? data .equals(other.data) : other.data == null);
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + errNo;
            result = result * 31 + ( message != null ? message .hashCode() : 0);
            result = result * 31 + ( errTips != null ? errTips .hashCode() : 0);
            result = result * 31 + ( data != null ? data .hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares the same data object as the original, so changing bonus through one
            // is visible through the other.
            return super.clone();
        }
    }

}
