// Stand-in for the in-house Retrofit fork (not served): RxJava 2 call adapter factory (g.a() = create).
package com.bytedance.retrofit2.rxjava2.adapter;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.s;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class g extends CallAdapter.Factory {
    private g() {
    }

    public static g a() {
        return new g();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, s retrofit) {
        Class<?> raw = s.rawType(returnType);
        if (raw != Observable.class && raw != Single.class && raw != Flowable.class
                && raw != Maybe.class && raw != Completable.class) {
            return null;
        }
        Type inner = raw == Completable.class ? Void.class
                : ((ParameterizedType) returnType).getActualTypeArguments()[0];
        final boolean wantsResponse = s.rawType(inner) == SsResponse.class;
        final Type responseType = wantsResponse ? ((ParameterizedType) inner).getActualTypeArguments()[0] : inner;
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                Callable<Object> body = () -> {
                    SsResponse<Object> response = call.clone().execute();
                    if (wantsResponse) {
                        return response;
                    }
                    if (!response.isSuccessful()) {
                        throw new HttpResponseException(response.code(), response.raw().getReason());
                    }
                    if (response.body() == null) {
                        throw new HttpResponseException(response.code(), "empty body");
                    }
                    return response.body();
                };
                if (raw == Single.class) {
                    return Single.fromCallable(body);
                } else if (raw == Flowable.class) {
                    return Flowable.fromCallable(body);
                } else if (raw == Maybe.class) {
                    return Maybe.fromCallable(body);
                } else if (raw == Completable.class) {
                    return Completable.fromCallable(body);
                }
                return Observable.fromCallable(body);
            }
        };
    }
}
