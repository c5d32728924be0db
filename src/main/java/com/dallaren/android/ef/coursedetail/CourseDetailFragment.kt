package com.dallaren.android.ef.coursedetail

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.er.course.detail.log.tracker.CourseDetailLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ef.coursedetail.permission.PermissionCallback
import com.dallaren.android.ef.coursedetail.viewmodule.CourseDetailState
import com.dallaren.android.ef.coursedetail.viewmodule.PreloadState
import kotlin.reflect.KClass

/**
 * Nested helpers used by the course detail screen. Each non-trivial body first asks PatchProxy;
 * when it reports the call as supported, the patched handler has already run and the body below is
 * skipped.
 */
class CourseDetailFragment {
    companion object {

        const val PRACTICE_PATH: String = "//classroom_practice"

        object RequestFailureToast : (CourseDetailState) -> Unit {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(p1: CourseDetailState) {
                if (PatchProxy.proxy(
                        arrayOf(p1),
                        this,
                        changeQuickRedirect,
                        false,
                        10444
                    ).isSupported
                ) {
                    return
                }
                // Shows a fixed text and ignores the state it is given.
                ToastDelegator.showMindToast("获取课程信息失败")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModelInitializer<VM : BaseMvRxViewModel<CourseDetailState>>(
        private val fragment: Fragment,
        private val viewModelClass: KClass<VM>,
        private val viewModelClassInlined: KClass<VM>,
    ) : Function0<VM> {

        override fun invoke(): VM {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                10418
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as VM
            }
            // requireActivity throws if the fragment is not attached, so this must run only after
            // attachment.
            val activity = fragment.requireActivity()
            val arguments = fragment._fragmentArgsProvider();
            val viewModelContext = FragmentViewModelContext(activity, arguments, fragment)
            // The view model class name is the store key, so every request for the same class in
            // this context shares one instance.
            val key = viewModelClassInlined.java.name
            val reqViewModel = MvRxViewModelProvider.get(
                viewModelClass.java,
                CourseDetailState::class.java,
                viewModelContext,
                key
            )
            // Subscribing with the fragment as lifecycle owner ties delivery to its lifecycle.
            // Every state change then calls postInvalidate, which needs the fragment to implement
            // MvRxView or the cast throws.
            reqViewModel.subscribe(
                fragment as LifecycleOwner,
                subscriber = { p1 ->
                    if (PatchProxy.proxy(
                            arrayOf(p1),
                            this,
                            changeQuickRedirect,
                            false,
                            10419
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    (fragment as MvRxView).postInvalidate()
                }
            )
            return reqViewModel
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class CourseContentModuleClick(
        private val index: Int,
        private val module: Pb_Service.NewModule,
        private val fragment: CourseDetailFragment,
        private val listView: EpoxyController,
        private val classId: String
    ) : Function1<Pb_Service.NewModule, Unit> {

        override fun invoke(p1: Pb_Service.NewModule) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10420
                ).isSupported
            ) {
                return
            }
            // Forwards the module passed to the call, not the one captured in the constructor.
            fragment.onModuleClick(p1)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class OpenPracticeAction(private val fragment: CourseDetailFragment) : Function1<CourseDetailState, Unit> {

        override fun invoke(p1: CourseDetailState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10432
                ).isSupported
            ) {
                return
            }
            // A missing detail, missing modules or no practice module all end silently with
            // nothing opened. find takes the first match when several exist.
            val classDetail = p1.classDetail ?: return
            val modules = classDetail.modules ?: return
            // 146 is the practice module type
            val results = modules.find { it.moduleType == 146 }
                ?: return
            // p1.classDetail is known to be non-null here because of the check above.
            fragment.openClassroomPractice(
                results,
                p1,
                fragment.buildModuleArgs(p1.classDetail, results),
                PRACTICE_PATH
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    @Suppress("UNCHECKED_CAST")
    object ClassDetailProperty {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(receiver: CourseDetailState): Pb_Service.ClassDetail? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(receiver),
                this,
                changeQuickRedirect,
                false,
                10434
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Pb_Service.ClassDetail?
            }
            return receiver.classDetail
        }

        /**
         * Must match the state property name read by get.
         */
        const val name: String = "classDetail"
    }

    @Suppress("UNCHECKED_CAST")
    object PreloadStateProperty {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(receiver: CourseDetailState): Any? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(receiver),
                this,
                changeQuickRedirect,
                false,
                10437
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Any?
            }
            return receiver.preloadState
        }

        const val name: String = "preloadState"
    }

    @Suppress("UNCHECKED_CAST")
    object RequestProperty {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(receiver: CourseDetailState): Any? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(receiver),
                this,
                changeQuickRedirect,
                false,
                10442
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Any?
            }
            return receiver.request
        }

        const val name: String = "request"
    }

    class PreloadDownloadLogger(private val fragment: CourseDetailFragment) :
        Function1<CourseDetailState, Unit> {

        override fun invoke(p1: CourseDetailState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10439
                ).isSupported
            ) {
                return
            }
            // The extra true argument is the only difference from the params used for the result
            // log.
            CourseDetailLogger.logResourceDownload(
                trackParams = fragment.buildTrackParams(p1, true)
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class PreloadResultLogger(private val fragment: CourseDetailFragment, private val preloadState: PreloadState) : Function1<CourseDetailState, Unit> {

        override fun invoke(p1: CourseDetailState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10440
                ).isSupported
            ) {
                return
            }
            // Only FAIL logs 0. Every other state passed in logs 1.
            val result = if (preloadState == PreloadState.FAIL) 0 else 1
            // downloadStart must come from elapsedRealtime for this to be a duration. For example,
            // 3500 minus 1000 gives 2500 ms. toInt truncates durations beyond Int.MAX_VALUE ms.
            val start = SystemClock.elapsedRealtime() - p1.downloadStart
            CourseDetailLogger.logResourceDownload(
                result = result,
                totalTime = start.toInt(),
                trackParams = fragment.buildTrackParams(p1)
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class PreloadStateHandler(private val fragment: CourseDetailFragment) : Function1<PreloadState, Unit> {

        override fun invoke(p1: PreloadState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10438
                ).isSupported
            ) {
                return
            }
            // Order matters: enabled still holds the previous value when it is compared. The
            // download start is therefore logged only on a change from not showing to showing, not
            // on every repeated state.
            val isShowDownload = p1.isShowDownload()
            if (!fragment.enabled && isShowDownload) {
                withState(fragment.viewModel, PreloadDownloadLogger(fragment))
            }
            fragment.enabled = isShowDownload
            // Only the two terminal outcomes log a result. DONE leads to the permission check
            // without a result log.
            if (p1 == PreloadState.FAIL || p1 == PreloadState.SUCCESS) {
                withState(fragment.viewModel, PreloadResultLogger(fragment, p1))
            }
            when (p1) {
                PreloadState.FAIL -> ToastDelegator.showMindToast(R.string.coursedetail_resource_downlord_fail)
                PreloadState.DONE,
                PreloadState.SUCCESS -> fragment.checkPermissions()
                else -> {}
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * No-op callback for callers that need no reaction to the permission outcome.
     */
    class EmptyPermissionCallback : PermissionCallback {

        override fun onGranted() {}

        override fun onDenied() {}
    }
}
