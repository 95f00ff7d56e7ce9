package w2;

import android.os.IBinder;
import android.os.IInterface;

// Stand-in for Play services' binder proxy base (miroto.IObjectWrapper.Stub.Proxy): wraps a remote
// binder.
public class BaseProxy implements IInterface {
    private final IBinder remote;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
