/*
 * Caches school notices and their per-recipient member records in a local SQLite database and
 * fetches them from the server over HTTP. Cached readers query dbUser synchronously and return at
 * once. When a list query comes back empty, they start the matching network fetch, which parses
 * the protobuf response, saves the rows and posts a result event on the Otto bus; callers
 * therefore read the cache first and re-read it when the event arrives. Teachers work with
 * TSNotice rows, students with member rows filtered by userId, and parents with member rows
 * filtered by familyId, chosen by the GlobalVars role flags. Network methods return nothing, so
 * every outcome, success or failure, is reported only through events.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.event.notice.NoticeInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeListResultEvent;
import com.sylelix.k12.event.notice.NoticeMemberInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeMemberListResultEvent;
import com.sylelix.k12.event.notice.NoticeMemberOpResultEvent;
import com.sylelix.k12.event.notice.NoticeOpResultEvent;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMapper;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.model.school.TSNoticeMemberMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.util.EpochTime;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * The apiClientProvider, appSession, eventBus and dbUser fields used throughout are inherited from
 * TSServiceBase; every local read runs inside dbUser.get().query and every write inside
 * dbUser.get().update.
 */
public class TSNoticeServiceImpl extends TSServiceBase implements TSNoticeService {

    /**
     * Must be assigned before calling findCachedByParent, findByNoticeIdCached, findByNoticeId or
     * the parent branch of syncLatest, because each of them dereferences it directly.
     */
    TSPersonService personService;

    /**
     * Hands the HTTP client, session and event bus to the base class, which holds them for all
     * methods here.
     */
    public TSNoticeServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus)
    {
        super(apiClientProvider,appSession,eventBus);
    }


    /**
     * Returns up to 20 cached teacher notices ordered by id descending. Page 1 takes rows newer
     * than the cursor, and later pages take rows older than it. For example, cursor 500 on page 2
     * yields ids 499 and below, while cursor 0 on page 1 yields the newest 20. If nothing matches,
     * the method returns an empty list and the real data arrives later through
     * NoticeListResultEvent.
     */
    @Override
    public List<TSNotice> findCachedByTeacher(int page, final long cursorId)
    {
        final List<TSNotice> noticeList = new ArrayList();
        dbUser.get().query("TSNotice-findCachedByTeacher", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // cursor, statusId, limit, offset
                String[] param = {cursorId+ "" , "11" , "20" , 0 +""};
                List<TSNotice> rs;
                // The comparison direction decides whether we page backwards into older notices or
                // pick up anything newer than the cursor.
                if (page >1)
                    rs = TSNoticeMapper.instance.selectLimitWithRef("id < ? and statusId = ?","id desc",param);
                else
                    rs = TSNoticeMapper.instance.selectLimitWithRef("id > ? and statusId = ?","id desc",param);

                noticeList.addAll(rs);
            }
        });

        // An empty cache falls through to a network fetch with the same page and cursor, so the
        // server is asked for exactly the slice the cache could not supply.
        if (noticeList.size()==0)
            this.findByTeacher(page,cursorId);

        return noticeList;
    }

    @Override
    public void findByTeacher(final int page, final long cursorId)
    {
        // Both page and cursor go into the path, so the server applies the same cursor paging as
        // the local query.
        String url = String.format("/m/school/notice/all/%d/%d", page, cursorId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                // Errors are still posted, so any screen waiting on the list can stop its loading
                // state.
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeListResultEvent(error));
                } else {
                    try {
                        final List<TSNotice> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNotice.class);
                        // Only non-empty results are written, but the event is posted either way,
                        // so an empty page still produces a NoticeListResultEvent carrying an
                        // empty list.
                        if (list.size()>0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMapper.instance.saveWithRef(list);
                                }
                            });

                        }
                        // The page number travels with the list, letting listeners tell a
                        // first-page refresh apart from an appended older page.
                        eventBus.post(new NoticeListResultEvent(list, page));
                    } catch (Exception e) {
                        // Parse or save failures are logged with the URL and reported as an
                        // exception-carrying result event instead of propagating out of the
                        // callback.
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Works like findCachedByTeacher but reads TSNoticeMember rows restricted to the logged-in
     * user, and falls back to findByStudent when nothing is cached.
     */
    @Override
    public List<TSNoticeMember> findCachedByStudent(int page, final long cursorId)
    {
        // The user id is read from the session before entering the query block, so the block only
        // captures a final value.
        final long userId = appSession.get().getUserId();

        final List<TSNoticeMember> noticeList = new ArrayList();

        dbUser.get().query("TSNoticeMember-findCachedByStudent", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // cursor, userId, statusId, limit, offset
                String[] param = {cursorId+ "" , userId+"" , "11" , "20" , 0 +""};
                List<TSNoticeMember> rs;
                if (page >1)
                    rs = TSNoticeMemberMapper.instance.selectLimitWithRef("id < ? and userId=? and statusId = ?","id desc",param);
                else
                    rs = TSNoticeMemberMapper.instance.selectLimitWithRef("id > ? and userId=? and statusId = ?","id desc",param);


                noticeList.addAll(rs);
            }
        });

        // Empty cache triggers the student list fetch; the caller still receives the empty list
        // now.
        if (noticeList.size()==0)
            this.findByStudent(page, cursorId);

        return noticeList;
    }


    @Override
    public void findByStudent(final int page, final long cursorId)
    {
        // Student member list endpoint, paged by page number and cursor just like the teacher one.
        String url = String.format("/m/school/notice/member/lists/%d/%d", page, cursorId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeListResultEvent(error));
                } else {
                    try {
                        // Members are saved with saveWithRef, which may store referenced objects
                        // along with each member row.
                        final List<TSNoticeMember> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNoticeMember.class);
                        if (list.size()>0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMemberMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        // The student result reuses NoticeListResultEvent, so the same listener
                        // type handles teacher, student and parent lists.
                        eventBus.post(new NoticeListResultEvent(list, page));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Parent variant of the cached member list, filtered by the family of the current person
     * instead of a user id, with findByParent as the network fallback.
     */
    @Override
    public List<TSNoticeMember> findCachedByParent(int page, long cursorId)
    {
        // The current person is resolved through personService before the query; the family id is
        // what ties a parent to their children's member rows.
        final long familyId = personService.findCurrentPerson().getFamilyId();
        final List<TSNoticeMember> noticeList = new ArrayList();

        dbUser.get().query("TSNoticeMember-findCachedByParent", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // cursor, familyId, statusId, limit, offset
                String[] param = {cursorId+"", familyId+"", "11" , "20" , 0 +""};
                List<TSNoticeMember> rs;
                if (page >1)
                    rs = TSNoticeMemberMapper.instance.selectLimitWithRef("id < ? and familyId=? and statusId = ?","id desc",param);
                else
                    rs = TSNoticeMemberMapper.instance.selectLimitWithRef("id > ? and familyId=? and statusId = ?","id desc",param);


                noticeList.addAll(rs);
            }
        });

        // No cached family rows means the parent list is requested from the server with the same
        // paging values.
        if (noticeList.size()==0)
            this.findByParent(page, cursorId);


        return noticeList;
    }

    @Override
    public void findByParent(final int page, final long cursorId)
    {
        // Parent member list endpoint; the response is stored and announced exactly like the
        // student one.
        String url = String.format("/m/school/notice/member/listp/%d/%d", page, cursorId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeListResultEvent(error));
                } else {
                    try {
                        // Parsed member rows are saved in one update block before the event goes
                        // out, so listeners re-reading the cache see them.
                        final List<TSNoticeMember> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNoticeMember.class);
                        if (list.size()>0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMemberMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        eventBus.post(new NoticeListResultEvent(list, page));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Submits a new notice built from the form. Nothing is written locally here; on success only
     * NoticeOpResultEvent("add", true) is posted, and the notice reaches the cache through a later
     * list fetch such as syncLatest or findByTeacher.
     */
    @Override
    public void add(NoticeForm form)
    {
        PBuilder builder = PBuilder.i();
        builder.v("title", form.getTitle())
                .v("body", form.getDetail())
                .v("teacherId", form.getTeacherId())
                .v("classCourseIds", Strings.join(",", form.getClassCourseIds()))
                .v("audioDuration", form.getAudioDuration())
                .v("audioFile", form.getAudioFile())
                .v("imageFiles", form.getImageFiles());

        // builder.vs() produces the POST body from the accumulated key/value pairs.
        apiClientProvider.asyncPOST("/m/school/notice/create", builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeOpResultEvent(error));
                } else {
                    eventBus.post(new NoticeOpResultEvent("add", true));
                }
            }
        });
    }

    /**
     * Propagates a notice's status to its members. For example, notice 42 with statusId 20 sets
     * statusId 20 on every member row whose noticeId is 42; any other status leaves members
     * untouched. The update is issued directly, without a surrounding dbUser.update block.
     */
    @Override
    public void syncSave(TSNotice notice)
    {
        // a deleted notice marks its members deleted as well
        if (notice.getStatusId()==20) {
            TSNoticeMemberMapper.instance.update("statusId=?", "noticeId=?", new Object[]{20, notice.getId()});
        }
    }

    /**
     * Copies the server-side content, counters, status and last-view/confirm times onto the local
     * notice, leaving the local id and any other fields as they were. localItem's fileIds must be
     * non-null because equalsIgnoreCase is called on it.
     */
    @Override
    public void mergeFromServerItem(TSNotice localItem, TSNotice serverItem)
    {
        localItem.setTitle(serverItem.getTitle());
        localItem.setBody(serverItem.getBody());
        localItem.setTotalView(serverItem.getTotalView());
        localItem.setTotalConfirm(serverItem.getTotalConfirm());
        localItem.setTotalPlay(serverItem.getTotalPlay());
        localItem.setTotalPush(serverItem.getTotalPush());
        localItem.setStatusId(serverItem.getStatusId());
        localItem.setLastViewAt(serverItem.getLastViewAt());
        localItem.setLastConfirmAt(serverItem.getLastConfirmAt());
        // File ids are replaced only when they differ ignoring case, so identical values differing
        // only in letter case are left as stored locally.
        if (!localItem.getFileIds().equalsIgnoreCase(serverItem.getFileIds()))
        {
            localItem.setFileIds(serverItem.getFileIds());
        }
    }

    /**
     * Confirms a notice for one recipient. The server answers with the updated notice, and only
     * then is the member marked confirmed locally and saved together with that notice. The success
     * event is posted even when the response list is empty, in which case the local member is left
     * unchanged.
     */
    @Override
    public void confirm(final TSNoticeMember noticeMember)
    {
        noticeMember.getId();
        noticeMember.getNoticeId();

        // The path carries both the member id and its notice id, in that order.
        String url = String.format("/m/school/notice/member/confirm/%d/%d",
                noticeMember.getId(),
                noticeMember.getNoticeId()
        );

        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeMemberOpResultEvent(error));
                } else {
                    try {
                        List<TSNotice> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNotice.class);

                        if (list.size()>0) {
                            final TSNotice serverItem = list.get(0);
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    // Both timestamps are in seconds; e.g. 12345678 ms becomes
                                    // 12345. confirmAt goes through EpochTime while viewAt takes
                                    // the raw seconds value.
                                    noticeMember.setConfirmAt(EpochTime.fromUnix(System.currentTimeMillis()/1000));
                                    noticeMember.setConfirmed(1);
                                    noticeMember.setViewAt(System.currentTimeMillis()/1000);
                                    // Member and notice are written in the same update block, so
                                    // the member's confirmed flag and the server's notice data
                                    // land together.
                                    TSNoticeMemberMapper.instance.save(noticeMember);
                                    TSNoticeMapper.instance.saveWithRef(serverItem);
                                }
                            });

                        }
                        // The event carries the member id so the listener can refresh that
                        // specific row from the cache.
                        eventBus.post(new NoticeMemberOpResultEvent("confirm",true,noticeMember.getId()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeMemberOpResultEvent(e));
                    }

                }
            }
        });
    }

    /**
     * Reports playback of a notice to the server and replaces the cached notice with the copy the
     * server returns. Success is announced as NoticeOpResultEvent("play", true) whether or not a
     * notice came back.
     */
    @Override
    public void play(TSNotice notice)
    {
        final long noticeId = notice.getId();

        String url = String.format("/m/school/notice/play/%d",
                noticeId
        );

        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeOpResultEvent(error));
                } else {
                    try {
                        List<TSNotice> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNotice.class);
                        if (list.size()>0) {
                            // Only the first returned notice is stored; any further items in the
                            // response are ignored.
                            final TSNotice serverItem = list.get(0);
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine)
                                {
                                    TSNoticeMapper.instance.saveWithRef(serverItem);
                                }
                            });
                        }
                        eventBus.post(new NoticeOpResultEvent("play",true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeOpResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Reads all cached members of one notice with no network fallback, returning an empty list
     * when none are cached. Confirmed members come first, most recent confirmation first, with id
     * descending as the final tiebreaker.
     */
    @Override
    public List<TSNoticeMember> findMembersCached(final long noticeId)
    {
        final List<TSNoticeMember> list = new ArrayList();
        dbUser.get().query("TSNoticeMember-findMembersCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine)
            {
                List<TSNoticeMember> q = TSNoticeMemberMapper.instance.selectWithRef("noticeId=?", "confirmed desc, confirmAt desc, id desc", new String[]{"" + noticeId});
                list.addAll(q);
            }
        });
        return list;
    }

    /**
     * Fetches one page of members for a notice and saves them. The event carries only the count,
     * so listeners must re-read the rows through findMembersCached; a count of 0 tells them the
     * page was empty.
     */
    @Override
    public void findMembers(long noticeId, int page, long cursorId)
    {
        String url = String.format("/m/school/notice/member/all/%d/%d/%d",noticeId,page,cursorId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeMemberListResultEvent(error));
                } else {
                    try {
                        final List<TSNoticeMember> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNoticeMember.class);
                        if (list.size()>0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMemberMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        eventBus.post(new NoticeMemberListResultEvent(list.size()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, e);
                        eventBus.post(new NoticeMemberListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Returns the cached notice with this id, or null when the query finds nothing. The
     * one-element array lets the inner block hand its result out, since captured locals must be
     * final.
     */
    @Override
    public TSNotice findByIdCached(final long noticeId)
    {
        final TSNotice[] result = {null};

        dbUser.get().query("TSNotice-findByIdCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                result[0] = TSNoticeMapper.instance.getWithRef(noticeId);
            }
        });

        return result[0];
    }

    /**
     * Finds the current user's own member row for a notice: parents match on familyId, everyone
     * else on userId. With ascending confirmed order, an unconfirmed row is returned ahead of
     * confirmed ones when a family has several. Returns null when none is cached.
     */
    @Override
    public TSNoticeMember findByNoticeIdCached(long noticeId)
    {
        final TSNoticeMember[] result = {null};
        final TSPerson person = personService.findCurrentPerson();

        dbUser.get().query("TSNoticeMember-findByNoticeIdCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {

                List<TSNoticeMember> q;

                if (GlobalVars.isParent)
                    q = TSNoticeMemberMapper.instance.selectWithRef("noticeId=? and familyId=?","confirmed asc",new String[]{ "" + noticeId , "" + person.getFamilyId()} );
                else
                    q = TSNoticeMemberMapper.instance.selectWithRef("noticeId=? and userId=?","confirmed asc",new String[]{noticeId + "",person.getId()+""});

                if (q.size()>0) {
                    result[0] = q.get(0);
                }
            }
        });

        return result[0];
    }

    /**
     * Looks up a single cached member by its own id; the result is null when the query finds
     * nothing.
     */
    @Override
    public TSNoticeMember findByMemberIdCached(long noticeMemberId)
    {
        final TSNoticeMember[] result = {null};

        dbUser.get().query("TSNoticeMember-findByMemberIdCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                result[0] = TSNoticeMemberMapper.instance.getWithRef(noticeMemberId);
            }
        });

        return result[0];
    }

    /**
     * Loads the current user's member record for one notice. It first finds the highest cached
     * member id for this user or family and sends it as max, or 0 when nothing is cached. For
     * example, newest cached member 310 and notice 42 give
     * /m/school/notice/member/load/42?max=310. The returned members are saved, and the event names
     * the one belonging to this notice.
     */
    @Override
    public void findByNoticeId(final long noticeId)
    {
        final long[] maxid = {0};
        final TSPerson person = personService.findCurrentPerson();

        dbUser.get().query("TSNoticeMember-findByNoticeId", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSNoticeMember> q;
                // selectLimit takes the where placeholder value followed by limit 1 and offset 0,
                // so with id descending only the newest row comes back.
                if (GlobalVars.isParent)
                    q = TSNoticeMemberMapper.instance.selectLimit("familyId=?","id desc",new String[]{person.getFamilyId()+"","1","0"});
                else
                    q = TSNoticeMemberMapper.instance.selectLimit("userId=?","id desc",new String[]{person.getId()+"","1","0"});

                if (q.size()>0)
                {
                    maxid[0] = q.get(0).getId();
                }
            }
        });

        // The cache lookup above runs synchronously, so maxid is settled before the URL is built.
        String url = String.format("/m/school/notice/member/load/%d?max=%d",noticeId,maxid[0]);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeMemberInfoUpdateEvent(error));
                } else {
                    try {
                        final TSNoticeMember[] found = {null};
                        final List<TSNoticeMember> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNoticeMember.class);
                        if (list.size()>0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMemberMapper.instance.saveWithRef(list);
                                }
                            });

                            // Scans the whole response and keeps the last member whose noticeId
                            // matches; other members in the response are saved but not named in
                            // the event.
                            for(int i=0;i<list.size();i++)
                            {
                                TSNoticeMember item = list.get(i);
                                if (item.getNoticeId()==noticeId)
                                    found[0] = item;
                            }

                        }
                        eventBus.post(new NoticeMemberInfoUpdateEvent(found[0].getId(),true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeMemberInfoUpdateEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Loads a notice from the server and saves every returned notice. The event carries the
     * requested id, not an id taken from the response, and success is posted even if the list is
     * empty.
     */
    @Override
    public void findById(final long noticeId)
    {
        String url = String.format("/m/school/notice/load/%d",noticeId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeInfoUpdateEvent(error));
                } else {
                    try {
                        final List<TSNotice> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNotice.class);
                        if (list.size()>0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMapper.instance.saveWithRef(list);
                                }
                            });

                        }
                        eventBus.post(new NoticeInfoUpdateEvent(noticeId,true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeInfoUpdateEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Records a view of the notice on the server and stores the first notice it returns. It posts
     * the same NoticeInfoUpdateEvent as findById, so listeners handle a view refresh and a plain
     * load identically.
     */
    @Override
    public void viewAndSync(final long noticeId)
    {
        String url = String.format("/m/school/notice/view/%d",noticeId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse pAppResponse, Request request, ApiError error) {

                if (error != null) {
                    error.printout();
                    eventBus.post(new NoticeInfoUpdateEvent(error));
                } else {
                    try {

                        final List<TSNotice> list = apiClientProvider.parseProtobufResponse(pAppResponse,TSNotice.class);
                        if (list.size()>0) {
                            final TSNotice serverItem = list.get(0);
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSNoticeMapper.instance.saveWithRef(serverItem);
                                }
                            });
                        }
                        eventBus.post(new NoticeInfoUpdateEvent(noticeId,true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSNotice.class);
                        eventBus.post(new NoticeInfoUpdateEvent(e));
                    }

                }
            }
        });
    }

    /**
     * Fetches newer list data when a notice id is seen that the cache may not have yet. The first
     * true role flag wins, checked teacher, then student, then parent. Each branch finds the
     * highest notice id cached for that role and requests page 1 from it when it is not above
     * noticeId. For example, cached max 40 and noticeId 42 fetch with cursor 40, cached max 42
     * still fetches, and cached max 45 fetches nothing. An empty cache gives 0 and always fetches.
     * synchronized covers only the cache read and dispatch, because the fetch completes
     * asynchronously.
     */
    @Override
    public synchronized void syncLatest(final long noticeId)
    {
        if (GlobalVars.isTeacher) {

            final long[] maxid = {0};
            dbUser.get().query("TSNotice-syncLatest", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    // Without a where clause the two values are just limit 1 and offset 0, giving
                    // the single newest notice.
                    List<TSNotice> q = TSNoticeMapper.instance.selectLimit("id desc", new String[]{"1", "0"});
                    if (q.size() > 0) {
                        maxid[0] = q.get(0).getId();
                    }
                }
            });

            // Page 1 with the cached maximum as cursor asks only for notices after what is stored.
            if (maxid[0] <= noticeId)
                findByTeacher(1, maxid[0]);


        }
        else

        if (GlobalVars.isStudent)
        {
            final long[] maxid = {0};
            dbUser.get().query("TSNotice-syncLatest", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    // The member's noticeId, not its own id, is taken, so the comparison against
                    // the incoming notice id is like for like.
                    List<TSNoticeMember> q = TSNoticeMemberMapper.instance.selectLimit("userId=?", "noticeId desc", new String[]{appSession.get().getUserId()+"", "1", "0"});
                    if (q.size() > 0) {
                        maxid[0] = q.get(0).getNoticeId();
                    }
                }
            });

            // Same threshold rule as the teacher branch, fetching the student's member list from
            // the cached maximum notice id.
            if (maxid[0]<=noticeId)
                findByStudent(1, maxid[0]);

        }
        else
        if (GlobalVars.isParent)
        {
            final long[] maxid = {0};
            // The family id is resolved before the query block, as in findCachedByParent.
            final long familyId = personService.findCurrentPerson().getFamilyId();

            dbUser.get().query("TSNotice-syncLatest", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List<TSNoticeMember> q = TSNoticeMemberMapper.instance.selectLimit("familyId=?", "noticeId desc", new String[]{familyId+"", "1", "0"});
                    if (q.size() > 0) {
                        maxid[0] = q.get(0).getNoticeId();
                    }
                }
            });

            // Parents fetch their family member list from page 1 using the cached maximum notice
            // id as cursor.
            if (maxid[0]<=noticeId)
                findByParent(1, maxid[0]);

        }
    }

}
