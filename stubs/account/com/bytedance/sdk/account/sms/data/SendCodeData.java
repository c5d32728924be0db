// Stand-in for the account/passport SDK (not served): what a code request answers.
package com.bytedance.sdk.account.sms.data;

public class SendCodeData {
    public int retryTime;
}
