/*
 * Answers catalog list requests from the common database and keeps it current from the server.
 * Every list method funnels into answer, which reads the children of a named root through children
 * and hands them to the callback before returning. syncUpdates reads the newest cached updateTime,
 * fetches changes since then, and stores them with save. save then rebuilds the shared nickname
 * map, which refreshLocalNickNameList can also rebuild on its own.
 */
package com.sylelix.k12.service.catalog;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.catalog.TSCatalogMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Catalogs live in the common database as a tree: each list a screen picks from is the children
 * (parentId) of a root catalog (parentId 0) known by its name, in orderNo order.
 */
public class TSCatalogServiceImpl extends TSServiceBase implements TSCatalogService {

    /**
     * Root names must match the name column of rows whose parentId is 0.
     */
    public static final String ROOT_GRADE = "grade";
    public static final String ROOT_CLASS = "class";
    public static final String ROOT_COURSE = "course";
    public static final String ROOT_NICK_TEACHER = "nick_teacher";
    public static final String ROOT_NICK_STUDENT = "nick_student";
    public static final String ROOT_NICK_PARENT = "nick_parent";
    public static final String ROOT_HW_REVIEW = "hw_review";

    /**
     * Every nickname catalog by id (a person's nickId), filled by refreshLocalNickNameList.
     */
    public static Map<Integer, TSCatalog> nickMaps = new ConcurrentHashMap<>();

    public TSCatalogServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public void gradeList(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_GRADE, callback);
    }

    @Override
    public void classList(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_CLASS, callback);
    }

    @Override
    public void courseList(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_COURSE, callback);
    }

    @Override
    public void nickNameForTeacher(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_NICK_TEACHER, callback);
    }

    @Override
    public void nickNameForStudent(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_NICK_STUDENT, callback);
    }

    @Override
    public void nickNameForParent(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_NICK_PARENT, callback);
    }

    @Override
    public void hwReviewOption(DbQueryResultCallback<TSCatalog> callback) {
        answer(ROOT_HW_REVIEW, callback);
    }

    private void answer(String root, DbQueryResultCallback<TSCatalog> callback) {
        List<TSCatalog> list = children(root);
        // The callback runs on the calling thread before answer returns. The count is just the
        // list size, so an unknown root gives an empty list and a count of 0.
        callback.call(list, list.size(), -1);
    }

    private List<TSCatalog> children(final String root) {
        final List<TSCatalog> list = new ArrayList<>();
        dbCommon.get().query("TSCatalog-children", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // If several roots share the name, only the first one returned is used; with none,
                // the list stays empty.
                List<TSCatalog> roots = TSCatalogMapper.instance.select("parentId=? and name=?", new String[] { "0", root });
                if (roots.size() > 0) {
                    // Children sort by orderNo, with id breaking ties. Example: orderNo 1 id 9
                    // precedes orderNo 2 id 3, which precedes orderNo 2 id 5.
                    list.addAll(TSCatalogMapper.instance.selectWithRef("parentId=?", "orderNo asc, id asc",
                            new String[] { "" + roots.get(0).getId() }));
                }
            }
        });
        // The list is read right after query returns, so the block is expected to have run by
        // then; get relies on the same.
        return list;
    }

    @Override
    public TSCatalog get(final int id) {
        // A one-element array lets the anonymous block hand its result out, since a captured local
        // must be effectively final.
        final TSCatalog[] found = { null };
        dbCommon.get().query("TSCatalog-get", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSCatalogMapper.instance.get(id);
            }
        });
        return found[0];
    }

    @Override
    public void refreshLocalNickNameList() {
        for (String root : new String[] { ROOT_NICK_TEACHER, ROOT_NICK_STUDENT, ROOT_NICK_PARENT }) {
            // Entries are only added or replaced here. An id found under several roots keeps the
            // last root's entry, so a parent nickname overwrites a teacher one with the same id.
            for (TSCatalog catalog : children(root)) {
                nickMaps.put(catalog.getId(), catalog);
            }
        }
    }

    /**
     * Fetches the catalogs changed after the newest one cached, then refreshes the nicknames.
     */
    @Override
    public void syncUpdates() {
        // Stays 0 when the table is empty, which asks the server for everything: the url becomes
        // /m/catalog/all?ts=0.
        final long[] ts = { 0 };
        dbCommon.get().query("TSCatalog-syncUpdates", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Newest row first and one row only, so ts becomes the largest cached updateTime.
                List<TSCatalog> qs = TSCatalogMapper.instance.selectLimit("updateTime desc", new String[] { "1", "0" });
                if (qs.size() > 0) {
                    ts[0] = qs.get(0).getUpdateTime();
                }
            }
        });
        final String url = String.format("/m/catalog/all?ts=%d", ts[0]);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // A failed request saves nothing and leaves the nickname map as it was.
                if (error != null) {
                    error.printout();
                    return;
                }
                try {
                    save(apiClientProvider.parseProtobufResponse(response, TSCatalog.class));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSCatalog.class);
                }
            }
        });
    }

    private void save(final List<TSCatalog> list) {
        // An empty answer skips both the write and the nickname refresh.
        if (list.size() == 0) {
            return;
        }
        dbCommon.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSCatalogMapper.instance.saveWithRef(list);
            }
        });
        // Runs after the write so the rebuilt map sees the saved rows.
        refreshLocalNickNameList();
    }
}
