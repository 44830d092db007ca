package app.tasks;

import java.util.concurrent.Executor;

/**
 * Shared executors for task listeners, each created once when this class loads.
 */
public final class TaskExecutors {
  /**
   * Executor instance that will run on main application thread
   */
  public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
  /**
   * Executor instance that immediately runs the provided runnable.
   */
  public static final Executor DIRECT_EXECUTOR = new DirectExecutor();
}
