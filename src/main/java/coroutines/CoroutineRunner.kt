// ScopeCoroutine, makeCompletingOnce, CompletedExceptionally and the completion states are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineRunner {
    // Runs the block directly and completes the coroutine with its result,
    // or returns COROUTINE_SUSPENDED when it cannot finish right away.
    @JvmStatic
    fun <T, R> runUndispatched(
        coroutine: ScopeCoroutine<T>, receiver: R,
        block: (R, Continuation<T>) -> Any?
    ): Any? {
        var result: Any?
        try {
            result = block(receiver, coroutine)
        } catch (e: Throwable) {
            // An exception thrown by block becomes a failed result and completes the coroutine
            // like a normal return.
            result = CompletedExceptionally(e)
        }
        return if (result !== COROUTINE_SUSPENDED) {
            val deferred = coroutine.makeCompletingOnce(result)
            // Completion still waits for children, so the caller sees suspension.
            if (deferred === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
                if (deferred is CompletedExceptionally) {
                    // A failed final state is rethrown to the caller rather than returned.
                    throw deferred.cause
                }
                deferred.unboxState()
            }
        } else COROUTINE_SUSPENDED
    }
}
