/*
 * Contract for heartbeat checks: checkHeartBeat returns NONE, SDK, GLOBAL or COMBINED, with fixed
 * codes from 0 to 3.
 */
package heartbeat;

public interface HeartBeatInfo {
    public enum HeartBeatResult
    {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        private HeartBeatResult(final int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    HeartBeatResult checkHeartBeat(final String tag);
}
