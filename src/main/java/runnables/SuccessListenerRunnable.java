/*
 * Delivers a task's result to the success listener held in a wrapper, reading task.getResult()
 * only when run and calling the listener under the wrapper's lock.
 */
package runnables;

import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.tasks.TaskListenerWrapper;

/**
 * Calls a {@link TaskListenerWrapper}'s success listener with the task's result.
 */
public final class SuccessListenerRunnable<ResultT> implements Runnable {
  public final TaskListenerWrapper<ResultT> wrapper;
  public final Task<ResultT> task;

  public SuccessListenerRunnable(TaskListenerWrapper<ResultT> wrapper, Task<ResultT> task) {
    this.wrapper = wrapper;
    this.task = task;
  }

  /**
   * The unchecked cast needs the wrapper's listener to be an OnSuccessListener.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    synchronized (wrapper.lock) {
      ((OnSuccessListener<ResultT>) wrapper.listener).onSuccess(task.getResult());
    }
  }
}
