/*
 * Defines a Binder IPC contract for controlling a VPN service across processes. A caller holds a
 * VpnControlProxy that packs each call's arguments into a Parcel, sends it with a numeric
 * transaction code and unpacks the reply. On the service side, VpnControlStub's onTransact reads
 * the same fields in the same order and invokes the matching method. Proxy and stub must agree on
 * each code and on the field layout, so changing one side alone breaks that call. Listener and
 * callback arguments travel as binder objects so the service can call back into the client, and
 * several codes handled by the stub have no interface method and reach VpnControlServiceImpl
 * directly.
 */
package vpn.control;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.TrafficStats;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

/**
 * The transaction code behind each method is fixed by the proxy and onTransact below, not by the
 * order of these declarations.
 */
public interface IVpnControlService extends IInterface {

    /**
     * Sent as code 6; the listener travels as its binder, and a null listener as a null binder.
     */
    void registerStatusListener(StatusListener statusListener) throws RemoteException;

    /**
     * Sent as code 12, while its counterpart removeConnectionListener uses code 8.
     */
    void addConnectionListener(ConnectionListener connectionListener) throws RemoteException;

    /**
     * Sent as code 28; the proxy returns true only when the service's reply int is nonzero.
     */
    boolean protectSocket(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException;

    void removeConnectionListener(ConnectionListener connectionListener) throws RemoteException;

    void registerStateListener(StateListener stateListener) throws RemoteException;

    /**
     * Sent as code 2 with no arguments; it declares no RemoteException, so the proxy rethrows a
     * transport failure unchecked.
     */
    void stopVpn();

    /**
     * Sent as code 22; like stopVpn, it surfaces RemoteException unchecked instead of declaring
     * it.
     */
    void startVpn(String startContext, String reason, Bundle parameters, AppCallback appCallback);

    /**
     * Sent as code 24; the proxy yields null when the reply's presence int is 0.
     */
    Credentials getCredentials();

    VPNState getState();

    /**
     * Sent as code 4; same argument order as startVpn with the policy inserted before the bundle.
     */
    void startVpnWithPolicy(String startContext, String reason, AppPolicy appPolicy, Bundle parameters, AppCallback appCallback) throws RemoteException;

    void registerTrafficListener(TrafficListener trafficListener) throws RemoteException;

    /**
     * Sent as code 5, a different code from the registerAppCallback path (code 18) that only the
     * stub handles.
     */
    void bindAppCallback(String caller, AppCallback appCallback) throws RemoteException;

    void unregisterTrafficListener(TrafficListener trafficListener) throws RemoteException;

    void unregisterStatusListener(StatusListener statusListener) throws RemoteException;

    void unregisterStateListener(StateListener stateListener) throws RemoteException;

    /**
     * Sent as code 17; the proxy yields null when the reply's presence int is 0.
     */
    ConnectionStatus getConnectionStatus();

    /**
     * Service-side base: a subclass supplies the interface methods, and onTransact turns each
     * incoming parcel into a call on them. Codes 1, 3, 15, 16, 18 to 21 and 23 to 27 cast this to
     * VpnControlServiceImpl, so a subclass of any other type throws ClassCastException when one of
     * those codes arrives.
     */
    abstract class VpnControlStub extends Binder implements IVpnControlService {
        public static final int NO_FLAGS = 0;

        public VpnControlStub() {
            // Registers this object under the descriptor, so a queryLocalInterface lookup with
            // that descriptor in the same process returns this object itself.
            attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
        }

        /**
         * Client-side implementation: each method writes the interface token, then its arguments,
         * then makes a blocking transact with flags 0 and reads the reply in the layout the stub
         * writes.
         */
        public static class VpnControlProxy implements IVpnControlService {
            /**
             * The remote endpoint every transaction is sent to; asBinder hands this same object
             * back.
             */
            public IBinder binder;

            public VpnControlProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public void registerStatusListener(StatusListener statusListener) throws RemoteException {
                // Both parcels come from Android's parcel pool and are returned in the finally
                // block, so they are recycled even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must be written first: the stub's enforceInterface reads it back before any
                    // argument and rejects the call on a mismatch.
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // A null listener is written as a null binder instead of dereferencing it
                    // here.
                    data.writeStrongBinder(statusListener != null ? statusListener.asBinder() : null);
                    // Code 6 selects the registerStatusListener case in onTransact; flags 0 make
                    // this a two-way call that waits for the service's reply.
                    this.binder.transact(6, data, reply, 0);
                    // Throws here if the service reported an exception in the reply header;
                    // otherwise it consumes the no-exception marker so any result fields that
                    // follow line up.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addConnectionListener(ConnectionListener connectionListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(connectionListener != null ? connectionListener.asBinder() : null);
                    // Code 12 pairs with the case that calls addConnectionListener on the service.
                    this.binder.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean protectSocket(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
                // Starts true and is cleared only when the reply int is 0: a reply of 1 (or any
                // nonzero value) returns true, a reply of 0 returns false.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean nonZero;
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // Nullable parcelable convention: an int 1 followed by the descriptor's parcel
                    // form, or a lone 0 that the stub turns into a null argument.
                    if (parcelFileDescriptor != null) {
                        data.writeInt(1);
                        parcelFileDescriptor.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 28 pairs with the stub case that rebuilds the descriptor and calls
                    // protectSocket.
                    this.binder.transact(28, data, reply, 0);
                    reply.readException();
                    // Read after readException, because the result int follows the exception
                    // header the stub writes first.
                    if (reply.readInt() == 0) {
                        nonZero = false;
                    } else {
                        nonZero = true;
                    }
                    if (!nonZero) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeConnectionListener(ConnectionListener connectionListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(connectionListener != null ? connectionListener.asBinder() : null);
                    // Code 8 reaches removeConnectionListener; the codes for add (12) and remove
                    // (8) are not adjacent.
                    this.binder.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerStateListener(StateListener stateListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // The listener is cast to StateListener.Stub and written as the binder itself,
                    // so a non-null argument must be a Stub instance; null is written as a null
                    // binder.
                    data.writeStrongBinder(stateListener != null ? (StateListener.Stub) stateListener : null);
                    // Code 13 registers; unregisterStateListener below uses code 9 with the same
                    // layout.
                    this.binder.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopVpn() {
                // The outer try catches anything from the parcel calls, transact or readException,
                // including RemoteException, and rethrows it unchanged through sneakyThrow because
                // stopVpn declares no checked exceptions.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Only the token is sent for code 2; no arguments follow it.
                        this.binder.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void startVpn(String startContext, String reason, Bundle parameters, AppCallback appCallback) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Two strings first, then the bundle flag and data, then the callback
                        // binder; the code 22 case reads them in exactly this order.
                        _data.writeString(startContext);
                        _data.writeString(reason);
                        if (parameters != null) {
                            _data.writeInt(1);
                            parameters.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // A null callback casts to null and goes over as a null binder; a non-null
                        // one must be an AppCallback.Stub for the cast to succeed.
                        _data.writeStrongBinder((AppCallback.Stub) appCallback);
                        // Code 22 pairs with the stub case that calls startVpn.
                        this.binder.transact(22, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public Credentials getCredentials() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Only the token is sent; the credentials come back in the reply.
                        this.binder.transact(24, _data, _reply, 0);
                        _reply.readException();
                        // After the header comes a presence int: 0 gives null, nonzero means a
                        // Credentials parcel follows and is read with its CREATOR, matching what
                        // the code 24 case writes.
                        Credentials _result = _reply.readInt() != 0 ? Credentials.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public VPNState getState() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 14 pairs with the stub case that calls getState.
                        this.binder.transact(14, _data, _reply, 0);
                        _reply.readException();
                        // Reads a presence int and, when nonzero, builds the result with
                        // VPNState.CREATOR; a 0 gives null.
                        VPNState _result = _reply.readInt() != 0 ? VPNState.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            @Override
            public void startVpnWithPolicy(String startContext, String reason, AppPolicy appPolicy, Bundle parameters, AppCallback appCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Field order is token, two strings, policy flag and data, bundle flag and
                    // data, callback binder; the code 4 case reads the same sequence, so inserting
                    // or reordering a field here shifts every later read there.
                    _data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    _data.writeString(startContext);
                    _data.writeString(reason);
                    if (appPolicy != null) {
                        _data.writeInt(1);
                        // Written only when the policy is non-null; the preceding int 1 tells the
                        // stub to read it.
                        appPolicy.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (parameters != null) {
                        _data.writeInt(1);
                        parameters.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same cast rule as in startVpn: a non-null callback must be an
                    // AppCallback.Stub.
                    _data.writeStrongBinder((AppCallback.Stub) appCallback);
                    // Code 4 pairs with the stub case that calls startVpnWithPolicy.
                    this.binder.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerTrafficListener(TrafficListener trafficListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(trafficListener != null ? trafficListener.asBinder() : null);
                    // Code 7 registers; unregisterTrafficListener uses code 11 with the same
                    // single-binder layout.
                    this.binder.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void bindAppCallback(String caller, AppCallback appCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // Caller string first, then the callback binder; the code 5 case reads them in
                    // that order.
                    _data.writeString(caller);
                    _data.writeStrongBinder((AppCallback.Stub) appCallback);
                    // Code 5 pairs with the stub case that calls bindAppCallback.
                    this.binder.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterTrafficListener(TrafficListener trafficListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(trafficListener != null ? trafficListener.asBinder() : null);
                    // Code 11 pairs with the stub case that calls unregisterTrafficListener.
                    this.binder.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterStatusListener(StatusListener statusListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(statusListener != null ? statusListener.asBinder() : null);
                    // Code 10 pairs with the stub case that calls unregisterStatusListener.
                    this.binder.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterStateListener(StateListener stateListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(stateListener != null ? (StateListener.Stub) stateListener : null);
                    // Code 9 pairs with the stub case that calls unregisterStateListener.
                    this.binder.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ConnectionStatus getConnectionStatus() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 17 pairs with the stub case that calls getConnectionStatus.
                        this.binder.transact(17, _data, _reply, 0);
                        _reply.readException();
                        // Presence int first: nonzero means a ConnectionStatus parcel follows, 0
                        // gives null.
                        ConnectionStatus _result = _reply.readInt() != 0 ? ConnectionStatus.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            // Rethrows checked exceptions (e.g. RemoteException) from methods that do not declare them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original throwable is thrown as it
                // is; the RuntimeException return type only lets callers write throw
                // sneakyThrow(th), so the compiler treats the call as ending the method.
                throw (T) thrown;
            }
        }

        /**
         * Inside the service process the stub is its own binder, so no wrapper is involved.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a binder thread for each incoming call and returns true once the code is handled
         * and the reply filled. Each case checks the token, reads arguments in the order the proxy
         * wrote them, calls the target, then writes the no-exception header before any result.
         * Unknown codes go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Null defaults shared by the cases: when an argument's presence int is 0 the variable
            // stays null and the callee receives null.
            ParcelFileDescriptor fileDescriptor = null;
            NotificationData notificationData = null;
            Bundle bundle = null;
            // 1598968902 is INTERFACE_TRANSACTION: answered with the interface descriptor below
            if (code != 1598968902) {
                Credentials _result;
                switch (code) {
                    case 1:
                        // Checks the token the proxy wrote first; on a mismatch it throws before
                        // any argument is read.
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // A nonzero presence int means a NotificationData parcel follows;
                        // otherwise the update is called with null.
                        if (data.readInt() != 0) {
                            notificationData = NotificationData.CREATOR.createFromParcel(data);
                        }
                        ((VpnControlServiceImpl) this).updateNotification(notificationData);
                        // Reached only after the call returns; an exception from the call leaves
                        // this header unwritten.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // No arguments follow the token for code 2, matching the proxy's stopVpn.
                        stopVpn();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        ((VpnControlServiceImpl) this).refresh();
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        String _arg0 = data.readString();
                        String _arg1 = data.readString();
                        // Policy presence int, then the policy itself when the int is nonzero;
                        // this must come before the bundle flag to mirror the proxy.
                        AppPolicy _arg2 = data.readInt() != 0 ? AppPolicy.CREATOR.createFromParcel(data) : null;
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        // The callback binder is read last and wrapped by
                        // AppCallback.Stub.asInterface before startVpnWithPolicy sees it.
                        startVpnWithPolicy(_arg0, _arg1, _arg2, bundle, AppCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Java evaluates arguments left to right, so the caller string is read
                        // before the binder, matching the proxy's write order.
                        bindAppCallback(data.readString(), AppCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 6 rebuilds the status listener from its binder before registering
                        // it.
                        registerStatusListener(StatusListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        registerTrafficListener(TrafficListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 8 removes; code 12 below adds, both reading a single binder.
                        removeConnectionListener(ConnectionListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 9 unregisters and code 13 below registers, with the same
                        // single-binder layout.
                        unregisterStateListener(StateListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        unregisterStatusListener(StatusListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        unregisterTrafficListener(TrafficListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        addConnectionListener(ConnectionListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        registerStateListener(StateListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 14 takes no arguments; the state is obtained before any reply field
                        // is written.
                        VPNState _result2 = getState();
                        reply.writeNoException();
                        // Writes a presence int 1 and then the state's ordinal, so the reply holds
                        // two ints after the header; getState must return non-null here or
                        // ordinal() throws.
                        reply.writeInt(1);
                        reply.writeInt(_result2.ordinal());
                        return true;
                    case 15:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 15 has no proxy method; it reads the start time through the cast
                        // and replies with one long.
                        long _result3 = ((VpnControlServiceImpl) this).getStartTime();
                        reply.writeNoException();
                        reply.writeLong(_result3);
                        return true;
                    case 16:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 16 also has no proxy method; getTrafficStats must return non-null,
                        // since its fields are read unconditionally.
                        TrafficStats _result4 = ((VpnControlServiceImpl) this).getTrafficStats();
                        reply.writeNoException();
                        // Flag 1, then two longs in the order bytesTx then bytesRx; the reader must take them
                        // in that order.
                        reply.writeInt(1);
                        reply.writeLong(_result4.bytesTx);
                        reply.writeLong(_result4.bytesRx);
                        return true;
                    case 17:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // getConnectionStatus must return non-null here, because writeToParcel is
                        // called on the result without a check.
                        ConnectionStatus _result5 = getConnectionStatus();
                        reply.writeNoException();
                        reply.writeInt(1);
                        // Always writes presence 1, then the status with flag 1, the standard
                        // return-value write flag for a Parcelable.
                        _result5.writeToParcel(reply, 1);
                        return true;
                    case 18:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        ((VpnControlServiceImpl) this).registerAppCallback(AppCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 19:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 19 reads one string and replies with the int result after the
                        // header.
                        int _queryResult = ((VpnControlServiceImpl) this).queryValue(data.readString());
                        reply.writeNoException();
                        reply.writeInt(_queryResult);
                        return true;
                    case 20:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 20 takes no arguments and replies with a single int.
                        int _statusCode = ((VpnControlServiceImpl) this).getStatusCode();
                        reply.writeNoException();
                        reply.writeInt(_statusCode);
                        return true;
                    case 21:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        ((VpnControlServiceImpl) this).reset();
                        reply.writeNoException();
                        return true;
                    case 22:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        String _arg02 = data.readString();
                        String _arg12 = data.readString();
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        startVpn(_arg02, _arg12, bundle, AppCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 23:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 23 replies with one string; writeString also accepts null.
                        String _result6 = ((VpnControlServiceImpl) this).getInfo();
                        reply.writeNoException();
                        reply.writeString(_result6);
                        return true;
                    case 24:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // The only result here with a null branch: a null credentials object is
                        // written as presence 0, which the proxy turns back into null.
                        _result = getCredentials();
                        reply.writeNoException();
                        if (_result != null) {
                            reply.writeInt(1);
                            _result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 25:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 25 reads an int, then an optional bundle, and passes both to the
                        // delegate field of VpnControlServiceImpl.
                        int _arg03 = data.readInt();
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        ((VpnControlServiceImpl) this).delegate.handle(_arg03, bundle);
                        reply.writeNoException();
                        return true;
                    case 26:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        ((VpnControlServiceImpl) this).delegate.setValue(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 27:
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        ((VpnControlServiceImpl) this).delegate.clear();
                        reply.writeNoException();
                        return true;
                    case 28:
                        boolean _result7;
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Descriptor presence int; when it is 0, protectSocket receives null.
                        if (data.readInt() != 0) {
                            fileDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                        }
                        _result7 = protectSocket(fileDescriptor);
                        reply.writeNoException();
                        // The boolean goes back as int 1 or 0, which the proxy turns back into
                        // true or false.
                        reply.writeInt(_result7 ? 1 : 0);
                        return true;
                    default:
                        // Any other code, including the numbers not listed here, goes to Binder's
                        // base handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // The reply to the interface query holds only the descriptor string, with no exception
            // header in front of it.
            reply.writeString("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
            return true;
        }
    }
}
