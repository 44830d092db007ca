/*
 * Adapts a complete, failure or success callback into a TaskListener and hands the work to its
 * executor. kind is fixed by the constructor used. onComplete checks the task's outcome where
 * needed and checks that a listener is present, then posts a runnable that calls it.
 */
package app.tasks;

import java.util.concurrent.Executor;

import runnables.SuccessListenerRunnable;

public final class TaskListenerWrapper<ResultT> implements TaskListener<ResultT> {
  /** 0 = complete listener, 1 = failure listener, 2 = success listener. */
  public final int kind;
  /**
   * Guards the null check on listener before each dispatch.
   */
  public final Object lock = new Object();
  public final Executor executor;
  public final Object listener;

  public TaskListenerWrapper(final Executor executor, final OnCompleteListener<ResultT> listener) {
    this.kind = 0;
    this.executor = executor;
    this.listener = listener;
  }

  public TaskListenerWrapper(final Executor executor, final OnSuccessListener listener) {
    this.kind = 2;
    this.executor = executor;
    this.listener = listener;
  }

  public TaskListenerWrapper(final Executor executor, final OnFailureListener listener) {
    this.kind = 1;
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(final Task<ResultT> task) {
    // Kind 0 always dispatches, kind 1 only when the task failed, and any other kind only when it
    // succeeded.
    switch (kind) {
      case 0:
        synchronized (lock) {
          if (listener == null) {
            // No listener given
            return;
          }
        }

        executor.execute(new ListenerRunnable<ResultT>(this, task));
        return;
      case 1:
        // isSuccessful() is false for a failed task, so a successful task never reaches the
        // failure listener.
        if (!task.isSuccessful()) {
          synchronized (lock) {
            if (listener == null) {
              return;
            }
          }

          executor.execute(new ListenerRunnable<ResultT>(this, task, null));
        }
        return;
      default:
        if (task.isSuccessful()) {
          synchronized (lock) {
            if (listener == null) {
              return;
            }
          }

          // The success callback runs on the given executor, so it may be on another thread or
          // inline if a direct executor is used.
          executor.execute(new SuccessListenerRunnable(this, task));
        }
        return;
    }
  }
}
