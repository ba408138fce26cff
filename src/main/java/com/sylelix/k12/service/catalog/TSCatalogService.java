/*
 * Declares read access to the stored catalog lists, single lookup by id, a rebuild of the
 * in-memory nickname map, and pulling changes from the server.
 */
package com.sylelix.k12.service.catalog;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.service.TSService;

/**
 * Catalog entries (grades, classes, courses, nicknames, review options) kept in the common database.
 */
public interface TSCatalogService extends TSService {
    void gradeList(DbQueryResultCallback<TSCatalog> callback);
    void classList(DbQueryResultCallback<TSCatalog> callback);
    void courseList(DbQueryResultCallback<TSCatalog> callback);
    void nickNameForTeacher(DbQueryResultCallback<TSCatalog> callback);
    void nickNameForStudent(DbQueryResultCallback<TSCatalog> callback);
    void nickNameForParent(DbQueryResultCallback<TSCatalog> callback);
    void hwReviewOption(DbQueryResultCallback<TSCatalog> callback);
    /**
     * Returns the catalog directly instead of through a callback.
     */
    TSCatalog get(int id);
    void refreshLocalNickNameList();
    void syncUpdates();
}
