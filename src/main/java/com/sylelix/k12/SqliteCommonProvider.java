/*
 * Opens common.db once, in the constructor, and hands the same SqliteContext to every get() call.
 */
package com.sylelix.k12;

import android.content.Context;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sqlite.SqliteContext;
import com.sylelix.k12.model.ModelInit;

import java.io.File;

import javax.inject.Provider;

/**
 * The database shared by every user of the device (mappers tagged "common"): the file common.db.
 */
public class SqliteCommonProvider implements Provider<SqliteContext> {

    private final SqliteContext dbContext = SqliteContext.get("common");

    public SqliteCommonProvider(Context context, AppSession appSession) {
        // Locks on SqliteContext.class, the same lock SqliteUserProvider.reset takes, so the
        // reset, open and prepare sequences of the two databases never interleave.
        synchronized (SqliteContext.class) {
            ModelInit.reset();
            File file = context.getDatabasePath("common.db");
            // getDatabasePath only builds the path; mkdirs makes sure its folder exists before
            // open.
            file.getParentFile().mkdirs();
            dbContext.open(file, null);
            ModelInit.prepare();
        }
    }

    @Override
    public SqliteContext get() {
        return dbContext;
    }
}
