/*
 * Maintains one long-lived TCP connection for the signed-in user. It writes protobuf events framed
 * by a 4-byte big-endian length and passes each received frame to an IMMessageCallback. connect
 * and online store credentials; they and reconnect queue op codes. ConnectThread takes those codes
 * one at a time, calls doConnect, then blocks on connectionLatch until the first frame arrives,
 * the connect fails or resetStatus releases it, and then sleeps 5 seconds. KeepAliveTimelyThread
 * scans every 5 seconds and either reconnects directly or sends a heartbeat. Both threads and the
 * socket callbacks share status, connectionLatch, asyncSocket and the timestamps, and doConnect
 * starts an attempt only from status Zero.
 */
package com.sylelix.k12.im;

import android.os.RemoteException;

import com.ixvovik.qpush.protobuf.PBAPNSEvent;
import com.sylelix.k12.util.EpochTime;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.Util;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.ConnectCallback;
import com.koushikdutta.async.callback.DataCallback;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * TCP 管理类
 */
public class IMClientDelegate {

    /**
     * IM 静态全局
     */
    public static IMClientDelegate delegate = null;
    /**
     * Adopted in handleConnectCompleted after the previous socket is closed; writeMessage sends
     * nothing while it is null or not open.
     */
    private AsyncSocket asyncSocket; // 底层长连接实现
    private String host; // 长连接服务器地址
    private int port; // 长连接服务器端口
    private String userId; // 当前登录的userId
    private String deviceToken;// 推送服务的deviceToken
    /**
     * Sent as the app key in every PBAPNSEvent built by writeMessage.
     */
    public static final String kPushAppKey = "k12";// 推送服务的appkey
    private ConnectThread connectThread;//连接线程
    /**
     * Both timestamps start at 0, so on the first scan after sign-in diffReceived equals now, far
     * above reconnectTime (185), and a reconnect is requested unless an attempt already counts as
     * connecting.
     */
    private int lastReceivedMessageTime = 0;//最后一条received message记录时间
    private int lastWriteMessageTime = 0;//最后一条write message记录时间

    /**
     * Op codes carried by deque: exit ends ConnectThread, keepAlive connects with the KeepAlive
     * event, and online also resets the current connection in doEnqueue before connecting with the
     * Online event.
     */
    private byte dequeOpCode_exit = 0x00;
    private byte dequeOpCode_keepAlive = 0x01;
    private byte dequeOpCode_online = 0x02;

    /**
     * Moves from Zero to Init (doConnect), then ConnectToHost (socket opened), then ConnectSuccess
     * (first frame received), and back to Zero on a failed connect or resetStatus; getIMStatus
     * exposes its ordinal.
     */
    private IMClientStatus status = IMClientStatus.Zero;
    /**
     * Count of 1, created per attempt and released by the first received frame, a failed connect
     * or resetStatus; the connect callback compares it by identity to discard results of replaced
     * attempts.
     */
    private volatile CountDownLatch connectionLatch;//阻塞连接 signal

    /**
     * 待连接操作队列
     */
    private BlockingQueue<Byte> deque = new ArrayBlockingQueue<Byte>(127);

    /**
     * Each instance overwrites the static delegate and starts its own ConnectThread and
     * KeepAliveTimelyThread; both are daemons, so they do not keep the process alive.
     */
    public IMClientDelegate() {
        delegate = this;

        connectThread = new ConnectThread();
        connectThread.setName("IMConnectThread");
        connectThread.setDaemon(true);
        connectThread.start();

        startKeepAliveThread();
    }

    /**
     * 开始维持心跳的线程
     */
    private void startKeepAliveThread() {
        KeepAliveTimelyThread keepAliveTimelyThread = new KeepAliveTimelyThread();
        keepAliveTimelyThread.setName("IMKeepAliveTimelyThread");
        keepAliveTimelyThread.setDaemon(true);
        keepAliveTimelyThread.start();
    }

    /**
     * 消息回调
     */
    private IMMessageCallback imMessageCallback;

    public void setImMessageCallback(IMMessageCallback imMessageCallback) {
        this.imMessageCallback = imMessageCallback;
    }

    @Override
    public String toString() {
        return "IMClientDelegate{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", userId='" + userId + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                '}';
    }

    /**
     * True only after a frame has arrived on the current socket, since postMessageToIntent is the
     * one place that sets ConnectSuccess.
     */
    public boolean isSuccess() {
        return status.ordinal() == IMClientStatus.ConnectSuccess.ordinal();
    }

    /**
     * 退出
     */
    public void onDestroy() {
        // Adds the exit code straight to deque, skipping doEnqueue's clearing and reset;
        // ConnectThread stops once it takes it, after any ops queued earlier.
        if (connectThread != null) {
            deque.add(dequeOpCode_exit);
        }
        Timber.d("IMClientDelegate destroy...");
    }

    /**
     * 连接
     *
     * @see #doEnqueue
     */
    protected void connect() {
        // Does not reset status, so while an attempt is running or connected, doConnect returns
        // false and ConnectThread just sleeps.
        doEnqueue(dequeOpCode_keepAlive);
    }

    /**
     * 放入队列，由子线程处理
     */
    protected void doEnqueue(byte op) {
        //如果当前账号不存在，清空队列
        if (!this.hasSignin()) {
            // Without a signed-in user, queued ops are dropped first; the op is still added, and
            // doConnect will return false for it.
            deque.clear();
        }
        //如果是切换账号
        if (this.dequeOpCode_online == op) {
            // Switching accounts: resetStatus clears the queue, releases ConnectThread's wait and
            // closes the socket, so the new account's connect starts from Zero.
            this.resetStatus();
        }

        //加入待连接队列
        deque.add(op);
        Timber.d("IMClientDelegate. doEnqueue. InQueue total: %s", deque.size());
    }

    /**
     * 子线程
     */
    class ConnectThread extends Thread {
        /**
         * Handles one op per loop and sleeps 5 seconds after each, so queued ops are spaced at
         * least 5 seconds apart. An interrupt during take or await ends the thread; other
         * exceptions are logged and the loop goes on.
         */
        @Override
        public void run() {

            boolean flag = true;
            Byte e = null;
            while (true) {
                try {
                    //阻塞直到有元素可取
                    Timber.d("IMClientDelegate. ConnectThread. 线程开始. Connect Queue total: %s", deque.size());
                    e = deque.take();
                    Timber.d("IMClientDelegate. ConnectThread. Connect Queue got: %s", e);
                    if (null != e) {
                        if (dequeOpCode_exit == e) {
                            break;
                        }
                        IMUserAction ops_cur = IMUserAction.KeepAlive;
                        if (dequeOpCode_online == e) {
                            ops_cur = IMUserAction.Online;
                            Timber.d("IMClientDelegate. ConnectThread. ops_cur: Online");
                        } else {
                            Timber.d("IMClientDelegate. ConnectThread. ops_cur: KeepAlive");
                        }
                        // flag is true only when doConnect started a connect, so the wait below is
                        // skipped when nobody is signed in or an attempt is already running.
                        flag = doConnect(ops_cur);
                        if (flag) {
                            Timber.d("IMClientDelegate. connectionLatch waiting...");
                            //如果没有异常，则进行如下等待
                            final CountDownLatch latch = connectionLatch;
                            // latch is a local copy because resetStatus or a newer doConnect may
                            // replace connectionLatch while this thread waits.
                            if (latch != null) {
                                long start = System.currentTimeMillis();
                                latch.await();//等待连接完毕
                                long end = System.currentTimeMillis();
                                Timber.d("IMClientDelegate. connectionLatch waiting finished. spent=%s", (end - start));
                                // Clears the field only if it still holds this latch, so a latch
                                // published meanwhile by a newer attempt is kept.
                                if (connectionLatch == latch) {
                                    connectionLatch = null;
                                }
                            }
                        }
                    }
                    Timber.d("IMClientDelegate. ConnectThread. 等待5秒尝试重连...");
                    try {
                        // An interrupt here only cuts the pause short; the loop continues.
                        Thread.sleep(5000);
                    } catch (InterruptedException e1) {
                        Timber.e(e1, "IMClientDelegate Connect Queue Error.");
                    }
                } catch (InterruptedException e1) {
                    Timber.e(e1, "IMClientDelegate Connect Queue Error.");
                    break;
                } catch (Exception e2) {
                    Timber.e(e2, "IMClientDelegate Connect Queue Error.");
                }
            }

            Timber.d("IMClientDelegate. ConnectThread. 线程已结束.");
        }
    }

    /**
     * 登陆
     *
     * @see #connect
     */
    public void connect(String host, int port, String userId, String deviceToken) {
        //重置原有账号
        Timber.d("IMClientDelegate. connect.");
        // Unlike online, the existing connection is not reset: the new host and port apply only on
        // the next attempt, while writeMessage uses the new userId and deviceToken at once.
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.deviceToken = deviceToken;
        // A null token becomes the string "NULL", so writeMessage's null check passes and writes
        // still go out.
        if (deviceToken == null)
            this.deviceToken = "NULL";
        connect();
    }

    /**
     * 执行重连
     */
    public synchronized void reconnect() {
        // Called by the socket's closed callback. It resets first so doConnect finds status Zero,
        // then queues a keepAlive op for ConnectThread.
        Timber.d("IMClientDelegate. reconnect. 开始重连中...");
        this.resetStatus();
        this.connect();
    }

    /**
     * 安静地close socket
     */
    private void closeQuietly(AsyncSocket socket) {
        // Tolerates null and swallows any exception from close or end.
        if (socket != null) {
            try {
                socket.close();
                socket.end();
            } catch (Exception ignored) {
                // 关闭失败时忽略
            }

        }
    }

    /**
     * 登录
     *
     * @see #doEnqueue
     */
    public void online(String host, int port, String userId, String deviceToken) {

        // Stores credentials like connect but queues the online op, which makes doEnqueue reset
        // the current connection before queuing.
        Timber.d("IMClientDelegate. online. 登录中...");

        //重置原有账号
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.deviceToken = deviceToken;
        if (deviceToken == null)
            this.deviceToken = "NULL";
        doEnqueue(dequeOpCode_online);
    }

    /**
     * 执行正式连接
     *
     * @return true 则执行阻塞连接，反之则不阻塞
     */
    private boolean doConnect(final IMUserAction event) {
        // 如果没有传入userid，则不进入
        if (!hasSignin()) {
            // Returning false tells ConnectThread not to wait on connectionLatch.
            Timber.e("IMClientDelegate @404 You need to sign in first. %s", this);
            return false;
        }

        /*如果正在连接中 或者是已经连接成功*/
        if (status.ordinal() == IMClientStatus.ConnectSuccess.ordinal()) {
            // Any status past Zero blocks a new attempt. The first two branches only give more
            // specific logs; Init, Connecting, ConnectFailure and WriteError fall to the third.
            // For example, ConnectToHost (ordinal 3) and Init (1) both return false.
            Timber.w("IMClientDelegate doConnect is working.");
            return false;
        } else if (status.ordinal() == IMClientStatus.ConnectToHost.ordinal()) {
            Timber.w("IMClientDelegate doConnect is connected to host.");
            return false;
        } else if (status.ordinal() > IMClientStatus.Zero.ordinal()) {
            Timber.w("IMClientDelegate doConnect is connecting.");
            return false;
        }

        // From Zero, doConnect publishes a fresh latch, marks Init, starts the asynchronous
        // connect and returns true so ConnectThread waits.
        Timber.d("IMClientDelegate. doConnect. 正式连接开始...");
        //ConnectThread 在此 latch 上等待，直到连接有结果
        final CountDownLatch latch = new CountDownLatch(1);
        // Published before connectSocket so the callback's identity check sees this attempt's
        // latch.
        connectionLatch = latch;

        // Init makes KeepAliveTimelyThread count the attempt as connecting and makes further
        // doConnect calls return false.
        status = IMClientStatus.Init;

        AsyncServer.getDefault().connectSocket(
                new InetSocketAddress(host, port),
                new ConnectCallback() {
                    @Override
                    public void onConnectCompleted(Exception ex, AsyncSocket socket) {
                        // connectionLatch differs when resetStatus nulled it or a newer doConnect
                        // replaced it; in that case the socket is closed and not adopted.
                        if (latch != connectionLatch) {
                            //此次连接已被重置或被新的连接取代，丢弃
                            closeQuietly(socket);
                            return;
                        }
                        handleConnectCompleted(ex, socket, event);
                    }
                });
        return true;
    }

    /**
     * 唤醒
     */
    public synchronized void awake() {
        //状态不为ConnectSuccess的话，发送失败
        if (!status.equals(IMClientStatus.ConnectSuccess)) {
            // awake, keepAlive, sleep and readAck send only in ConnectSuccess, and they are
            // synchronized with each other and with reconnect, close and forceClose.
            return;
        }
        writeMessage(IMUserAction.Awake, 0);
    }

    /**
     * 保持连接状态
     */
    public synchronized void keepAlive() {
        //状态不为ConnectSuccess的话，发送失败
        if (!status.equals(IMClientStatus.ConnectSuccess)) {
            return;
        }
        writeMessage(IMUserAction.KeepAlive, 0);
    }

    /**
     * 特殊标记
     */
    public synchronized void sleep() {
        //状态不为ConnectSuccess的话，发送失败
        if (!status.equals(IMClientStatus.ConnectSuccess)) {
            return;
        }
        writeMessage(IMUserAction.Sleep, 0);
    }

    /**
     * 已查收动作
     */
    public synchronized void readAck(int count) {
        //状态不为ConnectSuccess的话，发送失败
        if (!status.equals(IMClientStatus.ConnectSuccess)) {
            // readAck is the only one of these that passes a value: count goes into the event's
            // read field.
            return;
        }
        writeMessage(IMUserAction.PushAck, count);
    }

    /**
     * 主动清除连接
     */
    public synchronized void close() {
        Timber.d("%s, close. 关闭长连接", this);
        //状态不为ConnectSuccess的话，发送失败
        if (status.equals(IMClientStatus.ConnectSuccess))
            writeMessage(IMUserAction.Offline, 0);
        // Runs after the Offline write is started because writeMessage reads userId and
        // deviceToken, which resetAll clears.
        forceClose();
    }

    /**
     * 强制清除连接
     */
    protected synchronized void forceClose() {
        Timber.d("%s, forceClose. 强制关闭长连接.", this);
        this.resetAll();
    }

    /**
     * 重置状态和线程
     */
    private void resetStatus() {
        // Runs before every new attempt; clearing the queue drops ops not yet taken.
        deque.clear();
        if (this.connectionLatch != null) {
            // Releases ConnectThread if it is waiting. Nulling the field next makes any pending
            // connect callback fail its identity check and close its socket.
            connectionLatch.countDown();
        }
        connectionLatch = null;
        closeQuietly(asyncSocket);
        // Back to Zero so doConnect accepts the next attempt.
        status = IMClientStatus.Zero;
    }

    /**
     * 重置值
     */
    private void resetAll() {
        // Clearing userId makes hasSignin false, so neither thread reconnects; a null deviceToken
        // also makes writeMessage return early.
        host = null;
        port = 0;
        userId = null;
        deviceToken = null;
        this.resetStatus();
    }

    /**
     * A null userId and the value "0" both count as signed out.
     */
    @SuppressWarnings("RedundantIfStatement")
    private boolean hasSignin() {
        if (userId == null || userId.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports code -1 with the exception's message to the callback; a RemoteException from the
     * callback is only printed.
     */
    private void handleWriteError(Exception e) {
        Timber.e("IMClientDelegate Write Error");
        //回调上层报错
        if (null != imMessageCallback) {
            try {
                imMessageCallback.onError(-1, e.getMessage());
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void handleConnectCompleted(Exception ex, AsyncSocket socket, IMUserAction event) {
        // On failure the socket is closed, ConnectThread is released and status returns to Zero so
        // a later attempt can start.
        if (ex != null) {
            Timber.e(ex, "IMClientDelegate. handleConnectCompleted. 连接有错误(网络已断). event=%s", event);
            closeQuietly(socket);
            //解锁，继续连接
            CountDownLatch latch = connectionLatch;
            if (latch != null) {
                latch.countDown();
            }
            status = IMClientStatus.Zero;
            return;
        }

        //之前socket处理
        closeQuietly(asyncSocket);
        /*正式后台连接完毕*/
        status = IMClientStatus.ConnectToHost;
        // The previous socket was closed just above. This one is adopted with status
        // ConnectToHost, which becomes ConnectSuccess only when the first frame arrives.
        asyncSocket = socket;
        Timber.i("IMClientDelegate. handleConnectCompleted. 连接已完成. event=%s", event);

        //异步
        socket.setDataCallback(new DataCallback() {
            // Holds bytes of a partial frame carried over from the last read; it is created per
            // connection, so leftovers never mix between sockets.
            private byte[] pending = new byte[0];//上次读取中未处理完的字节

            public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
                // Prepends carried-over bytes to the new read before parsing.
                byte[] read = bb.getAllByteArray();
                byte[] bytes = new byte[pending.length + read.length];
                System.arraycopy(pending, 0, bytes, 0, pending.length);
                System.arraycopy(read, 0, bytes, pending.length, read.length);
                pending = new byte[0];
                int len = bytes.length;
                int start = 0;
                byte[] packet = new byte[4];//4字节长度头
                int packetLen = 0;
                byte[] msg;
                // A frame is a 4-byte big-endian length followed by that many body bytes. Example:
                // 00 00 00 02 AA BB 00 00 yields body AA BB; start then becomes 6, and the 2
                // remaining bytes go to pending until the next read.
                while (start < len) {
                    // A header or body split across reads is kept and completed by the next read.
                    if (len - start < 4) {
                        Timber.w("IMClientDelegate. incomplete packet header. remaining=%s", len - start);
                        pending = Arrays.copyOfRange(bytes, start, len);
                        break;
                    }
                    //具备 Package结构
                    packet[0] = bytes[start];
                    packet[1] = bytes[start + 1];
                    packet[2] = bytes[start + 2];
                    packet[3] = bytes[start + 3];
                    // toInt reads big-endian, so a header with its top bit set gives a negative
                    // length.
                    packetLen = IMClientDelegate.toInt(packet);
                    if (packetLen < 0 || packetLen > len - start - 4) {
                        Timber.w("IMClientDelegate. invalid packet length. packetLen=%s, remaining=%s", packetLen, len - start - 4);
                        // A length longer than what is buffered keeps everything from this header
                        // on; for example, header 10 with 6 body bytes buffered stores all 10
                        // bytes. A negative length leaves pending empty and drops the rest of this
                        // buffer.
                        if (packetLen >= 0) {
                            pending = Arrays.copyOfRange(bytes, start, len);
                        }
                        break;
                    }
                    msg = Arrays.copyOfRange(bytes, start + 4, start + 4 + packetLen);
                    // Every complete frame refreshes this; KeepAliveTimelyThread checks it to
                    // detect silence longer than reconnectTime.
                    lastReceivedMessageTime = EpochTime.now();
                    Timber.i("receivedMessage at %s", EpochTime.printTs(lastReceivedMessageTime));
                    //回调执行
                    postMessageToIntent(msg);
                    //下一次的开始
                    start = start + packetLen + 4;
                }
            }
        });

        socket.setClosedCallback(new CompletedCallback() {

            public void onCompleted(Exception ex) {
                if (ex != null) {
                    Timber.e("IMClientDelegate. Socket ClosedCallback报错.");
                    handleWriteError(ex);
                }
                Timber.e("IMClientDelegate. 已关闭socket，准备reconnect");
                // Runs whether or not the close carried an error, so any socket close leads to a
                // reset and a queued keepAlive op.
                reconnect();
            }
        });

        socket.setEndCallback(new CompletedCallback() {

            public void onCompleted(Exception ex) {
                // Only logs; reconnects come from the closed callback.
                Timber.e("IMClientDelegate. Socket EndCallback报错.");
            }
        });

        // First frame on the new socket: the Online or KeepAlive event with read 0. The server's
        // first reply moves status to ConnectSuccess.
        writeMessage(event, 0);
    }

    /**
     * int高低位换成byte数组
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        // Big-endian: 258 becomes 00 00 01 02, and toInt reverses it.
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    /**
     * byte数组转int高低位
     */
    public static int toInt(byte[] b) {
        int ret = 0;
        // Reads at most the first 4 bytes, most significant first: 00 00 01 02 gives 258, FF FF FF
        // FF gives -1, and an empty array gives 0.
        for (int i = 0; i < 4 && i < b.length; i++) {
            ret <<= 8;
            ret |= (int) b[i] & 0xff;
        }
        return ret;
    }

    /**
     * write动作
     */
    private void writeMessage(IMUserAction event, int n) {

        // With no open socket or no token, the write is dropped with only a log line and no error
        // callback.
        if (asyncSocket == null) {
            Timber.e("[不应该出现的情况]IMClientDelegate asyncSocket has not been init correctly.");
            return;
        }

        if (!asyncSocket.isOpen()) {
            Timber.e("[不应该出现的情况]IMClientDelegate asyncSocket is not opened. %s", asyncSocket);
            return;
        }

        if (null == deviceToken) {
            Timber.e("deviceToken 失效 %s", deviceToken);
            return;
        }

        //protobuf dict序列化为bytes
        PBAPNSEvent.Builder builder = PBAPNSEvent.newBuilder();
        // op is the IMUserAction ordinal, so the enum's order is what the server receives.
        builder.setOp(event.ordinal());
        builder.setToken(deviceToken);
        // The token is sent in both the token and the device id fields.
        builder.setDeviceId(deviceToken);
        builder.setAppKey(kPushAppKey);
        builder.setUserId(userId);
        builder.setTypeId(3);
        builder.setRead(n);
        byte[] body = builder.build().toByteArray();

        //协议拼接：4字节长度头 + body
        final int len = body.length;
        // Sized for the 4-byte length header plus the body.
        ByteBuffer bb = ByteBufferList.obtain(len + 4); // allocate a new / recycled one for me
        bb.put(IMClientDelegate.intToBytes(len));
        bb.put(body);
        // flip sets the limit to the bytes just written and rewinds to 0, so the whole frame is
        // sent.
        bb.flip();
        ByteBufferList bbl = new ByteBufferList();
        bbl.add(bb);

        //real write
        lastWriteMessageTime = EpochTime.now();
        Timber.i("writeMessage at %s", EpochTime.printTs(lastWriteMessageTime));
        // The write is asynchronous, and lastWriteMessageTime is already updated even if the write
        // later fails; failures reach handleWriteError.
        Util.writeAll(asyncSocket, bbl, new CompletedCallback() {

            public void onCompleted(Exception ex) {
                if (ex != null) {
                    Timber.e(ex.getMessage(), ex);
                    handleWriteError(ex);
                }
            }
        });
    }

    /**
     * 把收到的消息回调给上层
     */
    private void postMessageToIntent(byte[] bytes) {
        //连接成功
        status = IMClientStatus.ConnectSuccess;

        //解锁
        if (connectionLatch != null) {
            // Every frame sets ConnectSuccess and counts the latch down. The first frame releases
            // ConnectThread; later countDowns on a spent latch have no effect.
            connectionLatch.countDown();
        }

        //回调上层
        if (imMessageCallback != null) {
            try {
                // A RemoteException is logged and the frame is not delivered again.
                imMessageCallback.onMessage(bytes);
                Timber.d("IMClientDelegate[%s] invoke message with callback. %s", asyncSocket, imMessageCallback);
            } catch (RemoteException e) {
                Timber.e(e, "IMClientDelegate imMessageCallback Error");
            }
        } else {
            Timber.e("IMClientDelegate imMessageCallback is NULL.");
        }
    }

    /**
     * 心跳维持定时器
     */
    class KeepAliveTimelyThread extends Thread {

        /**
         * Polls every 5 seconds; the intervals below are declared in seconds.
         */
        private final long sleepTime = 5000;//执行sleep时间
        private final int reconnectScanInterval = 180;//单位秒
        private final int scanInterval = 5;//单位秒
        /**
         * 5 + 180 = 185 seconds. Silence longer than this triggers a reconnect, and a
         * ConnectToHost attempt counts as connecting only this long after its last write.
         */
        private final int reconnectTime = scanInterval + reconnectScanInterval;

        @Override
        public void run() {
            // Starts true so the first signed-in scan is skipped, leaving the initial connect to
            // ConnectThread; it is set again whenever sign-in is lost.
            boolean isSignout = true;
            while (true) {
                try {
                    // An interrupt only shortens this pause.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //未登录、切换账号
                if (!hasSignin()) {
                    Timber.d("KeepAliveTimelyThread. 未登录");
                    isSignout = true;
                    continue;
                } else if (isSignout) {
                    isSignout = false;
                    //切换账号的重连，由ConnectThread 完成
                    continue;
                }

                {
                    int now = EpochTime.now();
                    //重连需求
                    int diffReceived = now - lastReceivedMessageTime;
                    //条件：不在连接中，且 连接不成功 或者 超过重连时间未收到消息
                    boolean connecting = status == IMClientStatus.Init
                            || (status == IMClientStatus.ConnectToHost && now - lastWriteMessageTime <= reconnectTime);
                    // Example: status ConnectToHost with the last write 100 seconds ago counts as
                    // connecting, so there is no reconnect. At 200 seconds it no longer counts,
                    // and since it is not ConnectSuccess it is reset. A ConnectSuccess link with
                    // nothing received for 190 seconds (over 185) is also reset.
                    boolean needReconnect = (!connecting && (!isSuccess() || diffReceived > reconnectTime)) ? true : false;

                    //心跳需求
                    int diffWrite = (now - lastWriteMessageTime + 1);
                    //条件：连接成功 && 快逼近最后发包位时间
                    boolean needSendKeepAlive = (isSuccess() && diffWrite >= reconnectScanInterval) ? true : false;

                    Timber.d("KeepAliveTimelyThread. 心跳维持线程. now=%s, lastWriteMessageTime=%s, lastReceivedMessageTime=%s", EpochTime.printTs(now), EpochTime.printTs(lastWriteMessageTime), EpochTime.printTs(lastReceivedMessageTime));
                    Timber.d("KeepAliveTimelyThread. 心跳维持线程. diffReceived=%s, needReconnect=%s", diffReceived, needReconnect);
                    Timber.d("KeepAliveTimelyThread. 心跳维持线程. diffWrite=%s, needSendKeepAlive=%s", diffWrite, needSendKeepAlive);

                    //点 重连动作
                    if (needReconnect) {
                        //重置线程和状态
                        resetStatus();
                        // Connects from this thread directly, not through the queue; resetStatus
                        // has already cleared the queue and released ConnectThread's latch. An
                        // attempt still connecting, or awaiting the server's first message for no
                        // longer than reconnectTime, is not reset.
                        boolean ret = doConnect(IMUserAction.KeepAlive);
                        // resetStatus ran first, so doConnect finds Zero; unlike ConnectThread,
                        // this thread does not wait on the new latch.
                        Timber.d("KeepAliveTimelyThread. 心跳维持线程. 重连. ret=%s", ret);
                        continue;
                    }

                    //点 心跳动作
                    if (needSendKeepAlive) {
                        // A heartbeat is due when now - lastWriteMessageTime + 1 >= 180, i.e. 179
                        // seconds after the last write; with 5-second scans it goes out roughly
                        // 179 to 184 seconds after that write.
                        keepAlive();
                        Timber.d("KeepAliveTimelyThread. 心跳维持线程. 发送心跳完成.");
                    }
                }
            }//end-of-while

        }
    }

    /**
     * Returns the ordinal, so callers depend on the order of IMClientStatus.
     */
    public int getIMStatus() {
        int cur = status.ordinal();
        return cur;
    }

}
