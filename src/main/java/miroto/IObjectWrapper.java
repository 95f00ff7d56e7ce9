/*
 * Declares a binder interface whose stub turns an IBinder into an IObjectWrapper under one fixed
 * descriptor. asInterface prefers the in-process object registered with that descriptor and
 * otherwise wraps the binder in Proxy, which passes the same descriptor to its base class.
 */
package miroto;

import android.os.IBinder;
import android.os.IInterface;

import w2.BaseStub;
import w2.BaseProxy;

public interface IObjectWrapper extends IInterface {

    class Stub extends BaseStub implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /** Returns the local implementation behind the binder, or a proxy for a remote one. */
        public static IObjectWrapper asInterface(IBinder binder) {
            // A null binder yields null instead of a proxy wrapped around nothing.
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

            // A local object under this descriptor that is not an IObjectWrapper falls through to
            // a Proxy.
            if (iInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) iInterface;
            } else {
                return new Proxy(binder);
            }
        }

        /** A remote proxy for the IObjectWrapper interface */
        public static final class Proxy extends BaseProxy implements IObjectWrapper {

            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
