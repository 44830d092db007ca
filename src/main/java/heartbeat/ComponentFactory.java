/*
 * Firebase component factory whose kind picks what create() builds from the container. Kind 0
 * builds a HeartBeatInfoImpl from the container's Context and its set of HeartbeatConsumer
 * components. Any other kind hands off to the user-agent publisher's own factory. The two shared
 * instances cover both kinds.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

import java.util.Set;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory<Object> {

    public final int kind;

    public static final ComponentFactory heartbeatFactory = new ComponentFactory(0);
    public static final ComponentFactory userAgentFactory = new ComponentFactory(1);

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0: {
                ComponentContainer components = container;
                Context context = components.get(Context.class);
                // Collects every registered HeartbeatConsumer, which may be an empty set.
                Set set = components.setOf(HeartbeatConsumer.class);
                return new HeartBeatInfoImpl(context, set);
            }
            default: {
                // The library's own factory builds the user-agent publisher from the container's
                // library versions and the one shared GlobalLibraryVersionRegistrar.
                return DefaultUserAgentPublisher.component().getFactory().create(container);
            }
        }
    }
}
