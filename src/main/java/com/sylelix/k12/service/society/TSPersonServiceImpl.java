/*
 * Serves person and family data from the user database, refreshes it from the server and posts a
 * result event after each request. The currentPerson field is the one piece of shared state:
 * findCurrentPerson, resetCurrentPerson and savePerson change it under the instance lock, and
 * findFamilyList clears it after storing accounts. Server replies are stored through savePerson
 * for persons and saveFirstAccount for single accounts. The sync methods first read the newest
 * cached time and then ask the server only for what changed after it.
 */
package com.sylelix.k12.service.society;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.person.PersonAddChildResultEvent;
import com.sylelix.k12.event.person.PersonFamilyBindResultEvent;
import com.sylelix.k12.event.person.PersonInfoViewEvent;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.school.TSStudentMapper;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.util.EpochTime;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * People and families. The signed-in person is read once from the user database and kept until
 * signout or until a save of that person replaces it.
 */
public class TSPersonServiceImpl extends TSServiceBase implements TSPersonService {

    /**
     * Null until first requested or after a reset. It may still hold a previous user's person,
     * which findCurrentPerson replaces by comparing ids.
     */
    private TSPerson currentPerson;

    public TSPersonServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public synchronized TSPerson findCurrentPerson() {
        long userId = appSession.get().getUserId();
        // Reloads when nothing is held or the held person is someone else, for example after the
        // session switches from user 7 to user 9. If the database has no row, the field stays null
        // and the next call tries again.
        if (currentPerson == null || currentPerson.getId() != userId) {
            currentPerson = findByIdCache(userId);
        }
        return currentPerson;
    }

    @Override
    public synchronized void resetCurrentPerson() {
        currentPerson = null;
    }

    @Override
    public TSPerson findByIdCache(final long userId) {
        // A one-element array lets the query block return the row; the result is null when the
        // person is not cached.
        final TSPerson[] found = { null };
        dbUser.get().query("TSPerson-findByIdCache", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSPersonMapper.instance.get(userId);
            }
        });
        return found[0];
    }

    /**
     * Sends only what the form carries: a screen that edits the name leaves mobile, nickId and
     * icon unset, and they stay as they are on the server.
     */
    @Override
    public void save(long userId, AccountForm form) {
        PBuilder builder = PBuilder.i()
                .v("familyName", form.getFamilyName())
                .v("firstName", form.getFirstName())
                .v("mobile", form.getMobile())
                .v("iconImage", form.getIconImage());
        // A nickId of 0 or below counts as unset, so only a positive id is added.
        if (form.getNickId() > 0) {
            builder.v("nickId", form.getNickId());
        }
        final String url = String.format("/m/society/person/save/%d", userId);
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new PersonSaveResultEvent(error));
                    return;
                }
                try {
                    List<TSPerson> list = apiClientProvider.parseProtobufResponse(response, TSPerson.class);
                    // An empty reply is reported as the shared NO_RESULT_RETURN error, cast to
                    // Exception to pick the event's failure constructor.
                    if (list.size() == 0) {
                        eventBus.post(new PersonSaveResultEvent((Exception) NO_RESULT_RETURN));
                    } else {
                        TSPerson person = list.get(0);
                        // savePerson stores the row and, for the session user, swaps it in as
                        // current before the event is posted, so listeners reading
                        // findCurrentPerson see the saved values.
                        savePerson(person);
                        eventBus.post(new PersonSaveResultEvent(person));
                    }
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSPerson.class);
                    eventBus.post(new PersonSaveResultEvent(e));
                }
            }
        });
    }

    /**
     * The password travels as its md5, as at sign-up.
     */
    @Override
    public void addChild(AccountForm form) {
        // Unlike save, every field is sent here, nickId included even when it is 0.
        PBuilder builder = PBuilder.i()
                .v("loginId", form.getLoginId())
                .v("passwd", Strings.md5(form.getPasswd()))
                .v("familyName", form.getFamilyName())
                .v("firstName", form.getFirstName())
                .v("nickId", form.getNickId())
                .v("iconImage", form.getIconImage());
        final String url = "/m/society/family/child/create";
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new PersonAddChildResultEvent(error));
                    return;
                }
                try {
                    // saveFirstAccount returns null on an empty reply, which becomes a
                    // NO_RESULT_RETURN failure event; parse errors reach the catch below.
                    TSAccount account = saveFirstAccount(response);
                    eventBus.post(account == null ? new PersonAddChildResultEvent((Exception) NO_RESULT_RETURN)
                            : new PersonAddChildResultEvent(account));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSAccount.class);
                    eventBus.post(new PersonAddChildResultEvent(e));
                }
            }
        });
    }

    @Override
    public void bindFamilyWithId(long userId, int kind) {
        final String url = String.format("/m/society/family/bind/%d", userId);
        // Only kind goes in the body, while the target user travels in the path. The reply is
        // handled exactly as in addChild.
        apiClientProvider.asyncPOST(url, PBuilder.i().v("kind", kind).vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new PersonFamilyBindResultEvent(error));
                    return;
                }
                try {
                    TSAccount account = saveFirstAccount(response);
                    eventBus.post(account == null ? new PersonFamilyBindResultEvent((Exception) NO_RESULT_RETURN)
                            : new PersonFamilyBindResultEvent(account));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSAccount.class);
                    eventBus.post(new PersonFamilyBindResultEvent(e));
                }
            }
        });
    }

    /**
     * Asks for the family's accounts changed after ts (the newest updateAt the caller holds); the
     * event carries how many came back.
     */
    @Override
    public void findFamilyList(long familyId, final long ts) {
        // syncFamilyList passes 0 here when no family account is cached.
        final String url = String.format("/m/society/family/list/%d?ts=%d", familyId, ts);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new PersonListResultEvent(error));
                    return;
                }
                try {
                    final List<TSAccount> list = apiClientProvider.parseProtobufResponse(response, TSAccount.class);
                    if (list.size() > 0) {
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                // A student's account keeps the link to its cached student record.
                                for (TSAccount account : list) {
                                    // The student table is searched by the account's uid, not its
                                    // id. The first match wins, and an account with no match keeps
                                    // whatever student it arrived with.
                                    List<TSStudent> students = TSStudentMapper.instance.selectWithRef("userId=?", new String[] { "" + account.getUid() });
                                    if (students.size() > 0) {
                                        account.setStudent(students.get(0));
                                    }
                                }
                                TSAccountMapper.instance.saveWithRef(list);
                            }
                        });
                        // Dropping the held person after any stored change makes the next
                        // findCurrentPerson reread it from the database.
                        resetCurrentPerson();
                    }
                    // Posted even when nothing was written; the count is then 0.
                    eventBus.post(new PersonListResultEvent(ts, list.size()));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSAccount.class);
                    eventBus.post(new PersonListResultEvent(e));
                }
            }
        });
    }

    @Override
    public List<TSAccount> findFamilyListCache(long familyId) {
        return selectFamily("familyId=?", new String[] { "" + familyId });
    }

    @Override
    public List<TSAccount> findFamilyListCache(long familyId, int kindId) {
        return selectFamily("familyId=? and kindId=?", new String[] { "" + familyId, "" + kindId });
    }

    /**
     * Both findFamilyListCache overloads share this query, which returns rows in ascending id
     * order under the same query tag.
     */
    private List<TSAccount> selectFamily(final String where, final String[] args) {
        final List<TSAccount> list = new ArrayList<>();
        dbUser.get().query("TSAccount-findFamilyListCache", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                list.addAll(TSAccountMapper.instance.selectWithRef(where, "id asc", args));
            }
        });
        return list;
    }

    /**
     * Pushed when someone joins the family: fetches what changed after the newest cached account.
     */
    @Override
    public void syncFamilyList(long familyId) {
        // For example, cached updateAt values of 1000, 1500 and 1200 give a ts of 1500, and an
        // empty cache leaves it at 0.
        long ts = 0;
        for (TSAccount account : findFamilyListCache(familyId)) {
            ts = Math.max(ts, account.getUpdateAt());
        }
        findFamilyList(familyId, ts);
    }

    /**
     * Pushed when a person changed at ts (custom epoch seconds): refetches unless the cached copy
     * is newer.
     */
    @Override
    public void syncPersonInfo(long userId, int ts) {
        TSPerson person = findByIdCache(userId);
        // updateAt goes to the server in its stored form; only the comparison converts it with
        // EpochTime.customTs so that it matches ts.
        long updateAt = person == null ? 0 : person.getUpdateAt();
        // A cached copy newer than ts ends here. An equal or older copy, or no copy at all, goes
        // on to the fetch.
        if (person != null && EpochTime.customTs(updateAt) > ts) {
            return;
        }
        final String url = String.format("/m/society/person/view/%d?ts=%d", userId, updateAt);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // Errors here and parse failures below are only logged and post no event, so
                // listeners hear only about successful refreshes.
                if (error != null) {
                    error.printout();
                    return;
                }
                try {
                    List<TSPerson> list = apiClientProvider.parseProtobufResponse(response, TSPerson.class);
                    // An empty reply changes nothing.
                    if (list.size() > 0) {
                        savePerson(list.get(0));
                        eventBus.post(new PersonInfoViewEvent(list.get(0)));
                    }
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSPerson.class);
                }
            }
        });
    }

    /**
     * The row is written first; then, under the same lock as findCurrentPerson, it becomes the
     * current person only when its id is the session user's. Other persons are stored but not
     * held.
     */
    private void savePerson(final TSPerson person) {
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSPersonMapper.instance.saveWithRef(person);
            }
        });
        synchronized (this) {
            if (person.getId() == appSession.get().getUserId()) {
                currentPerson = person;
            }
        }
    }

    /**
     * Parse errors propagate to the caller's catch. Only the first account is stored and returned,
     * and any others in the reply are ignored.
     */
    private TSAccount saveFirstAccount(PAppResponse response) {
        List<TSAccount> list = apiClientProvider.parseProtobufResponse(response, TSAccount.class);
        if (list.size() == 0) {
            return null;
        }
        final TSAccount account = list.get(0);
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSAccountMapper.instance.saveWithRef(account);
            }
        });
        return account;
    }
}
