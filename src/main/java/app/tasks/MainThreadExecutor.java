/*
 * An Executor that posts each runnable to the main thread's looper. Execute returns immediately,
 * and the runnable runs later on the main thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  /**
   * Created with the main looper, so it posts to the main thread whatever thread constructs it.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
