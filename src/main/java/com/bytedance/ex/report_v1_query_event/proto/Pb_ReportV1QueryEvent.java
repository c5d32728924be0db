/*
 * Defines the message pair for a query call. The request carries shared common parameters and a
 * SQL string. The response carries an error number, two tip strings, a message and result data
 * held as a single string. Both classes are mutable holders with public fields, and each builds
 * equals and hashCode from the same fields, so equal messages always hash alike.
 */
package com.bytedance.ex.report_v1_query_event.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

public final class Pb_ReportV1QueryEvent {
  @RpcKeep
  public static final class ReportV1QueryRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("common_params")
    public Common.CommonParams commonParams;

    @RpcFieldTag(
        a = 2
    )
    public String sql;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof ReportV1QueryRequest)) {
            // Reached for null or for any other type. The class extends Object, so this is an
            // identity check, which has already failed above, and the result is false.
            return super.equals(that);
        }
        ReportV1QueryRequest o = (ReportV1QueryRequest)that;
        // Null-safe match: two nulls are equal, but a null against a non-null is not. The same
        // pattern is used for sql.
        if (commonParams != null ? !commonParams.equals(o.commonParams) : o.commonParams != null) return false;
        if (sql != null ? !sql.equals(o.sql) : o.sql != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starts at 0 and folds in each field with multiplier 31, counting null as 0; e.g.
        // commonParams null and sql "a" give 0, then 0*31+97 = 97.
        result = result * 31 + (commonParams != null ? commonParams.hashCode() : 0);
        result = result * 31 + (sql != null ? sql.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the same CommonParams instance and
        // changes to its contents show through both.
        return super.clone();
    }
  }

  @RpcKeep
  public static final class ReportV1QueryResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
        a = 1
    )
    @SerializedName("err_no")
    public int errNo;

    @RpcFieldTag(
        a = 2
    )
    @SerializedName("err_tips")
    public String errTips;

    @RpcFieldTag(
        a = 3
    )
    @SerializedName("err_tips_en")
    public String errTipsEn;

    @RpcFieldTag(
        a = 4
    )
    public String message;

    @RpcFieldTag(
        a = 5
    )
    @SerializedName("res_data")
    public String resData;

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof ReportV1QueryResponse)) {
            return super.equals(that);
        }
        ReportV1QueryResponse o = (ReportV1QueryResponse)that;
        if (errNo != o.errNo) return false;
        if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) return false;
        if (errTipsEn != null ? !errTipsEn.equals(o.errTipsEn) : o.errTipsEn != null) return false;
        if (message != null ? !message.equals(o.message) : o.message != null) return false;
        if (resData != null ? !resData.equals(o.resData) : o.resData != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // errNo is added in directly; int overflow here wraps silently, which is harmless for a
        // hash.
        result = result * 31 + errNo;
        result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
        result = result * 31 + (errTipsEn != null ? errTipsEn.hashCode() : 0);
        result = result * 31 + (message != null ? message.hashCode() : 0);
        result = result * 31 + (resData != null ? resData.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
  }
}
