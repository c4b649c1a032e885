/*
 * Defines the Binder contract for starting and running tagged tasks in another process. The proxy
 * writes arguments into parcels, and the stub reads them back in the same order and dispatches
 * them to g_2. Code 1 hands a tag and a URL to g_2's executor field f as an f.b.h.a job. Code 2
 * removes a tag from g_2's shared collection l under its lock. Code 3 forwards all task arguments
 * and an optional RemoteCallback to g_2.startTask. Each reply carries only the exception header,
 * which the proxy reads after each blocking transact.
 */
package app.ucr.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import f.b.h.g_2;

public interface UCRService extends IInterface {
    void startTask(String tag, Bundle bundle, String cdnBody, String method, int netType, RemoteCallback callback);

    void runTask(String tag, String url);

    abstract class UCRServiceStub extends Binder implements UCRService {
        private static final String DESCRIPTOR = "com.northghost.ucr.IUCRService";
        static final int TRANSACTION_runTask = 1;
        static final int TRANSACTION_startTask = 3;
        /**
         * Zero serves three roles here: the first transaction number, the flag for a blocking
         * call, and the marker for a null bundle.
         */
        public static final int FIRST_TRANSACTION = 0;

        /**
         * Each case first enforces the descriptor and then reads fields in exactly the order the
         * proxy wrote them; reading in any other order would misparse the parcel.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle _arg1;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String taskTag = data.readString();
                    String taskUrl = data.readString();
                    // The stub assumes its runtime class is g_2; if it is not, the cast throws
                    // ClassCastException.
                    g_2 service = (g_2) this;
                    // The job is queued on f, so the reply goes back as soon as it is queued
                    // rather than when it finishes; the URL and tag are passed to the job in that
                    // swapped order.
                    service.f.execute(new f.b.h.a(service, taskUrl, taskTag));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    g_2 impl = (g_2) this;
                    // The removal holds l's monitor, so it stays consistent with any other code
                    // that synchronizes on l.
                    synchronized (impl.l) {
                        impl.l.remove(tag);
                    }
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A zero int means the caller passed a null bundle, which then reaches
                    // startTask as null.
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4 = data.readInt();
                    // A null binder means the caller wrote no callback, and startTask then
                    // receives a null callback.
                    IBinder binder = data.readStrongBinder();
                    RemoteCallback callback;
                    if (binder == null) {
                        callback = null;
                    } else {
                        // reuse the local object when the callback lives in this process
                        IInterface iin = binder.queryLocalInterface("com.northghost.ucr.IRemoteCallback");
                        // Any other binder belongs to another process, so it is wrapped in a proxy
                        // that sends onResult back over that binder.
                        callback = iin instanceof RemoteCallback
                                ? (RemoteCallback) iin
                                : new RemoteCallback.RemoteCallbackStub.RemoteCallbackProxy(binder);
                    }
                    ((g_2) this).startTask(_arg0, _arg1, _arg2, _arg3, _arg4, callback);
                    reply.writeNoException();
                    return true;
                // Answers the interface query with the descriptor string.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public UCRServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public static class UCRServiceProxy implements UCRService {
            public IBinder remote;

            public UCRServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Writes the tag and then the URL under code 1, and flag 0 makes the call block until
             * the stub replies.
             */
            public void runTask(String tag, String url) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(tag);
                        _data.writeString(url);
                        this.remote.transact(TRANSACTION_runTask, _data, _reply, FIRST_TRANSACTION);
                        // readException rethrows any exception the remote side recorded in the
                        // reply.
                        _reply.readException();
                    } finally {
                        // Both parcels are recycled in finally, so they return to the pool even
                        // when transact throws.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    // RemoteException and any other throwable propagate unchanged, because the
                    // interface methods declare no checked exceptions.
                    throw sneakyThrow(e);
                }
            }

            public void startTask(String tag, Bundle bundle, String cdnBody, String method,
                                  int netType, RemoteCallback callback2) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(tag);
                        // Writing 1 followed by the bundle, or a bare 0 for null, matches the null
                        // test in case 3 of onTransact.
                        if (bundle != null) {
                            _data.writeInt(1);
                            bundle.writeToParcel(_data, FIRST_TRANSACTION);
                        } else {
                            _data.writeInt(FIRST_TRANSACTION);
                        }
                        _data.writeString(cdnBody);
                        _data.writeString(method);
                        _data.writeInt(netType);
                        // The stub reads this back with readStrongBinder and rebuilds a
                        // RemoteCallback from it.
                        _data.writeStrongBinder((RemoteCallback.RemoteCallbackStub) callback2);
                        this.remote.transact(TRANSACTION_startTask, _data, _reply, FIRST_TRANSACTION);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            // rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
