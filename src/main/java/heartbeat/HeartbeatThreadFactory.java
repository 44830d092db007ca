/*
 * Thread factory, shared through INSTANCE, that names every thread it creates
 * heartbeat-information-executor and starts none of them.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        int version = HeartBeatInfoImpl.VERSION;
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
