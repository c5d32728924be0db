/*
 * Bridges a Flutter method channel to the Rpc library. startWithConfig initializes Rpc, and
 * executeMethod then relies on that state through Rpc.getConfig and Rpc.getCommonParams.
 * executeMethodSync parses the method description, fills a RequestBuilder with headers and a body
 * or query, sets the secure flag and Accept header on the common params, and hands off to
 * executeRpcMethodReal, which dispatches on the HTTP verb. Replies to executeMethod, failures
 * included, come back through result.success as a map under "result" carrying status_code, so Dart
 * reads errors from the payload rather than from channel errors.
 */
package com.bytedance.flutter.rpc;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.callback.HomeDataHelper;
import com.bytedance.rpc.ChangeTrackingParams;
import com.bytedance.rpc.RequestBuilder;
import com.bytedance.rpc.internal.GzipUtils;
import com.bytedance.rpc.Rpc;
import com.bytedance.rpc.serialize.SerializeType;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class BDFLTRpcPlugin implements MethodChannel.MethodCallHandler {
    /**
     * This is the channel name the Dart side must match exactly.
     */
    private static final String CHANNEL = "plugins.flutter.io/bdt.rpc";

    private static final String BD_BASE_URL_ARG_KEY = "base_url";
    private static final String BD_APP_ID_ARG_KEY = "app_id";
    private static final String BD_BASE_REQUEST_GZIP = "request_gzip";
    private static final String BD_CITY_NAME_ARG_KEY = "city_name";

    private static final String BD_RPC_METHOD_STRUCT_ARG_KEY = "method_struct";
    private static final String BD_OPERATION_TYPE_ARG_KEY = "operation_type";
    private static final String BD_RETURN_TYPE_ARG_KEY = "return_type";
    private static final String BD_SERIALIZER_TYPE_ARG_KEY = "req_serializer_type";
    private static final String BD_NEED_COMMON_PARAMS_ARG_KEY = "need_common_params";
    private static final String BD_HEADER_FIELDS_ARG_KEY = "header_fields";
    private static final String BD_URL_ARG_KEY = "url";
    private static final String BD_HTTP_METHOD_ARG_KEY = "http_method";

    private static final String BD_REQUEST_DATA_ARG_KEY = "request_data";
    private static final String BD_RAW_DATA_ARG_KEY = "raw_data";

    private static final String BD_ERROR_ARG_KEY = "error";
    private static final String BD_ERROR_CODE_ARG_KEY = "code";
    private static final String BD_ERROR_MESSAGE_ARG_KEY = "message";

    private static final String BD_RPC_CONFIGURATION_ARG_KEY = "configuration_struct";
    private static final String BD_METHOD_CALL_CODE_KEY = "status_code";
    private static final String BD_METHOD_CALL_RESULT_KEY = "result";
    private static final String BD_METHOD_CALL_RESULT_SUCCESS_KEY = "success";

    Application mApplication;
    /**
     * Codes travel as ordinal(), so reordering or inserting constants changes the numbers Dart
     * sees; for example, serverBusy is 2 and invalidOperationType is 3.
     */
    enum RpcErrorCode {
        unknown,
        unInit,
        serverBusy,
        invalidOperationType,
        dynamicPathWithErrorParam,
        invalidJsonData,
        invalidPbData,
        deserializerFailed,
        cannotDeserialize,
        cannotFindReturnType,
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), CHANNEL);
        channel.setMethodCallHandler(new BDFLTRpcPlugin(registrar.context()));
    }

    private BDFLTRpcPlugin(Context context) {
        // Keeps the application context rather than the registrar's context, because Rpc.init
        // takes an Application.
        mApplication = (Application) context.getApplicationContext();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // startWithConfig and setCityName reply through the buildResult wrapper, clearCache and
        // getDiskCacheSize reply with a bare 0, and unknown methods get notImplemented.
        // executeMethod replies later, from the request callback or from its error path.
        switch (call.method) {
            case "startWithConfig":
                Map<String, Object> config = call.argument(BD_RPC_CONFIGURATION_ARG_KEY);
                result.success(buildResult(startWithConfig(config)));
                break;
            case "executeMethod":
                Map<String, Object> methodStruct = call.argument(BD_RPC_METHOD_STRUCT_ARG_KEY);
                Object requestData = call.argument(BD_REQUEST_DATA_ARG_KEY);
                executeMethodSync(methodStruct, requestData, result);
                break;
            case "clearCache":
                result.success(0);
                break;
            case "getDiskCacheSize":
                result.success(0);
                break;
            case "setCityName":
                String cityName = call.argument(BD_CITY_NAME_ARG_KEY);
                result.success(buildResult(setCityName(cityName)));
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Wraps the code as {"result": {"status_code": code}}, the same outer key used for request
     * replies.
     */
    private Object buildResult(int code) {
        Map<String, Object> resultMap = new HashMap<>(4);
        resultMap.put(BD_METHOD_CALL_CODE_KEY, code);
        Map<String, Object> retMap = new HashMap<>(4);
        retMap.put(BD_METHOD_CALL_RESULT_KEY, resultMap);
        return retMap;
    }

    private int startWithConfig(Map<String, Object> config) {
        // Returns 0 when Rpc is already initialized, in which case the new config is ignored, and
        // also returns 0 after initializing; it returns -1 only when config is null.
        if (Rpc.isInitialized()) {
            return 0;
        }
        if (config != null) {
            String baseUrl = (String) config.get(BD_BASE_URL_ARG_KEY);
            // Gzip defaults to true unless request_gzip holds a Boolean; a missing base_url is
            // passed on as null.
            boolean requestGzip = true;
            Object requestGzipObj = config.get(BD_BASE_REQUEST_GZIP);
            if (requestGzipObj instanceof  Boolean) {
                requestGzip = (Boolean) requestGzipObj;
            }
            Rpc.init(mApplication, Rpc.newConfigBuilder().baseUrl(baseUrl).requestGzip(requestGzip).build());
            return 0;
        }
        return -1;
    }

    private void executeMethodSync(Map<String,Object> methodStruct, Object requestData, MethodChannel.Result result) {
        try {
            String operationType = (String)methodStruct.get(BD_OPERATION_TYPE_ARG_KEY);
            // operation_type must split on single spaces into exactly two tokens, and substring(1)
            // drops the first character of the verb token. For example, "_GET /feed" yields GET
            // and /feed; any other token count gets invalidOperationType.
            String[] types = operationType.split(" ");
            if (types.length == 2) {
                String httpMethod = types[0].substring(1);
                String path = types[1];
                // These casts throw on missing keys or values of other types; the catch below
                // turns that into an error reply.
                int serializerType = (int)methodStruct.get(BD_SERIALIZER_TYPE_ARG_KEY);
                boolean needCommonParams = (boolean)methodStruct.get(BD_NEED_COMMON_PARAMS_ARG_KEY);
                Map<String, String> headerFields = (Map<String, String>) methodStruct.get(BD_HEADER_FIELDS_ARG_KEY);
                RequestBuilder builder = new RequestBuilder().addHeaders(headerFields);
                // Byte bodies are gzipped and tagged Content-Encoding gzip when the Rpc config
                // asks for it. A Map becomes query parameters using each value's toString. Any
                // other type, null included, sends no body.
                if (requestData instanceof  byte[]) {
                    if(Rpc.getConfig().isRequestGzip()){
                        builder.addHeader("Content-Encoding", "gzip");
                        byte[] compressData = GzipUtils.compress((byte[])requestData);
                        builder.setData(compressData,parseContentType(serializerType));
                    } else {
                        builder.setData((byte[])requestData, parseContentType(serializerType));
                    }

                } else if (requestData instanceof Map) {
                    Map<String, Object> data = (Map<String, Object>) requestData;
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        // A null value throws here and produces an error reply.
                        builder.addQuery(entry.getKey(), entry.getValue().toString());
                    }
                }
                ChangeTrackingParams params = Rpc.getCommonParams();
                params.setSecure(needCommonParams);
                // Accept uses the caller's header when one is given, and otherwise the
                // serializer's content type; for example, serializer 3 without an Accept header
                // gives the PB content type.
                if (headerFields != null && headerFields.get("Accept") != null) {
                    params.putHeader("Accept", headerFields.get("Accept"));
                } else {
                    params.putHeader("Accept", parseContentType(serializerType));
                }
                executeRpcMethodReal(httpMethod, path, builder, result);
            } else {
                // This error still arrives on the channel as a success, with status_code taken
                // from the exception built here.
                result.success(buildRpcMethodReturn(null, null, null, RpcException.fromNew(
                    RpcErrorCode.invalidOperationType.ordinal(), "invalid operation type!").build()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.success(buildRpcMethodReturn(null, null, null, RpcException.from(e).build()));
        }

    }

    /**
     * Maps 1 to JSON, 2 to FORM, 3 to PB and 4 to THRIFT; any other number, 0 included, falls back
     * to JSON.
     */
    private String parseContentType(int serializerType) {
        switch (serializerType) {
            case 1:
                return SerializeType.JSON.getContentType();
            case 2:
                return SerializeType.FORM.getContentType();
            case 3:
                return SerializeType.PB.getContentType();
            case 4:
                return SerializeType.THRIFT.getContentType();
                default:
                    return SerializeType.JSON.getContentType();
        }
    }

    @Nullable
    private void executeRpcMethodReal(String method, String path, RequestBuilder builder, MethodChannel.Result result) {
        // Both paths answer with success, so a request failure reaches Dart as a map carrying the
        // exception's code instead of a channel error. The catch covers a failure while building
        // the success reply.
        HomeDataHelper<byte[]> callback = new HomeDataHelper<byte[]>() {
            @Override
            public void onSuccess(byte[] retData) {
                try {
                    result.success(buildRpcMethodReturn(retData, method, path, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    result.success(buildRpcMethodReturn(null, method, path, RpcException.from(e).build()));
                }

            }

            @Override
            public void onFailure(@NonNull RpcException exception) {
                result.success(buildRpcMethodReturn(null, method, path, exception));
            }
        };

        // The verb must match exactly in upper case, and FORM is sent as a form POST. Anything
        // else fails through the same callback, so Dart still gets one reply.
        switch (method) {
            case "POST":
                com.bytedance.rpc.request.RpcRequest.post(path, builder, callback);
                break;
            case "GET":
                com.bytedance.rpc.request.RpcRequest.get(path, builder,callback);
                break;
            case "FORM":
                com.bytedance.rpc.request.RpcRequest.postForm(path, builder,callback);
                break;
            default:
                callback.onFailure(RpcException.fromNew(RpcErrorCode.invalidOperationType.ordinal(),
                    "invalid operation type!").build());
        }
    }

    /**
     * status_code starts at 0 and is overwritten with the exception's code on failure; raw_data,
     * http_method and url are always present, possibly as null.
     */
    private Map<String,?> buildRpcMethodReturn(@Nullable byte[] rawData, String method, String path, @Nullable RpcException exception) {
        Map<String, Object> retResult = new HashMap<>(16);
        retResult.put(BD_METHOD_CALL_CODE_KEY, 0);
        retResult.put(BD_RAW_DATA_ARG_KEY, rawData);
        retResult.put(BD_HTTP_METHOD_ARG_KEY, method);
        retResult.put(BD_URL_ARG_KEY, path);
        if (exception != null) {
            retResult.put(BD_METHOD_CALL_CODE_KEY, exception.getCode());
            retResult.put(BD_ERROR_ARG_KEY, buildRpcMethodError(exception));
        }
        Map<String, Object> retMap = new HashMap<>(4);
        retMap.put(BD_METHOD_CALL_RESULT_KEY, retResult);
        return retMap;
    }

    private Map<String,?> buildRpcMethodError(RpcException exception) {
        Map<String, Object> errorMap = new HashMap<>(4);
        // The nested error code is always serverBusy (2) whatever the failure, while status_code
        // carries the exception's own code.
        errorMap.put(BD_ERROR_CODE_ARG_KEY, RpcErrorCode.serverBusy.ordinal());
        errorMap.put(BD_ERROR_MESSAGE_ARG_KEY, exception.getLastCause() != null ? exception.getMessage() : exception.getMessage());
        return errorMap;
    }

    private void clearCache() {

    }

    private void getDiskCacheSize() {
        
    }

    private int setCityName(String  cityName) {

        return 0;
    }
}
