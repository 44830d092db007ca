/*
 * Checks which HeartBeatResult checkHeartBeat reports, with per-tag and global heartbeats kept in
 * one HeartbeatStorage. A tag's first call is COMBINED, a repeat is NONE and a new tag is SDK. A
 * tag just recorded, while the global one dates a full interval back, gives GLOBAL.
 */
package heartbeat

import android.app.Application
import heartbeat.HeartBeatInfo.HeartBeatResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartBeatInfoImplTest {
    private val info = HeartBeatInfoImpl(RuntimeEnvironment.getApplication(), emptySet())

    @Test
    fun combinedThenNoneThenSdkForAnotherTag() {
        assertEquals(HeartBeatResult.COMBINED, info.checkHeartBeat("fire-a"))
        assertEquals(HeartBeatResult.NONE, info.checkHeartBeat("fire-a"))
        assertEquals(HeartBeatResult.SDK, info.checkHeartBeat("fire-b"))
    }

    @Test
    fun globalWhenOnlyTheGlobalHeartbeatIsDue() {
        val now = System.currentTimeMillis()
        info.storage.get().shouldSendHeartbeat("fire-global", now - HeartbeatStorage.INTERVAL_MILLIS)
        info.storage.get().shouldSendHeartbeat("fire-a", now)
        assertEquals(HeartBeatResult.GLOBAL, info.checkHeartBeat("fire-a"))
    }
}
