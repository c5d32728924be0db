// Stand-in for the mini-app host SDK (not served): the process a method runs in.
package com.tt.xs.miniapphost.process.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MiniAppProcess {
}
