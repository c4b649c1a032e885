/*
 * Sends one call through a pooled Parcel with FLAG_ONEWAY, so the caller does not wait and gets no
 * reply.
 */
package vpn.control;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A one-way call to a listener binder of another process: the interface token, then the
 * arguments. The listeners' Stubs read them back in the same order.
 */
final class RemoteCall {
    interface Arguments {
        void write(Parcel data);
    }

    static void send(IBinder remote, String descriptor, int code, Arguments arguments) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            arguments.write(data);
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Returns the parcel to the pool even when transact throws RemoteException.
            data.recycle();
        }
    }
}
