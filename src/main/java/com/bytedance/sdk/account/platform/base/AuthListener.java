/*
 * Receives either authorization arguments in a Bundle or an error response.
 */
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

public interface AuthListener {
    void authorize(Bundle bundle);

    void handleError(AuthorizeErrorResponse errorResponse);
}
