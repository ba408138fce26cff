/*
 * Fetches data shared by every user. upgradeCheck compares the server's release code with the
 * caller's and posts AppUpgradeEvent when the server's is newer. cacheAll downloads PBBag bundles,
 * flattens them through save into city, catalog and school rows in the common database, refreshes
 * the catalog nicknames, and reports to the callback. Both calls are asynchronous, and
 * catalogService must be injected before cacheAll's response arrives.
 */
package com.sylelix.k12.service.data;

import android.content.Context;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.DataCallback;
import com.sylelix.k12.event.AppUpgradeEvent;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.catalog.TSCatalogMapper;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.catalog.TSCityMapper;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.model.society.TSSchoolMapper;
import com.sylelix.k12.protobuf.catalog.PCatalog;
import com.sylelix.k12.protobuf.catalog.PCity;
import com.sylelix.k12.protobuf.data.PBBag;
import com.sylelix.k12.protobuf.society.PSchool;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Data shared by every user: the upgrade check and the bulk download of cities, catalogs and
 * schools into the common database.
 */
public class TSDataService extends TSServiceBase {

    /**
     * TSDataService_MembersInjector sets these after construction; catalogService is called from
     * cacheAll's response.
     */
    TSCatalogService catalogService;
    TSCityService cityService;
    TSSchoolService schoolService;
    Context context;

    public TSDataService(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * The server answers with the newest release code in msg; a newer one than ours posts
     * AppUpgradeEvent. Without a release code of our own there is nothing to compare.
     */
    public void upgradeCheck(final Integer releaseCode) {
        if (releaseCode == null) {
            return;
        }
        String url = String.format("/m/data/upgrade/%d", releaseCode);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    return;
                }
                try {
                    // Example: with releaseCode 41, a msg of "42" posts the event and "41" or "40"
                    // does not. A msg that is not a whole number is logged and ignored.
                    if (Integer.parseInt(response.getMsg()) > releaseCode) {
                        eventBus.post(new AppUpgradeEvent());
                    }
                } catch (NumberFormatException e) {
                    Timber.e(e, "upgrade check: %s", response.getMsg());
                }
            }
        });
    }

    /**
     * Downloads every city, catalog and school into the common database, then hands the bags to
     * the callback.
     */
    public void cacheAll(final DataCallback<PBBag> callback) {
        final String url = "/m/data/cache/all?ts=0";
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    // Every callback call passes false as its last argument; on failure the list
                    // is a new empty one, never null.
                    callback.call(response, error, new ArrayList<PBBag>(), false);
                    return;
                }
                try {
                    List<PBBag> bags = apiClientProvider.parseProtobufResponse(response, PBBag.class);
                    // save is called before refreshLocalNickNameList and the callback, so both run
                    // after the rows have been handed to the common database.
                    save(bags);
                    catalogService.refreshLocalNickNameList();
                    callback.call(response, null, bags, false);
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, PBBag.class);
                    // Parse, save and refresh failures all end here, passing the exception as the
                    // error together with an empty list.
                    callback.call(response, e, new ArrayList<PBBag>(), false);
                }
            }
        });
    }

    /**
     * All bags are flattened into three lists first so each table is written once, inside a single
     * update block; empty bags give empty lists.
     */
    private void save(List<PBBag> bags) {
        final List<TSCity> cities = new ArrayList<>();
        final List<TSCatalog> catalogs = new ArrayList<>();
        final List<TSSchool> schools = new ArrayList<>();
        for (PBBag bag : bags) {
            for (PCity city : bag.getCityList()) {
                cities.add(TSCity.createFrom(city));
            }
            for (PCatalog catalog : bag.getCatalogList()) {
                catalogs.add(TSCatalog.createFrom(catalog));
            }
            for (PSchool school : bag.getSchoolList()) {
                schools.add(TSSchool.createFrom(school));
            }
        }
        dbCommon.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSCityMapper.instance.saveWithRef(cities);
                TSCatalogMapper.instance.saveWithRef(catalogs);
                TSSchoolMapper.instance.saveWithRef(schools);
            }
        });
    }
}
