// Stand-in for the in-house Retrofit fork (not served): Retrofit (s.a(Class) = create) building calls from the
// http annotations, running them through the interceptor chain to the IHttpClient, converting bodies.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.b.c;
import com.bytedance.retrofit2.c.g;
import com.bytedance.retrofit2.c.h;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Part;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class s {
    static final ExecutorService CALLBACK_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ss-call");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    private final String baseUrl;
    private final List<Object> interceptors;
    private final List<f.a> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;
    private final Map<Method, ServiceMethod> methods = new ConcurrentHashMap<>();

    /** interceptors: Interceptor or intercept.a instances, run in order before the HTTP client. */
    public s(String baseUrl, List<?> interceptors, List<f.a> converterFactories, List<CallAdapter.Factory> adapterFactories) {
        this.baseUrl = baseUrl;
        this.interceptors = new ArrayList<>(interceptors == null ? Collections.emptyList() : interceptors);
        this.converterFactories = converterFactories == null ? new ArrayList<>() : converterFactories;
        this.adapterFactories = adapterFactories == null ? new ArrayList<>() : adapterFactories;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public List<Object> interceptors() {
        return interceptors;
    }

    /** create */
    public <T> T a(Class<T> service) {
        return create(service);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@retrofit";
                }
            }
            ServiceMethod sm = methods.get(method);
            if (sm == null) {
                sm = new ServiceMethod(method);
                methods.put(method, sm);
            }
            return sm.adapter.adapt(new OkSsCall<>(sm, args == null ? new Object[0] : args));
        });
    }

    public static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            return Object[].class;
        } else if (type instanceof WildcardType) {
            return rawType(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            return Object.class;
        }
        return Object.class;
    }

    /** Joins a base URL and a relative or absolute path. */
    public static String resolve(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    public static String encodeForm(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    final class ServiceMethod {
        final Method method;
        final String httpMethod;
        final String relativeUrl;
        final List<Header> headers = new ArrayList<>();
        final boolean multipart;
        final boolean form;
        final CallAdapter<Object, Object> adapter;
        final Type responseType;

        @SuppressWarnings("unchecked")
        ServiceMethod(Method method) {
            this.method = method;
            GET get = method.getAnnotation(GET.class);
            POST post = method.getAnnotation(POST.class);
            // A method without a POST annotation is sent as GET, even if it has no HTTP annotation
            // at all. Standard Retrofit rejects such a method with IllegalArgumentException.
            httpMethod = post != null ? "POST" : "GET";
            relativeUrl = post != null ? post.value() : get != null ? get.value() : "";
            Headers hs = method.getAnnotation(Headers.class);
            if (hs != null) {
                for (String line : hs.value()) {
                    int i = line.indexOf(':');
                    if (i > 0) {
                        headers.add(new Header(line.substring(0, i).trim(), line.substring(i + 1).trim()));
                    }
                }
            }
            multipart = method.getAnnotation(Multipart.class) != null;
            form = method.getAnnotation(FormUrlEncoded.class) != null;
            Type returnType = method.getGenericReturnType();
            CallAdapter<?, ?> found = null;
            for (CallAdapter.Factory factory : adapterFactories) {
                found = factory.get(returnType, method.getAnnotations(), s.this);
                if (found != null) {
                    break;
                }
            }
            if (found == null) {
                final Type callResponseType = returnType instanceof ParameterizedType
                        ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
                found = new CallAdapter<Object, Object>() {
                    @Override
                    public Type responseType() {
                        return callResponseType;
                    }

                    @Override
                    public Object adapt(Call<Object> call) {
                        return call;
                    }
                };
            }
            adapter = (CallAdapter<Object, Object>) found;
            responseType = adapter.responseType();
        }

        c toRequest(Object[] args) throws IOException {
            String url = relativeUrl;
            List<Header> requestHeaders = new ArrayList<>(headers);
            StringBuilder query = new StringBuilder();
            StringBuilder formBody = new StringBuilder();
            List<Object[]> parts = new ArrayList<>();
            TypedOutput body = null;
            Annotation[][] annotations = method.getParameterAnnotations();
            Type[] types = method.getGenericParameterTypes();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                for (Annotation a : annotations[i]) {
                    if (a instanceof Url) {
                        if (arg != null) {
                            url = String.valueOf(arg);
                        }
                    } else if (a instanceof Query) {
                        appendPair(query, ((Query) a).value(), arg);
                    } else if (a instanceof QueryMap) {
                        if (arg instanceof List) {
                            for (Object pair : (List<?>) arg) {
                                appendPair(query, ((Header) pair).getName(), ((Header) pair).getValue());
                            }
                        } else {
                            appendMap(query, (Map<?, ?>) arg);
                        }
                    } else if (a instanceof Field) {
                        appendPair(formBody, ((Field) a).value(), arg);
                    } else if (a instanceof FieldMap) {
                        appendMap(formBody, (Map<?, ?>) arg);
                    } else if (a instanceof HeaderList) {
                        if (arg != null) {
                            for (Object h : (List<?>) arg) {
                                requestHeaders.add((Header) h);
                            }
                        }
                    } else if (a instanceof Part) {
                        String name = ((Part) a).value().isEmpty() ? ((Part) a).a() : ((Part) a).value();
                        if (arg != null) {
                            parts.add(new Object[]{name, arg});
                        }
                    } else if (a instanceof PartMap) {
                        if (arg != null) {
                            for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                                parts.add(new Object[]{String.valueOf(e.getKey()), e.getValue()});
                            }
                        }
                    } else if (a instanceof Body) {
                        body = toBody(arg, types[i], annotations[i]);
                    }
                }
            }
            String full = resolve(baseUrl, url);
            if (query.length() > 0) {
                full += (full.contains("?") ? "&" : "?") + query;
            }
            if (form || formBody.length() > 0 && body == null && !multipart) {
                body = new TypedByteArray("application/x-www-form-urlencoded; charset=UTF-8",
                        formBody.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (multipart) {
                body = multipartBody(parts, formBody);
            }
            if (body == null && "POST".equals(httpMethod)) {
                body = new TypedByteArray("application/json; charset=utf-8", new byte[0]);
            }
            return new Request.Builder().url(full).headers(requestHeaders).method(httpMethod, body).build();
        }

        private void appendPair(StringBuilder sb, String name, Object value) {
            if (value == null) {
                return;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encodeForm(name)).append('=').append(encodeForm(String.valueOf(value)));
        }

        private void appendMap(StringBuilder sb, Map<?, ?> map) {
            if (map != null) {
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    appendPair(sb, String.valueOf(e.getKey()), e.getValue());
                }
            }
        }

        @SuppressWarnings("unchecked")
        private TypedOutput toBody(Object arg, Type type, Annotation[] paramAnnotations) throws IOException {
            if (arg instanceof TypedOutput) {
                return (TypedOutput) arg;
            }
            for (f.a factory : converterFactories) {
                f<Object, h> converter = (f<Object, h>) factory.requestBodyConverter(type, paramAnnotations, method.getAnnotations(), s.this);
                if (converter != null) {
                    h out = converter.convert(arg);
                    if (out instanceof TypedOutput) {
                        return (TypedOutput) out;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    out.writeTo(bytes);
                    return new TypedByteArray(out.mimeType(), bytes.toByteArray());
                }
            }
            byte[] json = (arg instanceof String ? (String) arg : GSON.toJson(arg)).getBytes(StandardCharsets.UTF_8);
            return new TypedByteArray("application/json; charset=utf-8", json);
        }

        private TypedOutput multipartBody(List<Object[]> parts, StringBuilder formBody) throws IOException {
            String boundary = UUID.randomUUID().toString();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Object[] part : parts) {
                String name = (String) part[0];
                Object value = part[1];
                out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
                if (value instanceof h) {
                    h typed = (h) value;
                    String file = typed.fileName() == null ? "" : "; filename=\"" + typed.fileName() + "\"";
                    out.write(("Content-Disposition: form-data; name=\"" + name + "\"" + file + "\r\n"
                            + "Content-Type: " + typed.mimeType() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    typed.writeTo(out);
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value)
                            .getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return new TypedByteArray("multipart/form-data; boundary=" + boundary, out.toByteArray());
        }

        @SuppressWarnings("unchecked")
        Object convert(g body) throws IOException {
            Class<?> raw = rawType(responseType);
            if (raw == g.class || raw == TypedInput.class) {
                return body;
            }
            if (raw == String.class) {
                return readString(body);
            }
            for (f.a factory : converterFactories) {
                f<g, ?> converter = factory.responseBodyConverter(responseType, method.getAnnotations(), s.this);
                if (converter != null) {
                    return converter.convert(body);
                }
            }
            // When no converter factory handles the type, the body is parsed with a default Gson
            // instance. Standard Retrofit instead fails with IllegalArgumentException because it
            // cannot find a converter.
            try (InputStreamReader reader = new InputStreamReader(body.in(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, responseType);
            }
        }
    }

    public static String readString(g body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.io.InputStream in = body.in()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    final class OkSsCall<T> implements b_2<T> {
        private final ServiceMethod serviceMethod;
        private final Object[] args;
        private volatile boolean canceled;

        OkSsCall(ServiceMethod serviceMethod, Object[] args) {
            this.serviceMethod = serviceMethod;
            this.args = args;
        }

        @Override
        @SuppressWarnings("unchecked")
        public SsResponse<T> execute() throws Exception {
            // A second execute on the same call builds and sends the request again. Standard
            // Retrofit's Call.execute throws IllegalStateException when the call has already been
            // executed.
            c request = serviceMethod.toRequest(args);
            List<Object> chain = new ArrayList<>(RetrofitGlobals.interceptors());
            chain.addAll(interceptors);
            SsResponse<?> raw = new SsInterceptorChain(chain, 0, request).proceed(request);
            if (!raw.isSuccessful()) {
                return SsResponse.error(raw.raw().getBody(), raw.raw());
            }
            Object body = raw.body();
            if (body instanceof g) {
                body = serviceMethod.convert((g) body);
            }
            return SsResponse.success((T) body, raw.raw());
        }

        @Override
        public void enqueue(Callback<T> callback) {
            CALLBACK_EXECUTOR.execute(() -> {
                SsResponse<T> response;
                try {
                    response = execute();
                } catch (Throwable t) {
                    callback.onFailure(this, t);
                    return;
                }
                callback.onResponse(this, response);
            });
        }

        @Override
        public void cancel() {
            // Only the flag is set, and execute never reads it, so a canceled call still sends its
            // request. In standard Retrofit, Call.cancel also cancels the underlying HTTP call.
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public OkSsCall<T> clone() {
            return new OkSsCall<>(serviceMethod, args);
        }
    }
}
