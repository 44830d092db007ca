package app.tasks;

/**
 * Listener called when a {@link Task} completes successfully.
 */
public interface OnSuccessListener<ResultT> {
  /** Called with the task's result. */
  void onSuccess(ResultT result);
}
