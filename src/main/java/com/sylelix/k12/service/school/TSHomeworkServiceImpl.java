/*
 * Runs homework features for teachers, students and parents: creating and editing homework,
 * loading lists and details, counting views and plays, rankings, topics and demo homework. Each
 * network method sends an asynchronous request through apiClientProvider, parses the protobuf
 * reply, usually writes the rows into the per-user SQLite store through dbUser, and then posts a
 * result event on eventBus. Callers must listen for those events rather than use a return value.
 * Methods ending in Cached read the same tables and return at once. Some of them also start a
 * network refresh whose answer arrives later as an event. The GlobalVars role flags decide which
 * table, key and URL are used, so they must be set before any list or detail method runs.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.event.homework.DemoHomeworkListResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommitUrgeResultEvent;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkInfoViewEvent;
import com.sylelix.k12.event.homework.HomeworkPublishResultEvent;
import com.sylelix.k12.event.homework.HomeworkRankReviewEvent;
import com.sylelix.k12.event.homework.HomeworkTopicListResultEvent;
import com.sylelix.k12.event.homework.StudentHomeworkListResultEvent;
import com.sylelix.k12.event.homework.TeacherHomeworkListResultEvent;
import com.sylelix.k12.event.person.StudentMyHomeworkListResultEvent;
import com.sylelix.k12.event.person.TeacherMyHomeworkListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMapper;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.model.school.TSTopicMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

public class TSHomeworkServiceImpl extends TSServiceBase implements TSHomeworkService {

    /**
     * Used only to look up the current person's family id, which keys the parent views of homework
     * member rows; parent paths depend on it being set.
     */
    TSPersonService tsPersonService;

    /**
     * Hands the HTTP client, session and event bus to the base class, which exposes them as the
     * apiClientProvider, appSession and eventBus fields used by every method here.
     */
    public TSHomeworkServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * Creates new homework; the result comes only as a HomeworkPublishResultEvent, built with 0 as
     * its second value, and the reply body is not parsed or cached.
     */
    @Override
    public void add(HomeworkForm form) {
        // Id lists are flattened to comma-separated strings, for example class course ids [11, 12]
        // become "11,12".
        PBuilder builder = PBuilder.i()
                .v("title", form.getTitle())
                .v("teacherId", form.getTeacherId())
                .v("classCourseIds", Strings.join(",", form.getClassCourseIds()))
                .v("groupIds", Strings.join(",", form.getGroupIds()))
                .v("audioDuration", form.getAudioDuration())
                .v("detail", form.getDetail())
                .v("addMode", form.getAddMode());

        // An existing topic is sent by id, while topicTitle is sent on its own check, so a form
        // may carry both, either or neither.
        TSTopic topic = form.getTopic();
        if (topic != null) {
            builder.v("topicId", topic.getId());
        }

        if (form.getTopicTitle() != null) {
            builder.v("topicTitle", form.getTopicTitle());
        }

        // --- attachments
        builder.v("imageFiles", form.getImageFiles());

        builder.v("audioFile", form.getAudioFile());

        // On success no local row is written; the new homework appears locally only after a later
        // list load stores it.
        apiClientProvider.asyncPOST("/m/school/homework/create", builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkPublishResultEvent(error));
                } else {
                    eventBus.post(new HomeworkPublishResultEvent(true, 0));
                }
            }
        });
    }

    /**
     * Saves edits to an existing homework, then merges the server's copy into the cached row and
     * reports the result as an event.
     */
    @Override
    public void update(HomeworkForm form, long homeworkId, List<Long> fileIds) {
        // The homework id is part of the path, for example id 42 gives
        // "/m/school/homework/teacher/save/42".
        final String url = String.format("/m/school/homework/teacher/save/%d", homeworkId);
        PBuilder builder = PBuilder.i()
                .v("title", form.getTitle())
                .v("fileIds", Strings.join(",", fileIds))
                .v("detail", form.getDetail());

        // The duration is sent only when a new audio file is attached, unlike add, which always
        // sends it.
        if (form.getAudioFile() != null) {
            builder.v("audioDuration", form.getAudioDuration());
        }

        TSTopic topic = form.getTopic();
        if (topic != null) {
            builder.v("topicId", topic.getId());
        }

        if (form.getTopicTitle() != null) {
            builder.v("topicTitle", form.getTopicTitle());
        }

        // --- attachments
        builder.v("imageFiles", form.getImageFiles());

        builder.v("audioFile", form.getAudioFile());

        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {

            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkPublishResultEvent(error));
                } else {
                    try {
                        final List<TSHomework> list = apiClientProvider.parseProtobufResponse(response, TSHomework.class);
                        // An empty reply counts as a failure and is reported with the base class's
                        // NO_RESULT_RETURN error, so listeners never get a success without a
                        // homework id.
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkPublishResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            final TSHomework serverItem = list.get(0);
                            // Only a homework already in the cache is updated; if the row is
                            // missing nothing is inserted, and the success event is still posted.
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSHomework localItem = TSHomeworkMapper.instance.get(homeworkId);
                                    if (localItem != null) {
                                        // The server copy is merged into the local object, not
                                        // saved in its place, so local fields that
                                        // mergeFromServerItem does not touch survive.
                                        mergeFromServerItem(localItem, serverItem);
                                        TSHomeworkMapper.instance.saveWithRef(localItem);
                                    }
                                }
                            });

                            // Unlike add, the success event is built with 1 and carries the
                            // server's homework id.
                            HomeworkPublishResultEvent event = new HomeworkPublishResultEvent(true, 1);
                            event.setHomeworkId(serverItem.getId());
                            eventBus.post(event);
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error, %s(%s)", url, TSHomework.class);
                        eventBus.post(new HomeworkPublishResultEvent(e));
                    }

                }
            }
        });
    }

    /**
     * Copies the server's title, detail, counters, update time, topic and audio file onto the
     * local object in place; the caller must save it afterwards.
     */
    @Override
    public void mergeFromServerItem(TSHomework localItem, TSHomework serverItem) {
        localItem.setTitle(serverItem.getTitle());
        localItem.setDetail(serverItem.getDetail());
        localItem.setViewTotal(serverItem.getViewTotal());
        localItem.setPlayTotal(serverItem.getPlayTotal());
        localItem.setTotalSubmit(serverItem.getTotalSubmit());
        localItem.setTotalAssign(serverItem.getTotalAssign());
        localItem.setTopTotal(serverItem.getTopTotal());
        localItem.setReviewTotal(serverItem.getReviewTotal());
        localItem.setLikeTotal(serverItem.getLikeTotal());
        localItem.setUpdateAt(serverItem.getUpdateAt());
        localItem.setTopic(serverItem.getTopic());
        localItem.setTopicId(serverItem.getTopicId());

        localItem.setAudioFile(serverItem.getAudioFile());
        // Attachments are replaced only when the comma-separated file id strings differ, ignoring
        // case. For example, local "3,4" and server "3,4,9" differ, so both fileIds and the
        // attachment list are replaced; equal strings keep the local attachment list.
        if (!localItem.getFileIds().equalsIgnoreCase(serverItem.getFileIds())) {
            localItem.setFileIds(serverItem.getFileIds());
            localItem.setAttachmentList(serverItem.getAttachmentList());
        }
    }

    /**
     * Returns cached list rows for the current role right away: TSHomework rows for teachers,
     * TSHomeworkMember rows for students and parents, which is why the list is raw.
     */
    @Override
    public List findListCached(int page, long cursorId) {
        final List datalist = new ArrayList();

        // Page 1 asks for rows newer than the cursor and later pages ask for rows older than it,
        // both newest first. With cursorId 100, page 1 gives up to 20 rows with id above 100, and
        // page 2 gives up to 20 rows below 100.
        if (GlobalVars.isTeacher) {
            final long userId = appSession.get().getUserId();
            // The list is read as soon as query returns, so this depends on query running the
            // block before it returns.
            dbUser.get().query("TSHomework-findListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    final List<TSHomework> q;
                    if (page == 1) {
                        // The array first fills the three placeholders (user, cursor, ifDemo=0 to
                        // leave out demo homework) and then gives "20" and "0" as the row limit
                        // and offset.
                        q = TSHomeworkMapper.instance.selectLimitWithRef("userId=? and id > ? and ifDemo=?", "id desc", new String[]{"" + userId, "" + cursorId, "0", "20", "0"});
                    } else {
                        q = TSHomeworkMapper.instance.selectLimitWithRef("userId=? and id < ? and ifDemo=?", "id desc", new String[]{"" + userId, "" + cursorId, "0", "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        } else if (GlobalVars.isStudent) {
            final long userId = appSession.get().getUserId();
            dbUser.get().query("TSHomeworkMember-findListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    final List<TSHomeworkMember> q;
                    if (page == 1) {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("userId=? and id > ?", "id desc", new String[]{"" + userId, "" + cursorId, "20", "0"});
                    } else {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("userId=? and id < ?", "id desc", new String[]{"" + userId, "" + cursorId, "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });

        } else if (GlobalVars.isParent) {
            // Parents are keyed by family id, not user id, so every child's member rows in the
            // family are listed together.
            final long familyId = tsPersonService.findCurrentPerson().getFamilyId();

            dbUser.get().query("TSHomeworkMember-findListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    final List<TSHomeworkMember> q;
                    if (page == 1) {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("familyId=? and id > ?", "id desc", new String[]{"" + familyId, "" + cursorId, "20", "0"});
                    } else {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("familyId=? and id < ?", "id desc", new String[]{"" + familyId, "" + cursorId, "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        }
        // An empty cache starts a network load for the same page and cursor, and the caller gets
        // the empty list now; the fetched rows arrive later as a list result event. With no role
        // flag set, nothing is read, and findList falls through to the parent URL.
        if (datalist.size() == 0) {
            findList(page, cursorId);
        }
        return datalist;
    }

    /**
     * Asks the server for one page of homework for the current role; the reply is handled by one
     * of the two parse helpers, which cache the rows and post an event.
     */
    @Override
    public void findList(final int page, final long cursorId) {

        if (GlobalVars.isTeacher) {
            // Page and cursor go into the URL, for example page 2 with cursor 100 gives
            // "/m/school/homework/teacher/list/2?start=100".
            final String url = String.format("/m/school/homework/teacher/list/%s?start=%s",
                    page, cursorId);
            apiClientProvider.asyncGet(url, null,
                    new APICallback() {
                        @Override
                        public void onResponse(PAppResponse response, Request request, ApiError error) {
                            parseTeacherHomeworkListResponse(response, error, url, page);
                        }
                    });
        } else {
            // Any role that is neither teacher nor student is sent to the parent list endpoint.
            final String url;
            if (GlobalVars.isStudent) {
                url = String.format("/m/school/homework/member/student/list/%s?start=%s",
                        page, cursorId);
            } else {
                url = String.format("/m/school/homework/member/parent/list/%s?start=%s",
                        page, cursorId);
            }

            apiClientProvider.asyncGet(url, null,
                    new APICallback() {
                        @Override
                        public void onResponse(PAppResponse response, Request request, ApiError error) {
                            parseStudentHomeworkListResponse(response, error, url, page);
                        }
                    });
        }

    }

    /**
     * Shared handler for student and parent member lists and for studentLoadDetail. It stores
     * non-empty replies in the member table before posting, so a listener that then reads the
     * cache finds the new rows.
     */
    private void parseStudentHomeworkListResponse(PAppResponse response, ApiError error, final String fullUrl, final int page) {
        if (error != null) {
            error.printout();
            eventBus.post(new StudentHomeworkListResultEvent(error));
        } else {
            try {
                final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, TSHomeworkMember.class);
                // An empty page is still a success; it is posted with its page number and nothing
                // is written.
                if (list.size() == 0) {
                    eventBus.post(new StudentHomeworkListResultEvent(list, page));
                } else {
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSHomeworkMemberMapper.instance.saveWithRef(list);
                        }
                    });
                    eventBus.post(new StudentHomeworkListResultEvent(list, page));
                }
            } catch (Exception e) {
                Timber.e(e, "parse Error. %s(%s)", fullUrl, TSHomeworkMember.class);
                eventBus.post(new StudentHomeworkListResultEvent(e));
            }
        }
    }

    /**
     * Same flow as the member handler but for teacher homework rows, which go to the TSHomework
     * table and a TeacherHomeworkListResultEvent.
     */
    private void parseTeacherHomeworkListResponse(PAppResponse response, ApiError error, final String url, final int page) {
        if (error != null) {
            error.printout();
            eventBus.post(new TeacherHomeworkListResultEvent(error));
        } else {
            try {
                final List<TSHomework> list = apiClientProvider.parseProtobufResponse(response, TSHomework.class);
                if (list.size() == 0) {
                    eventBus.post(new TeacherHomeworkListResultEvent(list, page));
                } else {
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSHomeworkMapper.instance.saveWithRef(list);
                        }
                    });
                    eventBus.post(new TeacherHomeworkListResultEvent(list, page));
                }
            } catch (Exception e) {
                Timber.e(e, "parse Error. %s(%s)", url, TSHomework.class);
                eventBus.post(new TeacherHomeworkListResultEvent(e));
            }
        }
    }

    /**
     * Handles one homework detail reply: it caches every returned row and shows the first one. An
     * empty reply posts a null homework flagged false instead of an error.
     */
    private void parseHomeworkInfoResponse(PAppResponse response, final ApiError error, final String url) {
        if (error != null) {
            error.printout();
            eventBus.post(new HomeworkInfoViewEvent(error));
        } else {
            try {
                final List<TSHomework> list = apiClientProvider.parseProtobufResponse(response, TSHomework.class);
                if (list.size() == 0) {
                    eventBus.post(new HomeworkInfoViewEvent(null, false));
                } else {
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase dbUser) {
                            TSHomeworkMapper.instance.saveWithRef(list);
                        }
                    });

                    eventBus.post(new HomeworkInfoViewEvent(list.get(0), true));
                }
            } catch (Exception e) {
                Timber.e(e, "parse Error. %s(%s)", url, TSHomework.class);
                eventBus.post(new HomeworkInfoViewEvent(e));
            }
        }
    }

    /**
     * Cache-only lookup of one homework with its related objects; it returns null when the id is
     * not stored and starts no network request.
     */
    @Override
    public TSHomework loadDetailCached(final long id) {
        // A one-element array lets the inner block hand a value back, since the block cannot
        // assign to a local variable of the outer method.
        final TSHomework[] result = new TSHomework[]{null};

        dbUser.get().query("TSHomework-loadDetailCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                result[0] = TSHomeworkMapper.instance.getWithRef(id);
            }
        });
        return result[0];
    }

    /**
     * Fetches the teacher's view of one homework; the answer arrives as a HomeworkInfoViewEvent.
     */
    @Override
    public void teacherLoadDetail(final long id) {
        final String url = String.format("/m/school/homework/teacher/view/%d", id);
        apiClientProvider.asyncGet(url, null,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request, ApiError error) {
                        parseHomeworkInfoResponse(response, error, url);
                    }
                });
    }

    /**
     * Returns the current user's cached member row for one homework, matched on user id and
     * homework id, or null if none is stored.
     */
    @Override
    public TSHomeworkMember studentLoadDetailCached(final long id) {
        final long userId = appSession.get().getUserId();
        final TSHomeworkMember[] result = new TSHomeworkMember[]{null};

        dbUser.get().query("TSHomeworkMember-studentLoadDetailCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomeworkMember> q = TSHomeworkMemberMapper.instance.selectWithRef("userId=? and homeworkId=?",
                        new String[]{"" + userId, "" + id});
                if (q.size() > 0) {
                    result[0] = q.get(0);
                }
            }
        });
        return result[0];
    }

    /**
     * Reads the largest and smallest values the member mapper reports for this user's or family's
     * cached rows and sends them with the homework id. The reply is then handled as page 1 of the
     * member list.
     */
    @Override
    public void studentLoadDetail(final long id) {
        final long userId = appSession.get().getUserId();
        // Slot 0 holds the max and slot 1 the min; both stay 0 when the cache has no rows for this
        // user or family.
        final long[] maxid = new long[]{0L, 0L};

        dbUser.get().query("TSHomework-studentLoadDetail", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Any role other than student is treated as a parent here and keyed by family id.
                if (GlobalVars.isStudent) {
                    final String[] params = new String[]{"" + userId};
                    maxid[0] = TSHomeworkMemberMapper.instance.max("userId=?", params);
                    maxid[1] = TSHomeworkMemberMapper.instance.min("userId=?", params);
                } else {
                    final long familyId = tsPersonService.findCurrentPerson().getFamilyId();
                    final String[] params = new String[]{"" + familyId};
                    maxid[0] = TSHomeworkMemberMapper.instance.max("familyId=?", params);
                    maxid[1] = TSHomeworkMemberMapper.instance.min("familyId=?", params);
                }
            }
        });

        // Both bounds must be read before the request is built, which again depends on query
        // finishing the block before it returns.
        final String url = String.format("/m/school/homework/student/load/%d?max=%d&min=%d", id, maxid[0], maxid[1]);
        apiClientProvider.asyncGet(url, null,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request, ApiError error) {
                        parseStudentHomeworkListResponse(response, error, url, 1);
                    }
                });
    }

    /**
     * Parent version of the cached detail lookup: it matches on family id instead of user id and
     * returns the first matching member row or null.
     */
    @Override
    public TSHomeworkMember parentLoadDetailCached(final long id) {
        final long familyId = tsPersonService.findCurrentPerson().getFamilyId();
        final TSHomeworkMember[] result = new TSHomeworkMember[]{null};

        dbUser.get().query("TSHomeworkMember-parentLoadDetailCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomeworkMember> q = TSHomeworkMemberMapper.instance.selectWithRef("familyId=? and homeworkId=?",
                        new String[]{"" + familyId, "" + id});
                if (q.size() > 0) {
                    result[0] = q.get(0);
                }
            }
        });
        return result[0];
    }

    /**
     * Records a play of the homework; the reply is merged into the cache by
     * parseHomeworkInfoAndMerge, which updates only the play count for this URL.
     */
    @Override
    public void play(final long id, Date updateAt) {
        final String url = String.format("/m/school/homework/play/%d", id);
        apiClientProvider.asyncPOST(url, null,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request, ApiError error) {
                        parseHomeworkInfoAndMerge(response, error, id, url);
                    }
                });
    }

    /**
     * Records a view and sends the homework's update time in seconds, for example 5,250 ms gives
     * ts=5. updateAt must not be null here, since getTime is called on it.
     */
    @Override
    public void view(final long id, Date updateAt) {
        final String url = String.format("/m/school/homework/view/%d?ts=%d", id, updateAt.getTime() / 1000);
        apiClientProvider.asyncPOST(url, null,
                new APICallback() {
                    @Override
                    public void onResponse(PAppResponse response, Request request, ApiError error) {
                        parseHomeworkInfoAndMerge(response, error, id, url);
                    }
                });
    }

    /**
     * Shared reply handler for play and view. It posts a HomeworkInfoUpdateEvent with the server's
     * id on success, with the requested id and false on an empty reply, or with the error.
     */
    private void parseHomeworkInfoAndMerge(PAppResponse response, ApiError error, final long id, final String url) {
        if (error != null) {
            error.printout();
            eventBus.post(new HomeworkInfoUpdateEvent(error));
        } else {
            try {
                final List<TSHomework> list = apiClientProvider.parseProtobufResponse(response, TSHomework.class);
                if (list.size() == 0) {
                    eventBus.post(new HomeworkInfoUpdateEvent(id, false));
                } else {
                    final TSHomework homework = list.get(0);

                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            // Only an already cached homework is touched; a missing row is not
                            // created, but success is still posted.
                            TSHomework localItem = TSHomeworkMapper.instance.get(id);
                            if (localItem != null) {
                                // The URL decides how much to merge. "/m/school/homework/play/7"
                                // contains "play", so only playTotal is copied and saved without
                                // references. A view URL goes through the full mergeFromServerItem
                                // and saveWithRef.
                                if (url.contains("play")) {
                                    localItem.setPlayTotal(homework.getPlayTotal());
                                    TSHomeworkMapper.instance.save(localItem);
                                } else {
                                    mergeFromServerItem(localItem, homework);
                                    TSHomeworkMapper.instance.saveWithRef(localItem);
                                }
                            }
                        }
                    });

                    eventBus.post(new HomeworkInfoUpdateEvent(homework.getId(), true));
                }
            } catch (Exception e) {
                Timber.e(e, "parse Error. %s(%s)", url, TSHomework.class);
                eventBus.post(new HomeworkInfoUpdateEvent(e));
            }
        }
    }

    /**
     * Refreshes the cached member rows used for ranking one homework and posts whether any rows
     * came back.
     */
    @Override
    public void loadHomeworkRankingSet(final long id) {
        // ts becomes the updateAt of the newest cached member row for this homework, taken with
        // limit 1 and offset 0 under "updateAt desc". It stays 0 when none is cached, and is sent
        // as the ts query value.
        final long ts[] = new long[]{0L};

        dbUser.get().query("TSHomework-loadHomeworkRankingSet", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomeworkMember> q = TSHomeworkMemberMapper.instance.selectLimit("homeworkId=?", "updateAt desc",
                        new String[]{"" + id, "1", "0"});
                if (q.size() > 0) {
                    ts[0] = q.get(0).getUpdateAt();
                }
            }
        });

        final String url = String.format("/m/school/homework/member/ranking/%d?ts=%d", id, ts[0]);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkRankReviewEvent(error));
                } else {
                    try {
                        final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, TSHomeworkMember.class);
                        // An empty reply posts false and leaves the cache as it is; a non-empty
                        // one is stored before true is posted, so listeners can read it from the
                        // cache.
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkRankReviewEvent(false));
                        } else {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase dbUser) {
                                    TSHomeworkMemberMapper.instance.saveWithRef(list);
                                }
                            });

                            eventBus.post(new HomeworkRankReviewEvent(true));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSHomeworkMember.class);
                        eventBus.post(new HomeworkRankReviewEvent(e));
                    }

                }
            }
        });

    }

    /**
     * Reads, from the cache only, up to limit member rows of one homework that have at least one
     * like. They are ranked by likes, then plays, then newest id, and the callback runs before
     * this method returns.
     */
    @Override
    public void topByLikes(long id, int limit, DbQueryResultCallback<TSHomeworkMember> callback) {
        final List<TSHomeworkMember> list = new ArrayList<>();

        dbUser.get().query("TSHomeworkMember-topByLikes", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomeworkMember> q = TSHomeworkMemberMapper.instance.selectLimitWithRef("homeworkId=? and likeTotal>0",
                        "likeTotal desc, playTotal desc, id desc", new String[]{"" + id, "" + limit, "0"});
                list.addAll(q);
            }
        });

        // The callback gets the list, its size and -1 as its third value on every call here.
        callback.call(list, list.size(), -1L);
    }

    /**
     * Cache-only list of badge holders for a homework that are not marked as top (ifTop=0),
     * highest badge first, capped at limit.
     */
    @Override
    public void findBadge(long id, int limit, DbQueryResultCallback<TSHomeworkMember> callback) {
        final List<TSHomeworkMember> list = new ArrayList<>();

        dbUser.get().query("TSHomework-findBadge", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomeworkMember> q = TSHomeworkMemberMapper.instance.selectLimitWithRef("homeworkId=? and badge>0 and ifTop=0",
                        "badge desc", new String[]{"" + id, "" + limit, "0"});
                list.addAll(q);
            }
        });

        callback.call(list, list.size(), -1L);
    }

    /**
     * Loads one page of a given user's homework by kind: 1 uses the teacher endpoint and
     * TSHomework rows, 3 uses the student member endpoint, and any other value sends nothing.
     * Replies here are posted with the caller's tag and page and are not written to the cache.
     */
    @Override
    public void findMyHomework(final long userId, final int page, int pageSize, long start, int userKindId, String tag) {
        if (userKindId == 1) {
            final String url = String.format(
                    "/m/school/homework/list/teacher/%s/%s",
                    userId, page);
            // start always goes as a parameter, while pageSize is added only when it is not 0, so
            // 0 leaves the page size to the server.
            PBuilder builder = PBuilder.i()
                    .v("start", start);
            if (pageSize != 0) {
                builder.v("pageSize", pageSize);
            }
            apiClientProvider.asyncGet(url, builder.vs(),
                    new APICallback() {

                        @Override
                        public void onResponse(PAppResponse response, Request request, ApiError error) {
                            if (error != null) {
                                error.printout();
                                eventBus.post(new TeacherMyHomeworkListResultEvent(error));
                            } else {
                                try {
                                    final List<TSHomework> list = apiClientProvider.parseProtobufResponse(response, TSHomework.class);
                                    // A null or empty reply is posted as a null list rather than
                                    // an empty one, so listeners must check for null.
                                    if (list == null || list.size() == 0) {
                                        eventBus.post(new TeacherMyHomeworkListResultEvent(null, tag, page));
                                    } else {
                                        eventBus.post(new TeacherMyHomeworkListResultEvent(list, tag, page));
                                    }

                                } catch (Exception e) {
                                    Timber.e(e, "parse Error. %s(%s)", url, TSHomework.class);
                                    eventBus.post(new TeacherMyHomeworkListResultEvent(e));
                                }
                            }
                        }
                    });
        } else if (userKindId == 3) {

            final String url = String.format(
                    "/m/school/homework/member/list/student/%s/%s",
                    userId, page);
            PBuilder builder = PBuilder.i()
                    .v("start", start);
            if (pageSize != 0) {
                builder.v("pageSize", pageSize);
            }
            apiClientProvider.asyncGet(url, builder.vs(),
                    new APICallback() {

                        @Override
                        public void onResponse(PAppResponse response, Request request, ApiError error) {
                            if (error != null) {
                                error.printout();
                                eventBus.post(new StudentMyHomeworkListResultEvent(error));
                            } else {
                                try {
                                    final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, TSHomeworkMember.class);
                                    if (list == null || list.size() == 0) {
                                        eventBus.post(new StudentMyHomeworkListResultEvent(null, tag, page));
                                    } else {
                                        eventBus.post(new StudentMyHomeworkListResultEvent(list, tag, page));
                                    }

                                } catch (Exception e) {
                                    Timber.e(e, "parse Error. %s(%s)", url, TSHomework.class);
                                    eventBus.post(new StudentMyHomeworkListResultEvent(e));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends an urge request for the homework and posts true or the error; the reply body is not
     * read.
     */
    @Override
    public void urge(long homeworkId) {
        String url = String.format("/m/school/homework/urge/%s", homeworkId);
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkCommitUrgeResultEvent(error));
                } else {
                    eventBus.post(new HomeworkCommitUrgeResultEvent(true));
                }
            }
        });
    }

    /**
     * Cache-only list of member rows marked as top (ifTop=1) for a homework, most recently topped
     * first, capped at limit, delivered at once through the callback.
     */
    @Override
    public void topByTop(long id, int limit, DbQueryResultCallback<TSHomeworkMember> callback) {
        final List<TSHomeworkMember> list = new ArrayList<>();

        dbUser.get().query("TSHomeworkMember-topByTop", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomeworkMember> q = TSHomeworkMemberMapper.instance.selectLimitWithRef("homeworkId=? and ifTop=1",
                        "topAt desc", new String[]{"" + id, "" + limit, "0"});
                list.addAll(q);
            }
        });

        callback.call(list, list.size(), -1L);
    }

    /**
     * Fetches the demo homework list, caches non-empty replies in the TSHomework table and posts
     * them. These rows are the ones the teacher list queries leave out with ifDemo=0.
     */
    @Override
    public void findHomeworkDemo() {
        String url = "/m/school/homework/demo";
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new DemoHomeworkListResultEvent(error));
                } else {
                    try {
                        final List<TSHomework> list = apiClientProvider.parseProtobufResponse(response, TSHomework.class);
                        if (list.size() == 0) {
                            eventBus.post(new DemoHomeworkListResultEvent(list));
                        } else {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSHomeworkMapper.instance.saveWithRef(list);
                                }
                            });
                            eventBus.post(new DemoHomeworkListResultEvent(list));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSHomework.class);
                        eventBus.post(new DemoHomeworkListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Returns the first cached demo homework (ifDemo=1) with no ordering given, so which row comes
     * first depends on the database. It returns null when none is cached.
     */
    @Override
    public TSHomework findHomeworkDemoCached() {
        final TSHomework[] result = new TSHomework[]{null};

        dbUser.get().query("TSHomework-findHomeworkDemoCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSHomework> q = TSHomeworkMapper.instance.selectLimitWithRef("ifDemo=?", null, new String[]{"1", "20", "0"});
                if (q != null && q.size() > 0) {
                    result[0] = q.get(0);
                }
            }
        });
        return result[0];
    }

    /**
     * Returns all cached topics, newest id first, and always starts a network refresh whose reply
     * is posted later as a HomeworkTopicListResultEvent.
     */
    @Override
    public List<TSTopic> findTopicCached() {
        int start = 0;
        final List<TSTopic> list = new ArrayList<>();

        dbUser.get().query("TSTopic-findTopicCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                final List<TSTopic> q = TSTopicMapper.instance.select("id desc");
                list.addAll(q);
            }
        });

        if (list.size() > 0) {
            // The start cursor is the highest cached topic id, since the list is sorted "id desc";
            // with an empty cache it stays 0.
            start = list.get(0).getId();
        }
        findTopic(start);
        return list;
    }

    /**
     * Fetches page 1 of topics from the start cursor, for example start 15 gives
     * "/m/school/topic/all/1?start=15". Non-empty replies are cached, and the event always reports
     * page 1.
     */
    public void findTopic(int start) {
        String url = String.format("/m/school/topic/all/%d?start=%d", 1, start);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkTopicListResultEvent(error));
                } else {
                    try {
                        final List<TSTopic> list = apiClientProvider.parseProtobufResponse(response, TSTopic.class);
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkTopicListResultEvent(list, 1));
                        } else {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSTopicMapper.instance.saveWithRef(list);
                                }
                            });
                            eventBus.post(new HomeworkTopicListResultEvent(list, 1));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSTopic.class);
                        eventBus.post(new HomeworkTopicListResultEvent(e));
                    }

                }
            }
        });
    }

    /**
     * Same cached role-based paging as findListCached, limited to rows with a topic id above 0,
     * then filtered in memory by topic title. Unlike findListCached it never starts a network
     * load.
     */
    @Override
    public List findTopicListCached(final int page, final long cursorId, final String condition) {
        final List datalist = new ArrayList();

        if (GlobalVars.isTeacher) {
            final long userId = appSession.get().getUserId();
            dbUser.get().query("TSHomework-findTopicListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List <TSHomework> q;
                    if (page == 1) {
                        // Placeholders are user, cursor, ifDemo=0 and topicId>0, followed by limit
                        // 20 and offset 0.
                        q = TSHomeworkMapper.instance.selectLimitWithRef("userId=? and id > ? and ifDemo=? and topicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0","0", "20", "0"});
                    } else {
                        q = TSHomeworkMapper.instance.selectLimitWithRef("userId=? and id < ? and ifDemo=? and topicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0","0","20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        } else if (GlobalVars.isStudent) {
            final long userId = appSession.get().getUserId();
            dbUser.get().query("TSHomeworkMember-findTopicListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List<TSHomeworkMember> q;
                    if (page == 1) {
                        // Member rows keep the homework's topic id in homeworkTopicId, so the
                        // topic check works without a join.
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("userId=? and id > ? and homeworkTopicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0", "20", "0"});
                    } else {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("userId=? and id < ? and homeworkTopicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0", "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        } else if (GlobalVars.isParent) {
            final long familyId = tsPersonService.findCurrentPerson().getFamilyId();
            dbUser.get().query("TSHomeworkMember-findTopicListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List<TSHomeworkMember> q;
                    if (page == 1) {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("familyId=? and id > ? and homeworkTopicId>?", "id desc", new String[]{"" + familyId, "" + cursorId, "0", "20", "0"});
                    } else {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("familyId=? and id < ? and homeworkTopicId>?", "id desc", new String[]{"" + familyId, "" + cursorId, "0", "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        }
        // The filter runs after the 20-row limit, so a page can hold fewer than 20 rows, or none,
        // even when more matching rows exist further back.
        if (datalist.size() > 0) {
            if (GlobalVars.isTeacher) {
                // The raw list is iterated as TSHomework for teachers and as TSHomeworkMember
                // otherwise, which matches what the role branches above put into it.
                Iterator<TSHomework> homeworkIter = datalist.iterator();
                while (homeworkIter.hasNext()) {
                    TSHomework homework = homeworkIter.next();
                    TSTopic topic = homework.getTopic();
                    if (topic != null) {
                        // Rows whose topic does not contain condition are dropped; rows with no
                        // loaded topic are kept. For example, condition "math" keeps "math club"
                        // and drops "reading".
                        if (!topic.getTitle().contains(condition)) {
                            homeworkIter.remove();
                        }
                    }
                }
            } else {
                Iterator<TSHomeworkMember> homeworkMemberIter = datalist.iterator();
                while (homeworkMemberIter.hasNext()) {
                    TSHomeworkMember homeworkMember = homeworkMemberIter.next();
                    // Member rows reach their topic through their homework, so each member row
                    // here is expected to have its homework loaded.
                    TSHomework homework = homeworkMember.getHomework();
                    TSTopic topic = homework.getTopic();
                    if (topic != null) {
                        if (!topic.getTitle().contains(condition)) {
                            homeworkMemberIter.remove();
                        }
                    }
                }
            }
        }
        return datalist;
    }

    /**
     * Identical to findTopicListCached except that the topic title must equal topicTitle exactly
     * instead of containing it.
     */
    @Override
    public List findTopicListCachedByTopicTitle(final int page, final long cursorId, final String topicTitle) {
        final List datalist = new ArrayList();

        if (GlobalVars.isTeacher) {
            final long userId = appSession.get().getUserId();
            dbUser.get().query("TSHomework-findTopicListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List <TSHomework> q;
                    if (page == 1) {
                        q = TSHomeworkMapper.instance.selectLimitWithRef("userId=? and id > ? and ifDemo=? and topicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0","0", "20", "0"});
                    } else {
                        q = TSHomeworkMapper.instance.selectLimitWithRef("userId=? and id < ? and ifDemo=? and topicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0","0","20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        } else if (GlobalVars.isStudent) {
            final long userId = appSession.get().getUserId();
            dbUser.get().query("TSHomeworkMember-findTopicListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List<TSHomeworkMember> q;
                    if (page == 1) {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("userId=? and id > ? and homeworkTopicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0", "20", "0"});
                    } else {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("userId=? and id < ? and homeworkTopicId>?", "id desc", new String[]{"" + userId, "" + cursorId, "0", "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        } else if (GlobalVars.isParent) {
            final long familyId = tsPersonService.findCurrentPerson().getFamilyId();
            dbUser.get().query("TSHomeworkMember-findTopicListCached", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    List<TSHomeworkMember> q;
                    if (page == 1) {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("familyId=? and id > ? and homeworkTopicId>?", "id desc", new String[]{"" + familyId, "" + cursorId, "0", "20", "0"});
                    } else {
                        q = TSHomeworkMemberMapper.instance.selectLimitWithRef("familyId=? and id < ? and homeworkTopicId>?", "id desc", new String[]{"" + familyId, "" + cursorId, "0", "20", "0"});
                    }
                    datalist.addAll(q);
                }
            });
        }
        if (datalist.size() > 0) {
            if (GlobalVars.isTeacher) {
                Iterator<TSHomework> homeworkIter = datalist.iterator();
                while (homeworkIter.hasNext()) {
                    TSHomework homework = homeworkIter.next();
                    TSTopic topic = homework.getTopic();
                    if (topic != null) {
                        // An exact, case-sensitive match: "Math" does not match "math", and rows
                        // with no loaded topic are again kept.
                        if (!topic.getTitle().equals(topicTitle)) {
                            homeworkIter.remove();
                        }
                    }
                }
            } else {
                Iterator<TSHomeworkMember> homeworkMemberIter = datalist.iterator();
                while (homeworkMemberIter.hasNext()) {
                    TSHomeworkMember homeworkMember = homeworkMemberIter.next();
                    TSHomework homework = homeworkMember.getHomework();
                    TSTopic topic = homework.getTopic();
                    if (topic != null) {
                        if (!topic.getTitle().equals(topicTitle)) {
                            homeworkMemberIter.remove();
                        }
                    }
                }
            }
        }
        return datalist;
    }
}
