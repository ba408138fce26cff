/*
 * Binder interface through which received frames and errors reach a listener that may live in
 * another process. Stub turns incoming transactions back into onMessage and onError calls on the
 * implementing object. Proxy packs the same arguments into a Parcel and sends them. asInterface
 * returns the local object when the binder lives in this process and a Proxy otherwise. Both sides
 * must agree on the descriptor string, the transaction codes and the order of fields in the
 * Parcel.
 */
package com.sylelix.k12.im;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service回调接口
 */
public interface IMMessageCallback extends IInterface {
    void onMessage(byte[] bytes) throws RemoteException;
    void onError(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IMMessageCallback{

        public Stub() {
            this.attachInterface(this, "com.sylelix.k12.im.IMMessageCallback");
        }

        public static IMMessageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.sylelix.k12.im.IMMessageCallback");
            if (((iin != null) && (iin instanceof IMMessageCallback))) {
                return ((IMMessageCallback)iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.sylelix.k12.im.IMMessageCallback");
                    return true;
                }
                case TRANSACTION_onMessage: {
                    // enforceInterface checks the descriptor written by writeInterfaceToken; the
                    // fields are then read in the order Proxy wrote them.
                    data.enforceInterface("com.sylelix.k12.im.IMMessageCallback");
                    byte[] _arg0 = data.createByteArray();
                    this.onMessage(_arg0);
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface("com.sylelix.k12.im.IMMessageCallback");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onError(_arg0, _arg1);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMMessageCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            @Override
            public void onMessage(byte[] message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.sylelix.k12.im.IMMessageCallback");
                    _data.writeByteArray(message);
                    // One-way: the call returns without waiting and no reply Parcel is used, so
                    // Stub writes none and exceptions thrown by the receiver are not returned to
                    // the caller.
                    mRemote.transact(TRANSACTION_onMessage, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.sylelix.k12.im.IMMessageCallback");
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    mRemote.transact(TRANSACTION_onError, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Stub's switch and Proxy use these same codes, offset from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onMessage = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = FIRST_CALL_TRANSACTION + 1;

    }
}
