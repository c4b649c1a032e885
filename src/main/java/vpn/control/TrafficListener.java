/*
 * Carries onTrafficUpdate across processes as two longs under code 1, sent one-way through
 * RemoteCall and unpacked by the Stub after its token check.
 */
package vpn.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a traffic listener: told the tunnel's byte counters at each change of the
 * VPN state.
 */
public interface TrafficListener extends IInterface {
    void onTrafficUpdate(long bytesTx, long bytesRx) throws RemoteException;

    abstract class Stub extends Binder implements TrafficListener {
        static final String DESCRIPTOR = "vpn.control.TrafficListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder returns null, a same-process one returns its Stub, and any other returns a
         * Proxy.
         */
        public static TrafficListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null ? (TrafficListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // Left to Binder.onTransact for codes this interface does not define.
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException on a token other than this descriptor.
            data.enforceInterface(DESCRIPTOR);
            // Arguments are evaluated left to right, so the first readLong is bytesTx, which the
            // Proxy writes first; reordering either side swaps the counters.
            onTrafficUpdate(data.readLong(), data.readLong());
            return true;
        }

        static class Proxy implements TrafficListener {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTrafficUpdate(long bytesTx, long bytesRx) throws RemoteException {
                RemoteCall.send(remote, DESCRIPTOR, 1, data -> {
                    // Transmitted bytes go first, then received, in the order the Stub reads them.
                    data.writeLong(bytesTx);
                    data.writeLong(bytesRx);
                });
            }
        }
    }
}
