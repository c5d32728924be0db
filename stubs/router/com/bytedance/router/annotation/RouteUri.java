// Stand-in for the SmartRouter SDK: the routes an activity answers (the mapping is generated from these).
package com.bytedance.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteUri {
    String[] value() default {};
}
