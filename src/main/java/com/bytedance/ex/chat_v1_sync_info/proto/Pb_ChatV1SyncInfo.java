/*
 * Defines the plain data holders for a call that takes one room id and returns error fields plus a
 * struct of two ban flags. Every field is public and mutable, and nothing here validates values.
 * The RpcFieldTag numbers set each field's wire tag, and the Gson SerializedName annotations set
 * the JSON keys. In each class, equals and hashCode cover the same fields, so objects that compare
 * equal also hash alike. clone returns shallow copies.
 */
package com.bytedance.ex.chat_v1_sync_info.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_ChatV1SyncInfo {
  @RpcKeep
  public static final class ChatV1SyncInfoResponse implements Serializable, Cloneable {
    /**
     * Declared explicitly, so Java serialization does not compute a version id from the class
     * shape.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Tag 5 follows the four error fields. It has no SerializedName, so Gson keys it from the
     * field name.
     */
    @RpcFieldTag( a = 5 )
    public Pb_ChatV1SyncInfo.ChatV1SyncInfoStruct data;

    @RpcFieldTag( a = 1 )
    @SerializedName("err_no")
    public int errNo;

    @RpcFieldTag( a = 2 )
    @SerializedName("err_tips")
    public String errTips;

    @RpcFieldTag( a = 3 )
    @SerializedName("err_tips_en")
    public String errTipsEn;

    @RpcFieldTag( a = 4 )
    public String message;

    public ChatV1SyncInfoResponse() {
    }

    /**
     * Compares errNo first and returns false at the first mismatch, then compares the three
     * strings and then data. For reference fields, two nulls count as equal and null against
     * non-null counts as unequal.
     */
    @Override
    public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof Pb_ChatV1SyncInfo.ChatV1SyncInfoResponse)) {
         // Any other argument, including null, reaches Object.equals. That is an identity test,
         // and it fails here because o is not this.
         return super.equals(o);
      } else {
         Pb_ChatV1SyncInfo.ChatV1SyncInfoResponse response = (Pb_ChatV1SyncInfo.ChatV1SyncInfoResponse)o;
         if(this.errNo != response.errNo) {
            return false;
         } else {
            String value = this.errTips;
            if(value != null) {
               if(!value.equals(response.errTips)) {
                  return false;
               }
            } else if(response.errTips != null) {
               return false;
            }

            value = this.errTipsEn;
            if(value != null) {
               if(!value.equals(response.errTipsEn)) {
                  return false;
               }
            } else if(response.errTipsEn != null) {
               return false;
            }

            value = this.message;
            if(value != null) {
               if(!value.equals(response.message)) {
                  return false;
               }
            } else if(response.message != null) {
               return false;
            }

            // Delegates to the struct's own equals, which compares both ban flags.
            Pb_ChatV1SyncInfo.ChatV1SyncInfoStruct data = this.data;
            if(data != null) {
               if(!data.equals(response.data)) {
                  return false;
               }
            } else if(response.data != null) {
               return false;
            }

            return true;
         }
      }
   }

    /**
     * Folds the fields in the same order that equals checks them, multiplying by 31 before each
     * step and using 0 for a null field. With errNo 1 and every reference null, the result is 31^4
     * = 923521.
     */
    @Override
    public int hashCode() {
      int hash = this.errNo + 0;
      String value = this.errTips;
      int fieldHash;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      // The trailing multiply readies the total for the errTipsEn hash, which is added below
      // together with the message hash.
      hash = (hash * 31 + fieldHash) * 31;
      value = this.errTipsEn;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      value = this.message;
      int messageHash;
      if(value != null) {
         messageHash = value.hashCode();
      } else {
         messageHash = 0;
      }

      hash = ((hash + fieldHash) * 31 + messageHash) * 31;
      Pb_ChatV1SyncInfo.ChatV1SyncInfoStruct data = this.data;
      if(data != null) {
         fieldHash = data.hashCode();
      } else {
         fieldHash = 0;
      }

      return hash + fieldHash;
    }

    /**
     * Object.clone copies only the references, so the copy shares the same data struct. The class
     * is Cloneable, so the declared exception is not thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ChatV1SyncInfoRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag( a = 1 )
    @SerializedName("room_id")
    public String roomId;

    public ChatV1SyncInfoRequest() {
    }

    @Override
    public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof Pb_ChatV1SyncInfo.ChatV1SyncInfoRequest)) {
         return super.equals(o);
      } else {
         Pb_ChatV1SyncInfo.ChatV1SyncInfoRequest request = (Pb_ChatV1SyncInfo.ChatV1SyncInfoRequest)o;
         String roomId = this.roomId;
         if(roomId != null) {
            if(!roomId.equals(request.roomId)) {
               return false;
            }
         } else if(request.roomId != null) {
            return false;
         }

         return true;
      }
    }

    @Override
    public int hashCode() {
      // Because the seed is 0, the result reduces to the roomId hash, or to 0 when roomId is null.
      int hash = 0 + 0;
      String roomId = this.roomId;
      int roomIdHash;
      if(roomId != null) {
         roomIdHash = roomId.hashCode();
      } else {
         roomIdHash = 0;
      }

      return hash * 31 + roomIdHash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ChatV1SyncInfoStruct implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag( a = 1 )
    @SerializedName("all_banned")
    public boolean allBanned;

    @RpcFieldTag( a = 2 )
    @SerializedName("self_banned")
    public boolean selfBanned;

    public ChatV1SyncInfoStruct() {
    }

    @Override
    public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof Pb_ChatV1SyncInfo.ChatV1SyncInfoStruct)) {
         return super.equals(o);
      } else {
         Pb_ChatV1SyncInfo.ChatV1SyncInfoStruct struct = (Pb_ChatV1SyncInfo.ChatV1SyncInfoStruct)o;
         // Both ban flags must match. The other object's type was already checked above.
         return this.allBanned != struct.allBanned?false:this.selfBanned == struct.selfBanned;
      }
    }

    /**
     * Returns allBanned*31 + selfBanned, taking each flag as 0 or 1. For example, true and false
     * gives 31, both true gives 32, and both false gives 0.
     */
    @Override
    public int hashCode() {
      int hash = this.allBanned ? 1 : 0;
      // Starts at 1 and drops to 0 only when selfBanned is false.
      int selfBannedHash = 1;
      hash = (0 + hash) * 31;
      if(!this.selfBanned) {
         selfBannedHash = 0;
      }

      return hash + selfBannedHash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
