/*
 * Holds the current PAppSession in memory and mirrors every change into row 1 of a SQLite table,
 * so it survives restarts. The constructor loads that row, fills in a device id and the package
 * version, and writes it back at once. remember and clear build a new immutable session from the
 * old one and save it. The volatile field lets get, getHttpHeader and signRequest see the latest
 * session without locking, while writers and database access synchronize on this object.
 */
package com.sylelix.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.TextFormat;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.protobuf.PAppSession;
import com.ixvovik.sdk.util.Strings;

import java.io.File;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

/**
 * The device's session, kept as a serialized PAppSession in the one-row table ts_app_session of the
 * common database. The device id is made once (the phone's id where readable, else a random one)
 * and kept across sign-outs; the settings are the manifest's meta-data, read at call time.
 */
public class AppSessionSqliteImpl implements AppSession {
    public static final String DATABASE_NAME = "common.db";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Context context;
    private final ApplicationInfo applicationInfo;
    private final TelephonyManager telephonyManager;
    /**
     * Opened lazily by database() and reopened after close(), so a later save() still works.
     */
    private SQLiteDatabase database;
    /**
     * Always a whole built message that is replaced, never changed in place, so a reader sees
     * either the old session or the new one.
     */
    private volatile PAppSession session;

    public AppSessionSqliteImpl(Context context, ApplicationInfo applicationInfo, PackageInfo packageInfo, TelephonyManager telephonyManager) {
        this.context = context;
        this.applicationInfo = applicationInfo;
        this.telephonyManager = telephonyManager;
        PAppSession.Builder builder = PAppSession.newBuilder();
        // Only id 1 is ever read or written, so the table holds at most one row.
        Cursor cursor = database().rawQuery("select data from ts_app_session where id = 1", null);
        try {
            if (cursor.moveToFirst()) {
                builder.mergeFrom(cursor.getBlob(0));
            }
        } catch (InvalidProtocolBufferException e) {
            // An unparseable blob is logged, not thrown. The constructor carries on, and its final
            // save() overwrites the stored row.
            Timber.e(e, "stored session unreadable, starting anonymous");
        } finally {
            cursor.close();
        }
        // A new id is made only when none was stored, so it persists across restarts. The same
        // value also becomes the device token.
        if (Strings.isEmpty(builder.getDeviceId())) {
            String deviceId = newDeviceId();
            builder.setDeviceId(deviceId).setDeviceToken(deviceId);
        }
        // Refreshed on every start, so after an app update the stored version follows the
        // installed one.
        if (packageInfo.versionName != null) {
            builder.setPackageVersion(packageInfo.versionName);
        }
        session = builder.build();
        // Writes the new device id straight away, before any sign-in.
        save();
    }

    private synchronized SQLiteDatabase database() {
        if (database == null || !database.isOpen()) {
            File file = context.getDatabasePath(DATABASE_NAME);
            // Creates the databases folder first, so opening a new file there can succeed on a
            // fresh install.
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            // Runs on every open so the table exists before the first query; "if not exists" makes
            // it a no-op afterwards.
            database.execSQL("create table if not exists ts_app_session(id INTEGER PRIMARY KEY, data BLOB NOT NULL)");
        }
        return database;
    }

    @SuppressWarnings("deprecation")
    private String newDeviceId() {
        String deviceId = null;
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException | UnsupportedOperationException e) {
            Timber.d("device id not readable: %s", e);
        }
        // Falls back to a random UUID without dashes (32 hex characters) when the id is denied,
        // unsupported, null or empty.
        return Strings.isEmpty(deviceId) ? UUID.randomUUID().toString().replace("-", "") : deviceId;
    }

    @Override
    public PAppSession get() {
        return session;
    }

    @Override
    public byte[] getSalt() {
        // The device id's UTF-8 bytes. They stay the same for the install, because neither
        // remember nor clear touches the device id.
        return session.getDeviceId().getBytes(UTF8);
    }

    /**
     * The one caller passes (user id, login id, person name, user kind, person icon, demo user), so
     * the arguments are stored in that order; the device id is never overwritten.
     */
    @Override
    public synchronized void remember(long uid, String loginId, String userName, int userKind, String userIcon, boolean isGuest) {
        // Null strings become empty because protobuf builder setters reject null. isGuest is
        // stored as 1 or 0 in the demo field.
        session = session.toBuilder()
                .setUserId(uid)
                .setLoginId(loginId == null ? "" : loginId)
                .setUserName(userName == null ? "" : userName)
                .setUserKind(userKind)
                .setUserIcon(userIcon == null ? "" : userIcon)
                .setUserDemo(isGuest ? 1 : 0)
                .build();
        save();
    }

    @Override
    public synchronized void save() {
        // "insert or replace" on the fixed id 1 overwrites the one row instead of adding another.
        database().execSQL("insert or replace into ts_app_session(id, data) values(1, ?)", new Object[]{session.toByteArray()});
    }

    @Override
    public String dump() {
        return TextFormat.shortDebugString(session);
    }

    @Override
    public String signRequest(String toSign) {
        // MD5 of the device id, a newline, then toSign. For example, device "abc" signing "x"
        // hashes "abc\nx".
        return Strings.md5(new String(getSalt(), UTF8) + "\n" + toSign);
    }

    @Override
    public Map<String, String> getHttpHeader() {
        // Reads the volatile field once, so all three headers come from the same session even if
        // remember runs meanwhile.
        PAppSession current = session;
        Map<String, String> headers = new LinkedHashMap<>();
        // An anonymous session sends 0, the value clear() leaves.
        headers.put("X-K12-User", String.valueOf(current.getUserId()));
        headers.put("X-K12-Device", current.getDeviceId());
        headers.put("X-K12-Version", current.getPackageVersion());
        return headers;
    }

    /**
     * The manifest meta-data value of the key (as a String where the default is a String or null),
     * else the default.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getConfigValue(String key, T defaultValue) {
        Bundle metaData = applicationInfo.metaData;
        Object value = metaData == null ? null : metaData.get(key);
        if (value == null) {
            return defaultValue;
        }
        // A String or null default turns any value into text; for example, an int 5 in the
        // manifest comes back as "5". Otherwise the raw Bundle value is cast unchecked, so a type
        // that does not match T fails with ClassCastException where the caller uses it.
        return (T) (defaultValue == null || defaultValue instanceof String ? String.valueOf(value) : value);
    }

    /**
     * Signs the user out of the session: the device's own fields stay.
     */
    @Override
    public synchronized void clear() {
        // Device id, device token and package version are left alone, so the salt and the device
        // header stay the same after sign-out.
        session = session.toBuilder().clearUserId().clearUserKind().clearUserDemo().clearLoginId().clearUserName()
                .clearUserIcon().build();
        save();
    }

    @Override
    public boolean isAnonymous() {
        // Relies on 0 meaning "no user", which is the value clear() leaves.
        return session.getUserId() == 0;
    }

    @Override
    public synchronized void close() {
        // Nulling the field makes the next database() call open a fresh connection instead of
        // using a closed one.
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public String toString() {
        return "AppSession{" + dump() + "}";
    }
}
