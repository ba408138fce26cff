/*
 * Keeps one SqliteContext for the per-user database and reopens it on the file of whichever user
 * the session holds when reset runs. get() always returns that same context object, and the
 * constructor opens the current user's file right away.
 */
package com.sylelix.k12;

import android.content.Context;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sqlite.SqliteContext;
import com.sylelix.k12.model.ModelInit;

import java.io.File;

import javax.inject.Provider;

/**
 * The signed-in user's database (mappers tagged "default"): the file user_<userId>.db, user 0
 * when anonymous.
 */
public class SqliteUserProvider implements Provider<SqliteContext> {

    private final Context context;
    private final AppSession appSession;
    private final SqliteContext dbContext = SqliteContext.get("default");
    /**
     * -1 means no file has been opened yet; user ids from appSession are compared against it.
     */
    private long openUserId = -1;

    public SqliteUserProvider(Context context, AppSession appSession) {
        this.context = context;
        this.appSession = appSession;
        reset(true);
    }

    @Override
    public SqliteContext get() {
        return dbContext;
    }

    /**
     * Opens the database of the session's user and creates its tables: always when force (after
     * signing in), otherwise only when the session's user is not the one open (after signing out).
     */
    public void reset(boolean force) {
        synchronized (SqliteContext.class) {
            long userId = appSession.get().getUserId();
            // Example: user 42 is open and the session now holds 0 after signing out. reset(false)
            // sees 0 != 42 and opens user_0.db, and a second reset(false) then does nothing.
            if (force || userId != openUserId) {
                ModelInit.reset();
                File file = context.getDatabasePath("user_" + userId + ".db");
                file.getParentFile().mkdirs();
                dbContext.open(file, null);
                openUserId = userId;
                ModelInit.prepare();
            }
        }
    }
}
