/*
 * Keeps a local table of schools in dbCommon and refreshes it from the server. Reads go through
 * selectIn and select, which run a mapper query inside a dbCommon query block and always order by
 * chsCode. Syncs first ask newestUpdateAt for the largest cached updateAt under a filter and send
 * it as ts. The parsed reply then goes to saveSchools, which writes the list in one update block.
 * Server replies arrive in APICallback.onResponse and are reported on the event bus; local
 * searches call the caller's callback before returning.
 */
package com.sylelix.k12.service.school;

import android.content.Context;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.school.SchoolInfoResultEvent;
import com.sylelix.k12.event.school.SchoolListSyncEvent;
import com.sylelix.k12.event.school.SchoolRegisterResultEvent;
import com.sylelix.k12.event.school.SchoolYearResultEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.model.society.TSSchoolMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Schools, kept in the common database of the device, per city or district. Syncs ask the server
 * only for schools changed after the newest cached one.
 */
public class TSSchoolServiceImpl extends TSServiceBase implements TSSchoolService {

    Context context;

    public TSSchoolServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * The schools of a city, or of a district (a place with a cityId), by their chsCode.
     */
    @Override
    public List<TSSchool> findList(TSCity city) {
        // A place with a nonzero cityId is matched on districtId, otherwise on cityId, in both
        // cases with the place's own id. A place with id 31 and cityId 3 gives districtId=? with
        // "31". A null city throws here.
        if (city.getCityId() != 0) {
            return select("TSSchool-findList", "districtId=?", "" + city.getId());
        }
        return select("TSSchool-findList", "cityId=?", "" + city.getId());
    }

    /**
     * Schools of the city or its districts changed after the newest cached one; the event counts
     * them.
     */
    @Override
    public void syncUpdates(final int cityId) {
        // The filter covers the city and its districts, so ts is the newest updateAt among both,
        // or 0 with nothing cached. For cityId 12 and a newest updateAt of 1500, the URL is
        // /m/society/school/list/12?ts=1500.
        long ts = newestUpdateAt("cityId=? or districtId=?", "" + cityId, "" + cityId);
        final String url = String.format("/m/society/school/list/%d?ts=%d", cityId, ts);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new SchoolListSyncEvent(error));
                } else {
                    try {
                        List<TSSchool> list = apiClientProvider.parseProtobufResponse(response, TSSchool.class);
                        // saveSchools skips the write for an empty list, but the event below still
                        // posts, with a count of 0.
                        saveSchools(list);
                        eventBus.post(new SchoolListSyncEvent(list.size()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSSchool.class);
                        // Parse or save failures post the same event type with the exception, so a
                        // listener sees one event on success and on failure.
                        eventBus.post(new SchoolListSyncEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Every school changed after the newest cached one (pushed as schoolSync); failures are only
     * logged.
     */
    @Override
    public void syncUpdates() {
        // 1=1 matches every row, so ts is the newest updateAt over the whole table.
        long ts = newestUpdateAt("1=1");
        final String url = String.format("/m/society/school/sync?ts=%d", ts);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // No event is posted here on any path, success included, so a caller cannot wait
                // on this overload's result.
                if (error != null) {
                    error.printout();
                } else {
                    try {
                        saveSchools(apiClientProvider.parseProtobufResponse(response, TSSchool.class));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSSchool.class);
                    }
                }
            }
        });
    }

    /**
     * Schools of the city whose name or chsCode holds text.
     */
    @Override
    public void findByCondition(TSCity city, String text, DbQueryResultCallback<TSSchool> callback) {
        // text appears in both like patterns and is bound twice. For text "ab" the arguments are
        // "%ab%" and "%ab%", after the two city ids that selectIn puts first.
        List<TSSchool> list = selectIn(city, "(name like ? or chsCode like ?)", "%" + text + "%", "%" + text + "%");
        // Runs on the calling thread before this method returns, with the whole result and its
        // size.
        callback.call(list, list.size(), -1);
    }

    /**
     * Schools of the city whose name holds text.
     */
    @Override
    public void findByName(TSCity city, String text, DbQueryResultCallback<TSSchool> callback) {
        List<TSSchool> list = selectIn(city, "name like ?", "%" + text + "%");
        callback.call(list, list.size(), -1);
    }

    /**
     * A cached school is posted at once (first flag true), then the server's copy (false).
     */
    @Override
    public void findBySchoolId(final int schoolId) {
        // A one-element array is used because the anonymous block can only capture effectively
        // final locals. Reading found[0] after query relies on query having run the block before
        // it returns.
        final TSSchool[] found = { null };
        dbCommon.get().query("TSSchool-findBySchoolId", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSSchoolMapper.instance.getWithRef(schoolId);
            }
        });
        // Without a cached row nothing is posted until the server answers. With one, a subscriber
        // may get two events, the cached one first.
        if (found[0] != null) {
            eventBus.post(new SchoolInfoResultEvent(true, found[0]));
        }

        final String url = String.format("/m/society/school/view/%d", schoolId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(failed(error));
                } else {
                    try {
                        List<TSSchool> list = apiClientProvider.parseProtobufResponse(response, TSSchool.class);
                        if (list.size() == 0) {
                            // An empty reply is posted as a failure, even when a cached school was
                            // already posted above.
                            eventBus.post(failed(NO_RESULT_RETURN));
                        } else {
                            // The whole list is saved, but only its first school is posted.
                            saveSchools(list);
                            eventBus.post(new SchoolInfoResultEvent(false, list.get(0)));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSSchool.class);
                        eventBus.post(failed(e));
                    }
                }
            }
        });
    }

    /**
     * Registers a new school; the event carries the server's copy, or no school on failure.
     */
    @Override
    public void register(TSSchool school) {
        // Only these six fields are sent, so no id goes out; the copy saved below is the one the
        // server returns.
        PBuilder builder = PBuilder.i().v("name", school.getName()).v("typeId", school.getTypeId())
                .v("cityId", school.getCityId()).v("districtId", school.getDistrictId())
                .v("contactName", school.getContactName()).v("contactPhone", school.getContactPhone());
        final String url = "/m/society/school/create";
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new SchoolRegisterResultEvent(error));
                } else {
                    try {
                        List<TSSchool> list = apiClientProvider.parseProtobufResponse(response, TSSchool.class);
                        if (list.size() == 0) {
                            // The cast makes the call resolve to the same Exception constructor
                            // used for parse failures below.
                            eventBus.post(new SchoolRegisterResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            saveSchools(list);
                            eventBus.post(new SchoolRegisterResultEvent(list.get(0)));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSSchool.class);
                        eventBus.post(new SchoolRegisterResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The current school year, as the server names it.
     */
    @Override
    public void findSchoolYear() {
        apiClientProvider.asyncGet("/m/society/school/year", null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new SchoolYearResultEvent(error));
                } else {
                    // The reply is not parsed into a model; the event gets the msg text as it is.
                    eventBus.post(new SchoolYearResultEvent(response.getMsg()));
                }
            }
        });
    }

    /**
     * SchoolInfoResultEvent has no error constructor: the failure is set on a school-less event.
     */
    private static SchoolInfoResultEvent failed(Exception e) {
        // No school is given. The exception and its message are set, and an error code only for an
        // ApiError, because plain exceptions have no getCode.
        SchoolInfoResultEvent event = new SchoolInfoResultEvent(false);
        event.setException(e);
        event.setMessage(e.getMessage());
        if (e instanceof ApiError) {
            event.setErrorCode(((ApiError) e).getCode());
        }
        return event;
    }

    /**
     * where narrowed to the city and its districts; a null city leaves it as it is.
     */
    private List<TSSchool> selectIn(TSCity city, String where, String... args) {
        if (city == null) {
            return select("TSSchool-find", where, args);
        }
        // The two city ids are placed first because their placeholders come first in the built
        // where. City id 5 with "%ab%", "%ab%" gives "5", "5", "%ab%", "%ab%".
        String[] all = new String[args.length + 2];
        all[0] = "" + city.getId();
        all[1] = "" + city.getId();
        System.arraycopy(args, 0, all, 2, args.length);
        // where is joined only by the and, so an or inside it must carry its own parentheses, as
        // findByCondition's does; otherwise the and would bind to its first term alone.
        return select("TSSchool-find", "(cityId=? or districtId=?) and " + where, all);
    }

    private List<TSSchool> select(String tag, final String where, final String... args) {
        // Filled inside the block and returned after query, so the result depends on query having
        // run the block before it returns.
        final List<TSSchool> list = new ArrayList<>();
        dbCommon.get().query(tag, new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Every read in this class goes through here, so results are always in ascending
                // chsCode order.
                list.addAll(TSSchoolMapper.instance.selectWithRef(where, "chsCode asc", args));
            }
        });
        return list;
    }

    private long newestUpdateAt(final String where, final String... args) {
        final long[] ts = { 0 };
        dbCommon.get().query("TSSchool-newestUpdateAt", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // The where arguments are copied first and "1" and "0" are appended for
                // selectLimit. Arguments "12", "12" become "12", "12", "1", "0".
                String[] limited = new String[args.length + 2];
                System.arraycopy(args, 0, limited, 0, args.length);
                limited[args.length] = "1";
                limited[args.length + 1] = "0";
                List<TSSchool> newest = TSSchoolMapper.instance.selectLimit(where, "updateAt desc", limited);
                // No cached row leaves ts at 0, so the first sync sends ts=0.
                if (newest.size() > 0) {
                    ts[0] = newest.get(0).getUpdateAt();
                }
            }
        });
        return ts[0];
    }

    private void saveSchools(final List<TSSchool> list) {
        // An empty list opens no update block at all.
        if (list.size() > 0) {
            dbCommon.get().update(new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    TSSchoolMapper.instance.saveWithRef(list);
                }
            });
        }
    }
}
