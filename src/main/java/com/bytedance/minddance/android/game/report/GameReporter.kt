/*
 * Bug and algorithm report requests each go to their own Pb_Service call, which is subscribed on
 * the PrekScheduler io scheduler. The returned subscription is not kept, so callers get no result
 * and cannot cancel. Four stateless consumer objects receive each outcome and write it to
 * LogDelegator under the GameReport tag.
 */
package com.bytedance.minddance.android.game.report

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

// Sends game reports in the background and only logs the outcome.
object GameReporter {
    @SuppressLint("CheckResult")
    fun reportBug(request: Pb_Service.PostGameBugReportRequest) {
        // No observeOn is applied, so the consumers run on whatever thread the call emits on, not
        // necessarily the main thread.
        Pb_Service.postGameBugReport(request)
            .subscribeOn(PrekScheduler.io())
            .subscribe(BugReportSuccessConsumer, BugReportErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun reportAlgorithm(request: Pb_Service.PostGameAlgorithmReportRequest) {
        Pb_Service.postGameAlgorithmReport(request)
            .subscribeOn(PrekScheduler.io())
            .subscribe(AlgorithmReportSuccessConsumer, AlgorithmReportErrorConsumer)
    }

    object BugReportSuccessConsumer: Consumer<Pb_Service.PostGameBugReportResponse> {
        override fun accept(response: Pb_Service.PostGameBugReportResponse) {
            LogDelegator.d("GameReport", "report success bug=$response")
        }
    }

    object BugReportErrorConsumer: Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // The Throwable is passed as well as its message so the stack trace is logged; the
            // failure is not retried or rethrown.
            LogDelegator.d("GameReport", "report fail bug=${e.message}", e)
        }
    }

    object AlgorithmReportSuccessConsumer: Consumer<Pb_Service.PostGameAlgorithmReportResponse> {
        override fun accept(response: Pb_Service.PostGameAlgorithmReportResponse) {
            // Algorithm results are logged with the word detection rather than report.
            LogDelegator.d("GameReport", "detection success Result=$response")
        }
    }

    object AlgorithmReportErrorConsumer: Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogDelegator.d("GameReport", "detection fail Result=${e.message}", e)
        }
    }
}
