package app.tasks;

/**
 * Single listener for any completion events
 */
public interface TaskListener<ResultT> {
  /** Handles the completed task. */
  void onComplete(Task<ResultT> task);
}
