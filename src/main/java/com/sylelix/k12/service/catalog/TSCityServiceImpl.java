/*
 * Serves place lookups from the common database, keeps a process-wide current city, and reacts to
 * location fixes from the bus. All reads go through select, which runs a mapper query with the
 * given filter and order and collects the rows. A location event scans findAll for the nearest
 * city and passes it to the account service. saveViewCount and syncUpdates write back; syncUpdates
 * keeps local view counts when server rows replace cached ones. The instance registers with the
 * bus from the base constructor and is taken off with removeEventSubscriber.
 */
package com.sylelix.k12.service.catalog;

import android.content.Context;
import android.location.Location;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.event.LocationAvailableEvent;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.DataCallback;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.catalog.TSCityMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSAccountService;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Places live in the common database: a province has provinceId 0 and cityId 0, a city has cityId
 * 0 and its provinceId, a district has the id of its city in cityId.
 */
public class TSCityServiceImpl extends TSServiceBase implements TSCityService {

    /**
     * The city last chosen (or located); screens start from it.
     */
    public static TSCity currentCity;

    /**
     * Filled by member injection after construction, so null while the constructor runs.
     */
    Context context;
    LocationStatusProvider locationStatusProvider;
    TSAccountService accountService;
    TSSchoolService schoolService;

    public TSCityServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public void setupEventSubscriber() {
        super.setupEventSubscriber();
        // Runs from the base constructor, when eventBus is already set but accountService is not
        // yet injected.
        eventBus.register(this);
    }

    @Override
    public void removeEventSubscriber() {
        super.removeEventSubscriber();
        eventBus.unregister(this);
    }

    /**
     * A location fix picks the nearest city, makes it current when none is, and reports it to the
     * server with the location.
     */
    @Subscribe
    public void onLocationAvailableEvent(LocationAvailableEvent event) {
        Location location = event.getLocation();
        if (location == null) {
            return;
        }
        // Compares squared differences in degrees, not true distance. Example: from 22.5, 114.0, a
        // city at 22.6, 114.1 scores 0.02 and one at 23.1, 113.3 scores 0.85, so the first wins.
        TSCity nearest = null;
        double best = Double.MAX_VALUE;
        for (TSCity city : findAll()) {
            double dLat = city.getLat() - location.getLatitude();
            double dLng = city.getLnt() - location.getLongitude();
            // Strict less-than keeps the earlier city on a tie, which is the one first in chsCode
            // order. With no cities, nearest stays null and nothing happens.
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = city;
            }
        }
        if (nearest != null) {
            // A fix never replaces a city that is already current, but the location is still saved
            // with the nearest city.
            if (currentCity == null) {
                currentCity = nearest;
            }
            accountService.saveLocation(location, nearest);
        }
    }

    @Override
    public List<TSCity> findAll() {
        // Matches only cities, because provinces have provinceId 0 and districts a non-zero
        // cityId.
        return select("provinceId>? and cityId=?", "chsCode asc", "0", "0");
    }

    @Override
    public TSCity findByCityId(final int cityId) {
        final TSCity[] found = { null };
        dbCommon.get().query("TSCity-findByCityId", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSCityMapper.instance.getWithRef(cityId);
            }
        });
        return found[0];
    }

    /**
     * Cities whose name starts with name ("深圳" finds "深圳市"), cities before districts; provinces
     * are not cities.
     */
    @Override
    public List<TSCity> findByName(String name) {
        // The pattern is the name plus %, so % or _ inside name act as LIKE wildcards, and an
        // empty name matches every non-province row.
        return select("name like ? and provinceId>?", "cityId asc, id asc", name + "%", "0");
    }

    @Override
    public List<TSCity> findCities(int provinceId) {
        return select("provinceId=? and cityId=?", "id asc", "" + provinceId, "0");
    }

    @Override
    public List<TSCity> findDistricts(int cityId) {
        // Passing 0 matches every row with cityId 0, which means all provinces and cities rather
        // than districts.
        return select("cityId=?", "id asc", "" + cityId);
    }

    @Override
    public List<TSCity> findHistoryCities() {
        // Returns only places viewed at least once, most viewed first; ties come in whatever order
        // the database returns.
        return select("viewCount>?", "viewCount desc", "0");
    }

    /**
     * Province id to name, in id order; the pickers index it by provinceId - 1.
     */
    @Override
    public Map<Integer, String> getProvinces() {
        // Keeps insertion order, so iteration follows the id order of the query.
        Map<Integer, String> provinces = new LinkedHashMap<>();
        for (TSCity province : select("provinceId=? and cityId=?", "id asc", "0", "0")) {
            provinces.put(province.getId(), province.getName());
        }
        return provinces;
    }

    @Override
    public void saveViewCount(final TSCity city) {
        // The count is incremented in memory first and that value is written, so a city read with
        // 3 is stored as 4 even if the row changed meanwhile.
        city.setViewCount(city.getViewCount() + 1);
        dbCommon.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Only viewCount is updated, leaving the rest of the row untouched.
                TSCityMapper.instance.update("viewCount=?", "id=?", new Object[] { city.getViewCount(), city.getId() });
            }
        });
        // Every call makes the city current, unlike a location fix.
        currentCity = city;
    }

    /**
     * Fetches the cities changed after the newest one cached; the view counts kept here survive.
     * The callback, when given, gets the changed cities.
     */
    @Override
    public void syncUpdates(final DataCallback<TSCity> callback) {
        final long[] ts = { 0 };
        dbCommon.get().query("TSCity-syncUpdates", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSCity> qs = TSCityMapper.instance.selectLimit("updateTime desc", new String[] { "1", "0" });
                if (qs.size() > 0) {
                    ts[0] = qs.get(0).getUpdateTime();
                }
            }
        });
        final String url = String.format("/m/catalog/city/all?ts=%d", ts[0]);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                List<TSCity> list = new ArrayList<>();
                // ApiError is treated as an Exception here, so the callback gets either the
                // request error or the parse failure.
                Exception failure = error;
                if (error != null) {
                    error.printout();
                } else {
                    try {
                        // If parsing succeeds but save throws, the callback still gets the parsed
                        // list along with the failure. On a request error it gets an empty list.
                        list = apiClientProvider.parseProtobufResponse(response, TSCity.class);
                        save(list);
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSCity.class);
                        failure = e;
                    }
                }
                // The callback is optional and is called on success and on failure alike.
                if (callback != null) {
                    callback.call(response, failure, list, false);
                }
            }
        });
    }

    private void save(final List<TSCity> list) {
        // An empty list still opens a write but changes nothing.
        dbCommon.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                for (TSCity city : list) {
                    // A row that is already cached keeps its local view count over the server's; a
                    // new row keeps whatever the server sent.
                    TSCity cached = TSCityMapper.instance.get(city.getId());
                    if (cached != null) {
                        city.setViewCount(cached.getViewCount());
                    }
                }
                // Saved after the counts are copied, so one write stores both.
                TSCityMapper.instance.saveWithRef(list);
            }
        });
    }

    private List<TSCity> select(final String where, final String orderBy, final String... args) {
        final List<TSCity> list = new ArrayList<>();
        dbCommon.get().query("TSCity-select", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                list.addAll(TSCityMapper.instance.selectWithRef(where, orderBy, args));
            }
        });
        return list;
    }
}
