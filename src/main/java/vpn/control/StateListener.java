/*
 * Carries two calls across processes under distinct codes: 1 for a state change and 2 for an
 * error. Each Proxy method writes the token and its one argument through RemoteCall, and the Stub
 * checks the token and reads the argument back under the same code, so both sides must change
 * together.
 */
package vpn.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.VPNState;

import core.sdk.vpn.errors.VpnError;

/**
 * Binder interface of a VPN state listener: told each change of the state and each failure.
 */
public interface StateListener extends IInterface {
    void vpnStateChanged(VPNState state) throws RemoteException;

    void vpnError(VpnError error) throws RemoteException;

    abstract class Stub extends Binder implements StateListener {
        static final String DESCRIPTOR = "vpn.control.StateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub when the binder lives in this process and a Proxy otherwise; null
         * stays null.
         */
        public static StateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null ? (StateListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Each branch checks the token itself, so a mismatch throws SecurityException
                    // before anything is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilt through VPNState.CREATOR, the reverse of the Proxy's writeToParcel.
                    vpnStateChanged(VPNState.CREATOR.createFromParcel(data));
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // A null error, written by writeSerializable as a null string, reads back as
                    // null.
                    vpnError((VpnError) data.readSerializable());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements StateListener {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void vpnStateChanged(VPNState state) throws RemoteException {
                RemoteCall.send(remote, DESCRIPTOR, 1, data -> state.writeToParcel(data, 0));
            }

            @Override
            public void vpnError(VpnError error) throws RemoteException {
                RemoteCall.send(remote, DESCRIPTOR, 2, data -> data.writeSerializable(error));
            }
        }
    }
}
