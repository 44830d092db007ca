package app.tasks;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

import common.ResourceUtils;
import text.Strings;

/**
 * Either a queue of task listeners or, when built with a {@link Context}, a lazily read Unity
 * version. The fields are shared between both uses.
 */
public class ListenerQueue<ResultT> {
  /** The listener queue, or the cached Unity version string. */
  public Object listeners;
  /** Lock for the listener queue, or the {@link Context} used to read the Unity version. */
  public final Object context;
  /** Whether listeners are being notified, or whether the Unity version was already read. */
  public boolean inProgress = false;

  public ListenerQueue() {
    context = new Object();
  }

  public ListenerQueue(Context context) {
    inProgress = false;
    this.context = context;
  }

  @SuppressWarnings("unchecked")
  public void addListener(TaskListener<ResultT> listener) {
    // The queue is created on the first add, so notifyListeners returns at once until a listener
    // exists.
    synchronized (context) {
      if (listeners == null) {
        listeners = new ArrayDeque<TaskListener<ResultT>>();
      }

      ((Queue<TaskListener<ResultT>>) listeners).add(listener);
    }
  }

  /**
   * Notifies all currently enqueued listeners that the task has completed.
   *
   * @param task The source task that completed, provided to
   * {@link app.tasks.TaskListener#onComplete(Task)} by each listener.
   */
  @SuppressWarnings("unchecked")
  public void notifyListeners(Task<ResultT> task) {
    TaskListener<ResultT> listener;
    synchronized (context) {
      if (listeners == null || inProgress) {
        return;
      }
      // Only one caller drains at a time. A concurrent call returns early, and listeners added
      // meanwhile are still polled by the running loop.
      inProgress = true;
    }

    while (true) {
      synchronized (context) {
        // Each listener is removed before it runs, so it is called at most once.
        listener = ((Queue<TaskListener<ResultT>>) listeners).poll();
        if (listener == null) {
          inProgress = false;
          return;
        }
      }

      // Called outside the lock, so other threads can add listeners while a callback runs.
      listener.onComplete(task);
    }
  }

  /**
   * Only valid on an instance built with a Context. The resource is read once. A missing resource
   * (id 0) caches null and is not retried.
   */
  public String getUnityVersion()
  {
    String unityVersion = null;

    if (!inProgress)
    {
      Context context = (Context) this.context;
      int resourceId = ResourceUtils.getResourceId(context,
          "com.google.firebase.crashlytics.unity_version", "string");
      if (resourceId != 0) {
        unityVersion = context.getResources().getString(resourceId);
        String message = Strings.concat("Unity Editor version is: ", unityVersion);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
          Log.v("FirebaseCrashlytics", message, null);
        }
      }

      listeners = unityVersion;
      inProgress = true;
    }

    if (listeners != null)
      return (String) listeners;
    else
      return null;
  }
}
