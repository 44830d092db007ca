/*
 * Wraps either a Task or a one-shot CountDownLatch, depending on the constructor. With a Task,
 * setResult and setException complete it at most once and notify its listeners. With a latch,
 * onSuccess and onFailure count it down so a waiting thread can continue. Each method casts the
 * delegate, so calling a method meant for the other mode throws ClassCastException.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class TaskCompletionSource implements OnSuccessListener, OnFailureListener {
  /** Either the task being completed or a latch counted down by the listener callbacks. */
  public final Object delegate;

  public TaskCompletionSource() {
    delegate = new Task();
  }

  /**
   * The byte array is not used and only selects this latch-based constructor.
   */
  public TaskCompletionSource(byte[] dummy) {
    delegate = new CountDownLatch(1);
  }

  @Override
  public void onSuccess(Object o)
  {
    (( CountDownLatch)delegate).countDown();
  }

  @Override
  public void onFailure(Exception exception)
  {
    (( CountDownLatch)this.delegate).countDown();
  }

  /**
   * Unlike Task.setResult, a second completion returns quietly instead of failing a state check.
   */
  public void setResult(Object r) {
    Task delegate = ((Task)this.delegate);
    synchronized (delegate.lock) {
      if (delegate.complete) {
        return;
      }

      delegate.complete = true;
      delegate.result = r;
    }

    // Listeners are notified after the lock is released, so a listener may safely call back into
    // the task.
    delegate.listeners.notifyListeners(delegate);
  }

  public void setException(Exception e) {
    Task delegate = ((Task)this.delegate);
    synchronized (delegate.lock) {
      if (delegate.complete) {
        return;
      }

      delegate.complete = true;
      delegate.exception = e;
    }

    delegate.listeners.notifyListeners(delegate);
  }
}
