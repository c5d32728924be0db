/*
 * Declares the request and response messages for one call. The request has no fields. The response
 * returns an error number, error tips text, a ts value and a url, with err_no and err_tips as JSON
 * keys for the first two and RpcFieldTag numbers 1 to 4. equals and hashCode read the same four
 * fields in the same order, so two responses that compare equal always hash alike. clone gives a
 * shallow field copy.
 */
package com.bytedance.ef.ef_api_urls_v1_get_course_service_agreement.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetCourseServiceAgreement {
  @RpcKeep
  public static final class UrlsV1GetCourseServiceAgreementResponse implements Serializable, Cloneable {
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
      // For a null or foreign argument this reaches Object.equals, which returns false because the
      // identity check above already failed.
      if (!(obj instanceof UrlsV1GetCourseServiceAgreementResponse)) {
        return super.equals(obj);
      }
      UrlsV1GetCourseServiceAgreementResponse other = (UrlsV1GetCourseServiceAgreementResponse) obj;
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
      // A null url equals only another null url; otherwise String.equals decides.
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
      result = 31 * result + (int) (this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.url == null ? 0 : this.url.hashCode());
      // A fresh response with errNo 0 and other fields null or zero hashes to 0.
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class UrlsV1GetCourseServiceAgreementRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UrlsV1GetCourseServiceAgreementRequest)) {
        return super.equals(obj);
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The copy shares the String fields with the original.
      return super.clone();
    }
  }
}
