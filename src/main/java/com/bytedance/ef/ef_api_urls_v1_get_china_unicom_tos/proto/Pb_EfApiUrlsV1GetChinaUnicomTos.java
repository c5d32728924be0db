/*
 * Holds the request and response types for one call. The request is empty. The response carries
 * errNo and errTips, serialized to JSON as err_no and err_tips, plus ts and url under their own
 * names, tagged 1 to 4. Equality compares every response field, hashCode mixes the same fields so
 * equal objects hash alike, and clone copies fields shallowly.
 */
package com.bytedance.ef.ef_api_urls_v1_get_china_unicom_tos.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetChinaUnicomTos {
  @RpcKeep
  public static final class UrlsV1GetChinaUnicomTosResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    @RpcFieldTag(a = 1)
    public int errNo;

    @SerializedName("err_tips")
    @RpcFieldTag(a = 2)
    public String errTips;

    @RpcFieldTag(a = 3)
    public long ts;

    @RpcFieldTag(a = 4)
    public String url;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UrlsV1GetChinaUnicomTosResponse)) {
        return super.equals(obj);
      }
      UrlsV1GetChinaUnicomTosResponse other = (UrlsV1GetChinaUnicomTosResponse) obj;
      // Fields are checked in declaration order and the first mismatch returns false; errTips and
      // url are compared null-safely, so two nulls count as equal.
      if (!(this.errNo == other.errNo)) {
        return false;
      }
      if (this.errTips == null) {
        if (other.errTips != null) {
          return false;
        }
      } else if (!this.errTips.equals(other.errTips)) {
        return false;
      }
      if (!(this.ts == other.ts)) {
        return false;
      }
      if (this.url == null) {
        if (other.url != null) {
          return false;
        }
      } else if (!this.url.equals(other.url)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Each step multiplies by 31 and adds the next field's hash; with errNo = 1 and the rest
      // null or zero, the steps give 1, 31, 961, then 29791.
      result = 31 * result + this.errNo;
      result = 31 * result + (this.errTips == null ? 0 : this.errTips.hashCode());
      result = 31 * result + (int) (this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.url == null ? 0 : this.url.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies each field and cannot throw here because the class implements
      // Cloneable; copies share the same String objects, which cannot change.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class UrlsV1GetChinaUnicomTosRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UrlsV1GetChinaUnicomTosRequest)) {
        return super.equals(obj);
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Always 0, consistent with equals treating every instance as equal.
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
