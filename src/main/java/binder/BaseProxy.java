/*
 * Client-side binder proxy base. Subclasses get a request from obtainRequestParcel, fill it, then
 * send it with transact or transactOneway. Both send methods recycle the request parcel, so the
 * caller must not touch it after the call.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token written here is what a BaseStub checks with enforceInterface for codes up to
        // 16777215.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transact(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, obtain, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            obtain.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            parcel.recycle();
            obtain.recycle();
        }
    }

    // Sends the given transaction code without waiting for a reply.
    // A RemoteException is rethrown unchecked, as this method declares none.
    protected final void transactOneway(int code, Parcel parcel) {
        try {
            try {
                this.binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without being declared. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
