/*
 * Declares the messages for fetching a room's board data. The request names a room and a board.
 * The response nests a BoardData that holds the board id and a list of strings, and that list is
 * tagged as repeated for the RPC serializer. Each class offers null-safe field equality, a hash
 * built with the 31 multiplier over the same fields, and a shallow clone. A cloned response
 * therefore shares its BoardData, and that object's list, with the original.
 */
package com.bytedance.ex.room_v1_board_data.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取板书数据
*/
public final class Pb_RoomV1BoardData {
    @RpcKeep
    public static final class GetBoardDataV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /** 
         * room_id 
        */
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public String roomId;

        /** 
         * 板书id 
        */
        @RpcFieldTag(a = 2)
        @SerializedName("board_id")
        public String boardId;

        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            if(!(o instanceof GetBoardDataV1Request)) return super.equals(o);
            final GetBoardDataV1Request other = (GetBoardDataV1Request)o;
            // Two requests match only when both the room id and the board id match, with null
            // counting as equal to null.
            return (roomId != null ? roomId .equals(other.roomId) : other.roomId == null)&&(boardId != null ? boardId .equals(other.boardId) : other.boardId == null);
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Example: with roomId null, the first step leaves 0, so a request hashes to
            // boardId.hashCode(), or to 0 when both ids are null.
            result = result * 31 + ( roomId != null ? roomId .hashCode() : 0);
            result = result * 31 + ( boardId != null ? boardId .hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data is declared as List<String> with no fixed implementation, and equality and hashing
     * defer to that list's own equals and hashCode, which for standard lists compare elements in
     * order.
     */
    @RpcKeep
    public static final class BoardData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /** 
         * 板书id
        */
        @RpcFieldTag(a = 1)
        @SerializedName("board_id")
        public String boardId;

        /** 
         * 板书数据
        */
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        public List<String> data;


        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            if(!(o instanceof BoardData)) return super.equals(o);
            final BoardData other = (BoardData)o;
            // A null list equals only a null list; an empty list does not equal null.
            return (boardId != null ? boardId .equals(other.boardId) : other.boardId == null)&&(data != null ? data .equals(other.data) : other.data == null);
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + ( boardId != null ? boardId .hashCode() : 0);
            result = result * 31 + ( data != null ? data .hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy points at the same list, so adding to data through a clone also changes the
            // original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetBoardDataV1Response implements Serializable, Cloneable {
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

        /** 
         * 板书数据
        */
        @RpcFieldTag(a = 4)
        public BoardData data;


        @Override
        public boolean equals(Object o) {
            if(o == this) return true;
            // This falls back to Object identity, which is already rejected above, so null or
            // another type gives false.
            if(!(o instanceof GetBoardDataV1Response)) return super.equals(o);
            final GetBoardDataV1Response other = (GetBoardDataV1Response)o;
            // The nested BoardData is compared by its own equals, so equal board ids and equal
            // lists are enough even when the two objects are distinct.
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
            // The clone shares its BoardData with the original, so edits to the nested board id or
            // list show through both.
            return super.clone();
        }
    }

}
