/*
 * Tests the catalog and city services, and the data service that caches every shared list, against
 * the local server. Results are read back through the services' own database queries. The catalog
 * service is built by plain(). The city service comes from its generated factory with a context
 * and the account service, and null for location and school. Each test waits with until on a state
 * the sync leaves behind, because no event announces that it finished.
 */
package com.sylelix.k12.service.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.DataCallback;
import com.sylelix.k12.event.AppUpgradeEvent;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchoolMapper;
import com.sylelix.k12.protobuf.data.PBBag;
import com.sylelix.k12.service.ServiceEnv;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.data.TSDataService_Factory;
import com.sylelix.k12.service.data.TSDataService_MembersInjector;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSAccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogServicesTest {
    private ServiceEnv env;
    private TSCatalogServiceImpl catalogs;
    private TSCityServiceImpl cities;

    @Before
    public void setUp() throws Exception {
        env = new ServiceEnv();
        // nickMaps is static and filled by the sync. Clearing it stops one test's sync from
        // satisfying another test's wait or asserts.
        TSCatalogServiceImpl.nickMaps.clear();
        catalogs = env.plain(TSCatalogServiceImpl.class);
        // Built by its generated factory with the application context and the account service; the
        // location provider and the school service are given null.
        cities = TSCityServiceImpl_Factory.create(TSCityServiceImpl_MembersInjector.create(env.base,
                ServiceEnv.<Context>of(RuntimeEnvironment.getApplication()), ServiceEnv.<LocationStatusProvider>of(null),
                ServiceEnv.<TSAccountService>of(env.account), ServiceEnv.<TSSchoolService>of(null)),
                ServiceEnv.of(env.api), ServiceEnv.of(env.session), ServiceEnv.of(env.bus)).get();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    /**
     * Collects one catalog list. The asserts after each call rely on the callback having run
     * before the query method returns.
     */
    private List<TSCatalog> list(String root) {
        final List<TSCatalog> answer = new ArrayList<>();
        DbQueryResultCallback<TSCatalog> callback = new DbQueryResultCallback<TSCatalog>() {
            @Override
            public void call(List<TSCatalog> list, int total, long cursorId) {
                // The whole list comes in one call, so its size equals the reported total.
                assertEquals(list.size(), total);
                answer.addAll(list);
            }
        };
        switch (root) {
            case "grade":
                catalogs.gradeList(callback);
                break;
            case "teacher":
                catalogs.nickNameForTeacher(callback);
                break;
            // Any other root, "review" in these tests, goes to hwReviewOption.
            default:
                catalogs.hwReviewOption(callback);
        }
        return answer;
    }

    @Test
    public void catalogsSyncIntoTheCommonDatabaseAsTheListsThePickersShow() throws Exception {
        // Before any sync, the common database holds no grades.
        assertEquals(0, list("grade").size());
        catalogs.syncUpdates();
        // The sync posts no event, so a filled nickMaps is taken as the sign that it finished.
        env.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TSCatalogServiceImpl.nickMaps.isEmpty();
            }
        });
        List<TSCatalog> grades = list("grade");
        // Twelve grades, ordered from the first year to the last.
        assertEquals(12, grades.size());
        assertEquals("一年级", grades.get(0).getTitle());
        assertEquals("高三", grades.get(11).getTitle());
        assertEquals("男老师", list("teacher").get(0).getTitle());
        assertEquals(4, list("review").size());
        assertEquals("妈妈", TSCatalogServiceImpl.nickMaps.get(602).getTitle());
        // nickMaps holds entries such as 602 but not every catalog id: 101 has no entry.
        assertNull(TSCatalogServiceImpl.nickMaps.get(101));
        // get reads a single catalog by id, whatever list it belongs to.
        assertEquals("数学", catalogs.get(302).getTitle());
    }

    @Test
    public void placesSyncAndTheCityLastChosenComesFirstInTheHistory() throws Exception {
        final List<TSCity> synced = new ArrayList<>();
        cities.syncUpdates(new DataCallback<TSCity>() {
            @Override
            public void call(PAppResponse response, Exception e, List<TSCity> data, boolean more) {
                synced.addAll(data);
            }
        });
        // Waits for the callback's data, the only sign that the city sync is done.
        env.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !synced.isEmpty();
            }
        });
        TSCity shenzhen = cities.findByName("深圳").get(0);
        // getProvinces maps province id to name. There are two provinces, and the 深圳 city's
        // province holds two of the three cities.
        assertEquals(2, cities.getProvinces().size());
        assertEquals("广东省", cities.getProvinces().get(shenzhen.getProvinceId()));
        assertEquals(2, cities.findCities(shenzhen.getProvinceId()).size());
        assertEquals(3, cities.findAll().size());
        List<TSCity> districts = cities.findDistricts(shenzhen.getId());
        assertEquals(2, districts.size());
        // A district's cityId leads back to its city.
        assertEquals(shenzhen.getId(), cities.findByCityId(districts.get(0).getCityId()).getId());

        // The history is empty until saveViewCount records a view. That call also sets the static
        // currentCity and puts the city first in the history.
        assertTrue(cities.findHistoryCities().isEmpty());
        cities.saveViewCount(shenzhen);
        assertEquals(shenzhen, TSCityServiceImpl.currentCity);
        assertEquals("深圳", cities.findHistoryCities().get(0).getName());
    }

    @Test
    public void cacheAllStoresEverySharedListAndAnOlderReleaseIsToldToUpgrade() throws Exception {
        // Built with the catalog and city services from setUp, so the lists cacheAll stores are
        // the ones list and cities read. The school service is null.
        TSDataService data = TSDataService_Factory.create(TSDataService_MembersInjector.create(env.base,
                ServiceEnv.<TSCatalogService>of(catalogs), ServiceEnv.<TSCityService>of(cities), ServiceEnv.<TSSchoolService>of(null),
                ServiceEnv.<Context>of(RuntimeEnvironment.getApplication())),
                ServiceEnv.of(env.api), ServiceEnv.of(env.session), ServiceEnv.of(env.bus)).get();
        final List<PBBag> bags = new ArrayList<>();
        data.cacheAll(new DataCallback<PBBag>() {
            @Override
            public void call(PAppResponse response, Exception e, List<PBBag> data, boolean more) {
                bags.addAll(data);
            }
        });
        env.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !bags.isEmpty();
            }
        });
        // Grades are present although catalogs.syncUpdates was never called, so cacheAll filled
        // them, along with the cities, four schools and the nick map.
        assertEquals(12, list("grade").size());
        assertEquals("北京", cities.findByName("北京").get(0).getName());
        assertEquals(4, TSSchoolMapper.instance.countWhere("id>?", new String[] { "0" }));
        assertEquals("男老师", TSCatalogServiceImpl.nickMaps.get(401).getTitle());

        // Version 0 stands for an older release. await fails the test if no AppUpgradeEvent
        // arrives within its 10 s.
        data.upgradeCheck(0);
        env.await(AppUpgradeEvent.class);
    }
}
