/*
 * Calls the homework like endpoints and mirrors them in dbUser. checkLike reads a yes-or-no answer
 * from the reply message and caches nothing. findAll saves the fetched likes and posts them, and
 * findAllCached reads them back highest id first. save and remove change both the cached like rows
 * and the member's likeTotal column, then move the passed TSHomeworkMember's count by one so the
 * caller's object matches the cache.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.homework.HomeworkMemberLikeListResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberLikeResultEvent;
import com.sylelix.k12.model.school.TSHomeworkLike;
import com.sylelix.k12.model.school.TSHomeworkLikeMapper;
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
 * Likes on a submitted homework (a homework member), cached in dbUser with the liking person. The
 * result of check, like and unlike is one event told apart by its op id.
 */
public class TSHomeworkLikeServiceImpl extends TSServiceBase implements TSHomeworkLikeService {

    public TSHomeworkLikeServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * The server answers "1" when the session user likes the member's homework.
     */
    @Override
    public void checkLike(TSHomeworkMember homeworkMember) {
        // For member 15 the path is "/m/school/homework/like/check/15".
        String url = String.format("/m/school/homework/like/check/%d", homeworkMember.getId());
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkMemberLikeResultEvent(error));
                } else {
                    // "1".equals stays false for a null or any other message, so every other
                    // answer reads as not liked.
                    eventBus.post(new HomeworkMemberLikeResultEvent("1".equals(response.getMsg()),
                            HomeworkMemberLikeResultEvent.OP_CHECK));
                }
            }
        });
    }

    /**
     * Page 1 asks for the likes newer than start, later pages for those older.
     */
    @Override
    public void findAll(TSHomeworkMember homeworkMember, int page, long start) {
        // Member 15, page 2 and start 60 give "/m/school/homework/like/list/15/2?start=60".
        final String url = String.format("/m/school/homework/like/list/%d/%d?start=%d", homeworkMember.getId(), page, start);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkMemberLikeListResultEvent(error));
                } else {
                    try {
                        final List<TSHomeworkLike> list = apiClientProvider.parseProtobufResponse(response,
                                TSHomeworkLike.class);
                        if (list.size() > 0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSHomeworkLikeMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        // Subscribers get the parsed list itself, not only its count, even when it
                        // is empty.
                        eventBus.post(new HomeworkMemberLikeListResultEvent(list.size(), list));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSHomeworkLike.class);
                        eventBus.post(new HomeworkMemberLikeListResultEvent(e));
                    }
                }
            }
        });
    }

    @Override
    public List<TSHomeworkLike> findAllCached(final TSHomeworkMember homeworkMember) {
        final List<TSHomeworkLike> likes = new ArrayList<>();
        dbUser.get().query("TSHomeworkLike-findAllCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // All cached likes of the member come back at once, without paging, highest id
                // first.
                likes.addAll(TSHomeworkLikeMapper.instance.selectWithRef("memberId=?", "id desc",
                        new String[] { "" + homeworkMember.getId() }));
            }
        });
        return likes;
    }

    /**
     * Likes the member's homework as the session user.
     */
    @Override
    public void save(final TSHomeworkMember homeworkMember) {
        // userKind comes from the session and the target user and student from the member; the
        // member's id goes in the path.
        PBuilder builder = PBuilder.i().v("homeworkId", homeworkMember.getHomeworkId())
                .v("userKind", appSession.get().getUserKind()).v("toUserId", homeworkMember.getUserId())
                .v("toStudentId", homeworkMember.getStudentId());
        final String url = String.format("/m/school/homework/like/create/%d", homeworkMember.getId());
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkMemberLikeResultEvent(error));
                } else {
                    try {
                        final List<TSHomeworkLike> list = apiClientProvider.parseProtobufResponse(response,
                                TSHomeworkLike.class);
                        // An empty reply is a failure, and neither the cache nor the member's
                        // count changes.
                        if (list.size() == 0) {
                            eventBus.post(new HomeworkMemberLikeResultEvent((Exception) NO_RESULT_RETURN));
                            return;
                        }
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                TSHomeworkLikeMapper.instance.saveWithRef(list.get(0));
                                // The count is raised in SQL from the stored value rather than
                                // from the in-memory member.
                                TSHomeworkMemberMapper.instance.update("likeTotal=likeTotal+1", "id=?",
                                        new Object[] { homeworkMember.getId() });
                            }
                        });
                        // The passed object is raised separately to stay equal to the cached row.
                        homeworkMember.setLikeTotal(homeworkMember.getLikeTotal() + 1);
                        eventBus.post(new HomeworkMemberLikeResultEvent(true, HomeworkMemberLikeResultEvent.OP_LIKE));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSHomeworkLike.class);
                        eventBus.post(new HomeworkMemberLikeResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Takes back the session user's like: it leaves the cache and the member's like count.
     */
    @Override
    public void remove(final TSHomeworkMember homeworkMember) {
        // The session user id is read when the call is made, and the callback uses it to find this
        // user's cached likes.
        final long userId = appSession.get().getUserId();
        String url = String.format("/m/school/homework/like/remove/%d", homeworkMember.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new HomeworkMemberLikeResultEvent(error));
                } else {
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            // Every cached like by this user on this member is deleted by its id,
                            // so more than one matching row all go.
                            List<TSHomeworkLike> mine = TSHomeworkLikeMapper.instance.select("memberId=? and userId=?",
                                    new String[] { "" + homeworkMember.getId(), "" + userId });
                            for (TSHomeworkLike like : mine) {
                                TSHomeworkLikeMapper.instance.deleteBy(like.getId());
                            }
                            TSHomeworkMemberMapper.instance.update("likeTotal=likeTotal-1", "id=?",
                                    new Object[] { homeworkMember.getId() });
                        }
                    });
                    homeworkMember.setLikeTotal(homeworkMember.getLikeTotal() - 1);
                    // The flag is false here where save passes true, matching the meaning of
                    // checkLike's flag: liked or not.
                    eventBus.post(new HomeworkMemberLikeResultEvent(false, HomeworkMemberLikeResultEvent.OP_DISLIKE));
                }
            }
        });
    }
}
