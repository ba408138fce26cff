/*
 * Keeps homework member records in step between the server and the local SQLCipher cache, and
 * reports each server outcome as an event on the Otto bus instead of a return value. Cache reads
 * return directly or through a DbQueryResultCallback. Network calls go through apiClientProvider
 * asynchronously; their callbacks parse the protobuf response, write the results into the cache
 * inside dbUser update blocks, then post a result event. Paging for submitted members and for
 * reviews uses the newest cached updateAt as the start cursor, so what earlier responses wrote to
 * the cache shapes later requests. Role flags in GlobalVars choose between student, teacher and
 * parent behaviour, and the public person field is shared state set while the parent cursor is
 * computed.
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
import com.sylelix.k12.event.homework.HomeworkMemberConfirmResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoEvent;
import com.sylelix.k12.event.homework.HomeworkMemberListResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberReviewResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberRoleKindResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberSubmitResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberTopResultEvent;
import com.sylelix.k12.event.homework.HomeworkReviewListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMapper;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.model.school.TSHomeworkReview;
import com.sylelix.k12.model.school.TSHomeworkReviewMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Every request method returns before the server answers, so callers must subscribe to the
 * matching result event on the bus to see the outcome.
 */
public class TSHomeworkMemberServiceImpl extends TSServiceBase
        implements TSHomeworkMemberService {
    
    public static final List<Long> homeworkMemberStack = new ArrayList<>();
    
    /**
     * Person record of the current user, set only in the parent branch of getSubmitCursorId and
     * overwritten on each such call. It is public and kept between calls, so it holds the value
     * from the last parent-role cursor computation.
     */
    public TSPerson person;

    /**
     * The apiClientProvider, appSession, eventBus and dbUser fields used throughout are not
     * declared here; they come from TSServiceBase.
     */
    public TSHomeworkMemberServiceImpl(APIClientProvider apiClientProvider,
            AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);

    }

    /**
     * Reads the cached members of this homework whose statusId is 20 or more, sorted by ifTop and
     * then badge, both descending. The list is filled inside the query block and handed to dbCB
     * after query returns, with its size as the second argument.
     */
    @Override
    public void findSubmittedCached(final TSHomework homework, DbQueryResultCallback<TSHomeworkMember> dbCB) {
        final List<TSHomeworkMember> list = new ArrayList<>();
        dbUser.get().query("TSHomeworkMember-findSubmittedCached", new SqliteBlock<SQLiteDatabase>(){

            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSHomeworkMember> metas = TSHomeworkMemberMapper.instance.selectWithRef("homeworkId=? and "
                        + "statusId>=?", "ifTop desc,badge desc", 
                        new String[]{homework.getId() + "", "20"});
                list.addAll(metas);
                
            }
        });
        
        dbCB.call(list, list.size(), -1L);
    }
    
    /**
     * Turns the cached submitted members, newest updateAt first, into the start cursor sent to the
     * server, where 0 means no cursor. The role flag decides which row supplies the cursor.
     */
    private long getSubmitCursorId(final TSHomework homework) {
        long startCursorId = 0;
        final List<TSHomeworkMember> list = new ArrayList<TSHomeworkMember>();
        dbUser.get().query("TSHomeworkMember-findSubmittedCached", new SqliteBlock<SQLiteDatabase>(){

            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSHomeworkMember> metas = TSHomeworkMemberMapper.instance.selectLimitWithRef("homeworkId=? and "
                        + "statusId>=?", "updateAt desc",
                        new String[]{homework.getId() + "", "20", 3 + "", 0 + ""});
                list.addAll(metas);
                
            }
        });
        // Student: the user's own row is passed over when it is the newest. Example: updateAt
        // values 500 (own), 480 and 470 give a cursor of 480. If the own row is the only one, the
        // cursor stays 0. If the newest row belongs to someone else, say 500, that value is used.
        if (GlobalVars.isStudent) {
            if (list.size() > 0) {
                TSHomeworkMember homeworkMember = list.get(0);
                long userId = appSession.get().getUserId();
                if (homeworkMember.getUserId() == userId) {
                    if (list.size() > 1) {
                        startCursorId = list.get(1).getUpdateAt();
                    }
                } else {
                    startCursorId = homeworkMember.getUpdateAt();
                }
            }
        } else if (GlobalVars.isTeacher) {
            // Teacher: the newest row's updateAt is used with no filtering.
            if (list.size() > 0) {
                TSHomeworkMember homeworkMember = list.get(0);
                startCursorId = homeworkMember.getUpdateAt();
            }
        } else if (GlobalVars.isParent) {
            // Parent: the current user's person row is loaded into the shared person field, which
            // supplies the family id for the filter below.
            final long currentUserId = appSession.get().getUserId();
            dbUser.get().query("TSPerson-findCurrentPerson", new SqliteBlock<SQLiteDatabase>(){

                @Override
                public void execute(SQLiteDatabase engine) {
                    person = TSPersonMapper.instance.get(currentUserId);
                    
                }
            });
            // drop members belonging to the current parent's family
            for (int i = 0; i < list.size(); i++) {
                TSHomeworkMember homeworkMember = list.get(i);
                if (person == null) {
                    continue;
                } else {
                    if (homeworkMember.getStudent().getFamilyId() == person.getFamilyId()) {
                        // When person is null, no row is dropped. Each row's getStudent() must be
                        // non-null once person is set.
                        list.remove(homeworkMember);
                        // Stepping i back after a removal keeps the row that shifts into slot i
                        // from being skipped.
                        i--;
                    }
                }
            }
            // After filtering, the newest remaining row sets the cursor. Example: rows 500 (own
            // family) and 480 give 480. If every row was dropped, the cursor stays 0.
            if (list.size() > 0) {
                startCursorId = list.get(0).getUpdateAt();
            }
        }
        return startCursorId;
    }

    /**
     * The start value comes from getSubmitCursorId, not from the cursorId argument. submit=1 is
     * what separates this request from findWorking's, which calls the same path with submit=0.
     * Example: homework 7, page 1 and a cached cursor of 480 build
     * /m/school/homework/member/commits/7/1?start=480&submit=1.
     */
    @Override
    public void findSubmitted(final TSHomework homework, int pageIndex, long cursorId, final int from) {
        final long homeworkId = homework.getId();
        long startCursorId = getSubmitCursorId(homework);
        // from == 2 loads from the beginning instead of the cached cursor
        if (from == 2) {
            startCursorId = 0;
        } 
        final String url = String.format("/m/school/homework/member/commits/%d/%d?start=%d&submit=%d",
                 homeworkId, pageIndex, startCursorId, 1);
        // The from value is passed on to the parser, where it also decides whether the page is
        // cached.
        apiClientProvider.asyncGet(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberListResult(response, err, homework, url, from);
                
            }
            
        });
        
    }
    
    /**
     * Handles findSubmitted replies. Each member gets the homework's topic id set first, so both
     * the cached rows and the event carry it. The event is posted with the parsed list even when
     * it is empty. A transport error, or an exception thrown here, posts the error form of the
     * event instead.
     */
    private void parseHomeworkMemberListResult(PAppResponse response, 
            ApiError err, final TSHomework homework, final String url, int from) {
        if (err != null) {
            err.printout();
            eventBus.post(new HomeworkMemberListResultEvent(err));
        } else {
            try {
                final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, 
                            TSHomeworkMember.class);
                if (list.size() > 0) {
                    for (TSHomeworkMember homeworkMember : list) {
                        homeworkMember.setHomeworkTopicId(homework.getTopicId());                        
                    }
                    // When from is 2, the page goes to subscribers but is not written to the
                    // cache, so it does not move the cursor that getSubmitCursorId reads on the
                    // next call.
                    if (from != 2) {
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                            @Override
                            public void execute(SQLiteDatabase engine) {
                                TSHomeworkMemberMapper.instance.saveWithRef(list);
                                List<TSHomework> homeworkList = new ArrayList<TSHomework>();
                                for (int i = 0; i < list.size(); i++) {
                                    TSHomework homework = list.get(i).getHomework();
                                    if (homework != null) {
                                        homeworkList.add(homework);
                                    }
                                }
                                // Homeworks embedded in the members are saved. If no member
                                // carries one, the caller's homework is saved instead, so the
                                // cache still holds that record.
                                if (homeworkList.size() > 0) {
                                    TSHomeworkMapper.instance.saveWithRef(homeworkList);
                                } else {
                                    TSHomeworkMapper.instance.saveWithRef(homework);
                                }
                                
                                
                            }
                        });
                    }
                    
                }
                eventBus.post(new HomeworkMemberListResultEvent(list));
            } catch (Exception e) {
                Timber.e(e, "parse Error, %s(%s)",
                        url, TSHomeworkMember.class);
                eventBus.post(new HomeworkMemberListResultEvent(e));
            }
        }
    }

    /**
     * Handles findWorking replies. Unlike the overload above, it does not set the topic id, always
     * caches a non-empty page, and has no fallback homework to save when the members carry none.
     */
    private void parseHomeworkMemberListResult(PAppResponse response, 
            ApiError err, final long homeworkId, final String url) {
        if (err != null) {
            err.printout();
            eventBus.post(new HomeworkMemberListResultEvent(err));
        } else {
            try {
                final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, 
                            TSHomeworkMember.class);
                if (list.size() > 0) {
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSHomeworkMemberMapper.instance.saveWithRef(list);
                            List<TSHomework> homeworkList = new ArrayList<TSHomework>();
                            for (int i = 0; i < list.size(); i++) {
                                TSHomework homework = list.get(i).getHomework();
                                if (homework != null) {
                                    homeworkList.add(homework);
                                }
                            }
                            if (homeworkList.size() > 0) {
                                TSHomeworkMapper.instance.saveWithRef(homeworkList);
                            }
                        }
                    });
                }
                eventBus.post(new HomeworkMemberListResultEvent(list));
            } catch (Exception e) {
                Timber.e(e, "parse Error, %s(%s)",
                        url, TSHomeworkMember.class);
                eventBus.post(new HomeworkMemberListResultEvent(e));
            }
        }
    }

    /**
     * Reads cached members whose statusId is below 20, the complement of findSubmittedCached's
     * condition for the same homework. No sort order is passed.
     */
    @Override
    public void findWorkingCached(final TSHomework homework, DbQueryResultCallback<TSHomeworkMember> dbCB) {
        final List<TSHomeworkMember> list = new ArrayList<TSHomeworkMember>();
        dbUser.get().query("TSHomeworkMember-findWorkingCached", new SqliteBlock<SQLiteDatabase>(){

            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSHomeworkMember> metas = TSHomeworkMemberMapper.instance.selectWithRef("homeworkId=? and "
                        + "statusId < ?",
                        new String[]{homework.getId() + "", "20"});
                list.addAll(metas);
                
            }
        });
        dbCB.call(list, list.size(), -1L);
    }

    /**
     * Fetches a page with submit=0, using the caller's cursorId as given, unlike findSubmitted,
     * which derives its own. Results always go to the cache through the homeworkId overload of the
     * parser.
     */
    @Override
    public void findWorking(TSHomework homework, int pageIndex, long cursorId) {
        final long homeworkId = homework.getId();
        final String url = String.format("/m/school/homework/member/commits/%d/%d?start=%d&submit=%d",
                homework.getId(), pageIndex, cursorId, 0);
        apiClientProvider.asyncGet(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberListResult(response, err, homeworkId, url);
                
            }  
        });

    }

    /**
     * The one-element array lets the anonymous block hand back its result, since it can only
     * capture final locals. The method returns whatever getWithRef stored, or null if the block
     * never assigned it.
     */
    @Override
    public TSHomeworkMember findByIdCache(final long homeworkMemberId) {
        final TSHomeworkMember[] result = {null};
        dbUser.get().query("TSHomeworkMember-findByIdCache", new SqliteBlock<SQLiteDatabase>(){

            @Override
            public void execute(SQLiteDatabase engine) {
                result[0] = TSHomeworkMemberMapper.instance.getWithRef(homeworkMemberId);
                
            }
        });
        return result[0];
    }

    /**
     * Checks the role flags in the order student, teacher, parent. If none is set, no request is
     * sent and no event is posted.
     */
    @Override
    public void viewById(long homeworkMemberId) {
        if (GlobalVars.isStudent) {
            studentView(homeworkMemberId);
        } else if (GlobalVars.isTeacher) {
            teacherView(homeworkMemberId);
        } else if (GlobalVars.isParent) {
            parentView(homeworkMemberId);
        }
    }
    
    /**
     * Copies the server's changing fields onto localItem in place. Fields not listed here, such as
     * the ids, keep their local values, and callers save localItem afterwards.
     */
    public void mergeFromServerItem(final TSHomeworkMember localItem,
            final TSHomeworkMember serverItem) {
        localItem.setStatusId(serverItem.getStatusId());
        localItem.setDetail(serverItem.getDetail());
        localItem.setViewTotal(serverItem.getViewTotal());
        localItem.setPlayTotal(serverItem.getPlayTotal());
        localItem.setSubmitAt(serverItem.getSubmitAt());
        localItem.setBadge(serverItem.getBadge());
        
        localItem.setIfTop(serverItem.getIfTop());
        localItem.setTopAt(serverItem.getTopAt());
        localItem.setLikeTotal(serverItem.getLikeTotal());
        localItem.setUpdateAt(serverItem.getUpdateAt());
        
        // A server reviewAt of 0 or less leaves the local value alone, so a cached review time is
        // not wiped by a reply that lacks one.
        if (serverItem.getReviewAt() > 0) {
            localItem.setReviewAt(serverItem.getReviewAt());
        }
        localItem.setConfirmed(serverItem.getConfirmed());
        localItem.setComment(serverItem.getComment());
        localItem.setCommentTotal(serverItem.getCommentTotal());
        localItem.setAudioFile(serverItem.getAudioFile());
        localItem.setHomeworkTopicId(serverItem.getHomeworkTopicId());
        // Attachments are replaced only when the file id text differs ignoring case, for example
        // local "1,2" against server "1,3"; equal text keeps the local attachment list.
        // localItem.getFileIds() must not be null, since the comparison is called on it.
        if (!localItem.getFileIds().equalsIgnoreCase(serverItem.getFileIds())) {
            localItem.setFileIds(serverItem.getFileIds());
            localItem.setAttachmentList(serverItem.getAttachmentList());
        }
    }
    
    /**
     * The three view methods differ only in the role segment of the path. They share
     * parseHomeworkMemberInfoResult, so each one caches and reports the member the same way.
     */
    public void teacherView(long homeworkMemberId) {
        final String url = String.format("/m/school/homework/member/teacher/view/%d", homeworkMemberId);
        apiClientProvider.asyncGet(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberInfoResult(response, err, url);
                
            }           
        });
    }
    
    /**
     * Parent counterpart of teacherView.
     */
    public void parentView(long homeworkMemberId) {
        final String url = String.format("/m/school/homework/member/parent/view/%d", homeworkMemberId);
        apiClientProvider.asyncGet(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberInfoResult(response, err, url);
                
            }         
        });
    }
    
    /**
     * Student counterpart of teacherView.
     */
    public void studentView(long homeworkMemberId) {
        final String url = String.format("/m/school/homework/member/student/view/%d", homeworkMemberId);
        apiClientProvider.asyncGet(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberInfoResult(response, err, url);
                
            }    
        });
    }

    /**
     * Only the first parsed member is used; it is saved along with its embedded homework, then
     * posted with false as the event's second argument. parseHomeworkMemberOpEventResult posts the
     * same event type with true, so that flag separates results of the two paths. An empty reply
     * posts NO_RESULT_RETURN, which is inherited from TSServiceBase.
     */
    private void parseHomeworkMemberInfoResult(PAppResponse response, 
            ApiError err, String url) {
        if (err != null) {
            err.printout();
            eventBus.post(new HomeworkMemberInfoEvent(err));
        } else {
            try {
                List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, 
                            TSHomeworkMember.class);
                if (list.size() == 0) {
                    eventBus.post(new HomeworkMemberInfoEvent(NO_RESULT_RETURN));
                } else {
                    final TSHomeworkMember homeworkMember = list.get(0);
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSHomeworkMemberMapper.instance.saveWithRef(homeworkMember);
                            TSHomeworkMapper.instance.saveWithRef(homeworkMember.getHomework());                            
                        }                        
                    });                   
                    eventBus.post(new HomeworkMemberInfoEvent(homeworkMember, false));
                }
                
            } catch (Exception e) {
                Timber.e(e, "parse Error, %s(%s)",
                        url, TSHomeworkMember.class);
                eventBus.post(new HomeworkMemberInfoEvent(e));
            }
        }
        
    }

    /**
     * Posts with no body and prints an error if one comes back. It posts no event and does not
     * touch the cache.
     */
    @Override
    public void studentStartDoHomework(TSHomeworkMember homeworkMember) {
        String url = String.format("/m/school/homework/member/student/start/%d", homeworkMember.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                }
                
            }
        });
        
    }

    /**
     * Sends the form fields to the submit path. On success, the server copy is merged into the
     * caller's own homeworkMember object, which is then saved, so the caller sees the server's
     * statusId without reloading. The event's last argument is 0 here and 1 in
     * studentUpdateHomework, which posts to the same URL.
     */
    @Override
    public void studentSubmitHomework(final TSHomeworkMember homeworkMember, 
            HomeworkSubmitForm form) {
        final long memberId = homeworkMember.getId();
        final String url = String.format("/m/school/homework/member/student/submit/%d", memberId);
        final PBuilder builder = PBuilder.i().v("detail", form.getDetail())
                .v("audioDuration", form.getAudioDuration()).v("imageFiles", form.getImageFiles())
                .v("audioFile", form.getAudioFile());
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkMemberSubmitResultEvent(err));
                } else {
                    try {
                        final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, 
                                    TSHomeworkMember.class);
                        if (list.size() == 0) {
                             eventBus.post(new HomeworkMemberSubmitResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            final TSHomeworkMember serverItem = list.get(0);
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    mergeFromServerItem(homeworkMember, serverItem);
                                    TSHomeworkMemberMapper.instance.saveWithRef(homeworkMember);
                                }
                                
                            });
                            eventBus.post(new HomeworkMemberSubmitResultEvent(homeworkMember.getId(),
                                    true, 0));
                        }
                        
                    } catch (Exception e) {
                        Timber.e(e, "parse Error, %s(%s)",
                                url, TSHomeworkMember.class);
                        eventBus.post(new HomeworkMemberSubmitResultEvent(e));
                    }
                }
            }        
        });         
    }

    /**
     * Same request as studentSubmitHomework, plus fileIds joined with commas: for example, [11,
     * 12] becomes "11,12".
     */
    @Override
    public void studentUpdateHomework(final TSHomeworkMember homeworkMember, 
            HomeworkSubmitForm form, List<Long> fileIds) {
        final long memberId = homeworkMember.getId();
        final String url = String.format("/m/school/homework/member/student/submit/%d", memberId);
        final PBuilder builder = PBuilder.i().v("detail", form.getDetail())
                .v("audioDuration", form.getAudioDuration()).v("imageFiles", form.getImageFiles())
                .v("audioFile", form.getAudioFile());
        builder.v("fileIds", Strings.join(",", fileIds));
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkMemberSubmitResultEvent(err));
                } else {
                    try {
                        final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, 
                            TSHomeworkMember.class);
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkMemberSubmitResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            final TSHomeworkMember serverItem = list.get(0);
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    mergeFromServerItem(homeworkMember, serverItem);
                                    TSHomeworkMemberMapper.instance.saveWithRef(homeworkMember);
                                }
                            });
                            eventBus.post(new HomeworkMemberSubmitResultEvent(homeworkMember.getId(),
                                   true, 1));
                        }                    
                    } catch (Exception e) {
                        Timber.e(e, "parse Error, %s(%s)",
                                url, TSHomeworkMember.class);
                        eventBus.post(new HomeworkMemberSubmitResultEvent(e));
                    }
                }                
            }           
        });
        
    }

    /**
     * The reply body is not parsed. Any answer without an error marks the member confirmed
     * locally, with confirmAt in whole seconds: 12345678 ms becomes 12345. The change is made on
     * the caller's object inside the update block and stored with save, not saveWithRef.
     */
    @Override
    public void parentVerify(final TSHomeworkMember homeworkMember) {
        final long memberId = homeworkMember.getId();
        final String url = String.format("/m/school/homework/member/parent/confirm/%d", memberId);
        apiClientProvider.asyncPOST(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkMemberConfirmResultEvent(err));
                } else {
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                        @Override
                        public void execute(SQLiteDatabase engine) {
                            homeworkMember.setConfirmed(1);
                            homeworkMember.setConfirmAt(new Date().getTime()/1000);
                            TSHomeworkMemberMapper.instance.save(homeworkMember);
                            
                        }
                        
                    });
                    eventBus.post(new HomeworkMemberConfirmResultEvent(memberId, true));
                }
                
            }         
        });
    }

    /**
     * Sends the session's user kind along with the member's homework, owner and student ids. The
     * reply goes to parseHomeworkMemberOpEventResult, which tells this call from savePlay by its
     * URL.
     */
    @Override
    public void saveView(final TSHomeworkMember homeworkMember) {
        final long memberId = homeworkMember.getId();
        final String url = String.format("/m/school/homework/member/view/%d", homeworkMember.getId());
        final PBuilder builder = PBuilder.i().v("homeworkId", homeworkMember.getHomeworkId())
                .v("userKind", appSession.get().getUserKind()).v("toUserId", homeworkMember.getUserId())
                .v("toStudentId", homeworkMember.getStudentId());
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberOpEventResult(response, err, url, memberId);            
            }
          
        });
        
    }

    /**
     * Same body as saveView but sent to the play path, so the parser refreshes only playTotal.
     */
    @Override
    public void savePlay(final TSHomeworkMember homeworkMember) {
        final long memberId = homeworkMember.getId();
        final String url = String.format("/m/school/homework/member/play/%d", homeworkMember.getId());
        final PBuilder builder = PBuilder.i().v("homeworkId", homeworkMember.getHomeworkId())
                .v("userKind", appSession.get().getUserKind()).v("toUserId", homeworkMember.getUserId())
                .v("toStudentId", homeworkMember.getStudentId());
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                parseHomeworkMemberOpEventResult(response, err, url, memberId);            
            }
          
        });
    
        
    }

    /**
     * Updates the cached copy looked up by memberId, not the object the caller passed. A URL
     * containing "play" copies only playTotal and saves without references; any other URL does a
     * full merge. Errors and parse failures are only printed or logged, and an empty reply returns
     * at once, so none of these cases posts an event.
     */
    private void parseHomeworkMemberOpEventResult(PAppResponse response, 
            ApiError err, final String url, final long memberId) {
        if (err != null) {
            err.printout();
        } else {
            try {
                List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response,
                            TSHomeworkMember.class);
                if (list.size() == 0) {
                    return;
                } else {
                    final TSHomeworkMember serverItem = list.get(0);
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSHomeworkMember localItem =
                                    TSHomeworkMemberMapper.instance.get(memberId);
                            if (localItem != null) {
                                if (url.contains("play")) {
                                    localItem.setPlayTotal(serverItem.getPlayTotal());
                                    TSHomeworkMemberMapper.instance.save(localItem);
                                } else {
                                    mergeFromServerItem(localItem, serverItem);
                                    TSHomeworkMemberMapper.instance.saveWithRef(localItem);
                                }
                                
                            }
                            
                        }                    
                    });
                    // The server item is posted even when the member was not in the cache and
                    // nothing was saved.
                    eventBus.post(new HomeworkMemberInfoEvent(serverItem, true));
                }
                
            } catch (Exception e) {
                Timber.e(e, "parse Error, %s(%s)",
                        url, TSHomeworkMember.class);                
            }
        }
        
    }

    /**
     * Sends mark 1 to set the top flag and 0 to clear it. The server copy is merged into the
     * caller's object and saved. The event carries the requested top value, not the ifTop value
     * the server returned.
     */
    @Override
    public void saveTopMark(final TSHomeworkMember homeworkMember, final boolean top) {
        final long memberId = homeworkMember.getId();
        final String url = String.format("/m/school/homework/member/top/%d", memberId);
        final PBuilder builder = PBuilder.i().v("homeworkId", homeworkMember.getHomeworkId())
                .v("mark", top ? 1 : 0);
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkMemberTopResultEvent(err));
                } else {
                    try {
                        final List<TSHomeworkMember> list = apiClientProvider.parseProtobufResponse(response, 
                                TSHomeworkMember.class);
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkMemberTopResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            final TSHomeworkMember serverItem = list.get(0);
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    mergeFromServerItem(homeworkMember, serverItem);
                                    TSHomeworkMemberMapper.instance.saveWithRef(homeworkMember);
                                }
                            });;
                            eventBus.post(new HomeworkMemberTopResultEvent(top));
                        }
                        
                    } catch (Exception e) {
                        Timber.e(e, "parse Error, %s(%s)",
                                url, TSHomeworkMember.class);
                        eventBus.post(new HomeworkMemberTopResultEvent(e));
                    }
                }            
            }
            
        });
    }

    /**
     * The role kind arrives as the response message text, not as a protobuf list. A null or empty
     * message posts a failure event. Any other text must be a decimal integer, for example "2"
     * becomes 2, or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public void roleKind(final long homeworkMemberId) {
        final String url = String.format("/m/school/homework/review/roleKind/%d", homeworkMemberId);
        apiClientProvider.asyncGet(url, null, new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkMemberRoleKindResultEvent(err));
                } else {
                    String roleKind = response.getMsg();
                    if (roleKind == null || roleKind.isEmpty()) {
                        eventBus.post(new HomeworkMemberRoleKindResultEvent(false));
                        return ;
                    }
                    eventBus.post(new HomeworkMemberRoleKindResultEvent(true, 
                            Integer.parseInt(roleKind)));
                }
                
            }
            
        });
        
    }

    /**
     * Posts a new review built from the form. Only the first parsed review is cached. The event
     * reports true when at least one review came back and false for an empty reply, both carrying
     * the form's member id.
     */
    @Override
    public void review(final HomeworkReviewForm form) {
        final long memberId = form.getMemberId();
        final String url = String.format("/m/school/homework/review/create");
        final PBuilder builder = PBuilder.i().v("memberId", memberId)
                .v("badge", form.getBadge()).v("body", form.getBody())
                .v("homeworkId", form.getHomeworkId()).v("toStudentId", form.getToStudentId())
                .v("roleKind", form.getRoleKind()).v("toUserId", form.getToUserId());
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkMemberReviewResultEvent(err));
                } else {
                    try {
                        final List<TSHomeworkReview> list = apiClientProvider.parseProtobufResponse(response, 
                                TSHomeworkReview.class);
                        if (list.size() > 0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSHomeworkReviewMapper.instance.saveWithRef(list.get(0));
                                    
                                }                                
                            });
                            
                            eventBus.post(new HomeworkMemberReviewResultEvent(true, memberId));
                        } else {
                            eventBus.post(new HomeworkMemberReviewResultEvent(false, memberId));
                        }
                        
                    } catch (Exception e) {
                        Timber.e(e, "parse Error, %s(%s)",
                                url, TSHomeworkReview.class);
                        eventBus.post(new HomeworkMemberReviewResultEvent(e));
                    }
                }
            }         
        });
    }

    /**
     * Returns the member's cached reviews not flagged deleted, ordered by sortOrder and then
     * addAt, both ascending. An empty list means none are cached.
     */
    @Override
    public List<TSHomeworkReview> findHomeworkReviewCached(final long homeworkMemberId) {
        final List<TSHomeworkReview> list = new ArrayList<TSHomeworkReview>();
        dbUser.get().query("TSHomeworkMember-findHomeworkReviewCached", new SqliteBlock<SQLiteDatabase>(){

            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSHomeworkReview> reviews = TSHomeworkReviewMapper.instance.selectWithRef(
                        "homeworkMemberId=? and ifDeleted=0",
                        "sortOrder asc, addAt asc",
                        new String[]{homeworkMemberId + ""});
                list.addAll(reviews);
                
            }
            
        });
        return list;
    }

    /**
     * The cursor is the newest updateAt among all of the member's cached reviews, including
     * deleted ones, since this query has no ifDeleted filter; with none cached, it is 0. Example:
     * cached values 90 and 75 send start=90.
     */
    @Override
    public void findHomeworkReview(final long homeworkMemberId, final int page) {
        long cursorId = 0;
        final List<TSHomeworkReview> list = new ArrayList<TSHomeworkReview>();
        dbUser.get().query("TSHomeworkMember-findHomeworkReviewCached", new SqliteBlock<SQLiteDatabase>(){

            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSHomeworkReview> reviews = TSHomeworkReviewMapper.instance.selectWithRef(
                        "homeworkMemberId=?", "updateAt desc", new String[]{homeworkMemberId + ""});
                list.addAll(reviews);
                
            }            
        });
        if (list.size() > 0) {
            cursorId = list.get(0).getUpdateAt();
        }
        final String url = String.format("/m/school/homework/review/list/%d/%d", homeworkMemberId, page);
        final PBuilder builder = PBuilder.i().v("start", cursorId);
        // The start value goes in through the builder passed to asyncGet, not in the path.
        apiClientProvider.asyncGet(url, builder.vs(), new APICallback(){

            @Override
            public void onResponse(PAppResponse response, Request request,
                    ApiError err) {
                if (err != null) {
                    err.printout();
                    eventBus.post(new HomeworkReviewListResultEvent(err));
                } else {
                    try {
                        // This list is the parsed reply and shadows the cache list used for the
                        // cursor. The whole page is saved but only its size is posted, so
                        // subscribers get the reviews by reading the cache again, for example
                        // through findHomeworkReviewCached.
                        final List<TSHomeworkReview> list = apiClientProvider.parseProtobufResponse(response, 
                                TSHomeworkReview.class);
                        if (list.size() > 0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>(){

                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSHomeworkReviewMapper.instance.saveWithRef(list);
                                }
                                
                            });
                        }
                        eventBus.post(new HomeworkReviewListResultEvent(list.size()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error, %s(%s)",
                                url, TSHomeworkReview.class);
                        eventBus.post(new HomeworkReviewListResultEvent(e));
                    }
                }
                
            }  
            
        });
    }

}
