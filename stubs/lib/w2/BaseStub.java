package w2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// Stand-in for Play services' binder stub base (miroto.IObjectWrapper.Stub): a local binder that
// answers its own interface descriptor.
public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
