/*
 * Runs an Android service that exposes an IMServiceInterface binder and forwards each remote call
 * to one IMClientDelegate. Clients bind through onBind, then call online or connect with host,
 * port, user id and token. Later calls such as reconnect, sleep, awake, ack and close pass
 * straight through behind a null check on the delegate. The last registered IMMessageCallback is
 * kept in a field and re-applied to the delegate after every online or connect, so a callback
 * registered before connecting still gets messages. onStartCommand returns START_STICKY, and
 * onDestroy, onTrimMemory and onTaskRemoved each schedule a delayed restart broadcast through
 * startSelf.
 */
package com.sylelix.k12.im;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import timber.log.Timber;

public class IMService extends Service {

    /**
     * Static, so it is shared across the process; only online and connect write it, both setting
     * it to true after the delegate call returns.
     */
    public static boolean running = false;
    private IMMessageCallback imMessageCallback;
    /**
     * Created with the service and set to null in onDestroy; the null checks in the stub methods
     * cover calls that come in after that point.
     */
    private IMClientDelegate clientDelegate = new IMClientDelegate();
    /**
     * onBind returns this same stub to every client, so all bound clients share one delegate and
     * one stored callback.
     */
    private IMServiceInterface.Stub imServiceInterface = new IMServiceInterface.Stub() {

        @Override
        public void online(String servertHost, int serverPort,
                           long userId, String token) throws RemoteException {
            Timber.d("IM-Client Service connect");
            // The user id goes to the delegate as a decimal string built by concatenation, e.g.
            // 42L becomes "42".
            clientDelegate.online(servertHost, serverPort, userId + "", token);
            if (imMessageCallback != null) {
                // Re-applying the stored callback after going online keeps delivery working when
                // registerCallback ran first; if it never ran, the delegate keeps whatever
                // callback it already had.
                clientDelegate.setImMessageCallback(imMessageCallback);
            }
            running = true;
        }

        @Override
        public void connect(String servertHost, int serverPort,
                            long userId, String token) throws RemoteException {
            Timber.d("IM-Client Service connect");
            clientDelegate.connect(servertHost, serverPort, userId + "", token);
            if (imMessageCallback != null) {
                clientDelegate.setImMessageCallback(imMessageCallback);
            }
            running = true;
        }


        @Override
        public void reconnect() throws RemoteException {
            if (clientDelegate != null) {
                Timber.d("IM-Client service reconnect");
                clientDelegate.reconnect();
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }

        @Override
        public void awake() throws RemoteException {
            if (clientDelegate != null) {
                Timber.d("IM-Client Service awake");
                clientDelegate.awake();
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }

        @Override
        public void close() throws RemoteException {
            if (clientDelegate != null) {
                Timber.d("IM-Client Service close");
                clientDelegate.close();
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }


        @Override
        public void forseClose() throws RemoteException {
            if (clientDelegate != null) {
                Timber.d("IM-Client Service forceClose");
                clientDelegate.forceClose();
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }


        @Override
        public void sleep() throws RemoteException {
            if (clientDelegate != null) {
                Timber.d("IM-Client Service sleep");
                clientDelegate.sleep();
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }

        @Override
        public void ack(int ackId) throws RemoteException {
            if (clientDelegate != null) {
                Timber.d("IM-Client Service readAck");
                clientDelegate.readAck(ackId);
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }


        @Override
        public void registerCallback(IMMessageCallback cb)
                throws RemoteException {
            // Stored before the null check so that online and connect can re-apply it to the
            // delegate later.
            imMessageCallback = cb;
            if (clientDelegate != null) {
                clientDelegate.setImMessageCallback(cb);
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }


        @Override
        public void unregisterCallback(IMMessageCallback cb)
                throws RemoteException {
            // The argument is not compared: any unregister clears the one stored callback,
            // whichever callback was passed.
            imMessageCallback = null;
            if (clientDelegate != null) {
                clientDelegate.setImMessageCallback(null);
            } else {
                Timber.d("IM-Client Service has not connected yet.");
            }
        }

        @Override
        public int getIMStatus() {
            return clientDelegate.getIMStatus();
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("IM-Client Service onBind %s :", this);
        return imServiceInterface;
    }

    @Override
    public void onRebind(Intent intent) {
        Timber.d("IM-Client Service onRebind %s :", this);
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        Timber.i("%s IM-Client Service onDestroy.", this);
        if (clientDelegate != null) {
            clientDelegate.close();
            clientDelegate.onDestroy();
        }
        // With the delegate gone, later binder calls other than getIMStatus take their logging
        // branch instead of reaching the closed client.
        clientDelegate = null;
        Timber.i("IM-Client Service has been destroyed");
        // The restart broadcast is scheduled before super.onDestroy and goes out 200 ms later on
        // the main thread.
        startSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("%s IM-Client Service onStartCommand.", this);
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is not read here.
        return START_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Timber.i("%s IM-Client Service onConfigurationChanged.", this);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onLowMemory() {
        Timber.i("%s IM-Client Service onLowMemory.", this);
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Timber.i("%s IM-Client Service onTrimMemory.", this);
        super.onTrimMemory(level);
        startSelf();
    }


    @Override
    public void onCreate() {
        Timber.i("%s IM-Client Service Created.", this);
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.i("%s IM-Client Service onUnbind.", this);
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Timber.i("%s IM-Client Service onTaskRemoved.", this);
        super.onTaskRemoved(rootIntent);
        startSelf();
    }

    /**
     * Starts the service with startService rather than binding, so it can keep running after every
     * bound client has gone.
     */
    public static void start(Context context) {
        Timber.i("%s IM-Client Service start.", context);
        Intent intentService = new Intent(context, IMService.class);
        context.startService(intentService);
    }

    private void startSelf() {
        Timber.d("IM-Client Service startSelf");
        // Posting to the main looper with a 200 ms delay lets the current lifecycle callback
        // return before the broadcast is sent. The broadcast carries only an action, so whichever
        // receiver handles it decides what restarts.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent();
                i.setAction("com.sylelix.k12.RESTART_TIMESYNC");
                sendBroadcast(i);
            }
        }, 200);

    }


}
