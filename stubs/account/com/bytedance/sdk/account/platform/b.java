// Stand-in for the account/passport sign-in SDK (not served): what the app does with a one-key login (its host side).
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public abstract class b {
    public abstract void a(Bundle result);

    public abstract void a(com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse error);
}
