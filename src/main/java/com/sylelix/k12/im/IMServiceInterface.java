/*
 * Defines the binder calls that IMService offers its clients, plus the code that carries them
 * across processes. A client turns the service's IBinder into this interface through
 * Stub.asInterface, which gives back the service object itself in the same process and a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments into a Parcel and
 * sends it under one of the shared TRANSACTION codes. Stub.onTransact checks the token, reads the
 * arguments back in the same order and calls the service's implementation. getIMStatus is the only
 * call whose reply carries a value.
 */
package com.sylelix.k12.im;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service接口: IMService's calls as seen by its clients (IMServiceKeeper).
 */
public interface IMServiceInterface extends IInterface {
    /**
     * Every call crosses the binder two-way: the caller waits for the service, and an exception
     * thrown there comes back through the reply.
     */
    void online(String host, int port, long userId, String token) throws RemoteException;
    void connect(String host, int port, long userId, String token) throws RemoteException;
    void reconnect() throws RemoteException;
    void awake() throws RemoteException;
    void close() throws RemoteException;
    void forseClose() throws RemoteException;
    void sleep() throws RemoteException;
    /**
     * ackId travels as a single int, written by Proxy.ack and read back by onTransact with
     * readInt.
     */
    void ack(int ackId) throws RemoteException;
    /**
     * The callback crosses the binder as its IBinder; onTransact rebuilds it on the service side
     * with IMMessageCallback.Stub.asInterface.
     */
    void registerCallback(IMMessageCallback cb) throws RemoteException;
    void unregisterCallback(IMMessageCallback cb) throws RemoteException;
    /**
     * The only call that returns data; every other call's reply carries just the exception status.
     */
    int getIMStatus() throws RemoteException;

    /**
     * The service side extends this class and supplies the eleven methods; onTransact turns each
     * incoming transaction into one of those calls.
     */
    abstract class Stub extends Binder implements IMServiceInterface {
        /**
         * This token has to match in three places: begin writes it, enforceInterface checks it and
         * asInterface looks it up with queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.sylelix.k12.im.IMServiceInterface";

        public Stub() {
            // Registering the object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when client and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMServiceInterface asInterface(IBinder obj) {
            // A null binder, for example before the service is bound, yields null rather than a
            // Proxy.
            if (obj == null) {
                return null;
            }
            // In the same process the local object is returned directly; otherwise calls go
            // through Proxy over the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMServiceInterface))) {
                return ((IMServiceInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the interface's name, so it is answered with the
            // descriptor before the token check runs.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside online..getIMStatus go to Binder's default handling; this range check
            // is what makes the switch's default branch safe.
            if (code < TRANSACTION_online || code > TRANSACTION_getIMStatus) {
                return super.onTransact(code, data, reply, flags);
            }
            // Parcel.enforceInterface throws a SecurityException when the token written by the
            // caller is not DESCRIPTOR, so no method runs for a mismatched parcel.
            data.enforceInterface(DESCRIPTOR);
            // Stays 0 for every call except getIMStatus, and is written to the reply only for that
            // code.
            int status = 0;
            switch (code) {
                case TRANSACTION_online:
                    // The read order String, int, long, String must match sendServer's write
                    // order, or host, port, userId and token come out wrong.
                    this.online(data.readString(), data.readInt(), data.readLong(), data.readString());
                    break;
                case TRANSACTION_connect:
                    this.connect(data.readString(), data.readInt(), data.readLong(), data.readString());
                    break;
                case TRANSACTION_reconnect:
                    this.reconnect();
                    break;
                case TRANSACTION_awake:
                    this.awake();
                    break;
                case TRANSACTION_close:
                    this.close();
                    break;
                case TRANSACTION_forseClose:
                    this.forseClose();
                    break;
                case TRANSACTION_sleep:
                    this.sleep();
                    break;
                case TRANSACTION_ack:
                    this.ack(data.readInt());
                    break;
                case TRANSACTION_registerCallback:
                    this.registerCallback(IMMessageCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterCallback:
                    this.unregisterCallback(IMMessageCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                // After the range check only TRANSACTION_getIMStatus can reach this branch. For
                // example, code 11 is FIRST_CALL_TRANSACTION (1) plus 10.
                default:
                    status = this.getIMStatus();
                    break;
            }
            // The exception header goes first and the status int after it, the same order in which
            // Proxy.send calls readException and then readInt.
            reply.writeNoException();
            if (code == TRANSACTION_getIMStatus) {
                reply.writeInt(status);
            }
            return true;
        }

        /**
         * Client-side implementation: every method packs its arguments and blocks in send until
         * the service replies.
         */
        private static class Proxy implements IMServiceInterface {
            /**
             * The binder of the remote service; every call is sent through it, and asBinder hands
             * it out unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** A call's parcel, holding the interface token; the caller writes the arguments. */
            private Parcel begin() {
                // The parcel comes from Parcel's pool and is recycled inside send, so a caller
                // must finish writing before calling send and never touch it afterwards.
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /** Sends the call and waits for its reply. Returns getIMStatus's result, else 0. */
            private int send(int code, Parcel _data) throws RemoteException {
                // The reply parcel is owned here and recycled in the finally block whether
                // transact succeeds or throws.
                Parcel _reply = Parcel.obtain();
                try {
                    // Flags 0 asks for a two-way call, so this thread blocks until the service's
                    // onTransact has returned.
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows on this side any exception that the service wrote into the reply,
                    // before any result is read.
                    _reply.readException();
                    // The int is read only for getIMStatus; for the other codes the reply holds
                    // nothing after the exception header.
                    return code == TRANSACTION_getIMStatus ? _reply.readInt() : 0;
                } finally {
                    // Both parcels are recycled here, which is why begin's parcel must not be used
                    // once send has been called.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by online and connect, which send the same four arguments and differ only in
             * their code.
             */
            private void sendServer(int code, String host, int port, long userId, String token) throws RemoteException {
                Parcel _data = begin();
                _data.writeString(host);
                _data.writeInt(port);
                _data.writeLong(userId);
                _data.writeString(token);
                send(code, _data);
            }

            private void sendCallback(int code, IMMessageCallback cb) throws RemoteException {
                Parcel _data = begin();
                // A null callback is sent as a null binder rather than raising an error on this
                // side.
                _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                send(code, _data);
            }

            @Override
            public void online(String host, int port, long userId, String token) throws RemoteException {
                sendServer(TRANSACTION_online, host, port, userId, token);
            }

            @Override
            public void connect(String host, int port, long userId, String token) throws RemoteException {
                sendServer(TRANSACTION_connect, host, port, userId, token);
            }

            @Override
            public void reconnect() throws RemoteException {
                send(TRANSACTION_reconnect, begin());
            }

            @Override
            public void awake() throws RemoteException {
                send(TRANSACTION_awake, begin());
            }

            @Override
            public void close() throws RemoteException {
                send(TRANSACTION_close, begin());
            }

            @Override
            public void forseClose() throws RemoteException {
                send(TRANSACTION_forseClose, begin());
            }

            @Override
            public void sleep() throws RemoteException {
                send(TRANSACTION_sleep, begin());
            }

            @Override
            public void ack(int ackId) throws RemoteException {
                Parcel _data = begin();
                _data.writeInt(ackId);
                send(TRANSACTION_ack, _data);
            }

            @Override
            public void registerCallback(IMMessageCallback cb) throws RemoteException {
                sendCallback(TRANSACTION_registerCallback, cb);
            }

            @Override
            public void unregisterCallback(IMMessageCallback cb) throws RemoteException {
                sendCallback(TRANSACTION_unregisterCallback, cb);
            }

            @Override
            public int getIMStatus() throws RemoteException {
                // send returns the int that onTransact wrote after writeNoException.
                return send(TRANSACTION_getIMStatus, begin());
            }
        }

        /**
         * Stub and Proxy share these codes; getIMStatus must stay the last one.
         */
        static final int TRANSACTION_online = FIRST_CALL_TRANSACTION + 0;
        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes run from 1 for online up to 11 for
         * getIMStatus. onTransact's range check uses the first and the last as its bounds.
         */
        static final int TRANSACTION_connect = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reconnect = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_awake = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_close = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_forseClose = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_sleep = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_ack = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_unregisterCallback = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getIMStatus = FIRST_CALL_TRANSACTION + 10;
    }
}
