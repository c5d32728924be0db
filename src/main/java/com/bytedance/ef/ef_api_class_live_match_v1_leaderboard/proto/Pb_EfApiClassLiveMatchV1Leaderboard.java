/*
 * Plain data holders for a live-class leaderboard call. A request names a room, a question, a
 * tutor key and how many top places to fetch. The response carries an error code, tip text, a
 * timestamp and a LeaderboardData, which nests a list of LeaderboardInfo rows plus one more
 * LeaderboardInfo for the caller's own place. Each response's equals and hashCode therefore
 * recurse through LeaderboardData down to every row. All fields are public and mutable, and no
 * class checks or fills them, so missing values stay at 0 or null.
 */
package com.bytedance.ef.ef_api_class_live_match_v1_leaderboard.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiClassLiveMatchV1Leaderboard {

  /**
   * @Message 排行榜信息
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class LeaderboardInfo implements Serializable, Cloneable {
    /**
     * Fixed at 0 in every class here; Java serialization compares only this number, so adding or
     * removing fields does not make older streams fail the version check.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 学生id
     */
    @RpcFieldTag(a = 1)
    @SerializedName("student_id")
    public long studentId;

    /**
     * 学生名字
     */
    @RpcFieldTag(a = 2)
    @SerializedName("student_name")
    public String studentName;

    /**
     * 获得星星数量
     */
    @RpcFieldTag(a = 3)
    @SerializedName("star_number")
    public int starNumber;

    /**
     * 名次
     */
    @RpcFieldTag(a = 4)
    public int ranking;

    /**
     * 头像
     */
    @RpcFieldTag(a = 5)
    public String avatar;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof LeaderboardInfo)) {
        // An argument of another type falls to Object's identity check, which is always false here
        // because the same-object case has already returned true.
        return super.equals(o);
      }
      LeaderboardInfo other = (LeaderboardInfo) o;
  
      // Fields are compared in declaration order, the same order hashCode folds them in, so equal
      // objects get equal hashes; strings use a null-safe test in which two nulls count as equal.
      if (this.studentId != other.studentId) {
        return false;
      }
      if (this.studentName == null ? other.studentName != null
          : !this.studentName.equals(other.studentName)) {
        return false;
      }
      if (this.starNumber != other.starNumber) {
        return false;
      }
      if (this.ranking != other.ranking) {
        return false;
      }
      if (this.avatar == null ? other.avatar != null : !this.avatar.equals(other.avatar)) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 0 and multiplies by 31 before adding each field, so the same values in different
      // fields usually hash differently; a null string adds 0.
      int result = 0;
      // A long is folded into an int by XORing its high half into its low half: studentId
      // 4294967296 has high half 1 and low half 0, so it contributes 1.
      result = 31 * result + (int) (studentId ^ (studentId >>> 32));
      result = 31 * result + (studentName != null ? studentName.hashCode() : 0);
      result = 31 * result + starNumber;
      result = 31 * result + ranking;
      result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies the fields one by one; here they are primitives or strings, and
      // strings are immutable, so the copy and the original cannot affect each other.
      return super.clone();
    }
  }

  /**
   * @Message 排行榜数据
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class LeaderboardData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 排行榜信息
     */
    @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
    public List<LeaderboardInfo> data;

    /**
     * 个人排名
     */
    @RpcFieldTag(a = 2)
    public LeaderboardInfo selfRanking;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof LeaderboardData)) {
        return super.equals(o);
      }
      LeaderboardData other = (LeaderboardData) o;
  
      if (this.data == null ? other.data != null : !this.data.equals(other.data)) {
        return false;
      }
      if (this.selfRanking == null ? other.selfRanking != null
          : !this.selfRanking.equals(other.selfRanking)) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // List.hashCode combines each row's hashCode in order, so the same rows in another order
      // give a different hash, and equals also returns false for them.
      result = 31 * result + (data != null ? data.hashCode() : 0);
      result = 31 * result + (selfRanking != null ? selfRanking.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the clone shares the same list and selfRanking object, so a row changed
      // through one copy shows in the other.
      return super.clone();
    }
  }

  /**
   * @Message 教室直播排行榜返回信息
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassLiveMatchV1RoomLeaderboardResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     */
    @RpcFieldTag(a = 1)
    @SerializedName("err_no")
    public int errNo;

    /**
     * 错误提示文案
     */
    @RpcFieldTag(a = 2)
    @SerializedName("err_tips")
    public String errTips;

    /**
     * 请求响应时间戳
     */
    @RpcFieldTag(a = 3)
    public long ts;

    /**
     * 总数据包
     */
    @RpcFieldTag(a = 4)
    public LeaderboardData data;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ClassLiveMatchV1RoomLeaderboardResponse)) {
        return super.equals(o);
      }
      ClassLiveMatchV1RoomLeaderboardResponse other = (ClassLiveMatchV1RoomLeaderboardResponse) o;
  
      if (this.errNo != other.errNo) {
        return false;
      }
      if (this.errTips == null ? other.errTips != null : !this.errTips.equals(other.errTips)) {
        return false;
      }
      if (this.ts != other.ts) {
        return false;
      }
      if (this.data == null ? other.data != null : !this.data.equals(other.data)) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + errNo;
      result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
      // Folded like any long: a ts of 5 contributes 5, because its high half is 0.
      result = 31 * result + (int) (ts ^ (ts >>> 32));
      result = 31 * result + (data != null ? data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the clone and the original share one LeaderboardData.
      return super.clone();
    }
  }

  /**
   * @Message 教室直播排行榜请求信息
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassLiveMatchV1RoomLeaderboardRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 房间id
     */
    @RpcFieldTag(a = 1)
    @SerializedName("room_id")
    public long roomId;

    /**
     * 问题id
     */
    @RpcFieldTag(a = 2)
    @SerializedName("question_id")
    public String questionId;

    /**
     * 导师key
     */
    @RpcFieldTag(a = 3)
    @SerializedName("tutor_key")
    public String tutorKey;

    /**
     * 获取topk名次
     */
    @RpcFieldTag(a = 4)
    @SerializedName("leaderborad_topk")
    public int leaderboradTopk;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ClassLiveMatchV1RoomLeaderboardRequest)) {
        return super.equals(o);
      }
      ClassLiveMatchV1RoomLeaderboardRequest other = (ClassLiveMatchV1RoomLeaderboardRequest) o;
  
      if (this.roomId != other.roomId) {
        return false;
      }
      if (this.questionId == null ? other.questionId != null
          : !this.questionId.equals(other.questionId)) {
        return false;
      }
      if (this.tutorKey == null ? other.tutorKey != null : !this.tutorKey.equals(other.tutorKey)) {
        return false;
      }
      if (this.leaderboradTopk != other.leaderboradTopk) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Same 31-based fold as the other classes, starting from roomId; null strings contribute 0.
      result = 31 * result + (int) (roomId ^ (roomId >>> 32));
      result = 31 * result + (questionId != null ? questionId.hashCode() : 0);
      result = 31 * result + (tutorKey != null ? tutorKey.hashCode() : 0);
      result = 31 * result + leaderboradTopk;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
