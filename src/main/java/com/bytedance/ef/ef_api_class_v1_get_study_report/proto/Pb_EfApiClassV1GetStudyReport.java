/*
 * Holds the request and response bodies for a study report, plus the report payload they carry.
 * The request sends a class id and a key. The response returns errNo, errTips, ts, a key and a
 * StudyReportData, which bundles counts, level and week details, resource, word and
 * knowledge-point lists, a nested user info and two image strings. Every class is a mutable holder
 * with public fields, field-by-field equality, a hash built in the same order, and a shallow
 * clone. The RPC tag numbers and Gson keys fix the wire and JSON names.
 */
package com.bytedance.ef.ef_api_class_v1_get_study_report.proto;

public final class Pb_EfApiClassV1GetStudyReport {

  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassV1GetStudyReportRequest implements java.io.Serializable,
      Cloneable {

    private static final long serialVersionUID = 0L;

    /**
    * 课程信息id
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 1)
    @com.google.gson.annotations.SerializedName("class_id")
    public String classId;

    /**
     * key has no SerializedName, so its JSON key is the field name; it is compared by value,
     * null-safe.
     */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 2)
    public String key;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof ClassV1GetStudyReportRequest)) {
          return super.equals(other);
      }
      ClassV1GetStudyReportRequest that = (ClassV1GetStudyReportRequest) other;
      boolean equals = true;
      equals = equals && (this.classId == null ? that.classId == null : this.classId.equals(that.classId));
      // Both strings must match, and a null matches only null; for example, equal class ids with
      // keys null and an empty string are not equal.
      equals = equals && (this.key == null ? that.key == null : this.key.equals(that.key));
      return equals;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (classId == null ? 0 : classId.hashCode());
      result = result * 31 + (key == null ? 0 : key.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }

  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassV1GetStudyReportResponse implements java.io.Serializable,
      Cloneable {

    private static final long serialVersionUID = 0L;

    /**
    * 错误码
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 1)
    @com.google.gson.annotations.SerializedName("err_no")
    public int errNo;

    @com.bytedance.rpc.annotation.RpcFieldTag(a = 2)
    @com.google.gson.annotations.SerializedName("err_tips")
    public String errTips;

    @com.bytedance.rpc.annotation.RpcFieldTag(a = 3)
    public long ts;

    /**
     * Report payload; a null data is allowed, and it equals only another null data.
     */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 4)
    public StudyReportData data;

    /**
     * The response carries its own key, compared and hashed after data.
     */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 5)
    public String key;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof ClassV1GetStudyReportResponse)) {
          return super.equals(other);
      }
      ClassV1GetStudyReportResponse that = (ClassV1GetStudyReportResponse) other;
      boolean equals = true;
      equals = equals && (this.errNo == that.errNo);
      equals = equals && (this.errTips == null ? that.errTips == null : this.errTips.equals(that.errTips));
      equals = equals && (this.ts == that.ts);
      equals = equals && (this.data == null ? that.data == null : this.data.equals(that.data));
      equals = equals && (this.key == null ? that.key == null : this.key.equals(that.key));
      return equals;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + errNo;
      result = result * 31 + (errTips == null ? 0 : errTips.hashCode());
      // XORs the high and low halves of ts so that both affect the hash; ts = 2^32 + 5 contributes
      // 4.
      result = result * 31 + (int) (ts ^ (ts >>> 32));
      result = result * 31 + (data == null ? 0 : data.hashCode());
      result = result * 31 + (key == null ? 0 : key.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow, so the data object is shared between the clone and the original.
        return super.clone();
    }
  }

  /**
   * Report payload with eighteen fields. Plain ints default to 0 and the boolean to false when
   * unset, while strings, lists and userInfo stay null. Equality and hash walk the fields in
   * declared order.
   */
  @com.bytedance.rpc.annotation.RpcKeep
  public static final class StudyReportData implements java.io.Serializable, Cloneable {

    /**
     * Fixed at 0, so Java serialization keeps the same id when fields change.
     */
    private static final long serialVersionUID = 0L;

    /**
    * 课程类型
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 1)
    public int courseType;

    /**
    * 等级
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 2)
    public String level;

    /**
    * 第几周
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 3)
    @com.google.gson.annotations.SerializedName("week_num")
    public int weekNum;

    /**
    * 周名
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 4)
    public String name;

    /**
    * 有声阅读
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 5)
    public int play;

    /**
    * 口语跟读
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 6)
    public int speak;

    /**
    * 词汇巩固
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 7)
    public int words;

    /**
    * 完成度总长度
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 8)
    public int sum;

    /**
    * 完成度总分子
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 9)
    @com.google.gson.annotations.SerializedName("sum_words")
    public int sumWords;

    /**
    * 总听读数
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 10)
    @com.google.gson.annotations.SerializedName("sum_read")
    public int sumRead;

    /**
    * 课程资源列表
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 11, b = com.bytedance.rpc.annotation.RpcFieldTag.Tag.REPEATED)
    @com.google.gson.annotations.SerializedName("study_resource")
    public java.util.List<com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon.StudyResource> studyResource;

    /**
    * 新词列表
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 12, b = com.bytedance.rpc.annotation.RpcFieldTag.Tag.REPEATED)
    @com.google.gson.annotations.SerializedName("study_words")
    public java.util.List<com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon.StudyResource> studyWords;

    /**
    * 奖励多少个星星
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 13)
    @com.google.gson.annotations.SerializedName("star_num")
    public int starNum;

    /**
    * 知识点列表
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 14, b = com.bytedance.rpc.annotation.RpcFieldTag.Tag.REPEATED)
    @com.google.gson.annotations.SerializedName("know_ledge_point")
    public java.util.List<com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon.KnowledgePoint> knowLedgePoint;

    /**
    * 是否加呱呱
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 15)
    @com.google.gson.annotations.SerializedName("add_guaguaguo")
    public boolean addGuaguaguo;

    /**
     * userInfo has no description; it is compared and hashed through its own class's equals and
     * hashCode.
     */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 16)
    @com.google.gson.annotations.SerializedName("user_info")
    public com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon.UserV1Info userInfo;

    /**
    * 学习报告分享图
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 17)
    @com.google.gson.annotations.SerializedName("study_report_image")
    public String studyReportImage;

    /**
    * 分享课程封面图
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 18)
    @com.google.gson.annotations.SerializedName("course_cover_image")
    public String courseCoverImage;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof StudyReportData)) {
          return super.equals(other);
      }
      StudyReportData that = (StudyReportData) other;
      boolean equals = true;
      equals = equals && (this.courseType == that.courseType);
      equals = equals && (this.level == null ? that.level == null : this.level.equals(that.level));
      equals = equals && (this.weekNum == that.weekNum);
      equals = equals && (this.name == null ? that.name == null : this.name.equals(that.name));
      equals = equals && (this.play == that.play);
      equals = equals && (this.speak == that.speak);
      equals = equals && (this.words == that.words);
      equals = equals && (this.sum == that.sum);
      equals = equals && (this.sumWords == that.sumWords);
      equals = equals && (this.sumRead == that.sumRead);
      // A null list and an empty list are not equal here, because only null matches null.
      equals = equals && (this.studyResource == null ? that.studyResource == null : this.studyResource.equals(that.studyResource));
      equals = equals && (this.studyWords == null ? that.studyWords == null : this.studyWords.equals(that.studyWords));
      equals = equals && (this.starNum == that.starNum);
      equals = equals && (this.knowLedgePoint == null ? that.knowLedgePoint == null : this.knowLedgePoint.equals(that.knowLedgePoint));
      equals = equals && (this.addGuaguaguo == that.addGuaguaguo);
      equals = equals && (this.userInfo == null ? that.userInfo == null : this.userInfo.equals(that.userInfo));
      equals = equals && (this.studyReportImage == null ? that.studyReportImage == null : this.studyReportImage.equals(that.studyReportImage));
      equals = equals && (this.courseCoverImage == null ? that.courseCoverImage == null : this.courseCoverImage.equals(that.courseCoverImage));
      return equals;
    }

    @Override
    public int hashCode() {
      // Starts at 0 and applies result*31+value for each field in the same order as equals, so
      // equal reports always hash alike.
      int result = 0;
      result = result * 31 + courseType;
      result = result * 31 + (level == null ? 0 : level.hashCode());
      result = result * 31 + weekNum;
      result = result * 31 + (name == null ? 0 : name.hashCode());
      result = result * 31 + play;
      result = result * 31 + speak;
      result = result * 31 + words;
      result = result * 31 + sum;
      result = result * 31 + sumWords;
      result = result * 31 + sumRead;
      // List.hashCode depends on element order and starts from 1, so an empty list contributes 1
      // while a null list contributes 0.
      result = result * 31 + (studyResource == null ? 0 : studyResource.hashCode());
      result = result * 31 + (studyWords == null ? 0 : studyWords.hashCode());
      result = result * 31 + starNum;
      result = result * 31 + (knowLedgePoint == null ? 0 : knowLedgePoint.hashCode());
      // The boolean adds 1 when true and 0 when false; for example, 31*r becomes 31*r+1 when
      // addGuaguaguo is set.
      result = result * 31 + (addGuaguaguo ? 1 : 0);
      result = result * 31 + (userInfo == null ? 0 : userInfo.hashCode());
      result = result * 31 + (studyReportImage == null ? 0 : studyReportImage.hashCode());
      result = result * 31 + (courseCoverImage == null ? 0 : courseCoverImage.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }
}
