package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in the app's preferences when a heartbeat was last sent for each tag.
 */
public class HeartbeatStorage {
    /** A tag is due again once a day has passed since its last heartbeat. */
    public static final long INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences preferences;

    public HeartbeatStorage(Context context) {
        preferences = context.getSharedPreferences("heartbeat", Context.MODE_PRIVATE);
    }

    /**
     * True when the tag has no heartbeat yet or its last one is at least a day old; the time is
     * then stored as the tag's last heartbeat.
     */
    public synchronized boolean shouldSendHeartbeat(String tag, long millis) {
        if (preferences.contains(tag) && millis - preferences.getLong(tag, 0L) < INTERVAL_MILLIS) {
            return false;
        }
        preferences.edit().putLong(tag, millis).apply();
        return true;
    }
}
