// Stand-in for the in-house RPC SDK (not served): service proxies for @RpcOperation interfaces. Each call sends
// the request object (GET: as query, POST: as JSON) through the ttnet transport's interceptors to the IHttpClient
// and reads the JSON answer into the declared type; listeners hear of every request, response and failure.
package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.retrofit2.SsInterceptorChain;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.b.c;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.s;
import com.bytedance.rpc.api.RpcListener;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.log.LogLevel;
import com.bytedance.rpc.serialize.DataPart;
import com.bytedance.rpc.serialize.ObjectSerializer;
import com.bytedance.rpc.transport.g;
import com.bytedance.rpc.transport.j;
import com.bytedance.rpc.transport.k;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class Rpc {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rpc");
        t.setDaemon(true);
        return t;
    });
    private static volatile RpcContext context;
    private static volatile RpcConfig config;
    private static volatile LogLevel logLevel = LogLevel.NONE;
    private static final ChangeTrackingParams COMMON_PARAMS = new ChangeTrackingParams();
    private static final List<RpcListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<com.bytedance.rpc.a.b> OBFUSCATED_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<k> RESULT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static final Invoker INVOKER = Rpc::invoke;

    private Rpc() {
    }

    public static synchronized void init(Application application, RpcConfig rpcConfig) {
        config = rpcConfig;
        context = new RpcContext(application, rpcConfig);
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static RpcConfig.Builder newConfigBuilder() {
        return new RpcConfig.Builder();
    }

    public static RpcConfig getConfig() {
        RpcConfig c = config;
        return c != null ? c : newConfigBuilder().baseUrl("https://www.learning.example").build();
    }

    public static ChangeTrackingParams getCommonParams() {
        return COMMON_PARAMS;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void addListener(RpcListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(RpcListener listener) {
        LISTENERS.remove(listener);
    }

    public static void addListener(com.bytedance.rpc.a.b listener) {
        if (listener != null && !OBFUSCATED_LISTENERS.contains(listener)) {
            OBFUSCATED_LISTENERS.add(listener);
        }
    }

    public static void addResultListener(k listener) {
        if (listener != null && !RESULT_LISTENERS.contains(listener)) {
            RESULT_LISTENERS.add(listener);
        }
    }

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            INTERCEPTORS.add(interceptor);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            ServiceProxyHandler handler = new ServiceProxyHandler(serviceClass, INVOKER, new RpcOptions(serviceClass));
            service = Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, handler);
            SERVICES.put(serviceClass, service);
        }
        return (T) service;
    }

    /** What the service method returns: Observable / Single of the answer, nothing (callback), or the answer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object invoke(RpcRequest request) {
        Method method = request.getMethod();
        Class<?> returns = method.getReturnType();
        Type generic = method.getGenericReturnType();
        if (returns == Observable.class || returns == Single.class) {
            Type answer = ((ParameterizedType) generic).getActualTypeArguments()[0];
            return returns == Single.class ? Single.fromCallable(() -> proceed(request, answer))
                    : Observable.fromCallable(() -> proceed(request, answer));
        }
        if (returns == void.class && request.callback != null) {
            Type answer = Object.class;
            for (Type p : method.getGenericParameterTypes()) {
                if (p instanceof ParameterizedType && RpcCallback.class.isAssignableFrom(s.rawType(p))) {
                    answer = ((ParameterizedType) p).getActualTypeArguments()[0];
                }
            }
            final Type type = answer;
            final RpcCallback callback = request.callback;
            EXECUTOR.execute(() -> {
                Object result;
                try {
                    result = proceed(request, type);
                } catch (RpcException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
            });
            return null;
        }
        try {
            return proceed(request, generic);
        } catch (RpcException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the RPC interceptors, then the call itself. */
    static Object proceed(RpcRequest request, Type answer) throws RpcException {
        List<Interceptor> chain = new ArrayList<>(INTERCEPTORS);
        if (chain.isEmpty()) {
            return call(request, answer);
        }
        Object[] failure = new Object[1];
        Interceptor.Chain[] links = new Interceptor.Chain[chain.size() + 1];
        links[chain.size()] = r -> {
            try {
                return call(r, answer);
            } catch (RpcException e) {
                failure[0] = e;
                return null;
            }
        };
        for (int i = chain.size() - 1; i >= 0; i--) {
            final Interceptor interceptor = chain.get(i);
            final Interceptor.Chain next = links[i + 1];
            links[i] = r -> interceptor.intercept(next, r);
        }
        Object result = links[0].proceed(request);
        if (failure[0] != null) {
            throw (RpcException) failure[0];
        }
        return result;
    }

    static Object call(RpcRequest request, Type answer) throws RpcException {
        ServiceMethod sm = request.serviceMethod;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            Map<String, String> query = new LinkedHashMap<>();
            l params = new l();
            for (RpcListener listener : listeners()) {
                listener.onRequest(sm.serviceClass, sm.method, request.args, params, sm.operationType);
            }
            for (com.bytedance.rpc.a.b listener : OBFUSCATED_LISTENERS) {
                listener.a(sm.serviceClass, sm.method, request.args, params, sm.operationType);
            }
            TypedByteArray body = null;
            if ("GET".equals(sm.httpMethod)) {
                ObjectSerializer.serialize(request.body, headers, query, null);
            } else {
                String json = request.body == null ? "{}" : RpcGson.GSON.toJson(request.body);
                body = new TypedByteArray("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
            if (request.builder != null) {
                body = fromBuilder(request.builder.build(), headers, query, body);
            }
            COMMON_PARAMS.applyTo(headers, query);
            params.applyTo(headers, query);
            return send(sm.serviceClass, sm.method, sm.httpMethod, sm.path, headers, query, body, answer, sm.operationType);
        } catch (RpcException e) {
            notifyFailure(sm.serviceClass, sm.method, e, sm.operationType);
            throw e;
        } catch (Exception e) {
            RpcException rpc = RpcException.from(e).build();
            notifyFailure(sm.serviceClass, sm.method, rpc, sm.operationType);
            throw rpc;
        }
    }

    private static List<RpcListener> listeners() {
        List<RpcListener> all = new ArrayList<>(LISTENERS);
        RpcContext ctx = context;
        if (ctx != null) {
            synchronized (ctx.getListeners()) {
                all.addAll(ctx.getListeners());
            }
        }
        return all;
    }

    private static void notifyFailure(Class<?> serviceClass, Method method, RpcException e, String operationType) {
        for (RpcListener listener : listeners()) {
            listener.onFailure(serviceClass, method, e, operationType);
        }
        for (com.bytedance.rpc.a.b listener : OBFUSCATED_LISTENERS) {
            listener.a(serviceClass, method, e, operationType);
        }
    }

    private static TypedByteArray fromBuilder(RequestBuilder.SerializerData data, Map<String, String> headers,
                                              Map<String, String> query, TypedByteArray body) throws Exception {
        headers.putAll(data.getHeaders());
        query.putAll(data.getQueries());
        if (data.isMultipart()) {
            String boundary = UUID.randomUUID().toString();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> field : data.getFields().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                        + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            for (DataPart part : data.getData()) {
                writePart(out, boundary, "file", part.getFileName(), part.getContentType(), part.getBytes());
            }
            for (Map.Entry<String, File> file : data.getFiles().entrySet()) {
                writePart(out, boundary, file.getKey(), file.getValue().getName(), "application/octet-stream",
                        Files.readAllBytes(file.getValue().toPath()));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return new TypedByteArray("multipart/form-data; boundary=" + boundary, out.toByteArray());
        }
        if (data.isUrlEncoded()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> field : data.getFields().entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(s.encodeForm(field.getKey())).append('=')
                        .append(s.encodeForm(field.getValue()));
            }
            return new TypedByteArray("application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (data.getData().size() == 1) {
            DataPart part = data.getData().get(0);
            return new TypedByteArray(part.getContentType(), part.getBytes());
        }
        return body;
    }

    private static void writePart(ByteArrayOutputStream out, String boundary, String name, String fileName,
                                  String type, byte[] bytes) throws Exception {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + (fileName == null ? "file" : fileName) + "\"\r\nContent-Type: " + type + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    /** Sends one request and reads the answer; used by service proxies and the raw request helpers. */
    static Object send(Class<?> serviceClass, Method method, String httpMethod, String path, Map<String, String> headers,
                       Map<String, String> query, TypedByteArray body, Type answer, String operationType) throws Exception {
        String url = s.resolve(getConfig().getBaseUrl(), path);
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            q.append(q.length() == 0 ? "" : "&").append(s.encodeForm(e.getKey())).append('=').append(s.encodeForm(e.getValue()));
        }
        if (q.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + q;
        }
        List<Header> headerList = new ArrayList<>();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            headerList.add(new Header(e.getKey(), e.getValue()));
        }
        if ("POST".equals(httpMethod) && body == null) {
            body = new TypedByteArray("application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
        }
        c request = new Request.Builder().url(url).headers(headerList).method(httpMethod, body).build();
        SsResponse<?> response = new SsInterceptorChain(new ArrayList<>(com.bytedance.rpc.transport.ttnet.a.interceptors()), 0, request)
                .proceed(request);
        Map<String, String> responseHeaders = new LinkedHashMap<>();
        for (Header h : response.headers()) {
            responseHeaders.put(h.getName(), h.getValue());
        }
        TypedInput raw = response.raw().getBody();
        if (!response.isSuccessful()) {
            throw new RpcException(response.code(), "HTTP " + response.code() + " " + response.raw().getReason(), null);
        }
        String text = s.readString(raw);
        Object result;
        if (answer == byte[].class) {
            result = text.getBytes(StandardCharsets.UTF_8);
        } else if (answer == String.class) {
            result = text;
        } else {
            try {
                result = RpcGson.GSON.fromJson(text, answer);
            } catch (JsonParseException e) {
                throw new RpcException(RpcException.CODE_BAD_BODY, "bad body: " + e.getMessage(), e);
            }
            if (result == null) {
                throw new RpcException(RpcException.CODE_BAD_BODY, "empty body", null);
            }
        }
        g transportRequest = new g(httpMethod, url, headers, null);
        for (k listener : RESULT_LISTENERS) {
            listener.a(new j(response.code(), result, responseHeaders), transportRequest);
        }
        ThreadLocal<Object> reset = new ThreadLocal<>();
        for (RpcListener listener : listeners()) {
            listener.onResponse(serviceClass, method, result, reset, responseHeaders, operationType);
        }
        for (com.bytedance.rpc.a.b listener : OBFUSCATED_LISTENERS) {
            listener.a(serviceClass, method, result, reset, responseHeaders, operationType);
        }
        return reset.get() != null ? reset.get() : result;
    }
}
