package app.tasks;

/**
 * Calls a {@link TaskListenerWrapper}'s complete listener, or with the byte[] form its failure
 * listener, on the wrapper's executor.
 */
public final class ListenerRunnable<ResultT> implements Runnable {
  /** 0 = complete listener, 1 = failure listener. */
  public final int kind;
  public final TaskListenerWrapper<ResultT> wrapper;
  public final Task<ResultT> task;

  public ListenerRunnable(TaskListenerWrapper<ResultT> wrapper, Task<ResultT> task) {
    this.kind = 0;
    this.wrapper = wrapper;
    this.task = task;
  }

  /**
   * The last argument is ignored and only selects the failure form.
   */
  public ListenerRunnable(TaskListenerWrapper<ResultT> wrapper, Task<ResultT> task, byte[] dummy) {
    this.kind = 1;
    this.wrapper = wrapper;
    this.task = task;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    synchronized (wrapper.lock) {
      if (kind == 0) {
        ((OnCompleteListener<ResultT>) wrapper.listener).onComplete(task);
      } else {
        Exception exception;
        synchronized (task.lock) {
          exception = task.exception;
        }
        ((OnFailureListener) wrapper.listener).onFailure(exception);
      }
    }
  }
}
