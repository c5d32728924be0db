/*
 * Declares one method for getting a short name for an object.
 */
package com.bytedance.minddance.android.loginstate.base;

public interface ClassNameProvider {
    String getSimpleName();
}
