/*
 * Drives the app under Robolectric the way a user would, keeping its own model of the activity
 * task so each screen goes through Android's lifecycle in order. Nearly every action (launch,
 * click, type, scan, back) runs settle before and after it. settle drains HTTP calls, idles the
 * main looper, turns the starts the app logged into opened screens or pending outside screens,
 * starts services, and closes finished screens while handing their results down the stack. Views
 * are looked up from root(), the topmost shown window, so a dialog wins over its screen. The
 * constructor resets static state and points the manifest settings at the server; stop tears
 * everything down and resets the statics again.
 */
package com.sylelix.k12;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.sylelix.k12.im.IMClientDelegate;
import com.sylelix.k12.im.IMService;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.recorder.RecorderService;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;
import com.sylelix.k12.service.catalog.TSCityServiceImpl;
import com.sylelix.k12.service.message.TSChatServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkMemberServiceImpl;
import com.sylelix.k12.sync.TimelineSyncService;
import com.sylelix.k12.ui.common.presenter.BitmapCachePresenter;
import com.umeng.socialize.controller.UMServiceFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import k12.server.K12Server;

/**
 * Runs the app as a user would under Robolectric: the Application from the manifest, the server
 * replacement on free loopback ports (the app's settings point at it), the launcher intent, and
 * every screen the app starts opened in turn, with results handed back when a screen finishes.
 */
public class AppDriver {
    public final K12Server server;
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The task's screens, bottom first. The last element is the top screen, the only one that is
     * resumed unless a start or finish is still being processed.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** The last screen closed: with no screen open, the starts it (or the app) made are read through it. */
    private Activity gone;
    /**
     * Started services keyed by class name, so a second start of the same service reuses its
     * controller instead of creating it again.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** How long the driver waits for what a user would wait for; generous, as a loaded machine is slow. */
    private static final long TIMEOUT_MS = 30_000;

    static {
        // Binding a service of the app creates it and hands its binder back, as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /**
     * One screen on the stack: its controller, the request code it was started with (-1 when no
     * result goes back) and the intent that started it.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /**
         * Passed back as the request when this screen's result is handed to the screen below;
         * receiveResult pairs the result with that logged start.
         */
        final Intent intent;
        /**
         * True between resume and pause. open, reuse, close and settle read it so a screen is
         * never paused twice or resumed twice.
         */
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    /**
     * Port 0 for both the HTTP and push servers lets the system pick free ports, so drivers can
     * run side by side.
     */
    public AppDriver() throws IOException {
        this(K12Server.start(0, 0));
    }

    /**
     * freshProcess runs before anything else so that static state left by an earlier test cannot
     * leak into this Application.
     */
    public AppDriver(K12Server server) {
        freshProcess();
        this.server = server;
        // These values are written into the manifest meta-data bundle the app reads its settings
        // from, pointing both the API and the push client at the local server.
        Bundle settings = app.getApplicationInfo().metaData;
        settings.putString("ApiBaseUrl", server.baseUrl());
        settings.putString("ShareDomain", server.baseUrl());
        settings.putString("PushServer.host", "127.0.0.1");
        settings.putString("PushServer.port", String.valueOf(server.pushPort()));
    }

    /**
     * Order matters: screens close top first, then services are destroyed, connections unbound and
     * the looper idled so that their callbacks run. Thread pools and the server stop only after
     * that.
     */
    public void stop() throws IOException {
        while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        // The process ends, and with it what the app bound (the push client) and the threads it started.
        for (ServiceConnection c : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) app.unbindService(c);
        shadowOf(Looper.getMainLooper()).idle();
        ((K12ApplicationImpl) app).picasso.shutdown();
        calls().getExecutorService().shutdown();
        server.stop();
        // Resets the statics once more, so a test that builds no new driver still sees a fresh
        // process.
        freshProcess();
    }

    /**
     * Sets the process-wide state that the app (and its libraries) keep in static fields back to
     * what a new process starts with: Robolectric gives each test a new Application in the same JVM.
     */
    public static void freshProcess() {
        GlobalVars.winWidth = GlobalVars.winHeight = 0;
        TSCityServiceImpl.currentCity = null;
        TSCatalogServiceImpl.nickMaps.clear();
        TSChatServiceImpl.currentChatId = 0L;
        // The message id counter goes back to the value the app starts with; other messages get
        // their ids from it in order.
        TSChatMessage.pkId.set(2);
        TSHomeworkMemberServiceImpl.homeworkMemberStack.clear();
        BitmapCachePresenter.reset();
        UmengComponent.instance = null;
        IMService.running = false;
        IMClientDelegate.delegate = null;
        try {
            // These flags and fields are private, so reflection clears them; a missing field fails
            // at once as an AssertionError instead of leaving stale state behind.
            staticField(TimelineSyncService.class, "isSyncing").set(null, false);
            staticField(TSChatServiceImpl.class, "isSyncing").set(null, false);
            staticField(TSChatServiceImpl.class, "isHSyncing").set(null, false);
            staticField(RecorderService.class, "mRecorder").set(null, null);
            ((Map<?, ?>) staticField(UMServiceFactory.class, "services").get(null)).clear();
            // The shared instance is taken out before it is shut down, so the next Picasso.with
            // call builds a new one bound to the new Application.
            Field picasso = staticField(Picasso.class, "singleton");
            Picasso shared = (Picasso) picasso.get(null);
            picasso.set(null, null);
            if (shared != null) shared.shutdown();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the declared field made accessible; it throws NoSuchFieldException when the class
     * has no field of that name.
     */
    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The dispatcher of the app's HTTP client: the calls in flight. */
    private Dispatcher calls() {
        // Reaches through the app's APIClientProvider to the private OkHttpClient, whose
        // Dispatcher counts calls that are running and calls that are queued.
        try {
            Field client = APIClientProvider.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(((K12ApplicationImpl) app).apiClientProvider)).getDispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the app's HTTP calls in flight are answered (their answers are then queued on the
     * main looper), as a user waits for a screen to load; true if any were in flight.
     */
    private boolean awaitCalls() {
        Dispatcher calls = calls();
        // Returns at once when nothing is queued or running, so settle can tell whether this round
        // changed anything.
        if (calls.getRunningCallCount() + calls.getQueuedCallCount() == 0) return false;
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // Polls every 2 ms in real time; answers arrive on OkHttp's threads and are only posted to
        // the main looper, which settle idles next.
        while (calls.getRunningCallCount() + calls.getQueuedCallCount() > 0 && System.currentTimeMillis() < end) {
            pause(2);
        }
        return true;
    }

    /** This device's user signs up (kind 1 teacher, 2 parent, 3 student), as a Peer on the app's device. */
    public Peer signUpHere(int kind, String loginId, String password, String familyName, String firstName, String mobile) {
        // The Peer shares the app's own device id, so the server ties the new account to this
        // device and the app's session belongs to it.
        Peer me = new Peer(this, GlobalVars.appSession.get().getDeviceId());
        me.signUp(kind, loginId, password, familyName, firstName, mobile);
        return me;
    }

    /** Opens the launcher screen, as the home screen's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher intent", intent);
        // Request code -1: nothing is handed back when the launcher screen finishes.
        open(intent, -1);
        return current();
    }

    /** The open screens of the task, bottom first. */
    public List<Activity> screens() {
        List<Activity> out = new ArrayList<>();
        for (Screen s : stack) out.add(s.controller.get());
        return out;
    }

    /**
     * Null when no screen is open, for example after a NEW_TASK|CLEAR_TASK start has emptied the
     * stack and before the next screen opens.
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Waits, settling repeatedly, until the top screen is of this type; it fails after TIMEOUT_MS
     * with the screen's texts.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        waitFor(() -> type.isInstance(current()));
        return (T) current();
    }

    /**
     * A start with no component, which resolves outside the app. It remembers the screen that was
     * on top when the start was seen, which later receives the answer.
     */
    private static final class Outside {
        final Activity caller;
        final Intent intent;

        Outside(Activity caller, Intent intent) {
            this.caller = caller;
            this.intent = intent;
        }
    }

    /** Screens outside the app that the app started, waiting for the test to answer for the device. */
    private final List<Outside> outside = new ArrayList<>();

    /**
     * Pushes a new screen onto the stack for an explicit intent, unless reuse hands the intent to
     * a running instance. The old top is paused and stopped first, as Android does.
     */
    private void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Both flags must be present: NEW_TASK alone leaves the stack as it is.
            int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // NEW_TASK with CLEAR_TASK finishes every screen of the task before the new one opens.
            while ((intent.getFlags() & newTask) == newTask && !stack.isEmpty()) close(stack.remove(stack.size() - 1));
            if (reuse(type, intent)) return;
            if (!stack.isEmpty()) {
                Screen top = stack.get(stack.size() - 1);
                // The top screen loses window focus before it pauses, as on a device; a screen
                // already paused is not paused again.
                if (top.resumed) top.controller.windowFocusChanged(false).pause().stop();
                top.resumed = false;
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            // The screen is pushed before setup so that starts it makes while it is being created
            // are read from it, as current(), in the next settle round.
            stack.add(new Screen(c, requestCode, intent));
            // setup runs create, start, postCreate, resume and visible; focus comes last, as on a
            // device.
            c.setup().windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Intent flags and launch modes as Android applies them: CLEAR_TOP (or singleTask) closes the
     * screens above a running instance; singleTop, singleTask or SINGLE_TOP hand it the new intent,
     * else it is closed too and opened anew. True when the intent went to a running instance.
     */
    private boolean reuse(Class<? extends Activity> type, Intent intent) {
        // The launch mode comes from the manifest; a component that is not declared fails the
        // test.
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // A running instance is searched for only under CLEAR_TOP or singleTask. Otherwise it
        // counts only when it is already on top and may be kept.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // Any mode other than standard (singleTop, singleTask, singleInstance) keeps the running
        // instance, as does the SINGLE_TOP flag.
        boolean keep = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        // Finds the topmost screen of this type. For example, with stack [A, B, C] and a start of
        // B under CLEAR_TOP in standard mode, at is 1 and keep is false, so C and B close and
        // false lets open build a new B. With SINGLE_TOP as well, only C closes and B gets the new
        // intent.
        int at = stack.size() - 1;
        while (at >= 0 && !type.isInstance(stack.get(at).controller.get())) at--;
        if (at < 0 || !clearTop && !(keep && at == stack.size() - 1)) return false;
        while (stack.size() > (keep ? at + 1 : at)) close(stack.remove(stack.size() - 1));
        // Not kept: the instance itself was closed above, and open creates the replacement.
        if (!keep) return false;
        Screen s = stack.get(at);
        // The kept screen is paused if it is resumed, because Android delivers onNewIntent to a
        // paused activity. A screen that was stopped is restarted afterwards instead.
        if (s.resumed) s.controller.windowFocusChanged(false).pause();
        s.controller.newIntent(intent);
        if (!s.resumed) s.controller.restart();
        s.controller.resume().windowFocusChanged(true);
        s.resumed = true;
        return true;
    }

    /** Closes a screen taken off the stack, as Android does when it is finished. */
    private void close(Screen s) {
        // A screen still resumed is first paused and stopped, so destroy always follows stop.
        if (s.resumed) s.controller.windowFocusChanged(false).pause().stop();
        // A screen may already be destroyed, for example after finishing on its own, and is not
        // destroyed twice.
        if (!s.controller.get().isDestroyed()) s.controller.destroy();
        s.resumed = false;
        // Remembered so that starts this screen made just before it finished can still be read
        // when the stack becomes empty.
        gone = s.controller.get();
    }

    /** Creates the service on its first start, then hands it each start command, as Android does. */
    private void startService(Intent intent) {
        // Services are identified by class name, so a start with no component cannot be handled
        // here.
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        try {
            if (c == null) {
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, c);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Every start, including the first, delivers onStartCommand with the start intent; the
        // start id passed is the number of services created so far.
        c.withIntent(intent).startCommand(0, services.size());
    }

    /** Runs what is due on the main looper, opens the screens the app started and closes finished ones. */
    public void settle() {
        // Each round handles at most one activity start and one service start, then finished
        // screens. Rounds repeat until one changes nothing, with at most 50 rounds, so an app that
        // keeps starting things cannot loop forever.
        for (int round = 0; round < 50; round++) {
            // The HTTP answers waited for here are posted to the main looper, and the idle on the
            // next line runs them.
            boolean changed = awaitCalls();
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric logs each start twice (with and without its request code): take one, drop the other.
            Activity reader = stack.isEmpty() ? gone : current();
            // Starts are read from the top screen, or from the last screen closed once none is
            // open. Starts made through the Application are read from its own list below.
            ShadowActivity.IntentForResult next = reader == null ? null : shadowOf(reader).getNextStartedActivityForResult();
            Intent other = shadowOf(app).getNextStartedActivity();
            // A start made for a result wins, keeping its request code. The same start also logged
            // on the Application is taken out of that list here and dropped.
            Intent start = next != null ? next.intent : other;
            // An implicit intent (camera, gallery, share) opens nothing; it waits in outside until
            // answer is called.
            if (start != null && start.getComponent() == null) {
                outside.add(new Outside(current(), start));
                changed = true;
            } else if (next != null) {
                open(next.intent, next.requestCode);
                changed = true;
            } else if (other != null) {
                open(other, -1);
                changed = true;
            }
            // Only one service start is taken per round; any others are taken in the following
            // rounds, since a round that started one counts as changed.
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                startService(started);
                changed = true;
            }
            // Walks from the top down, so removing index i never shifts a screen still to be
            // checked. Only a screen that was the top hands back its result and resumes the one
            // below it.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                Activity a = s.controller.get();
                if (a.isFinishing() && !a.isDestroyed()) {
                    boolean top = i == stack.size() - 1;
                    close(stack.remove(i));
                    if (top && !stack.isEmpty()) {
                        Screen prev = stack.get(stack.size() - 1);
                        // Only screens started for a result (request code 0 or more) hand back
                        // their result code and data. Screens opened with -1, such as the
                        // launcher, hand back nothing.
                        if (s.requestCode >= 0) {
                            ShadowActivity sa = shadowOf(a);
                            shadowOf(prev.controller.get()).receiveResult(s.intent, sa.getResultCode(), sa.getResultIntent());
                        }
                        // The screen below is not resumed if it is finishing too; it is closed in
                        // a later pass of this loop or of the next round.
                        if (!prev.resumed && !prev.controller.get().isFinishing()) {
                            prev.controller.restart().resume().windowFocusChanged(true);
                            prev.resumed = true;
                        }
                    }
                    changed = true;
                }
            }
            // A round with no calls, starts or finishes means the app is idle for now.
            if (!changed) return;
        }
    }

    /** Waits (up to TIMEOUT_MS) for the condition, letting the app's timers and server answers run. */
    public void waitFor(BooleanSupplier condition) {
        // The condition is checked after each settle, so a condition already true costs one settle
        // and no waiting.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            // The failure names the top screen and every text it shows, which is usually enough to
            // see where the flow stopped.
            if (System.currentTimeMillis() > end) fail("timed out on " + current() + ", showing " + texts());
            // Advances the main looper's clock by 50 ms so posted delays and timers come due; the
            // 10 ms real sleep gives server threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(10);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app has no server call in flight and has handled every answer. */
    public void quiet() {
        // waitFor alone can end while answers that were just handled start new calls. The short
        // sleep and the extra settle catch those, and the loop runs again until the count stays at
        // zero.
        do {
            waitFor(() -> inFlight() == 0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        } while (inFlight() > 0);
    }

    /**
     * Counts the entries of the provider's own calls map rather than the HTTP dispatcher's queue,
     * read under the map's monitor because other threads change it.
     */
    private static int inFlight() {
        try {
            java.lang.reflect.Field calls = APIClientProvider.class.getDeclaredField("calls");
            calls.setAccessible(true);
            Map<?, ?> inFlight = (Map<?, ?>) calls.get(APIClientProvider.instance);
            synchronized (inFlight) {
                return inFlight.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The root the user sees: the latest window shown over the current screen (a dialog, a pop-up), or the screen. */
    public View root() {
        // Windows are listed in the order they were added. The first loop takes the latest shown
        // window added after the screen, such as a dialog or pop-up; a hidden one is skipped.
        View screen = current().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i > windows.indexOf(screen); i--) {
            if (windows.get(i).isShown()) return windows.get(i);
        }
        // A dialog shown while its screen is created is added before the screen's window, and stays above it.
        for (int i = windows.indexOf(screen) - 1; i >= 0; i--) {
            // A window's context can be a wrapper, such as a dialog's theme wrapper, so it is
            // unwrapped down to the activity to tell whether that window belongs to the current
            // screen.
            Context c = windows.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == current() && windows.get(i).isShown()) return windows.get(i);
        }
        // With no shown window over it, the screen's decor view is the root.
        return screen;
    }

    /** Waits for a screen outside the app (camera, gallery, share …) that the app started with this action. */
    public Intent outside(String action) {
        waitFor(() -> outside.stream().anyMatch(o -> action.equals(o.intent.getAction())));
        // Returns the first matching intent and leaves it in place; only answer removes it.
        return outside.stream().filter(o -> action.equals(o.intent.getAction())).findFirst().get().intent;
    }

    /** That outside screen finishes with this result, handed back to the screen that started it. */
    public void answer(String action, int resultCode, Intent data) {
        outside(action);
        // Takes the first waiting start with this action, so two starts with the same action are
        // answered in the order they were made.
        Outside o = outside.stream().filter(x -> action.equals(x.intent.getAction())).findFirst().get();
        outside.remove(o);
        // The result goes to the screen that was on top when the start was seen, even if it is no
        // longer the top.
        shadowOf(o.caller).receiveResult(o.intent, resultCode, data);
        settle();
    }

    /**
     * Looks up the id only within root(), so when a dialog is shown, a view of the screen beneath
     * it is not found.
     */
    public <T extends View> T view(int id) {
        T v = root().findViewById(id);
        assertNotNull("view " + id + " on " + current(), v);
        return v;
    }

    public void click(int id) {
        click(view(id));
    }

    /**
     * Settling first lets pending starts and answers land before the tap, and settling after runs
     * what the tap started.
     */
    public void click(View v) {
        settle();
        v.performClick();
        settle();
    }

    /** Presses the device's back key: down and up go to the window on top, as on the device. */
    public void back() {
        settle();
        // The root is taken once, so both key events reach the same window even if the down event
        // changes which window is on top.
        View top = root();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Taps the shown view whose text is exactly this: the nearest clickable view holding it, or its list row. */
    public void clickText(String text) {
        waitFor(() -> locate(text) != null);
        // Walks up from the text view toward the root. The first clickable ancestor, or one with a
        // listener, is clicked. If instead the walk reaches a list row, the list's item click
        // runs.
        for (View at = locate(text); at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable() || at.hasOnClickListeners()) {
                click(at);
                return;
            }
            // A row is a direct child of the AdapterView; its position comes from the view, so
            // rows scrolled into view by locate map to the right item.
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                settle();
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        // With neither a clickable ancestor nor a row on the way up, the text view itself is
        // clicked.
        click(find(root(), text));
    }

    /** Clicks the view of this id that stands nearest the shown text (in the same row or cell). */
    public void clickBeside(String text, int id) {
        waitFor(() -> locate(text) != null);
        // Climbs from the text view to the first ancestor that contains the id. For example, a
        // text and a delete button in the same row meet at the row's layout.
        View v = locate(text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        click(v.findViewById(id));
    }

    /** Types the text and presses the keyboard's search key. */
    public void search(int id, String text) {
        type(id, text);
        EditText e = view(id);
        // The search action goes through the field's own editor-action listener, as the keyboard's
        // search key would.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Holds the QR code of the text before the open scan screen's camera (granted beforehand). The
     * camera sends frames until the screen reads one; the code sits a little turned and nearer or
     * farther in each, as in a hand (a perfectly still image of some codes is not read).
     */
    public void scan(String text) {
        try {
            // Waits for the scan screen and reads its private camera field, which must already be
            // open (the camera permission granted beforehand).
            CaptureActivity capture = current(CaptureActivity.class);
            java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(capture);
            assertNotNull("the camera of the scan screen", camera);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Width and height 0 make the writer return the code at its natural size, one cell per
            // module including its margin.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            // Up to ten frames, stopping as soon as the screen finishes after reading one. For k =
            // 0, 1, 2, 3 the angles are 0, -3, 6 and -9 degrees and the scales 1, 0.95, 0.9 and
            // 0.85; by k = 9 the angle is -27 and the scale 0.55.
            for (int k = 0; k < 10 && !capture.isFinishing(); k++) {
                shadowOf(camera).invokePreviewCallback(frame(code, size, (k % 2 == 0 ? 3 : -3) * k, 1 - 0.05 * k));
            }
        } catch (ReflectiveOperationException | WriterException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** An NV21 preview frame: the code (turned by degrees, scale of the frame's height) on white, grey chroma. */
    private static byte[] frame(BitMatrix code, Camera.Size size, double degrees, double scale) {
        // Each pixel is mapped back through the rotation into code cells. unit is the number of
        // cells per pixel, chosen so that at scale 1 the code spans the frame's height.
        int n = code.getWidth();
        double cos = Math.cos(Math.toRadians(degrees)), sin = Math.sin(Math.toRadians(degrees));
        // For example, a 29-cell code in a 480-pixel-high frame at scale 1 gives unit 29/480,
        // about 0.06. The pixel row y = 0 then lands in cell row 0 and the centre lands in cell
        // 14.
        double unit = n / (size.height * scale);
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter resolution
        // for each channel: 640x480 gives 307200 luma bytes plus 153600, or 460800 in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the frame is grey-scale. The luma bytes are all overwritten in
        // the loop.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                double dx = x - size.width / 2.0, dy = y - size.height / 2.0;
                int u = (int) Math.floor((cos * dx + sin * dy) * unit + n / 2.0);
                int v = (int) Math.floor((cos * dy - sin * dx) * unit + n / 2.0);
                // Dark cells become luma 0 and everything else, including pixels outside the code,
                // becomes 255, so the code sits on white.
                frame[y * size.width + x] = u >= 0 && v >= 0 && u < n && v < n && code.get(u, v) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    /** Long-presses the list row that shows this text. */
    public void longClickText(String text) {
        waitFor(() -> locate(text) != null);
        for (View at = locate(text); at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            // Only a list row can be long-pressed here; the row's long-click listener is called
            // directly with the row's position and id.
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                settle();
                list.getOnItemLongClickListener().onItemLongClick(list, at, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        throw new AssertionError("no list row shows " + text);
    }

    /** Taps into the field (it takes the focus) and types the text. */
    public void type(int id, String text) {
        EditText e = view(id);
        e.requestFocus();
        // The shadow's focus is set as well, so the activity's getCurrentFocus returns this field
        // as it would after a real tap.
        shadowOf(current()).setCurrentFocus(e);
        e.setText(text);
    }

    /** Every shown view with this id (one per list row, say), in layout order. */
    public <T extends View> List<T> views(int id) {
        // Searches only the topmost shown window, and skips any subtree that is not VISIBLE.
        List<T> out = new ArrayList<>();
        collect(root(), id, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View v, int id, List<T> out) {
        // Both INVISIBLE and GONE views are skipped together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Scrolls the screen's lists as locate does, so a row further down the list also counts.
     */
    public boolean shows(String text) {
        return locate(text) != null;
    }

    /** The shown view with this text, the lists on the screen scrolled to it as a user would. */
    private View locate(String text) {
        // The shown tree is searched first. Only on a miss are the lists scrolled one row at a
        // time, since a list creates views only for rows near its selection: in a list of 40 rows
        // showing 8, row 30 exists only after the selection moves close to it.
        View v = find(root(), text);
        List<AbsListView> lists = new ArrayList<>();
        if (v == null) lists(root(), lists);
        for (AbsListView list : lists) {
            for (int p = 0; v == null && p < list.getCount(); p++) {
                list.setSelection(p);
                // Measuring and laying out the list at its current size makes it create the rows
                // around the new selection at once, without waiting for a frame.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // The scrolling stays where the text was found, so the view returned is attached
                // and can be clicked.
                v = find(list, text);
            }
        }
        return v;
    }

    /**
     * Collects every visible AbsListView in tree order, nested lists included.
     */
    private static void lists(View v, List<AbsListView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof AbsListView) out.add((AbsListView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every shown text, in layout order. */
    public List<String> texts() {
        // Returns an empty list when no screen is open.
        List<String> out = new ArrayList<>();
        if (current() != null) collect(root(), out);
        return out;
    }

    /**
     * Depth-first in child order, returning the first match. contentEquals compares characters
     * exactly, so styled text matches its plain string but a trimmed or partial text does not.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are left out, so only text the user can read is listed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
