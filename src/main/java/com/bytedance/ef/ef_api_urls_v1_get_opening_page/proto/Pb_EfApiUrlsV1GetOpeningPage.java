/*
 * Carries the request and response for one call. The request is empty. The response adds an
 * imageUrl, with JSON key image_url and tag 5, to the usual errNo, errTips, ts and url fields,
 * whose tags are 1 to 4. Its equals checks all five fields in declaration order and stops at the
 * first difference. Its hashCode folds the same five fields with a multiplier of 31, which keeps
 * it consistent with equals. Both types clone shallowly.
 */
package com.bytedance.ef.ef_api_urls_v1_get_opening_page.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetOpeningPage {
  @RpcKeep
  public static final class UrlsV1GetOpeningPageResponse implements Serializable, Cloneable {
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

    /**
     * Takes part in equals and hashCode, so two responses that differ only in this field are
     * unequal.
     */
    @SerializedName("image_url")
    @RpcFieldTag(a = 5)
    public String imageUrl;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UrlsV1GetOpeningPageResponse)) {
        return super.equals(obj);
      }
      UrlsV1GetOpeningPageResponse other = (UrlsV1GetOpeningPageResponse) obj;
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
      // Compared null-safely like url; null matches only null.
      if (this.imageUrl == null) {
        if (other.imageUrl != null) {
          return false;
        }
      } else if (!this.imageUrl.equals(other.imageUrl)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + this.errNo;
      result = 31 * result + (this.errTips == null ? 0 : this.errTips.hashCode());
      result = 31 * result + (int) (this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.url == null ? 0 : this.url.hashCode());
      // The fifth fold adds one more multiply by 31, so errNo = 1 with everything else empty gives
      // 29791 before this step and 923521 after it.
      result = 31 * result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class UrlsV1GetOpeningPageRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UrlsV1GetOpeningPageRequest)) {
        return super.equals(obj);
      }
      // The request has no state, so every instance counts as equal.
      return true;
    }

    @Override
    public int hashCode() {
      // Constant 0 matches the equals above.
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
