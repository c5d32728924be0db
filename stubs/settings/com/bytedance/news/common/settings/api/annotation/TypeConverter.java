// Stand-in for the settings SDK (not served): marks a settings getter (read by the SDK's code generator).
package com.bytedance.news.common.settings.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface TypeConverter {
}
