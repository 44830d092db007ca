/*
 * Heartbeat checker that asks one lazily created HeartbeatStorage whether a heartbeat is due for
 * the given tag and for the shared fire-global tag, using the same timestamp. The two answers
 * combine into COMBINED, GLOBAL, SDK or NONE.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    public Provider<HeartbeatStorage> storage;
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public HeartBeatInfoImpl(final Context context, final Set<HeartbeatConsumer> set) {
        super();
        // The storage is built on the first get() rather than in the constructor, so the Context
        // is only used once a check runs.
        final Lazy<HeartbeatStorage> lazyStorage = new Lazy<>(() -> new HeartbeatStorage(context));
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatThreadFactory.INSTANCE);
        this.storage = lazyStorage;
    }

    @Override
    public HeartBeatResult checkHeartBeat(final String tag) {
        // Both checks use this single timestamp, so they judge the same moment.
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean sdkHeartbeat = (this.storage.get()).shouldSendHeartbeat(tag, currentTimeMillis);
        final HeartbeatStorage globalStorage = this.storage.get();
        final boolean globalHeartbeat;
        // The global check runs while holding the storage object's monitor.
        synchronized (globalStorage) {
            globalHeartbeat = globalStorage.shouldSendHeartbeat("fire-global", currentTimeMillis);
        }
        // Both due gives COMBINED; for example, sdk false and global true gives GLOBAL, and
        // neither gives NONE.
        if (sdkHeartbeat && globalHeartbeat) {
            return HeartBeatResult.COMBINED;
        }
        if (globalHeartbeat) {
            return HeartBeatResult.GLOBAL;
        }
        if (sdkHeartbeat) {
            return HeartBeatResult.SDK;
        }
        return HeartBeatResult.NONE;
    }
}
