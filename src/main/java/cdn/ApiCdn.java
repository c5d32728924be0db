/*
 * Declares the request and response types for fetching CDN domain lists over RPC, and a static
 * method that makes the call. A caller fills in a GetGetCdnDomainsRequest with a business id, CDN
 * type and URI and passes it to getCdnDomains. That method hands the request to the CdnService
 * returned by m.a and gives back an Observable of GetGetCdnDomainsResponse. The response holds a
 * CDNDomainList, whose entries each carry a type, a main domain and sub domains, together with an
 * error message and an error number. Each data type compares and hashes over all of its fields,
 * treating nulls explicitly, and clones shallowly.
 */
package cdn;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.m;
import com.bytedance.rpc.serialize.SerializeType;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

public final class ApiCdn {
    @RpcKeep
    public static final class CDNDomainList implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * Marked REPEATED in its RpcFieldTag because it is a list; with no SerializedName, Gson
         * uses the field name as the JSON key.
         */
        @RpcFieldTag(
                a = 1,
                b = RpcFieldTag.Tag.REPEATED
        )
        public List<CDNDomain> domains;

        public CDNDomainList() {
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof CDNDomainList)) {
                // A null or an object of another type ends here; Object.equals is identity, and
                // identity was already ruled out above, so the result is false.
                return super.equals(o);
            } else {
                CDNDomainList list = (CDNDomainList) o;
                // A null list equals only another null list, so a null list and an empty list are
                // not equal.
                if (this.domains != null) {
                    if (!this.domains.equals(list.domains)) {
                        return false;
                    }
                } else if (list.domains != null) {
                    return false;
                }

                return true;
            }
        }

        @Override
        public int hashCode() {
            int seed = 0;
            // With seed 0 the hash is simply the list's hash, or 0 when domains is null, which
            // keeps it consistent with equals.
            int result = seed + (this.domains != null ? this.domains.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies fields by reference, so the clone shares the same domains list
            // with the original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class CDNDomain implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("cdn_type")
        public int cdnType;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("main_domain")
        public String mainDomain;
        @RpcFieldTag(
                a = 3,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("sub_domains")
        public List<String> subDomains;

        public CDNDomain() {
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof CDNDomain)) {
                return super.equals(o);
            } else {
                CDNDomain domain = (CDNDomain) o;
                // Fields are compared in the same order that hashCode combines them: type first,
                // then the two nullable references.
                if (this.cdnType != domain.cdnType) {
                    return false;
                } else {
                    if (this.mainDomain != null) {
                        if (!this.mainDomain.equals(domain.mainDomain)) {
                            return false;
                        }
                    } else if (domain.mainDomain != null) {
                        return false;
                    }

                    if (this.subDomains != null) {
                        if (!this.subDomains.equals(domain.subDomains)) {
                            return false;
                        }
                    } else if (domain.subDomains != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int seed = 0;
            // Worked example: cdnType 2 with both references null gives (2*31+0)*31+0 = 1922.
            int result = seed + (this.cdnType);
            result = result * 31 + (this.mainDomain != null ? this.mainDomain.hashCode() : 0);
            result = result * 31 + (this.subDomains != null ? this.subDomains.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy, so mainDomain and the subDomains list are shared with the original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetGetCdnDomainsResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * Tagged without a SerializedName, so the JSON key is "data".
         */
        @RpcFieldTag(
                a = 1
        )
        public CDNDomainList data;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(
                a = 3
        )
        @SerializedName("err_no")
        public int errNo;

        public GetGetCdnDomainsResponse() {
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetGetCdnDomainsResponse)) {
                return super.equals(o);
            } else {
                GetGetCdnDomainsResponse response = (GetGetCdnDomainsResponse) o;
                // data equality delegates to CDNDomainList.equals, which in turn compares the
                // domain lists element by element.
                if (this.data != null) {
                    if (!this.data.equals(response.data)) {
                        return false;
                    }
                } else if (response.data != null) {
                    return false;
                }

                if (this.errMsg != null) {
                    if (!this.errMsg.equals(response.errMsg)) {
                        return false;
                    }
                } else if (response.errMsg != null) {
                    return false;
                }

                // errNo is compared last, and its result is returned directly because it is the
                // final field.
                return this.errNo == response.errNo;
            }
        }

        @Override
        public int hashCode() {
            int seed = 0;
            // Worked example: data null, errMsg null and errNo 5 give (0*31+0)*31+5 = 5.
            int result = seed + (this.data != null ? this.data.hashCode() : 0);
            result = result * 31 + (this.errMsg != null ? this.errMsg.hashCode() : 0);
            result = result * 31 + (this.errNo);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetGetCdnDomainsRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(
                a = 1
        )
        @SerializedName("biz_id")
        public String bizId;
        @RpcFieldTag(
                a = 2
        )
        @SerializedName("cdn_type")
        public int cdnType;
        @RpcFieldTag(
                a = 3
        )
        public String uri;

        public GetGetCdnDomainsRequest() {
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetGetCdnDomainsRequest)) {
                return super.equals(o);
            } else {
                GetGetCdnDomainsRequest request = (GetGetCdnDomainsRequest) o;
                if (this.bizId != null) {
                    if (!this.bizId.equals(request.bizId)) {
                        return false;
                    }
                } else if (request.bizId != null) {
                    return false;
                }

                if (this.cdnType != request.cdnType) {
                    return false;
                } else {
                    if (this.uri != null) {
                        if (!this.uri.equals(request.uri)) {
                            return false;
                        }
                    } else if (request.uri != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int seed = 0;
            int result = seed + (this.bizId != null ? this.bizId.hashCode() : 0);
            result = result * 31 + (this.cdnType);
            result = result * 31 + (this.uri != null ? this.uri.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Declares the remote operation; callers reach it only through the static getCdnDomains below.
     */
    private interface CdnService {
        /**
         * Interface fields are implicitly public static final, so this holds one constant shared
         * by every implementation.
         */
        Class serializeTypeClass = SerializeType.class;

        /**
         * The operation string pairs the HTTP GET method with the path, and the serializer is set
         * to JSON.
         */
        @RpcOperation(
                a = "$GET /cdn/v1/get_cdn_domains"
        )
        @RpcParams(
                a = true
        )
        @RpcSerializer(
                a = SerializeType.JSON
        )
        Observable<GetGetCdnDomainsResponse> getCdnDomains(GetGetCdnDomainsRequest request);
    }

    /**
     * Delegates straight to the service; the request is passed through unchanged, and the returned
     * Observable carries the response or any error.
     */
    public static Observable<GetGetCdnDomainsResponse> getCdnDomains(GetGetCdnDomainsRequest request) {
        return getService().getCdnDomains(request);
    }

    /**
     * Calls m.a each time it is invoked; no instance is cached in this class.
     */
    private static CdnService getService() {
        return m.a(CdnService.class);
    }
}
