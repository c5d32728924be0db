// Stand-in for the in-house permission helper SDK: a request's answer under its readable name (see g).
package com.ss.android.common.app.permission;

public abstract class PermissionsResultAction implements g {
}
