/*
 * Declares one serializable value type for a course package and gives it value equality. equals
 * and hashCode read the same five fields, so two packages with equal values match as HashMap keys
 * or in a HashSet.
 */
package com.bytedance.ef.ef_api_goods_v1_goods_common.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Types shared by the goods calls: the course package that the package detail call returns.
 */
public final class Pb_EfApiGoodsV1GoodsCommon {
    @RpcKeep
    public static final class GoodsV1CoursePackage implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        @SerializedName("sku_id")
        public String skuId;
        @RpcFieldTag(a = 2)
        public String name;
        @RpcFieldTag(a = 3)
        public int term;
        @RpcFieldTag(a = 4)
        @SerializedName("course_type")
        public int courseType;
        @RpcFieldTag(a = 5)
        public long price;

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Anything that is not a GoodsV1CoursePackage, null included, goes to Object.equals,
            // which compares identity; obj == this was already false, so that returns false.
            if (!(obj instanceof GoodsV1CoursePackage)) {
                return super.equals(obj);
            }
            GoodsV1CoursePackage other = (GoodsV1CoursePackage) obj;
            // Objects.equals accepts null on either side, so two packages whose skuId is null and
            // whose other four fields match compare equal.
            return Objects.equals(skuId, other.skuId) && Objects.equals(name, other.name)
                    && term == other.term && courseType == other.courseType && price == other.price;
        }

        public int hashCode() {
            return Objects.hash(skuId, name, term, courseType, price);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
