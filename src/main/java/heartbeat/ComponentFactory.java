package heartbeat;

import android.content.Context;

import java.util.Set;

import n5.q_2;

public final class ComponentFactory implements n5.f_2 {

    public final int kind;

    /**
     * Shared instances; kind 0 builds heartbeat info, any other kind takes the default branch.
     */
    public static final ComponentFactory heartbeatFactory = new ComponentFactory(0);
    public static final ComponentFactory userAgentFactory = new ComponentFactory(1);

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(n5.d_2 container) {
        switch (kind) {
            case 0: {
                q_2 components = (q_2) container;
                Context context = components.a(Context.class);
                Set set = components.c(HeartbeatConsumer.class);
                return new HeartBeatInfoImpl(context, set);
            }
            default: {
                Set set = ((q_2) container).c(u6.d_2.class);
                u6.c_2 instance = u6.c_2.b;
                // Checked again under the class lock, so concurrent callers create only one
                // instance.
                if (instance == null) {
                    synchronized (u6.c_2.class) {
                        instance = u6.c_2.b;
                        if (instance == null) {
                            instance = new u6.c_2(0);
                            u6.c_2.b = instance;
                        }
                    }
                }
                return new u6.b_2(set, instance);
            }
        }
    }
}
