// Stand-in for the in-house Retrofit fork (not served): a multipart part (value from Kotlin, a from the obfuscated callers).
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Part {
    String value() default "";

    String a() default "";
}
