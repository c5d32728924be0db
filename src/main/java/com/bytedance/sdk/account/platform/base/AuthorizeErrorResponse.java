/*
 * Plain holder for an authorization failure. Its type defaults to empty, and code, message and
 * description may be null. Extras hold a Bundle, and the second constructor sets only the message.
 */
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class AuthorizeErrorResponse {
    public String errorType = "";
    @Nullable
    public String errorCode;
    @Nullable
    public String errorMessage;
    @Nullable
    public String errorDescription;
    public Bundle errorExtras;

    public AuthorizeErrorResponse() {
    }

    public AuthorizeErrorResponse(
            @Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
