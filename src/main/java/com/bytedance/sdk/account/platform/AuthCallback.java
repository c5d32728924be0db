/*
 * Callback contract for a platform login: it receives the ticket-login response on success or an
 * authorization error on failure.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.api.response.LoginByTicketResponse;
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse;
import com.bytedance.sdk.account.platform.base.JsonAuthListener;

public interface AuthCallback extends JsonAuthListener {
    void onLoginByTicket(LoginByTicketResponse loginByTicketResponse);

    void onAuthorizeError(AuthorizeErrorResponse errorResponse);

}
