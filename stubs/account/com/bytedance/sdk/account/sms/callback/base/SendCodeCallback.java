// Stand-in for the account/passport SDK (not served): the callback the app gives a code request.
package com.bytedance.sdk.account.sms.callback.base;

public abstract class SendCodeCallback extends com.bytedance.sdk.account.e.b.a.b {
}
