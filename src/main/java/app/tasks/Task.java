package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import checks.Preconditions;

/**
 * Represents an asynchronous operation that completes either with a result or with an exception.
 * Listeners in {@link #listeners} are notified once the task completes.
 *
 * @param <ResultT> Type of the successful result for this Task.
 */
public final class Task<ResultT> {

  /**
   * Stores the state of the task. Completion may either succeed or fail. Succesful tasks are
   * expected to set result. Failed tasks are expected to have an exception. Neither is set if the
   * task has not yet completed. Use {@link #isSuccessful()} to determine if this Task completed
   * successfully, but not yet if it has completed.
   */
  public final Object lock = new Object();
  /**
   * complete, result and exception are guarded by lock.
   */
  public boolean complete;
  public ResultT result;
  public Exception exception;

  /** Listeners of this Task waiting for completion. */
  public final ListenerQueue<ResultT> listeners = new ListenerQueue<ResultT>();

  /**
   * Marks the task as failed with the given exception and notifies all listeners. Calls to
   * {@link #getResult()} will then throw a {@link RuntimeExecutionException} with the provided
   * exception as a cause.
   *
   * @param e failure exception reason
   */
  public final void setException(Exception e) {
    synchronized (lock) {
      // Completing twice fails this check instead of overwriting the first outcome.
      Preconditions.checkState(!complete, "Task is already complete");
      complete = true;
      // A null exception still leaves the task counting as successful, with a null result.
      exception = e;
    }

    // Listeners are notified after the lock is released, so no callback runs while holding it.
    listeners.notifyListeners(this);
  }

  /**
   * Marks the task as successfully completed and notifies all listeners.
   *
   * <p>Calls to {@link #getResult()}, on a successful task will return the value provided as an
   * argument.
   *
   * @param res the result of this task
   */
  public final void setResult(ResultT res) {
    synchronized (lock) {
      Preconditions.checkState(!complete, "Task is already complete");
      complete = true;
      result = res;
    }

    listeners.notifyListeners(this);
  }

  /**
   * Returns the result of the completed task.
   *
   * @return Result of successfully completed task
   * @throws RuntimeExecutionException if the task failed
   */
  public final ResultT getResult() {
    synchronized (lock) {
      Preconditions.checkState(complete, "Task is not yet complete");

      // Failure is decided by exception alone, matching isSuccessful.
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }

      return result;
    }
  }

  /**
   * For listeners added after completion. On an unfinished task this does nothing; that task
   * notifies when it completes.
   */
  public final void notifyIfComplete() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }

    listeners.notifyListeners(this);
  }

  /**
   * Returns true if this Task has completed successfully; false otherwise.
   *
   * @return true if this Task has completed successfully; false otherwise
   */
  public final boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }
}
