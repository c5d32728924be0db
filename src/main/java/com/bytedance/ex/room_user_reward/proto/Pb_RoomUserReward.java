/*
 * Declares the request and response for granting a room user a reward. The request carries integer
 * type, score and gift plus quiz, room and uniqKey strings. The response holds an error number, a
 * message and client tips. Both classes are public-field holders with null-safe equality, a hash
 * built from the same fields, and a shallow clone.
 */
package com.bytedance.ex.room_user_reward.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户奖励接口
*/
public final class Pb_RoomUserReward {
    @RpcKeep
    public static final class UserRewardRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /** 
         * 类型
        */
        @RpcFieldTag(a = 1)
        public int type;

        /** 
         * 分数
        */
        @RpcFieldTag(a = 2)
        public int score;

        /** 
         * 礼物
        */
        @RpcFieldTag(a = 3)
        public int gift;

        /** 
         * 题目id
        */
        @RpcFieldTag(a = 4)
        @SerializedName("quiz_id")
        public String quizId;

        /** 
         * room_id
        */
        @RpcFieldTag(a = 5)
        @SerializedName("room_id")
        public String roomId;

        /** 
         * 去重key
        */
        @RpcFieldTag(a = 6)
        @SerializedName("uniq_key")
        public String uniqKey;

        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            // This falls back to Object identity, which is already rejected above, so null or any
            // other type gives false.
            if(!(o instanceof UserRewardRequest)) return super.equals(o);
            final UserRewardRequest other = (UserRewardRequest)o;
            return type == other.type&&score == other.score&&gift == other.gift&&(quizId != null ? quizId .equals(other.quizId) : other.quizId == null)&&(roomId != null ? roomId .equals(other.roomId) : other.roomId == null)&&(uniqKey != null ? uniqKey .equals(other.uniqKey) : other.uniqKey == null);
        }

        @Override
        public int hashCode() {
            int result = 0;
            // The three ints enter first, then the strings. Example: type 1, score 2, gift 3 and
            // all strings null give 1, then 33, then 1026, then 1026*31*31*31 = 30565566.
            result = result * 31 + type;
            result = result * 31 + score;
            result = result * 31 + gift;
            result = result * 31 + ( quizId != null ? quizId .hashCode() : 0);
            result = result * 31 + ( roomId != null ? roomId .hashCode() : 0);
            result = result * 31 + ( uniqKey != null ? uniqKey .hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class UserRewardResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /** 
         * 错误单号
        */
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        /** 
         * a message to tell err msg
        */
        @RpcFieldTag(a = 2)
        public String message;

        /** 
         * 给客户端的tips
        */
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;


        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            if(!(o instanceof UserRewardResponse)) return super.equals(o);
            final UserRewardResponse other = (UserRewardResponse)o;
            // Every field takes part: errNo compares by value, and message and errTips match by
            // content or when both are null.
            return errNo == other.errNo&&(message != null ? message .equals(other.message) : other.message == null)&&(errTips != null ? errTips .equals(other.errTips) : other.errTips == null);
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Example: errNo 1 with a null message and null errTips hashes to (1*31 + 0)*31 + 0 =
            // 961.
            result = result * 31 + errNo;
            result = result * 31 + ( message != null ? message .hashCode() : 0);
            result = result * 31 + ( errTips != null ? errTips .hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The fields are one int and two strings, so the shallow copy shares nothing mutable.
            return super.clone();
        }
    }

}
