// Stand-in for the settings SDK (not served): a settings interface and the key its values are stored under.
package com.bytedance.news.common.settings.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Settings {
    String value() default "";

    String a() default "";

    String storageKey() default "";
}
