/*
 * Lets a login callback object be put in a Bundle as a binder and then called directly in the same
 * process. Every IBinder method here is a local no-op or a fixed answer.
 */
package com.bytedance.minddance.android.onekeylogin

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.ResultReceiver
import android.os.ShellCallback
import java.io.FileDescriptor

/**
 * The host's callback for a one-key login page. It travels in the fragment's arguments as a
 * binder (key "ICALLBACK"), so it is an in-process IBinder that carries no transactions.
 */
interface OneKeyLoginCallback : IBinder {

    fun onLoginResult(result: LoginResult)

    data class LoginResult(val code: Int)

    object Dispatcher {
        // A binder that is null or doesn't implement this interface, such as one from another
        // process, is dropped without a call.
        fun dispatch(binder: IBinder?, result: LoginResult) {
            (binder as? OneKeyLoginCallback)?.onLoginResult(result)
        }
    }

    override fun getInterfaceDescriptor(): String? = OneKeyLoginCallback::class.java.name
    override fun pingBinder(): Boolean = true
    override fun isBinderAlive(): Boolean = true
    override fun queryLocalInterface(descriptor: String): IInterface? = null
    override fun dump(fd: FileDescriptor, args: Array<out String>?) {}
    override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) {}
    /**
     * Returns false, so nothing can be called across processes; queryLocalInterface returning null
     * likewise gives no proxy.
     */
    override fun transact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = false
    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {}
    override fun shellCommand(
        input: FileDescriptor?, out: FileDescriptor?, err: FileDescriptor?, args: Array<out String>?,
        shellCallback: ShellCallback?, resultReceiver: ResultReceiver?
    ) {}
    override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean = true
}
