/*
 * Declares a single yes-or-no availability query for implementers to answer.
 */
package com.bytedance.sdk.account.utils;

public interface AvailabilityCheck {
    boolean isAvailable();
}
