/*
 * Binder interface for a wrapped object, with a Stub bound to its descriptor string and a Proxy
 * for binders in another process.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {

    class Stub extends zzb implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder, the local object when the binder is in this process and
         * implements this interface, and otherwise a new Proxy around the binder.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof ObjectWrapper)
                return (ObjectWrapper) localInterface;
            return new ObjectWrapper.Stub.Proxy(binder);
        }

        public static final class Proxy extends zza implements ObjectWrapper {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
