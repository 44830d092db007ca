/*
 * Drives Task and TaskCompletionSource directly, with an executor that logs "executor" before
 * running each callback. The calls list therefore shows both which listeners fired and that each
 * went through the executor. listen registers a listener and then asks the task to notify, as a
 * caller adding a listener to a finished task would.
 */
package app.tasks

import com.google.android.gms.tasks.RuntimeExecutionException
import java.io.IOException
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class TaskTest {
    private val calls = mutableListOf<String>()
    private val executor = Executor { calls.add("executor"); it.run() }

    private fun <T> Task<T>.listen(listener: TaskListener<T>) {
        listeners.addListener(listener)
        notifyIfComplete()
    }

    @Test
    fun completesOnceAndNotifiesEachListenerOnceInOrderOnItsExecutor() {
        val task = Task<String>()
        task.listen(TaskListenerWrapper(executor, OnCompleteListener<String> { calls.add("complete " + it.getResult()) }))
        task.listen(TaskListenerWrapper(executor, OnFailureListener { calls.add("failure") }))
        task.listen(TaskListenerWrapper(executor, OnSuccessListener<String> { calls.add("success $it") }))
        assertEquals(emptyList<String>(), calls)

        task.setResult("ok")
        // A task completes once: a second outcome throws, and the result stays "ok", as the late
        // listener shows.
        assertThrows(IllegalStateException::class.java) { task.setException(IOException()) }
        // Notifying again must not repeat deliveries; the expected list has each listener once and
        // the failure listener never.
        task.notifyIfComplete()
        task.listen(TaskListenerWrapper(executor, OnSuccessListener<String> { calls.add("late $it") }))

        assertEquals(
            listOf("executor", "complete ok", "executor", "success ok", "executor", "late ok"), calls)
    }

    @Test
    fun failedTaskNotifiesFailureListenersAndGetResultThrows() {
        val source = TaskCompletionSource()
        @Suppress("UNCHECKED_CAST") val task = source.delegate as Task<String>
        val error = IOException("lost")
        task.listen(TaskListenerWrapper(executor, OnSuccessListener<String> { calls.add("success") }))
        task.listen(TaskListenerWrapper(executor, OnFailureListener { calls.add("failure " + it.message) }))

        source.setException(error)
        // Unlike Task.setResult above, the source ignores a second outcome without throwing, and
        // no success call follows.
        source.setResult("ignored")

        assertEquals(listOf("executor", "failure lost"), calls)
        assertSame(error, assertThrows(RuntimeExecutionException::class.java) { task.getResult() }.cause)
    }
}
