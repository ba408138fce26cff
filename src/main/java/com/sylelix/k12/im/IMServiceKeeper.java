/*
 * Keeps a client-side link to IMService. It binds to the service and registers a callback that
 * hands each incoming byte array to the IMMessageHandlerFactory. It sends connect, reconnect,
 * close, forceClose, ack and status calls through the IMServiceInterface proxy. The proxy is set
 * in onServiceConnected and cleared on disconnect or stop; with no proxy, connect and reconnect
 * bind first, while close, forceClose, readAck and getIMStatus skip the remote call. Once bound,
 * the connection callback registers the message callback and runs doConnect, which reads
 * credentials and push-server settings from AppSession. The constructor registers on the Otto bus,
 * and stop undoes that and the binding.
 */
package com.sylelix.k12.im;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.util.EpochTime;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Bus;

import timber.log.Timber;

public class IMServiceKeeper {
    private Context context;
    private AppSession appSession;
    private Bus bus;
    private IMMessageHandlerFactory handlerFactory;
    public static IMServiceKeeper instance;

    public IMServiceKeeper(Context context, AppSession appSession, Bus bus, IMMessageHandlerFactory handlerFactory) {
        this.context = context;
        this.appSession = appSession;
        this.bus = bus;
        this.handlerFactory = handlerFactory;
        // Handlers are resolved before any binding happens, so the factory is ready when the first
        // message arrives.
        this.handlerFactory.resolveHandlers();
        // Each new keeper overwrites this static reference; stop does not clear it.
        IMServiceKeeper.instance = this;
        bus.register(this);
    }

    private IMMessageCallback.Stub imMessageCallback = new IMMessageCallback.Stub() {
        @Override
        public void onMessage(byte[] imMessage)
                throws RemoteException {
            Timber.d("Got Message Y.");
            // The raw bytes are passed on unchanged; decoding is left to the handler factory.
            handlerFactory.onMessage(imMessage);
        }

        @Override
        public void onError(int errorCode, String error)
                throws RemoteException {
            Timber.d("IMServiceKeeper onError,imStatus %d", getIMStatus());
            Timber.d("IMServiceKeeper onError:%d,%s", errorCode, error);
        }

    };

    private IMServiceInterface imServiceInterface;
    private long tag = 0;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            imServiceInterface = IMServiceInterface.Stub.asInterface(service);
            Timber.d("IMServiceKeeper %s", imServiceInterface);
            try {
                // The callback is registered before doConnect so the service already holds it when
                // online or connect re-applies it to the delegate.
                imServiceInterface.registerCallback(imMessageCallback);
                doConnect();
                Timber.d("IMServiceKeeper %s %s Connect Success. %s",
                        this, tag, System.currentTimeMillis());
            } catch (RemoteException e) {
                Timber.e(e.getMessage(), "onServiceConnected Error.");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            Timber.d("IMServiceKeeper %s onServiceDisconnected. %s",
                    this, System.currentTimeMillis());
            // Clearing the proxy makes the next connect or reconnect bind again instead of calling
            // a dead binder.
            imServiceInterface = null;
        }
    };

    private void bind() {

        Timber.d("%s bind at %s", this, EpochTime.now());
        Intent intent = new Intent(context, IMService.class);
        // BIND_AUTO_CREATE creates the service if needed; binding is asynchronous, so the proxy
        // exists only once onServiceConnected has run.
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Timber.d("%s bind end at %s", this, EpochTime.now());
    }

    public void stop() {
        bus.unregister(this);
        context.unbindService(mConnection);
        imServiceInterface = null;
    }

    public void connect() {
        Timber.d("%s connect at %s", this, EpochTime.now());
        if (imServiceInterface == null) {
            bind();
        } else {
            doConnect();
        }
    }

    private void doConnect() {
        // Anonymous sessions never reach the service, so on such a session connect only binds and
        // nothing else follows.
        if (!appSession.isAnonymous()) {
            Timber.d("IMServiceKeeper appSession: %s", appSession);
            try {
                if (imServiceInterface != null) {
                    long accountId = appSession.get().getUserId();
                    String token = appSession.get().getDeviceToken();
                    // The port defaults to "9080" and is parsed below, e.g. "9080" becomes 9080; a
                    // non-numeric value would throw NumberFormatException, which the
                    // RemoteException catch does not cover. The host has no default and may be
                    // null.
                    String port = appSession.getConfigValue("PushServer.port", "9080");
                    String host = appSession.getConfigValue("PushServer.host", null);
                    // If ONLINE_STATE is true, connect is sent; if it is false or unset, online is
                    // sent. Both get the same host, port, user id and token.
                    boolean onlineState = (Boolean) SharedPreferencesUtils.getValue(context, "ONLINE_STATE", Boolean.FALSE);
                    Timber.d("IMServiceKeeper onlineState: %s", onlineState);
                    if (onlineState) {
                        imServiceInterface.connect(host, Integer.parseInt(port), accountId, token);
                    } else {
                        imServiceInterface.online(host, Integer.parseInt(port), accountId, token);
                    }
                } else {
                    // Reached only with no proxy, so connect binds, and onServiceConnected later
                    // runs doConnect again.
                    connect();
                }
            } catch (RemoteException e) {
                Timber.e(e.getMessage(), "IM Connect Error.");
            }
        }

    }

    public void reconnect() {
        if (imServiceInterface == null) {
            connect();
        } else {
            Timber.d("IMServiceKeeper %s", imServiceInterface);
            try {
                // Catches every Exception, not just RemoteException, and only logs it; the
                // callback is then re-registered so the service keeps this keeper's callback.
                imServiceInterface.reconnect();
                imServiceInterface.registerCallback(imMessageCallback);
            } catch (Exception e) {
                Timber.e(e.getMessage(), "IMServiceKeeper Reconnect Error.");
                e.printStackTrace();
            }
        }


    }

    public boolean close() {
        // Returns true when no proxy is bound, since nothing failed; false only when a remote call
        // throws RemoteException.
        boolean ok = true;
        try {
            if (imServiceInterface != null) {
                imServiceInterface.close();
                imServiceInterface.registerCallback(imMessageCallback);
            }
        } catch (RemoteException e) {
            Timber.e(e.getMessage(), "IMServiceKeeper Close Error.");
            ok = false;
        }
        return ok;
    }

    public boolean forceClose() {
        boolean ok = true;
        try {
            if (imServiceInterface != null) {
                imServiceInterface.forseClose();
                imServiceInterface.registerCallback(imMessageCallback);
            }
        } catch (RemoteException e) {
            Timber.e(e.getMessage(), "IMServiceKeeper forseClose Error.");
            ok = false;
        }
        return ok;
    }

    public boolean readAck(int ackId) {
        boolean ok = true;
        try {
            if (imServiceInterface != null) {
                imServiceInterface.ack(ackId);
                imServiceInterface.registerCallback(imMessageCallback);
            }
        } catch (RemoteException e) {
            Timber.e(e.getMessage(), "IMServiceKeeper ack Error.");
            ok = false;
        }
        return ok;
    }

    public int getIMStatus() {
        try {
            if (imServiceInterface != null) {
                imServiceInterface.registerCallback(imMessageCallback);
                return imServiceInterface.getIMStatus();
            }
        } catch (RemoteException e) {
            Timber.e(e.getMessage(), "IMServiceKeeper getIMStatus Error.");
        }
        // With no proxy, or after a RemoteException, the status falls back to the ordinal of
        // IMClientStatus.Zero.
        return IMClientStatus.Zero.ordinal();
    }

}
