// Stand-in for the in-house RPC SDK (not served): "$METHOD /path" of a service method (a from Java, value from Kotlin).
package com.bytedance.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcOperation {
    String a() default "";

    String value() default "";
}
