/*
 * Plain data holders for a sync-info request and its nested response, each mapped to an RPC wire
 * form through numbered field tags and to JSON through Gson key names. SyncInfoV1Request carries a
 * room id and an int mode. SyncInfoV1Response wraps an error code, texts and a SyncInfoData, which
 * in turn holds an I18nInfoData, a WssConfigInfo (one default ServerInfo plus a list of them) and
 * a CommonConfigInfo. Every class compares and hashes by all of its fields, delegating to the
 * nested objects' own equals and hashCode, and clones shallowly. SyncMode maps the ints 0, 1, 2
 * and 255 to named constants and back; there is no shared state and no required call order.
 */
package com.bytedance.ex.room_v1_sync_info.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only a namespace: it has no fields or methods, and every type is a static nested class used as
 * Pb_RoomV1SyncInfo.X.
 */
public final class Pb_RoomV1SyncInfo {
   /**
    * Leaf config block nested inside SyncInfoData.config; one nullable string plus five int
    * fields, all with explicit JSON keys.
    */
   @RpcKeep
   public static final class CommonConfigInfo implements Serializable, Cloneable {
      /**
       * Fixed at 0, so Java serialization does not detect field changes; adding or removing fields
       * keeps the same UID.
       */
      private static final long serialVersionUID = 0L;
      /**
       * Tag numbers 1 to 6 are distinct within the class; each field pairs a tag for the RPC form
       * with a snake_case Gson key for JSON.
       */
      @RpcFieldTag(
         a = 1
      )
      @SerializedName("raw_config")
      public String rawConfig;
      @RpcFieldTag(
         a = 2
      )
      @SerializedName("xunyou_accel")
      public int xunyouAccel;
      @RpcFieldTag(
         a = 3
      )
      @SerializedName("enable_fake_switch")
      public int enableFakeSwitch;
      @RpcFieldTag(
         a = 4
      )
      @SerializedName("check_in_reward_count")
      public int checkInRewardCount;
      @RpcFieldTag(
         a = 5
      )
      @SerializedName("xunyou_protocol")
      public int xunyouProtocol;
      @RpcFieldTag(
         a = 6
      )
      @SerializedName("enable_webview_intercept")
      public int enableWebviewIntercept;

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.CommonConfigInfo)) {
            // For null or any other type this falls to Object.equals, which is identity; since o
            // == this already failed, the result is false.
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.CommonConfigInfo info = (Pb_RoomV1SyncInfo.CommonConfigInfo)o;
            // Null-safe compare: two null strings count as equal, a null on only one side makes
            // the objects unequal.
            if (this.rawConfig != null) {
               if (!this.rawConfig.equals(info.rawConfig)) {
                  return false;
               }
            } else if (info.rawConfig != null) {
               return false;
            }

            // Int fields are compared directly in declaration order, and the first mismatch
            // returns false.
            if (this.xunyouAccel != info.xunyouAccel) {
               return false;
            } else if (this.enableFakeSwitch != info.enableFakeSwitch) {
               return false;
            } else if (this.checkInRewardCount != info.checkInRewardCount) {
               return false;
            } else if (this.xunyouProtocol != info.xunyouProtocol) {
               return false;
            } else if (this.enableWebviewIntercept != info.enableWebviewIntercept) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Uses the same six fields as equals, so equal objects always hash alike.
       */
      public int hashCode() {
         int result = this.rawConfig != null ? this.rawConfig.hashCode() : 0;
         // Worked example: rawConfig null, xunyouAccel 1, the rest 0 gives 0, then 1, 31, 961,
         // 29791 and 923521; larger values wrap silently in int arithmetic.
         result = result * 31 + this.xunyouAccel;
         result = result * 31 + this.enableFakeSwitch;
         result = result * 31 + this.checkInRewardCount;
         result = result * 31 + this.xunyouProtocol;
         result = result * 31 + this.enableWebviewIntercept;
         return result;
      }

      /**
       * Object.clone copies field values only, so the copy shares the same rawConfig string;
       * because the class is Cloneable the declared exception is not thrown.
       */
      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Address entry used as WssConfigInfo.default_ and inside its servers list; it has no
    * SerializedName, so Gson uses the field names url and region as keys.
    */
   @RpcKeep
   public static final class ServerInfo implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @RpcFieldTag(
         a = 1
      )
      public String url;
      @RpcFieldTag(
         a = 2
      )
      public String region;

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.ServerInfo)) {
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.ServerInfo info = (Pb_RoomV1SyncInfo.ServerInfo)o;
            if (this.url != null) {
               if (!this.url.equals(info.url)) {
                  return false;
               }
            } else if (info.url != null) {
               return false;
            }

            // Same null-safe rule as url: null equals null, null against a value is unequal.
            if (this.region != null) {
               if (!this.region.equals(info.region)) {
                  return false;
               }
            } else if (info.region != null) {
               return false;
            }

            return true;
         }
      }

      public int hashCode() {
         int result = this.url != null ? this.url.hashCode() : 0;
         // Worked example: url null and region "a" give 0 * 31 + 97 = 97.
         result = result * 31 + (this.region != null ? this.region.hashCode() : 0);
         return result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Holds a flag, a single default ServerInfo and a list of ServerInfo; equality and hashing
    * recurse into ServerInfo.
    */
   @RpcKeep
   public static final class WssConfigInfo implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      /**
       * The field is named i18N but serializes under the JSON key "i18n".
       */
      @RpcFieldTag(
         a = 1
      )
      @SerializedName("i18n")
      public boolean i18N;
      /**
       * default is a reserved word in Java, so the field takes a trailing underscore and
       * SerializedName restores the JSON key "default".
       */
      @RpcFieldTag(
         a = 2
      )
      @SerializedName("default")
      public Pb_RoomV1SyncInfo.ServerInfo default_;
      /**
       * Marked REPEATED for the list; tag 3 is not used in this class, so tag numbers need not be
       * contiguous. With no SerializedName, Gson uses the key servers.
       */
      @RpcFieldTag(
         a = 4,
         b = RpcFieldTag.Tag.REPEATED
      )
      public List<Pb_RoomV1SyncInfo.ServerInfo> servers;

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.WssConfigInfo)) {
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.WssConfigInfo info = (Pb_RoomV1SyncInfo.WssConfigInfo)o;
            // The boolean is checked first; only when it matches are the object fields compared.
            if (this.i18N != info.i18N) {
               return false;
            } else {
               if (this.default_ != null) {
                  if (!this.default_.equals(info.default_)) {
                     return false;
                  }
               } else if (info.default_ != null) {
                  return false;
               }

               // List.equals is order-sensitive and compares element by element with
               // ServerInfo.equals, so [A, B] differs from [B, A]; an empty list and null are
               // unequal.
               if (this.servers != null) {
                  if (!this.servers.equals(info.servers)) {
                     return false;
                  }
               } else if (info.servers != null) {
                  return false;
               }

               return true;
            }
         }
      }

      /**
       * Booleans count as 1 or 0; with i18N true and both references null the result is 1, then
       * 31, then 961.
       */
      public int hashCode() {
         int result = this.i18N ? 1 : 0;
         result = result * 31 + (this.default_ != null ? this.default_.hashCode() : 0);
         result = result * 31 + (this.servers != null ? this.servers.hashCode() : 0);
         return result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Flag plus three nullable strings, nested as SyncInfoData.i18N; only the first and last fields
    * carry explicit JSON keys.
    */
   @RpcKeep
   public static final class I18nInfoData implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @RpcFieldTag(
         a = 1
      )
      @SerializedName("i18n")
      public boolean i18N;
      @RpcFieldTag(
         a = 2
      )
      public String country;
      @RpcFieldTag(
         a = 3
      )
      public String frontier;
      @RpcFieldTag(
         a = 4
      )
      @SerializedName("frontier_i18n")
      public String frontierI18N;

      /**
       * Compares the boolean first, then each string with the null-safe rule, stopping at the
       * first difference.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.I18nInfoData)) {
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.I18nInfoData data = (Pb_RoomV1SyncInfo.I18nInfoData)o;
            if (this.i18N != data.i18N) {
               return false;
            } else {
               if (this.country != null) {
                  if (!this.country.equals(data.country)) {
                     return false;
                  }
               } else if (data.country != null) {
                  return false;
               }

               if (this.frontier != null) {
                  if (!this.frontier.equals(data.frontier)) {
                     return false;
                  }
               } else if (data.frontier != null) {
                  return false;
               }

               if (this.frontierI18N != null) {
                  if (!this.frontierI18N.equals(data.frontierI18N)) {
                     return false;
                  }
               } else if (data.frontierI18N != null) {
                  return false;
               }

               return true;
            }
         }
      }

      /**
       * Folds the boolean and three strings in equals' order; a null string adds 0 before the next
       * multiply by 31.
       */
      public int hashCode() {
         int result = this.i18N ? 1 : 0;
         result = result * 31 + (this.country != null ? this.country.hashCode() : 0);
         result = result * 31 + (this.frontier != null ? this.frontier.hashCode() : 0);
         result = result * 31 + (this.frontierI18N != null ? this.frontierI18N.hashCode() : 0);
         return result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Payload of SyncInfoV1Response.data; it bundles a long timestamp, a string and three nested
    * objects, whose own equals and hashCode decide this class's results.
    */
   @RpcKeep
   public static final class SyncInfoData implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @RpcFieldTag(
         a = 1
      )
      public long timestamp;
      /**
       * Field name i18N holds an I18nInfoData object, unlike the boolean of the same name in the
       * other classes; its JSON key is "i18n".
       */
      @RpcFieldTag(
         a = 2
      )
      @SerializedName("i18n")
      public Pb_RoomV1SyncInfo.I18nInfoData i18N;
      @RpcFieldTag(
         a = 3
      )
      public Pb_RoomV1SyncInfo.WssConfigInfo frontier;
      @RpcFieldTag(
         a = 4
      )
      @SerializedName("conn_opt")
      public String connOpt;
      @RpcFieldTag(
         a = 5
      )
      public Pb_RoomV1SyncInfo.CommonConfigInfo config;

      /**
       * A null nested object equals only another null; otherwise the nested class's equals
       * decides, so a difference deep in a ServerInfo list makes two SyncInfoData unequal.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.SyncInfoData)) {
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.SyncInfoData data = (Pb_RoomV1SyncInfo.SyncInfoData)o;
            // The long timestamp is compared first since it is cheapest.
            if (this.timestamp != data.timestamp) {
               return false;
            } else {
               if (this.i18N != null) {
                  if (!this.i18N.equals(data.i18N)) {
                     return false;
                  }
               } else if (data.i18N != null) {
                  return false;
               }

               if (this.frontier != null) {
                  if (!this.frontier.equals(data.frontier)) {
                     return false;
                  }
               } else if (data.frontier != null) {
                  return false;
               }

               if (this.connOpt != null) {
                  if (!this.connOpt.equals(data.connOpt)) {
                     return false;
                  }
               } else if (data.connOpt != null) {
                  return false;
               }

               if (this.config != null) {
                  if (!this.config.equals(data.config)) {
                     return false;
                  }
               } else if (data.config != null) {
                  return false;
               }

               return true;
            }
         }
      }

      public int hashCode() {
         // The shift binds tighter than the XOR, so the high 32 bits are folded into the low ones,
         // as Long.hashCode does; for timestamp 1L << 32 the value is 0x100000001, which casts to
         // 1.
         int result = (int)(this.timestamp ^ this.timestamp >>> 32);
         result = result * 31 + (this.i18N != null ? this.i18N.hashCode() : 0);
         result = result * 31 + (this.frontier != null ? this.frontier.hashCode() : 0);
         result = result * 31 + (this.connOpt != null ? this.connOpt.hashCode() : 0);
         result = result * 31 + (this.config != null ? this.config.hashCode() : 0);
         return result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Outer reply: an int code, two nullable texts and the SyncInfoData payload, which may be null.
    */
   @RpcKeep
   public static final class SyncInfoV1Response implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      /**
       * Serialized under the JSON key "err_no"; equals compares it before any of the object
       * fields.
       */
      @RpcFieldTag(
         a = 1
      )
      @SerializedName("err_no")
      public int errNo;
      @RpcFieldTag(
         a = 2
      )
      public String message;
      @RpcFieldTag(
         a = 3
      )
      @SerializedName("err_tips")
      public String errTips;
      @RpcFieldTag(
         a = 4
      )
      public Pb_RoomV1SyncInfo.SyncInfoData data;

      /**
       * Checks errNo, then message, errTips and data with the null-safe rule; data equality
       * recurses through the whole nested tree.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.SyncInfoV1Response)) {
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.SyncInfoV1Response response = (Pb_RoomV1SyncInfo.SyncInfoV1Response)o;
            if (this.errNo != response.errNo) {
               return false;
            } else {
               if (this.message != null) {
                  if (!this.message.equals(response.message)) {
                     return false;
                  }
               } else if (response.message != null) {
                  return false;
               }

               if (this.errTips != null) {
                  if (!this.errTips.equals(response.errTips)) {
                     return false;
                  }
               } else if (response.errTips != null) {
                  return false;
               }

               if (this.data != null) {
                  if (!this.data.equals(response.data)) {
                     return false;
                  }
               } else if (response.data != null) {
                  return false;
               }

               return true;
            }
         }
      }

      /**
       * Starts from errNo itself rather than 0, so a response with every reference null hashes to
       * errNo times 29791.
       */
      public int hashCode() {
         int result = this.errNo;
         result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
         result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
         result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
         return result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Request with a nullable roomId string and an int mode; the mode is a plain int and nothing
    * here converts it to or from SyncMode.
    */
   @RpcKeep
   public static final class SyncInfoV1Request implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @RpcFieldTag(
         a = 1
      )
      @SerializedName("room_id")
      public String roomId;
      @RpcFieldTag(
         a = 2
      )
      public int mode;

      /**
       * roomId is compared null-safely first, then mode as an int.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof Pb_RoomV1SyncInfo.SyncInfoV1Request)) {
            return super.equals(o);
         } else {
            Pb_RoomV1SyncInfo.SyncInfoV1Request request = (Pb_RoomV1SyncInfo.SyncInfoV1Request)o;
            if (this.roomId != null) {
               if (!this.roomId.equals(request.roomId)) {
                  return false;
               }
            } else if (request.roomId != null) {
               return false;
            }

            if (this.mode != request.mode) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Worked example: roomId "a" and mode 2 give 97 * 31 + 2 = 3009.
       */
      public int hashCode() {
         int result = this.roomId != null ? this.roomId.hashCode() : 0;
         result = result * 31 + this.mode;
         return result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   /**
    * Int-coded choice with four real constants plus UNRECOGNIZED; Gson writes each real constant
    * as its number in string form.
    */
   @RpcKeep
   public static enum SyncMode {
      /**
       * The SerializedName makes Gson read and write "0" for this constant instead of its name.
       */
      @SerializedName("0")
      timestamp(0),
      @SerializedName("1")
      frontier(1),
      @SerializedName("2")
      conn_opt(2),
      @SerializedName("255")
      sync_all(255),
      /**
       * Has no SerializedName, so Gson uses the name UNRECOGNIZED; findByValue never returns it,
       * and getValue throws for it.
       */
      UNRECOGNIZED(-1);

      /**
       * These constants repeat the constructor numbers so they can be used where a compile-time
       * int is needed, such as a switch case.
       */
      public static final int conn_opt_VALUE = 2;
      public static final int frontier_VALUE = 1;
      public static final int sync_all_VALUE = 255;
      public static final int timestamp_VALUE = 0;
      /**
       * The number given to the constructor; it is -1 only for UNRECOGNIZED, and getValue refuses
       * to return that.
       */
      private final int value;

      SyncMode(int value) {
         this.value = value;
      }

      /**
       * Returns the wire number for the four real constants and throws IllegalArgumentException
       * for UNRECOGNIZED, so callers must check first.
       */
      public final int getValue() {
         if (this != UNRECOGNIZED) {
            return this.value;
         } else {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         }
      }

      /**
       * Reverse of getValue for the four known numbers only; it does not use the value field but
       * tests each number in turn.
       */
      public static Pb_RoomV1SyncInfo.SyncMode findByValue(int number) {
         if (number != 0) {
            if (number != 1) {
               if (number != 2) {
                  // Any number other than 0, 1, 2 or 255 yields null rather than UNRECOGNIZED:
                  // findByValue(255) returns sync_all, findByValue(3) or findByValue(-1) returns
                  // null.
                  return number != 255 ? null : sync_all;
               } else {
                  return conn_opt;
               }
            } else {
               return frontier;
            }
         } else {
            return timestamp;
         }
      }
   }
}
