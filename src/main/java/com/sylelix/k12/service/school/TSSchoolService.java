/*
 * Contract for the school list. findList returns stored schools for a city at once, and
 * syncUpdates refreshes from the server for one city id or for all. The two searches answer
 * through a DbQueryResultCallback, and the remaining methods return nothing to the caller.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Schools kept in the common database, per city or district.
 */
public interface TSSchoolService extends TSService {
    List<TSSchool> findList(TSCity city);
    void syncUpdates(int cityId);
    void syncUpdates();
    void findByCondition(TSCity city, String text, DbQueryResultCallback<TSSchool> callback);
    void findByName(TSCity city, String text, DbQueryResultCallback<TSSchool> callback);
    void findBySchoolId(int schoolId);
    void register(TSSchool school);
    void findSchoolYear();
}
