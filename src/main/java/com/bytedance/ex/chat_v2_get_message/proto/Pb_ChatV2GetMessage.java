/*
 * Defines the types for a message-fetch call. The request carries common parameters, room and
 * class ids, a last-message id and two int options. The response carries error fields, a message
 * list and a last-message id string. Two enums map wire numbers to constants through findByValue
 * and map constants back through getValue; UNRECOGNIZED is the one constant without a usable
 * number. In both classes, equals and hashCode walk the fields in tag order, and clone makes
 * shallow copies.
 */
package com.bytedance.ex.chat_v2_get_message.proto;

import com.bytedance.ex.chat_api_common.proto.Pb_ChatApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

public final class Pb_ChatV2GetMessage {
  @RpcKeep
  public enum ChatMsgType {
    @SerializedName("0") unknow_type( 0 ),
    @SerializedName("1") normal_type( 1 ),
    @SerializedName("2") system_type( 2 ),
    /**
     * The -1 is only a marker: getValue refuses to return it, and findByValue never yields this
     * constant.
     */
    UNRECOGNIZED( -1 );

    public static final int normal_type_VALUE = 1;

    public static final int system_type_VALUE = 2;

    public static final int unknow_type_VALUE = 0;

    private final int value;

    ChatMsgType(int value) {
      this.value = value;
    }

    /**
     * Maps 0, 1 and 2 to their constants and every other number, -1 included, to null. Callers
     * must therefore handle null rather than UNRECOGNIZED.
     */
    public static Pb_ChatV2GetMessage.ChatMsgType findByValue(int value) {
      if(value != 0) {
         if(value != 1) {
            return value != 2?null:system_type;
         } else {
            return normal_type;
         }
      } else {
         return unknow_type;
      }
    }

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED, so check for that constant before asking
     * for its number.
     */
    public final int getValue() {
      if(this != UNRECOGNIZED) {
         return this.value;
      } else {
         throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
      }
    }
  }

  @RpcKeep
  public static final class ChatV2GetMsgRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * This is tag 1 although it is declared first only by chance: source order does not follow tag
     * order, and roomId below is tag 2.
     */
    @RpcFieldTag( a = 1 )
    @SerializedName("common_params")
    public Common.CommonParams commonParams;

    @RpcFieldTag( a = 3 )
    @SerializedName("class_id")
    public String classId;

    @RpcFieldTag( a = 4 )
    @SerializedName("last_msg_id")
    public String lastMsgId;

    /**
     * Kept as a raw int, so any number passes through unchecked. equals and hashCode compare it
     * numerically.
     */
    @RpcFieldTag( a = 5 )
    public int mode;

    @RpcFieldTag( a = 6 )
    public int reverse;

    @RpcFieldTag( a = 2 )
    @SerializedName("room_id")
    public String roomId;

    public ChatV2GetMsgRequest() {
    }

    /**
     * Compares commonParams, roomId, classId, lastMsgId, mode and reverse in that order, returning
     * false at the first mismatch. Null equals only null, and commonParams is judged by its own
     * equals.
     */
    @Override
    public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof Pb_ChatV2GetMessage.ChatV2GetMsgRequest)) {
         return super.equals(o);
      } else {
         Pb_ChatV2GetMessage.ChatV2GetMsgRequest request = (Pb_ChatV2GetMessage.ChatV2GetMsgRequest)o;
         Common.CommonParams commonParams = this.commonParams;
         if(commonParams != null) {
            if(!commonParams.equals(request.commonParams)) {
               return false;
            }
         } else if(request.commonParams != null) {
            return false;
         }

         String value = this.roomId;
         if(value != null) {
            if(!value.equals(request.roomId)) {
               return false;
            }
         } else if(request.roomId != null) {
            return false;
         }

         value = this.classId;
         if(value != null) {
            if(!value.equals(request.classId)) {
               return false;
            }
         } else if(request.classId != null) {
            return false;
         }

         value = this.lastMsgId;
         if(value != null) {
            if(!value.equals(request.lastMsgId)) {
               return false;
            }
         } else if(request.lastMsgId != null) {
            return false;
         }

         return this.mode != request.mode?false:this.reverse == request.reverse;
      }
    }

    /**
     * Computes ((((cp*31 + roomId)*31 + classId)*31 + lastMsgId)*31 + mode)*31 + reverse, using 0
     * for each null reference. With all references null, mode 1 and reverse 1, the result is 1*31
     * + 1 = 32.
     */
    @Override
    public int hashCode() {
      Common.CommonParams commonParams = this.commonParams;
      // Starts at 0 and is overwritten only when lastMsgId is set, so a null id contributes 0.
      int lastMsgIdHash = 0;
      int hash;
      if(commonParams != null) {
         hash = commonParams.hashCode();
      } else {
         hash = 0;
      }

      hash = (0 + hash) * 31;
      String value = this.roomId;
      int fieldHash;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      hash = (hash + fieldHash) * 31;
      value = this.classId;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      value = this.lastMsgId;
      if(value != null) {
         lastMsgIdHash = value.hashCode();
      }

      return (((hash + fieldHash) * 31 + lastMsgIdHash) * 31 + this.mode) * 31 + this.reverse;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Tags run from errNo as 1 to reqLastMsgId as 6. equals and hashCode walk the fields in that
   * same order.
   */
  @RpcKeep
  public static final class ChatV2GetMsgResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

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

    /**
     * The list type's own equals and hashCode decide how two message lists compare.
     */
    @RpcFieldTag( a = 5 )
    @SerializedName("msg_list")
    public Pb_ChatApiCommon.ChatMessageList msgList;

    @RpcFieldTag( a = 6 )
    @SerializedName("req_last_msg_id")
    public String reqLastMsgId;

    public ChatV2GetMsgResponse() {
    }

    @Override
    public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof Pb_ChatV2GetMessage.ChatV2GetMsgResponse)) {
         return super.equals(o);
      } else {
         Pb_ChatV2GetMessage.ChatV2GetMsgResponse response = (Pb_ChatV2GetMessage.ChatV2GetMsgResponse)o;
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

            Pb_ChatApiCommon.ChatMessageList msgList = this.msgList;
            if(msgList != null) {
               if(!msgList.equals(response.msgList)) {
                  return false;
               }
            } else if(response.msgList != null) {
               return false;
            }

            value = this.reqLastMsgId;
            if(value != null) {
               if(!value.equals(response.reqLastMsgId)) {
                  return false;
               }
            } else if(response.reqLastMsgId != null) {
               return false;
            }

            return true;
         }
      }
    }

    /**
     * Weights errNo by 31^5 and each later field by a descending power of 31, with nulls counting
     * as 0. errNo 1 with everything else null gives 28629151.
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

      hash = (hash * 31 + fieldHash) * 31;
      value = this.errTipsEn;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      value = this.message;
      // Holds the message hash first, then is reused for reqLastMsgId once the running total has
      // absorbed it.
      int nextHash;
      if(value != null) {
         nextHash = value.hashCode();
      } else {
         nextHash = 0;
      }

      hash = (hash + fieldHash) * 31 + nextHash;
      Pb_ChatApiCommon.ChatMessageList msgList = this.msgList;
      if(msgList != null) {
         fieldHash = msgList.hashCode();
      } else {
         fieldHash = 0;
      }

      value = this.reqLastMsgId;
      if(value != null) {
         nextHash = value.hashCode();
      } else {
         nextHash = 0;
      }

      return (hash * 31 + fieldHash) * 31 + nextHash;
    }

    /**
     * The copy is shallow: it shares the same msgList object, so a change to that list's contents
     * shows through both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Unlike ChatMsgType, the third constant is 16 rather than 2, so the numbers are not contiguous.
   */
  @RpcKeep
  public enum FetchMode {
    @SerializedName("0") unknow_msg( 0 ),
    @SerializedName("1") normal_msg( 1 ),
    @SerializedName("16") system_msg( 16 ),
    UNRECOGNIZED( -1 );

    public static final int normal_msg_VALUE = 1;

    public static final int system_msg_VALUE = 16;

    public static final int unknow_msg_VALUE = 0;

    private final int value;

    FetchMode(int value) {
      this.value = value;
    }

    /**
     * Recognises only 0, 1 and 16. findByValue(2) returns null, as does every other input.
     */
    public static Pb_ChatV2GetMessage.FetchMode findByValue(int value) {
      if(value != 0) {
         if(value != 1) {
            return value != 16?null:system_msg;
         } else {
            return normal_msg;
         }
      } else {
         return unknow_msg;
      }
    }

    /**
     * Has the same contract as ChatMsgType.getValue: UNRECOGNIZED raises IllegalArgumentException.
     */
    public final int getValue() {
      if(this != UNRECOGNIZED) {
         return this.value;
      } else {
         throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
      }
    }
  }
}
