package app.tasks;

/**
 * Listener called when a {@link Task} fails with an exception.
 */
public interface OnFailureListener {
  /** Called with the task's exception. */
  void onFailure(Exception exception);
}
