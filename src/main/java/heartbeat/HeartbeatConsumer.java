package heartbeat;

/**
 * Marker for components that take part in heartbeats; the container hands their set to
 * {@link HeartBeatInfoImpl}.
 */
public interface HeartbeatConsumer {
}
