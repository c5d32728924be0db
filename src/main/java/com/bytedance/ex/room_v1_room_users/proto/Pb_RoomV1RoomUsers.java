/*
 * Defines the request and response value types for listing a room's users. RoomUsersV1Request
 * sends a room id together with user id, role, status and team id values, and RoomUsersV1Response
 * returns the common error fields and a list of Common.UserInfo. Each type implements equals field
 * by field with null-aware string comparison, and hashCode uses a matching 31-multiplier chain
 * over the same fields, so equal objects hash alike. clone uses Object.clone, so the users list is
 * shared between copies.
 */
package com.bytedance.ex.room_v1_room_users.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;

public final class Pb_RoomV1RoomUsers {
  @RpcKeep
  public static final class RoomUsersV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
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
    /**
     * List.equals and List.hashCode are order-sensitive, so two responses with the same users in a
     * different order are neither equal nor guaranteed the same hash.
     */
    @RpcFieldTag(
        a = 4,
        b = RpcFieldTag.Tag.REPEATED
    )
    public List<Common.UserInfo> users;

    public RoomUsersV1Response() {
    }

    /**
     * errNo is compared first, then message, errTips and users, each null-aware; a null users list
     * matches only a null list.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1RoomUsers.RoomUsersV1Response)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RoomUsers.RoomUsersV1Response other = (Pb_RoomV1RoomUsers.RoomUsersV1Response)obj;
        if (this.errNo != other.errNo) {
          return false;
        } else {
          String message = this.message;
          String value = other.message;
          if (message == null) {
            if (value != null) {
              return false;
            }
          } else if (!message.equals(value)) {
            return false;
          }

          value = this.errTips;
          String otherValue = other.errTips;
          if (value == null) {
            if (otherValue != null) {
              return false;
            }
          } else if (!value.equals(otherValue)) {
            return false;
          }

          List<Common.UserInfo> users = this.users;
          List<Common.UserInfo> otherUsers = other.users;
          if (users == null) {
            if (otherUsers != null) {
              return false;
            }
          } else if (!users.equals(otherUsers)) {
            return false;
          }

          return true;
        }
      }
    }

    /**
     * The copy is shallow, so the clone and the original share one users List.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * This follows the same chain as the other responses: ((errNo*31 + h(message))*31 +
     * h(errTips))*31 + h(users). With errNo 1 and null fields, the result is 29791.
     */
    public int hashCode() {
      byte seed = 0;
      int hash = seed * 31 + this.errNo;
      String text = this.message;
      int acc;
      if (text != null) {
        acc = text.hashCode();
      } else {
        acc = 0;
      }

      acc = hash * 31 + acc;
      text = this.errTips;
      int part;
      if (text != null) {
        part = text.hashCode();
      } else {
        part = 0;
      }

      acc = acc * 31 + part;
      List<Common.UserInfo> users = this.users;
      if (users != null) {
        part = users.hashCode();
      } else {
        part = 0;
      }

      return acc * 31 + part;
    }
  }

  @RpcKeep
  public static final class RoomUsersV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    /**
     * Gson maps all five request fields to snake_case JSON keys; userRole and userStatus are
     * primitives, so an omitted value stays at the int default 0.
     */
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("room_id")
    public String roomId;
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
    @SerializedName("team_id")
    public String teamId;

    public RoomUsersV1Request() {
    }

    /**
     * Only a RoomUsersV1Request can be equal; the others fall through to Object's identity check,
     * which has already failed, so they yield false.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1RoomUsers.RoomUsersV1Request)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RoomUsers.RoomUsersV1Request other = (Pb_RoomV1RoomUsers.RoomUsersV1Request)obj;
        String value = this.roomId;
        String otherValue = other.roomId;
        if (value == null) {
          if (otherValue != null) {
            return false;
          }
        } else if (!value.equals(otherValue)) {
          return false;
        }

        // value and otherValue are reused for each String field, and every one is compared
        // null-aware: null equals only null.
        value = this.userId;
        otherValue = other.userId;
        if (value == null) {
          if (otherValue != null) {
            return false;
          }
        } else if (!value.equals(otherValue)) {
          return false;
        }

        // The ints are compared after the two ids and before teamId, so the method returns at the
        // first mismatch in declaration order.
        if (this.userRole != other.userRole) {
          return false;
        } else if (this.userStatus != other.userStatus) {
          return false;
        } else {
          value = this.teamId;
          otherValue = other.teamId;
          if (value == null) {
            if (otherValue != null) {
              return false;
            }
          } else if (!value.equals(otherValue)) {
            return false;
          }

          return true;
        }
      }
    }

    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * The chain order roomId, userId, userRole, userStatus, teamId matches equals. With all
     * strings null, role 1 and status 2, this gives ((0 + 1)*31 + 2)*31 + 0 = 1023.
     */
    public int hashCode() {
      byte seed = 0;
      int hash = seed * 31;
      String text = this.roomId;
      int acc;
      if (text != null) {
        acc = text.hashCode();
      } else {
        acc = 0;
      }

      // hash is 0 at this point, so acc keeps roomId's hash alone as the first term of the chain.
      acc += hash;
      text = this.userId;
      int part;
      if (text != null) {
        part = text.hashCode();
      } else {
        part = 0;
      }

      hash = (acc * 31 + part) * 31;
      acc = this.userRole;
      int status = this.userStatus;
      text = this.teamId;
      if (text != null) {
        part = text.hashCode();
      } else {
        part = 0;
      }

      return ((hash + acc) * 31 + status) * 31 + part;
    }
  }
}
