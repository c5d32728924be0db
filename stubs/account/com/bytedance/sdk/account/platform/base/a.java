// Stand-in for the account/passport sign-in SDK (not served): hears the outcome of a carrier request (a(bundle) ok, a(error)).
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

public interface a {
    void a(Bundle bundle);

    void a(AuthorizeErrorResponse response);
}
