/*
 * Schedules coroutine work on a Handler's thread. dispatch posts blocks, delays post a resume, and
 * an immediate variant skips posting when the caller is already on that thread.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.mainthread

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Runs coroutines on the handler's thread. With invokeImmediately, code already on that thread
 * runs without being posted.
 */
class MainThreadInteractor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainThreadBase() {

    /**
     * A non-immediate instance builds its twin eagerly. The twin has invokeImmediately true and so
     * returns itself, which ends the recursion.
     */
    override val immediate: MainThreadInteractor =
        if (invokeImmediately) this else MainThreadInteractor(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        // Cancelling the waiting coroutine removes the posted resume, so a cancelled delay does
        // not fire later.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
