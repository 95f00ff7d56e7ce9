/*
 * Holds a kind code and three untyped fields, and on run() casts the fields to the types that kind
 * expects and performs one action. Kind 0 replays a LifecycleHost's state onto a
 * LifecycleCallback, and kind 1 hands a zzku and a zzn to the h7 held by an o4_2. Kind 2 asks a
 * b3_2 for the string its log messages call the app instance id, then passes that string or null
 * to d().O in a finally block. Every other kind, including the 3 set by the second constructor,
 * builds a zzaq and hands it to an h7. Fields whose types do not match the kind throw
 * ClassCastException inside run().
 */
package app.dispatch;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.b8;
import com.google.android.gms.internal.measurement.nb;
import com.google.android.gms.measurement.internal.b3_2;
import com.google.android.gms.measurement.internal.h7;
import com.google.android.gms.measurement.internal.j6_2;
import com.google.android.gms.measurement.internal.k7;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.android.gms.measurement.internal.o4_2;
import com.google.android.gms.measurement.internal.o_2;
import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzku;
import com.google.android.gms.measurement.internal.zzn;

import service.ServiceHolder;

// Runs one of several deferred actions, chosen by kind.
public final class ActionRunnable implements Runnable {

    /**
     * Values 0, 1 and 2 select their own branch; any other value falls to the default branch.
     */
    public final int kind;

    /**
     * Their roles depend on kind: in kind 2, for example, owner is a j6_2, payload a zzn and extra
     * an nb.
     */
    public final Object owner, payload, extra;

    /**
     * Arguments are stored as given and not checked against kind, so a mismatch only surfaces when
     * run() casts them.
     */
    public ActionRunnable(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    
    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                // Replays the host's lifecycle state onto the callback.
                LifecycleHost host = (LifecycleHost) this.owner;
                if (host.lifecycleState > 0) {
                    Bundle savedState = host.savedState;
                    if (savedState != null) {
                        savedState.getBundle((String) this.extra);
                    }
                }
                // A state of 4 or higher triggers a() on the payload callback; states 0 to 3 end
                // the branch without calling it.
                if (host.lifecycleState >= 4) {
                    ((LifecycleCallback) this.payload).a();
                }

                break;
            }

            case 1: {
                ((o4_2) this.owner).a.O();
                zzku attribute = (zzku) this.payload;

                h7 service = ((o4_2) this.owner).a;

                // A null b() on the attribute picks D, otherwise o; both receive the same zzn from
                // extra.
                if (attribute.b() == null) {
                    service.D(attribute,
                            (zzn) this.extra);
                } else {
                    service.o(attribute,
                            (zzn) this.extra);
                }
                break;
            }

            case 2: {
                // Starts as null, so the finally block passes null whenever the branch returns
                // early or t throws before assigning it.
                String str = null;
                try {
                    try {
                        b8.a();
                        // When r(null, o_2.E0) is true but w().h() is false, the branch passes
                        // null to both C and s.b and returns without asking the b3_2.
                        if (((j6_2) this.owner).l().r(null, o_2.E0)
                                && !((j6_2) this.owner).k().w().h()) {
                            j6_2 host = (j6_2) this.owner;

                            host.h().r.c(
                                    "Analytics storage consent denied; will not get app instance id");

                            host.m().C(null);

                            host.k().s.b(null);
                            return;
                        }

                        b3_2 client = ((j6_2) this.owner).k;

                        // With no b3_2 to ask, the failure is logged and the branch returns with
                        // str still null.
                        if (client == null) {

                            j6_2 host = (j6_2) this.owner;
                            host.h().m.c("Failed to get app instance id");
                            return;
                        }
                        str = client.t((zzn) this.payload);

                        // A null result from t leaves C and s.b untouched, but D() is still
                        // called.
                        if (str != null) {
                            ((j6_2) this.owner).m().C(str);

                            ((j6_2) this.owner).k().s.b(str);
                        }
                        ((j6_2) this.owner).D();

                    } catch (RemoteException remoteException) {

                        ((j6_2) this.owner).h().m.b(remoteException, "Failed to get app instance id");

                    }

                } finally {
                    // The result, possibly null, is always handed on.
                    ((j6_2) this.owner).d().O(
                            str,
                            (nb) this.extra);
                }

                break;
            }
            default: {
                h7 service = (h7) ((ServiceHolder) this.owner).service;
                k7 eventBuilder = service.q.s;

                l4_2.c(eventBuilder);

                // Built from the current wall-clock time, the payload bundle and the extra string,
                // with the fixed labels "_err" and "auto"; that same string then goes with the
                // event to m.
                zzaq event = eventBuilder.y(
                        System.currentTimeMillis(),
                        (Bundle) this.payload,
                        (String) this.extra,
                        "_err",
                        "auto",
                        false,
                        false);
                service.m(event, (String) this.extra);
                break;
            }

        }
    }

    /**
     * Fixes kind at 3, which run() handles in the default branch; here extra comes before payload,
     * the reverse of the first constructor's order.
     */
    public ActionRunnable(ServiceHolder owner, String extra, Bundle payload) {
        this.kind = 3;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
    }
}
