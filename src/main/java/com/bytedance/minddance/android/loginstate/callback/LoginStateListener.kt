package com.bytedance.minddance.android.loginstate.callback

import com.bytedance.minddance.android.loginstate.LoginManager

/**
 * Hears the result of a one-key login: the login response on success, the error otherwise.
 */
interface LoginStateListener : LoginManager.Result
