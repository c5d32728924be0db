/*
 * Pairs an empty request with a response that reports errNo, errTips, a ts value and a url. The
 * JSON keys are err_no and err_tips for the first two fields and the field names for the others,
 * with RpcFieldTag numbers 1 to 4. The response compares and hashes all four fields. The request
 * has nothing to compare, so all its instances are equal and share one hash.
 */
package com.bytedance.ef.ef_api_urls_v1_get_cmcc_tos.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetCmccTos {
  @RpcKeep
  public static final class UrlsV1GetCmccTosResponse implements Serializable, Cloneable {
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
      // The class is final, so this check admits only this exact type, and equality stays
      // symmetric.
      if (!(obj instanceof UrlsV1GetCmccTosResponse)) {
        return super.equals(obj);
      }
      UrlsV1GetCmccTosResponse other = (UrlsV1GetCmccTosResponse) obj;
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
      // The ts values are compared as primitives with ==, so no null case arises for them.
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
      result = 31 * result + this.errNo;
      result = 31 * result + (this.errTips == null ? 0 : this.errTips.hashCode());
      // Mixes both halves of the long; a ts of 0 adds nothing beyond the multiply by 31.
      result = 31 * result + (int) (this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.url == null ? 0 : this.url.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class UrlsV1GetCmccTosRequest implements Serializable, Cloneable {
    /**
     * Kept at zero like the response's, so serialized requests stay readable only while it is
     * unchanged.
     */
    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UrlsV1GetCmccTosRequest)) {
        return super.equals(obj);
      }
      // Every instance of this fieldless type equals every other.
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
