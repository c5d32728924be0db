/*
 * Pairs a request that carries only a class id with a response that carries errNo, errTips, ts and
 * a nested detail object. Both are mutable value holders whose equality, hash and clone cover
 * every field. The RPC tags and Gson keys set the wire and JSON names.
 */
package com.bytedance.ef.ef_api_class_v1_get_class_detail.proto;

public final class Pb_EfApiClassV1GetClassDetail {

  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassV1GetClassDetailRequest implements java.io.Serializable,
      Cloneable {

    private static final long serialVersionUID = 0L;

    /**
    * 课程id
    */
    @com.bytedance.rpc.annotation.RpcFieldTag(a = 1)
    @com.google.gson.annotations.SerializedName("class_id")
    public String classId;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof ClassV1GetClassDetailRequest)) {
          return super.equals(other);
      }
      ClassV1GetClassDetailRequest that = (ClassV1GetClassDetailRequest) other;
      boolean equals = true;
      // With a single field, equality depends only on classId, and two requests with null ids are
      // equal.
      equals = equals && (this.classId == null ? that.classId == null : this.classId.equals(that.classId));
      return equals;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // With one field, the result equals classId.hashCode(), or 0 when classId is null.
      result = result * 31 + (classId == null ? 0 : classId.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }

  @com.bytedance.rpc.annotation.RpcKeep
  public static final class ClassV1GetClassDetailResponse implements java.io.Serializable,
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

    @com.bytedance.rpc.annotation.RpcFieldTag(a = 4)
    public com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon.ClassV1Detail data;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
          return true;
      }
      if (!(other instanceof ClassV1GetClassDetailResponse)) {
          return super.equals(other);
      }
      ClassV1GetClassDetailResponse that = (ClassV1GetClassDetailResponse) other;
      boolean equals = true;
      equals = equals && (this.errNo == that.errNo);
      equals = equals && (this.errTips == null ? that.errTips == null : this.errTips.equals(that.errTips));
      equals = equals && (this.ts == that.ts);
      // A null data matches only another null data; otherwise the comparison runs the nested
      // class's equals.
      equals = equals && (this.data == null ? that.data == null : this.data.equals(that.data));
      return equals;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + errNo;
      result = result * 31 + (errTips == null ? 0 : errTips.hashCode());
      result = result * 31 + (int) (ts ^ (ts >>> 32));
      result = result * 31 + (data == null ? 0 : data.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow, so the clone and the original share the same data object, and a
        // change inside one shows in the other.
        return super.clone();
    }
  }
}
