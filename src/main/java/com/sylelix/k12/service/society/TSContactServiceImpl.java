/*
 * Keeps the signed-in user's contacts and friend requests in the user database in step with the
 * server and reports each outcome on the event bus. List, accept, reject and add calls run
 * asynchronously; their callbacks parse the protobuf reply, write rows in a dbUser update block
 * and only then post a result event. The cache readers query the same tables through dbUser query
 * blocks, keyed by the session's user id: contacts by userId and incoming requests by friendId.
 * Accept, reject and request-list fetches end by recounting the unconfirmed requests through
 * savePendingTotal.
 */
package com.sylelix.k12.service.society;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.contact.ContactListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestOpResultEvent;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.model.society.TSContactMapper;
import com.sylelix.k12.model.society.TSContactRequest;
import com.sylelix.k12.model.society.TSContactRequestMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Contacts and friend requests of the signed-in user. Lists are paged by id: page 1 asks for
 * rows newer than the given id, later pages for rows older than it. The number of requests still
 * waiting for an answer is kept on the current person (totalFriendRequest), which the home badge
 * reads.
 */
public class TSContactServiceImpl extends TSServiceBase implements TSContactService {

    /**
     * Set by the members injector after construction. savePendingTotal needs it to update the
     * in-memory current person, so it must be present before any request callback finishes.
     */
    TSPersonService personService;

    public TSContactServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public void findContactList(final int page, final long start) {
        // Both numbers go into the path; for example page 2 with start 120 becomes
        // /m/society/contact/list/2/120.
        final String url = String.format("/m/society/contact/list/%d/%d", page, start);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // On an error nothing is cached, and the event carries the page with the error so
                // a listener can tell which page failed.
                if (error != null) {
                    error.printout();
                    eventBus.post(new ContactListResultEvent(page, error));
                    return;
                }
                try {
                    final List<TSContact> list = apiClientProvider.parseProtobufResponse(response, TSContact.class);
                    // An empty page skips the database write but still falls through to post an
                    // event with an empty list, so listeners always hear back.
                    if (list.size() > 0) {
                        // The save is issued before the event is posted, so a listener that
                        // rereads findContactCaches can find the new rows.
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                TSContactMapper.instance.saveWithRef(list);
                            }
                        });
                    }
                    // Unlike the error constructors, this one records start, so the event shows
                    // which id the page was anchored on.
                    ContactListResultEvent event = new ContactListResultEvent(page, start);
                    event.getList().addAll(list);
                    eventBus.post(event);
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSContact.class);
                    eventBus.post(new ContactListResultEvent(page, e));
                }
            }
        });
    }

    @Override
    public List<TSContact> findContactCaches() {
        // The id becomes a String because the mapper takes String[] arguments. The list is filled
        // inside the query block and returned after query returns, so it comes back empty when no
        // rows match.
        final String userId = "" + appSession.get().getUserId();
        final List<TSContact> list = new ArrayList<>();
        dbUser.get().query("TSContact-findContactCaches", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                list.addAll(TSContactMapper.instance.selectWithRef("userId=?", "id desc", new String[] { userId }));
            }
        });
        return list;
    }

    @Override
    public TSContact findMyFriend(final long friendId) {
        final String userId = "" + appSession.get().getUserId();
        // A one-element array lets the anonymous block hand a value back, since it can only
        // capture final variables.
        final TSContact[] found = { null };
        dbUser.get().query("TSContact-findMyFriend", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSContact> qs = TSContactMapper.instance.selectWithRef("userId=? and friendId=?", "id desc",
                        new String[] { userId, "" + friendId });
                // If several rows exist for the same pair, the id desc order makes the highest id
                // win; with no rows the method returns null.
                if (qs.size() > 0) {
                    found[0] = qs.get(0);
                }
            }
        });
        return found[0];
    }

    /**
     * The event's total is the number of requests still waiting, counted in the cache after the
     * new ones are saved.
     */
    @Override
    public void findRequestList(final int page, long start) {
        final String url = String.format("/m/society/contact/request/list/%d/%d", page, start);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    // Unlike the contact list, the error and parse-failure events for requests
                    // carry no page.
                    eventBus.post(new ContactRequestListResultEvent(error));
                    return;
                }
                try {
                    final List<TSContactRequest> list = apiClientProvider.parseProtobufResponse(response,
                            TSContactRequest.class);
                    if (list.size() > 0) {
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                TSContactRequestMapper.instance.saveWithRef(list);
                            }
                        });
                    }
                    // Worked example: 2 cached unconfirmed requests plus 3 new unconfirmed ones
                    // give a total of 5, and that 5 is also written to the person row.
                    ContactRequestListResultEvent event = new ContactRequestListResultEvent(page, savePendingTotal());
                    event.getList().addAll(list);
                    eventBus.post(event);
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSContactRequest.class);
                    eventBus.post(new ContactRequestListResultEvent(e));
                }
            }
        });
    }

    /**
     * Requests sent to the signed-in user, newest first.
     */
    @Override
    public List<TSContactRequest> findRequestCaches() {
        final String userId = "" + appSession.get().getUserId();
        final List<TSContactRequest> list = new ArrayList<>();
        dbUser.get().query("TSContactRequest-findRequestCaches", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                list.addAll(TSContactRequestMapper.instance.selectWithRef("friendId=?", "id desc", new String[] { userId }));
            }
        });
        return list;
    }

    /**
     * The server answers with the new contact; the request is kept, marked confirmed.
     */
    @Override
    public void acceptRequest(final TSContactRequest contactRequest) {
        // getId() is read on the calling thread to build the path, so a null request throws here
        // before any server call.
        final String url = String.format("/m/society/contact/request/accept/%d", contactRequest.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ContactRequestOpResultEvent("accept", error));
                    return;
                }
                try {
                    final List<TSContact> list = apiClientProvider.parseProtobufResponse(response, TSContact.class);
                    // The reply is not checked for emptiness. The new contact rows and the
                    // confirmed flag are written in one update block, then the in-memory request
                    // is flagged so a list that holds it shows it as confirmed without rereading.
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSContactMapper.instance.saveWithRef(list);
                            TSContactRequestMapper.instance.update("confirmed=?", "id=?",
                                    new Object[] { 1, contactRequest.getId() });
                        }
                    });
                    contactRequest.setConfirmed(1);
                    // The recount runs after confirmed=1 is stored, so the accepted request no
                    // longer counts as waiting; for example 4 waiting before becomes 3.
                    postOpResult("accept");
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSContact.class);
                    eventBus.post(new ContactRequestOpResultEvent("accept", e));
                }
            }
        });
    }

    /**
     * A rejected request is dropped from the list.
     */
    @Override
    public void rejectRequest(final TSContactRequest contactRequest) {
        final String url = String.format("/m/society/contact/request/reject/%d", contactRequest.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ContactRequestOpResultEvent("reject", error));
                    return;
                }
                // The reply body is never read. Success deletes the local row and then recounts,
                // in that order, so the rejected request has already left the total when the event
                // goes out.
                removeRequest(contactRequest);
                postOpResult("reject");
            }
        });
    }

    /**
     * Deletes only the local row. There is no server call and no recount, so the stored
     * totalFriendRequest stays as it was until the next list fetch, accept or reject.
     */
    @Override
    public void removeRequest(final TSContactRequest contactRequest) {
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSContactRequestMapper.instance.delete(contactRequest);
            }
        });
    }

    @Override
    public void addRequest(long friendId, String remark, String from) {
        // Sent as form values. The reply content is ignored and the success event carries no
        // total; the waiting count covers only requests whose friendId is this user, so sending
        // one leaves it unchanged.
        PBuilder builder = PBuilder.i().v("friendId", friendId).v("remark", remark).v("from", from);
        apiClientProvider.asyncPOST("/m/society/contact/request/create", builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ContactRequestOpResultEvent("add", error));
                } else {
                    eventBus.post(new ContactRequestOpResultEvent("add", true));
                }
            }
        });
    }

    /**
     * Pushed when contact id was added: fetches the contacts newer than the newest cached one,
     * unless that one is already id or newer.
     */
    @Override
    public void syncContactList(long id) {
        final String userId = "" + appSession.get().getUserId();
        // The maximum starts at 0, so with an empty cache the fetch asks for page 1 from id 0.
        final long[] maxid = { 0 };
        dbUser.get().query("TSContact-syncContactList", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                maxid[0] = TSContactMapper.instance.max("userId=?", new String[] { userId });
            }
        });
        // For example a cached maximum of 50 and a pushed id of 53 fetch page 1 from 50, while a
        // pushed id of 50 or lower fetches nothing.
        if (maxid[0] < id) {
            findContactList(1, maxid[0]);
        }
    }

    /**
     * Pushed when friend request id arrived: fetches the requests newer than the newest cached one.
     */
    @Override
    public void syncNewRequest(long id) {
        final String userId = "" + appSession.get().getUserId();
        final long[] maxid = { 0 };
        dbUser.get().query("TSContactRequest-syncNewRequest", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Requests are keyed by friendId here, as in findRequestCaches, so only requests
                // addressed to this user set the maximum.
                maxid[0] = TSContactRequestMapper.instance.max("friendId=?", new String[] { userId });
            }
        });
        // For example a cached maximum of 10 and a pushed id of 10 fetch nothing, while a pushed
        // id of 12 fetches page 1 from 10.
        if (maxid[0] < id) {
            findRequestList(1, maxid[0]);
        }
    }

    /**
     * Common ending for accept and reject: it posts a success event for op that carries the
     * freshly recounted waiting total.
     */
    private void postOpResult(String op) {
        ContactRequestOpResultEvent event = new ContactRequestOpResultEvent(op, true);
        event.setTotal(savePendingTotal());
        eventBus.post(event);
    }

    /**
     * Counts the requests still waiting and stores the count on the current person.
     */
    private int savePendingTotal() {
        final long userId = appSession.get().getUserId();
        final int[] total = { 0 };
        // The person is looked up before the write so the in-memory copy can be brought in line
        // afterwards; if none is found, only the database row changes.
        final TSPerson person = personService.findCurrentPerson();
        // Counting and writing happen in one update block, so the stored total is the count just
        // made.
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                total[0] = TSContactRequestMapper.instance.countWhere("friendId=? and confirmed=?",
                        new String[] { "" + userId, "0" });
                TSPersonMapper.instance.update("totalFriendRequest=?", "id=?", new Object[] { total[0], userId });
            }
        });
        // TSPersonServiceImpl.findCurrentPerson returns its held object, so setting the count here
        // also updates what other readers of the current person see.
        if (person != null) {
            person.setTotalFriendRequest(total[0]);
        }
        return total[0];
    }
}
