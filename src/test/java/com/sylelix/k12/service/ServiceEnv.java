/*
 * Builds the service graph by hand. A fresh process comes first, then a local server whose base
 * URL goes into the app's metadata, then the session, the API client, both database providers, and
 * the base members injector that every service shares. The person and account services come from
 * their generated factories, fed by fixed-value providers from of(); plain() does the same by
 * reflection for services with no members of their own. Services answer on the main looper, so
 * tests call await or until, which idle the Robolectric main looper and poll. signUp and signIn
 * wrap the account flow, and close stops the server.
 */
package com.sylelix.k12.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.core.AppSecurity;
import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.SqliteCommonProvider;
import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.event.account.AccountCreateEvent;
import com.sylelix.k12.event.account.AccountSigninResultEvent;
import com.sylelix.k12.service.society.AccountForm;
import com.sylelix.k12.service.society.TSAccountServiceImpl;
import com.sylelix.k12.service.society.TSAccountServiceImpl_Factory;
import com.sylelix.k12.service.society.TSAccountServiceImpl_MembersInjector;
import com.sylelix.k12.service.society.TSPersonServiceImpl;
import com.sylelix.k12.service.society.TSPersonServiceImpl_Factory;
import com.sylelix.sdk.PersonalSessionSqliteImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import k12.server.K12Server;

import javax.inject.Provider;

/**
 * The services as the app builds them (their generated factories and injectors), talking to the
 * server replacement on loopback and writing the real databases. Every event the services post
 * lands in events (nothing else subscribes, so each reaches the bus as a DeadEvent).
 */
public class ServiceEnv {
    public final K12Server server;
    public final PersonalSessionSqliteImpl session;
    public final APIClientProvider api;
    public final EventBus bus = new EventBus();
    public final SqliteUserProvider dbUser;
    public final SqliteCommonProvider dbCommon;
    public final MembersInjector<TSServiceBase> base;
    public final TSPersonServiceImpl person;
    public final TSAccountServiceImpl account;
    /**
     * A copy-on-write list, so await can remove the event it found while still iterating without a
     * ConcurrentModificationException, and events added meanwhile go into a new copy.
     */
    public final List<Object> events = new CopyOnWriteArrayList<>();

    public ServiceEnv() throws Exception {
        AppDriver.freshProcess();
        server = K12Server.start(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        // The application info may have no metadata bundle, so one is created to give the next put
        // a target.
        if (app.getApplicationInfo().metaData == null) {
            app.getApplicationInfo().metaData = new Bundle();
        }
        // The server's base URL is stored under ApiBaseUrl before the session and the API client
        // are built from this same application info.
        app.getApplicationInfo().metaData.putString("ApiBaseUrl", server.baseUrl());
        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        session = new PersonalSessionSqliteImpl(app, app.getApplicationInfo(), packageInfo,
                (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE), new AppSecurity(app));
        api = new APIClientProvider(app, session, new UserAgentProvider(app.getApplicationInfo(), packageInfo, null, null, session),
                new CacheProvider(app), null);
        dbUser = new SqliteUserProvider(app, session);
        dbCommon = new SqliteCommonProvider(app, session);
        // The base injector, shared by every service built here, supplies both database providers
        // and a FlashBucket.
        base = TSServiceBase_MembersInjector.create(of(dbUser), of(dbCommon), of(new FlashBucket(app)));
        person = TSPersonServiceImpl_Factory.create(MembersInjectors.<TSPersonServiceImpl>delegatingTo(base), of(api),
                of(session), of(bus)).get();
        // The account service's injector adds the person service and the session on top of base,
        // which is why person is built first.
        account = TSAccountServiceImpl_Factory.create(
                TSAccountServiceImpl_MembersInjector.create(base, of(person), of(session)), of(api), of(session), of(bus)).get();
        // Registered last, once all the services exist.
        bus.register(this);
    }

    @Subscribe
    public void onDeadEvent(DeadEvent dead) {
        // Stores the posted event itself, not its DeadEvent wrapper, so await can match on the
        // event's own type.
        events.add(dead.event);
    }

    /**
     * Returns the same value on every get, null included. The tests use of(null) for dependencies
     * they leave empty.
     */
    public static <T> Provider<T> of(final T value) {
        return new Provider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }

    /** A service without injected members of its own, built by its generated factory. */
    public <T extends TSServiceBase> T plain(Class<T> type) throws Exception {
        MembersInjector<T> injector = MembersInjectors.<T>delegatingTo(base);
        // Looks up the generated class named after the service plus _Factory and calls its static
        // create. It passes the delegating injector, then the api, session and bus providers, in
        // that order. A service whose factory takes other arguments fails here with
        // NoSuchMethodException.
        @SuppressWarnings("unchecked")
        Factory<T> factory = (Factory<T>) Class.forName(type.getName() + "_Factory")
                .getMethod("create", MembersInjector.class, Provider.class, Provider.class, Provider.class)
                .invoke(null, injector, of(api), of(session), of(bus));
        return factory.get();
    }

    /** The next event of the type, waiting up to 10 s while the main looper delivers answers. */
    public <E> E await(Class<E> type) throws InterruptedException {
        // Each pass first idles the main looper so answers queued there run, then scans events.
        // The first event of the type is removed and returned, and other events stay for later
        // awaits. It gives up after 10,000 ms.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    events.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(10);
        }
        // assertNotNull on null always fails, and its message lists the events that did arrive;
        // the return after it is never reached.
        assertNotNull("no " + type.getSimpleName() + " among " + events, null);
        return null;
    }

    /** Waits up to 10 s, the main looper delivering answers, for a state no event announces. */
    public void until(Callable<Boolean> done) throws Exception {
        // done is checked before each wait, so a state already reached returns at once. The
        // deadline is asserted before each idle.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs up (and so in) a new user of the kind ("teacher", "parent", "student"); returns the id. */
    public long signUp(String loginId, String kind) throws InterruptedException {
        AccountForm form = new AccountForm();
        form.setLoginId(loginId);
        form.setPasswd("secret");
        form.setKind(kind);
        form.setFamilyName("王");
        form.setFirstName(loginId);
        // The mobile is 138 plus eight zero-padded digits taken from the login id's hash. For
        // example, "t1" hashes to 116·31 + 49 = 3645, which gives 13800003645.
        form.setMobile(String.format("138%08d", Math.abs(loginId.hashCode()) % 100000000));
        form.setNickId(401);
        account.create(form);
        AccountCreateEvent created = await(AccountCreateEvent.class);
        assertNotNull(created.toString(), created.getAccount());
        // The user id is read from the session after the create event, so signing up leaves the
        // session signed in as the new user.
        return session.get().getUserId();
    }

    public void signIn(String loginId) throws InterruptedException {
        // Uses the password signUp set. It waits for the result event without checking whether the
        // sign-in succeeded.
        account.login(loginId, "secret");
        await(AccountSigninResultEvent.class);
    }

    public void close() throws Exception {
        server.stop();
    }
}
