// Stand-in for the in-house RPC SDK (not served): a proto field's number (a) and label (b).
package com.bytedance.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RpcFieldTag {
    int a();

    Tag b() default Tag.DEFAULT;

    enum Tag {
        DEFAULT,
        REPEATED,
        PACKED
    }
}
