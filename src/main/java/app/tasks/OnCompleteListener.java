package app.tasks;

/**
 * A listener that handles when a {@link Task} finishes executing in whatever form it takes to
 * complete the task.
 */
public interface OnCompleteListener<ResultT> {
  /** Handles the completed task. */
  void onComplete(Task<ResultT> task);
}
