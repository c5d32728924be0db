// Stand-in for the account/passport sign-in SDK (not served): the send-code callback under its readable name.
package com.bytedance.sdk.account.sms.callback.base;

public abstract class SendCodeCallback extends com.bytedance.sdk.account.e.b.a.b {
}
