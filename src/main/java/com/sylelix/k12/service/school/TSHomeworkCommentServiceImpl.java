/*
 * Calls the homework comment endpoints and mirrors their replies in dbUser. Reading pages by
 * comment id: findListCached serves up to 20 cached rows and the cursor the next request needs,
 * while findList asks the server for newer or older comments, saves them and posts them with a
 * first-page flag. add and remove write the comment row and the member's commentTotal column in
 * one update block. add also raises the count on the TSHomeworkMember object it was given, so a
 * screen holding that object shows the new total without reading again.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.homework.HomeworkCommentAddResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentListResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentRemoveResultEvent;
import com.sylelix.k12.model.school.TSHomeworkComment;
import com.sylelix.k12.model.school.TSHomeworkCommentMapper;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Comments on a submitted homework (a homework member), cached in dbUser with their user and
 * attachments. Adding or removing one also moves the member's cached comment count.
 */
public class TSHomeworkCommentServiceImpl extends TSServiceBase implements TSHomeworkCommentService {

    public TSHomeworkCommentServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * Page 1 asks for the comments newer than cursorId, later pages for those older.
     */
    @Override
    public void findList(long homeworkMemberId, final int page, long cursorId) {
        // The cursor goes in the start query parameter; member 12, page 1 and cursor 340 give
        // "/m/school/homework/comment/list/12/1?start=340".
        final String url = String.format("/m/school/homework/comment/list/%d/%d?start=%d", homeworkMemberId, page, cursorId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkCommentListResultEvent(error));
                } else {
                    try {
                        final List<TSHomeworkComment> list = apiClientProvider.parseProtobufResponse(response,
                                TSHomeworkComment.class);
                        if (list.size() > 0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSHomeworkCommentMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        // The event carries the count, the parsed list and whether this was page
                        // 1, so subscribers can tell a first-page reply from a later one.
                        eventBus.post(new HomeworkCommentListResultEvent(list.size(), list, page == 1));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSHomeworkComment.class);
                        eventBus.post(new HomeworkCommentListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Page 1 hands over the newest 20 cached comments and, as cursor, the newest id (the screen
     * replaces its list with them and asks the server for what is newer); later pages hand over
     * the 20 older than cursorId and the oldest id among them. No rows keep cursorId.
     */
    @Override
    public void findListCached(final long homeworkMemberId, final int page, final long cursorId,
                               DbQueryResultCallback<TSHomeworkComment> callback) {
        final List<TSHomeworkComment> list = new ArrayList<>();
        dbUser.get().query("TSHomeworkComment-findListCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                if (page > 1) {
                    // Both branches pass the same trailing "20" and "0" after the where values, so
                    // either page holds at most 20 rows.
                    list.addAll(TSHomeworkCommentMapper.instance.selectLimitWithRef("memberId=? and id<?", "id desc",
                            new String[] { "" + homeworkMemberId, "" + cursorId, "20", "0" }));
                } else {
                    list.addAll(TSHomeworkCommentMapper.instance.selectLimitWithRef("memberId=?", "id desc",
                            new String[] { "" + homeworkMemberId, "20", "0" }));
                }
            }
        });
        // Trace: page 1 returning ids 90 down to 71 gives cursor 90; page 2 with cursorId 71
        // returning 70 down to 51 gives cursor 51; an empty result hands cursorId back unchanged.
        long newCursor = cursorId;
        if (list.size() > 0) {
            newCursor = list.get(page > 1 ? list.size() - 1 : 0).getId();
        }
        // The callback runs before findListCached returns, on the caller's thread.
        callback.call(list, list.size(), newCursor);
    }

    @Override
    public void add(final TSHomeworkMember homeworkMember, HomeworkCommentForm form) {
        // toUserId is the member's user, the one whose homework is commented on; body, images and
        // audio come from the form.
        PBuilder builder = PBuilder.i().v("memberId", homeworkMember.getId()).v("homeworkId", homeworkMember.getHomeworkId())
                .v("toUserId", homeworkMember.getUserId()).v("body", form.getDetail()).v("imageFiles", form.getImageFile())
                .v("audioFile", form.getAudioFile()).v("audioDuration", form.getAudioDuration());
        final String url = "/m/school/homework/comment/create";
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkCommentAddResultEvent(error));
                } else {
                    try {
                        final List<TSHomeworkComment> list = apiClientProvider.parseProtobufResponse(response,
                                TSHomeworkComment.class);
                        // An empty reply is a failure, and neither the cache nor the member object
                        // changes.
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkCommentAddResultEvent((Exception) NO_RESULT_RETURN));
                            return;
                        }
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                TSHomeworkCommentMapper.instance.saveWithRef(list.get(0));
                                // The count is raised in SQL from the stored value, not from the
                                // in-memory member, so a stale object cannot overwrite the cached
                                // total.
                                TSHomeworkMemberMapper.instance.update("commentTotal=commentTotal+1", "id=?",
                                        new Object[] { homeworkMember.getId() });
                            }
                        });
                        // The in-memory member is raised separately so it stays equal to the
                        // cached row.
                        homeworkMember.setCommentTotal(homeworkMember.getCommentTotal() + 1);
                        eventBus.post(new HomeworkCommentAddResultEvent(true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSHomeworkComment.class);
                        eventBus.post(new HomeworkCommentAddResultEvent(e));
                    }
                }
            }
        });
    }

    @Override
    public void remove(final TSHomeworkComment comment) {
        // For comment 77 the path is "/m/school/homework/comment/remove/77"; no body is sent.
        String url = String.format("/m/school/homework/comment/remove/%d", comment.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkCommentRemoveResultEvent(error));
                } else {
                    // The reply body is not parsed: any answer without an ApiError deletes the
                    // cached row.
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            // The member whose count drops is taken from the comment's own
                            // memberId.
                            TSHomeworkCommentMapper.instance.delete(comment);
                            TSHomeworkMemberMapper.instance.update("commentTotal=commentTotal-1", "id=?",
                                    new Object[] { comment.getMemberId() });
                        }
                    });
                    // Unlike add, no TSHomeworkMember object is at hand here, so only the cached
                    // commentTotal changes.
                    eventBus.post(new HomeworkCommentRemoveResultEvent(true));
                }
            }
        });
    }
}
