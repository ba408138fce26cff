/*
 * Declares lookups over stored provinces, cities and districts, view-count tracking, and pulling
 * city changes from the server.
 */
package com.sylelix.k12.service.catalog;

import com.sylelix.k12.DataCallback;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.service.TSService;

import java.util.List;
import java.util.Map;

/**
 * Provinces, cities and districts kept in the common database.
 */
public interface TSCityService extends TSService {
    List<TSCity> findAll();
    TSCity findByCityId(int cityId);
    List<TSCity> findByName(String name);
    List<TSCity> findCities(int provinceId);
    List<TSCity> findDistricts(int cityId);
    List<TSCity> findHistoryCities();
    Map<Integer, String> getProvinces();
    /**
     * In TSCityServiceImpl this also makes the passed city current.
     */
    void saveViewCount(TSCity city);
    void syncUpdates(DataCallback<TSCity> callback);
}
