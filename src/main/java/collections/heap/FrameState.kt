package collections.heap

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Holds one value and one element per slot for the given context.
class FrameState(val source: CoroutineContext, count: Int) {
    var index = 0
    /**
     * values and handles are parallel arrays, both with count slots.
     */
    val values: Array<Any?> = arrayOfNulls(count)
    val handles: Array<ThreadContextElement<Any?>?> = arrayOfNulls(count)
}
