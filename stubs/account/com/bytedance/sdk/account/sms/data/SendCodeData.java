// Stand-in for the account/passport sign-in SDK (not served): what sending a code answered (seconds until a new code may be asked).
package com.bytedance.sdk.account.sms.data;

public class SendCodeData {
    public int retryTime = 60;
    public String mobile;
}
