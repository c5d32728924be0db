// Stand-in for the in-house Retrofit fork (not served): Converter (and its Factory, f.a) under obfuscated names.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.c.g;
import com.bytedance.retrofit2.c.h;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface f<F, T> {
    T convert(F value) throws IOException;

    abstract class a {
        public f<?, h> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
            return null;
        }

        public f<g, ?> responseBodyConverter(Type type, Annotation[] annotations, s retrofit) {
            return null;
        }

        /** Converts @Query/@Field/@Part values to strings; null means toString. */
        public f<?, String> stringConverter(Type type, Annotation[] annotations, s retrofit) {
            return null;
        }
    }
}
