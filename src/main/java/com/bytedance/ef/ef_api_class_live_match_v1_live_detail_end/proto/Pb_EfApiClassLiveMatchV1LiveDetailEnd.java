/*
 * Data holders for the end-of-lesson detail call. A request carries only a class id string, and
 * the response wraps an error code, tip text, a timestamp and a LiveDetailEndData. That data holds
 * lesson totals, a list of knowledge-point strings and a nested Rank. It stores its detail type as
 * a raw int, which LiveDetailType.findByValue turns into an enum constant. Each class compares and
 * hashes its fields in declaration order, recursing into nested objects, and clones shallowly
 * through Object.clone.
 */
package com.bytedance.ef.ef_api_class_live_match_v1_live_detail_end.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiClassLiveMatchV1LiveDetailEnd {

  /**
   * @Message 直播课(上课或下课)状态请求
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassLiveMatchV1LiveDetailEndRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 教室ID
     */
    @RpcFieldTag(a = 1)
    @SerializedName("class_id")
    public String classId;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ClassLiveMatchV1LiveDetailEndRequest)) {
        // For any other type this falls to Object's identity test, which is false because identity
        // was already checked above.
        return super.equals(o);
      }
      ClassLiveMatchV1LiveDetailEndRequest other = (ClassLiveMatchV1LiveDetailEndRequest) o;
  
      if (this.classId == null ? other.classId != null : !this.classId.equals(other.classId)) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (classId != null ? classId.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Each named constant carries the number it is written as in JSON, taken from its SerializedName
   * string.
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public enum LiveDetailType {

    /**
     * 未知值
     */
    @SerializedName(value = "0")
    UN_KNOW(0),

    /**
     * 已上课
     */
    @SerializedName(value = "1")
    JOINED(1),

    /**
     * 未上课并且已下课
     */
    @SerializedName(value = "2")
    UN_JOIN_AND_END(2),
    /**
     * Has no SerializedName, so Gson writes it under its constant name; its -1 is never returned,
     * because getValue throws for it.
     */
    UNRECOGNIZED(-1);

    /**
     * 未知值
     */
    public static final int UN_KNOW_VALUE = 0;

    /**
     * 已上课
     */
    public static final int JOINED_VALUE = 1;

    /**
     * 未上课并且已下课
     */
    public static final int UN_JOIN_AND_END_VALUE = 2;

    public final int getValue() {
      // Throws instead of returning -1, so a caller must rule out UNRECOGNIZED before asking for a
      // number.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Maps a stored int back to a constant: findByValue(2) gives UN_JOIN_AND_END, while any number
     * outside 0 to 2, including -1, gives null rather than UNRECOGNIZED, so callers must handle
     * null.
     */
    public static LiveDetailType findByValue(int value) {
      switch (value) {
        case 0: return UN_KNOW;
        case 1: return JOINED;
        case 2: return UN_JOIN_AND_END;
        default: return null;
      }
    }

    /**
     * Set once by the constructor and read only through getValue.
     */
    private final int value;

    private LiveDetailType(int value) {
      this.value = value;
    }
  }

  /**
   * @Message 名次信息
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class Rank implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 排名
     */
    @RpcFieldTag(a = 1)
    public int ranking;

    /**
     * 排名类型
     */
    @RpcFieldTag(a = 2)
    @SerializedName("rank_type")
    public int rankType;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Rank)) {
        return super.equals(o);
      }
      Rank other = (Rank) o;
  
      if (this.ranking != other.ranking) {
        return false;
      }
      if (this.rankType != other.rankType) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Order matters: ranking 3 with rankType 1 hashes to 31*3+1 = 94, while ranking 1 with
      // rankType 3 gives 31*1+3 = 34.
      result = 31 * result + ranking;
      result = 31 * result + rankType;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * @Message 总体消息(上课总包信息)
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class LiveDetailEndData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 上课课程主题
     */
    @RpcFieldTag(a = 1)
    @SerializedName("lesson_name")
    public String lessonName;

    /**
     * 上课详情类型，取值见 LiveDetailType
     */
    @RpcFieldTag(a = 2)
    @SerializedName("live_detail_type")
    public int liveDetailType;

    /**
     * 本节课答对题目总数
     */
    @RpcFieldTag(a = 3)
    @SerializedName("right_question_num")
    public int rightQuestionNum;

    /**
     * 本节课获得星星个数
     */
    @RpcFieldTag(a = 4)
    @SerializedName("get_star_num")
    public int getStarNum;

    /**
     * 平均答题时长
     */
    @RpcFieldTag(a = 5)
    @SerializedName("avg_quiz_time")
    public double avgQuizTime;

    /**
     * 本节课涉及到的知识点
     */
    @RpcFieldTag(a = 6, b = RpcFieldTag.Tag.REPEATED)
    @SerializedName("know_point")
    public List<String> knowPoint;

    /**
     * 名次信息
     */
    @RpcFieldTag(a = 7)
    public Rank rank;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof LiveDetailEndData)) {
        return super.equals(o);
      }
      LiveDetailEndData other = (LiveDetailEndData) o;
  
      if (this.lessonName == null ? other.lessonName != null
          : !this.lessonName.equals(other.lessonName)) {
        return false;
      }
      if (this.liveDetailType != other.liveDetailType) {
        return false;
      }
      if (this.rightQuestionNum != other.rightQuestionNum) {
        return false;
      }
      if (this.getStarNum != other.getStarNum) {
        return false;
      }
      // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
      // matches the bit-based hash below.
      if (Double.compare(this.avgQuizTime, other.avgQuizTime) != 0) {
        return false;
      }
      if (this.knowPoint == null ? other.knowPoint != null
          : !this.knowPoint.equals(other.knowPoint)) {
        return false;
      }
      if (this.rank == null ? other.rank != null : !this.rank.equals(other.rank)) {
        return false;
      }
  
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (lessonName != null ? lessonName.hashCode() : 0);
      result = 31 * result + liveDetailType;
      result = 31 * result + rightQuestionNum;
      result = 31 * result + getStarNum;
      // The double's IEEE bits are folded like a long: 1.5 has bits 0x3FF8000000000000, so its
      // high half 0x3FF80000 XOR its low half 0 gives 0x3FF80000.
      long avgQuizTimeTemp = Double.doubleToLongBits(avgQuizTime);
      result = 31 * result + (int) (avgQuizTimeTemp ^ (avgQuizTimeTemp >>> 32));
      result = 31 * result + (knowPoint != null ? knowPoint.hashCode() : 0);
      result = 31 * result + (rank != null ? rank.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the clone shares the knowPoint list and the Rank object with the original.
      return super.clone();
    }
  }

  /**
   * @Message 总体消息
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassLiveMatchV1LiveDetailEndResponse implements Serializable, Cloneable {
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
    public LiveDetailEndData data;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ClassLiveMatchV1LiveDetailEndResponse)) {
        return super.equals(o);
      }
      // From here on the response compares and hashes exactly like the leaderboard response,
      // recursing into LiveDetailEndData.
      ClassLiveMatchV1LiveDetailEndResponse other = (ClassLiveMatchV1LiveDetailEndResponse) o;
  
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
      result = 31 * result + (int) (ts ^ (ts >>> 32));
      result = 31 * result + (data != null ? data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the clone and the original share one LiveDetailEndData.
      return super.clone();
    }
  }
}
