// Stand-in for the account/passport sign-in SDK (not served): the request interceptor that would add the session token; requests pass unchanged here.
package com.ss.android.account.token;

public class a {
}
