/*
 * Holds the request and response bodies of one call: the request carries a class id plus module
 * sequence number, type and star count, and the response carries errNo, errTips, ts and startNum.
 * Both classes are mutable holders with public fields, value equality, a matching hash and a
 * shallow clone. The RpcFieldTag numbers and Gson SerializedName keys fix how each field is named
 * on the wire and in JSON.
 */
package com.bytedance.ef.ef_api_class_v1_class_finish.proto;

public final class Pb_EfApiClassV1ClassFinish {

  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassV1ClassFinishRequest implements java.io.Serializable,
      Cloneable {

    /**
     * Fixed at 0, so Java serialization does not derive an id from the class shape, and adding or
     * removing fields keeps the same id.
     */
    private static final long serialVersionUID = 0L;

    /**
    * 课程id
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 1)
    @com.google.gson.annotations.SerializedName("class_id")
    public String classId;

    /**
    * 模块序号
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 2)
    @com.google.gson.annotations.SerializedName("module_seq_no")
    public int moduleSeqNo;

    /**
    * 模块类型
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 3)
    @com.google.gson.annotations.SerializedName("module_type")
    public int moduleType;

    /**
    * 模块星星数量
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 4)
    @com.google.gson.annotations.SerializedName("module_star_num")
    public int moduleStarNum;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof ClassV1ClassFinishRequest)) {
          // The superclass is Object, whose equals is identity, and identity already failed above,
          // so any other type gives false.
          return super.equals(other);
      }
      ClassV1ClassFinishRequest that = (ClassV1ClassFinishRequest) other;
      boolean equals = true;
      equals = equals && (this.classId == null ? that.classId == null : this.classId.equals(that.classId));
      equals = equals && (this.moduleSeqNo == that.moduleSeqNo);
      equals = equals && (this.moduleType == that.moduleType);
      equals = equals && (this.moduleStarNum == that.moduleStarNum);
      return equals;
    }

    @Override
    public int hashCode() {
      // Starts at 0 and folds each field in as result*31+value, in the same order as equals, so
      // equal requests hash alike; for example, a null classId with moduleSeqNo 2, moduleType 3
      // and moduleStarNum 1 steps through 0, 2, 65, 2016.
      int result = 0;
      result = result * 31 + (classId == null ? 0 : classId.hashCode());
      result = result * 31 + moduleSeqNo;
      result = result * 31 + moduleType;
      result = result * 31 + moduleStarNum;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field into a new instance and does not throw here, because the
        // class implements Cloneable.
        return super.clone();
    }
  }

  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassV1ClassFinishResponse implements java.io.Serializable,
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

    /**
     * ts has no SerializedName, so Gson takes its JSON key from the field name.
     */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 3)
    public long ts;

    /**
    * 奖励星星的数量
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 4)
    @com.google.gson.annotations.SerializedName("start_num")
    public int startNum;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof ClassV1ClassFinishResponse)) {
          return super.equals(other);
      }
      ClassV1ClassFinishResponse that = (ClassV1ClassFinishResponse) other;
      boolean equals = true;
      equals = equals && (this.errNo == that.errNo);
      equals = equals && (this.errTips == null ? that.errTips == null : this.errTips.equals(that.errTips));
      equals = equals && (this.ts == that.ts);
      equals = equals && (this.startNum == that.startNum);
      return equals;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + errNo;
      result = result * 31 + (errTips == null ? 0 : errTips.hashCode());
      // Folds the 64-bit ts into an int by XORing its high half onto its low half; ts = 2^32 + 5
      // gives 1 ^ 5 = 4.
      result = result * 31 + (int) (ts ^ (ts >>> 32));
      result = result * 31 + startNum;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }
}
