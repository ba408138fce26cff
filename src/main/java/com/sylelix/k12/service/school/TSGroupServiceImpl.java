/*
 * Calls the school group endpoints and keeps the per-user cache dbUser in step with their replies.
 * Each network method builds a path, and for POSTs a PBuilder form, then hands an APICallback to
 * apiClientProvider. On an ApiError the callback prints it and posts the event built from the
 * error. On a parsed reply it writes the rows through a dbUser update block and posts the success
 * event. The Cached and findById methods read dbUser inside a query block and return the result to
 * the caller directly. saveGroups is the write path shared by every callback that receives TSGroup
 * lists.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.group.GroupAddResultEvent;
import com.sylelix.k12.event.group.GroupBatchAddResultEvent;
import com.sylelix.k12.event.group.GroupBatchNoListResultEvent;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupListResultEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.group.GroupRemoveResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMapper;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSGroupMemberMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Groups a teacher keeps, and the groups a student is in. Server replies are saved to dbUser
 * before their event is posted; the screens then re-read the cache.
 */
public class TSGroupServiceImpl extends TSServiceBase implements TSGroupService {

    /**
     * apiClientProvider, appSession and eventBus are handed to TSServiceBase; the methods below
     * use them, and dbUser, as inherited members.
     */
    public TSGroupServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * Page 1 asks for the groups newer than cursorId, later pages for those older. The event
     * carries how many arrived; 0 tells the screens there is nothing to re-read.
     */
    @Override
    public void findAll(final int page, final long cursorId) {
        // With page 2 and cursorId 305 the path is "/m/school/group/all/2/305"; the cursor goes in
        // the path, not in a query string.
        final String url = String.format("/m/school/group/all/%d/%d", page, cursorId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // Nothing is cached on this path, so a cached read made afterwards returns the
                // same rows as before the call.
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupListResultEvent(error));
                } else {
                    try {
                        // A reply that fails to parse throws here, and the catch below turns it
                        // into the exception form of the same event, so subscribers always get
                        // exactly one GroupListResultEvent per call.
                        List<TSGroup> list = apiClientProvider.parseProtobufResponse(response, TSGroup.class);
                        saveGroups(list);
                        // The count is the size of the parsed reply, taken after saveGroups, which
                        // writes nothing when it is 0.
                        eventBus.post(new GroupListResultEvent(list.size()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroup.class);
                        eventBus.post(new GroupListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The session user's groups, newest first, with class room, teacher and leader.
     */
    @Override
    public List<TSGroup> findAllCached() {
        final List<TSGroup> groups = new ArrayList<>();
        // The user id is read once before the query and bound as a string ("" + userId), so only
        // rows whose userId column equals the session user's id are returned.
        final long userId = appSession.get().getUserId();
        dbUser.get().query("TSGroup-findAllCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // The arguments are the where clause, the order and the bind values; "id desc"
                // puts the highest id first.
                groups.addAll(TSGroupMapper.instance.selectWithRef("userId=?", "id desc", new String[] { "" + userId }));
            }
        });
        return groups;
    }

    @Override
    public TSGroup findByIdCache(final long groupId) {
        // A one-slot array is used because the anonymous SqliteBlock can only read final locals of
        // this method, not assign them; the slot starts as null.
        final TSGroup[] found = { null };
        dbUser.get().query("TSGroup-findByIdCache", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Plain get, unlike getWithRef in findByIdCacheWithRef, so only the group row
                // itself is loaded, without the referenced rows.
                found[0] = TSGroupMapper.instance.get(groupId);
            }
        });
        return found[0];
    }

    @Override
    public TSGroup findByIdCacheWithRef(final long groupId) {
        final TSGroup[] found = { null };
        dbUser.get().query("TSGroup-findByIdCacheWithRef", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSGroupMapper.instance.getWithRef(groupId);
            }
        });
        return found[0];
    }

    @Override
    public void add(TSGroup group) {
        // Only title, remark, schoolId and teacherId are sent; the group's id comes back in the
        // server's reply.
        PBuilder builder = PBuilder.i().v("title", group.getTitle()).v("remark", group.getRemark())
                .v("schoolId", group.getSchoolId()).v("teacherId", group.getTeacherId());
        final String url = "/m/school/group/create";
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupAddResultEvent(error));
                } else {
                    try {
                        List<TSGroup> list = apiClientProvider.parseProtobufResponse(response, TSGroup.class);
                        // A reply without any group counts as a failure, and nothing is written to
                        // the cache.
                        if (list.size() == 0) {
                            eventBus.post(new GroupAddResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            saveGroups(list);
                            // The first group of the reply, the same object that was just saved,
                            // is handed to subscribers.
                            eventBus.post(new GroupAddResultEvent(true, list.get(0)));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroup.class);
                        eventBus.post(new GroupAddResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The server splits the class course's students over count new groups of one batch.
     */
    @Override
    public void batchAdd(GroupForm form) {
        // The form's class course, group count, invite flag, school and teacher are sent; the
        // groups themselves are made by the server.
        PBuilder builder = PBuilder.i().v("classCourseId", form.getClassCourseId()).v("count", form.getCount())
                .v("ifInvite", form.getIfInvite()).v("schoolId", form.getSchoolId()).v("teacherId", form.getTeacherId());
        final String url = "/m/school/group/batch/create";
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupBatchAddResultEvent(error));
                } else {
                    try {
                        // Every group of the reply is saved, but the event only carries success,
                        // so subscribers that want the groups read them from dbUser.
                        saveGroups(apiClientProvider.parseProtobufResponse(response, TSGroup.class));
                        eventBus.post(new GroupBatchAddResultEvent(true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroup.class);
                        eventBus.post(new GroupBatchAddResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The groups of one batch are handed over in the event itself; they are not read back.
     */
    @Override
    public void findByBatchNo(int batchNo) {
        // With batchNo 7 the path is "/m/school/group/batch/7".
        final String url = String.format("/m/school/group/batch/%d", batchNo);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupBatchNoListResultEvent(error));
                } else {
                    try {
                        List<TSGroup> list = apiClientProvider.parseProtobufResponse(response, TSGroup.class);
                        // The groups are cached as well as posted, so later cached reads also see
                        // them.
                        saveGroups(list);
                        eventBus.post(new GroupBatchNoListResultEvent(list));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroup.class);
                        eventBus.post(new GroupBatchNoListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Sends the group's title and remark; the server's copy replaces the cached one.
     */
    @Override
    public void save(TSGroup group) {
        // The id is copied before the request so the callback reports it without touching the
        // group object again.
        final long groupId = group.getId();
        PBuilder builder = PBuilder.i().v("title", group.getTitle()).v("remark", group.getRemark());
        // For group 42 the path is "/m/school/group/save/42".
        final String url = String.format("/m/school/group/save/%d", groupId);
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupInfoUpdateEvent(error));
                } else {
                    try {
                        saveGroups(apiClientProvider.parseProtobufResponse(response, TSGroup.class));
                        // The event names the id captured at call time, not an id taken from the
                        // reply.
                        eventBus.post(new GroupInfoUpdateEvent(groupId, true));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroup.class);
                        eventBus.post(new GroupInfoUpdateEvent(e));
                    }
                }
            }
        });
    }

    /**
     * On success the group and its members leave the cache.
     */
    @Override
    public void remove(TSGroup group) {
        final long groupId = group.getId();
        // The POST has no body; the group is named only by the id in the path.
        String url = String.format("/m/school/group/remove/%d", groupId);
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupRemoveResultEvent(error));
                } else {
                    // The reply body is not parsed: any answer without an ApiError counts as
                    // success and triggers the deletes.
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            // Members are found by groupId and deleted one by one before the group
                            // row itself, so no cached member is left pointing at a group that is
                            // gone.
                            List<TSGroupMember> members = TSGroupMemberMapper.instance.select("groupId=?",
                                    new String[] { "" + groupId });
                            for (TSGroupMember member : members) {
                                TSGroupMemberMapper.instance.delete(member);
                            }
                            TSGroupMapper.instance.deleteBy(groupId);
                        }
                    });
                    // Posted after the update block has returned, so subscribers that re-read the
                    // cache no longer find the group.
                    eventBus.post(new GroupRemoveResultEvent(true, groupId));
                }
            }
        });
    }

    /**
     * The member the server makes leader comes back with its group; the other cached members of
     * that group lose the mark. Screens read the new leader from getGroup().getLeaderUserId().
     */
    @Override
    public void setLeader(long groupMemberId, TSGroupMember currentLeader) {
        // oldLeaderId is null when the caller passes no current leader, otherwise that member's
        // id.
        PBuilder builder = PBuilder.i().v("oldLeaderId", currentLeader == null ? null : currentLeader.getId());
        // The path carries the id of the member to promote, not the group id; with member 9 it is
        // "/m/school/group/leader/9".
        final String url = String.format("/m/school/group/leader/%d", groupMemberId);
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupLeaderSetResultEvent(error));
                } else {
                    try {
                        List<TSGroupMember> list = apiClientProvider.parseProtobufResponse(response, TSGroupMember.class);
                        // An empty reply is a failure; the return skips every cache write below.
                        if (list.size() == 0) {
                            eventBus.post(new GroupLeaderSetResultEvent((Exception) NO_RESULT_RETURN));
                            return;
                        }
                        final TSGroupMember leader = list.get(0);
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                // Every cached member of the group is cleared first and the
                                // returned member is saved after, so the returned row, written
                                // last, keeps whatever ifLeader value the server gave it.
                                TSGroupMemberMapper.instance.update("ifLeader=?", "groupId=?",
                                        new Object[] { 0, leader.getGroupId() });
                                TSGroupMemberMapper.instance.saveWithRef(leader);
                                // leaderUserId takes the leader's user id, not its member id,
                                // matching how screens compare it with users.
                                TSGroupMapper.instance.update("leaderUserId=?", "id=?",
                                        new Object[] { leader.getUserId(), leader.getGroupId() });
                                // When the reply lacks the group, it is loaded from the cache
                                // after the update just above, so getGroup() already carries the
                                // new leaderUserId.
                                if (leader.getGroup() == null) {
                                    leader.setGroup(TSGroupMapper.instance.get(leader.getGroupId()));
                                }
                            }
                        });
                        eventBus.post(new GroupLeaderSetResultEvent(true, leader));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroupMember.class);
                        eventBus.post(new GroupLeaderSetResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The student's memberships, each with its group.
     */
    @Override
    public void studentFindAll(int page, long cursorId) {
        // With page 1 and cursorId 0 the path is "/m/school/group/member/student/1/0".
        final String url = String.format("/m/school/group/member/student/%d/%d", page, cursorId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupMemberListResultEvent(error));
                } else {
                    try {
                        final List<TSGroupMember> list = apiClientProvider.parseProtobufResponse(response,
                                TSGroupMember.class);
                        // An empty page opens no update block.
                        if (list.size() > 0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSGroupMemberMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        // Subscribers only get the count; the memberships themselves are read back
                        // through studentFindAllCached.
                        eventBus.post(new GroupMemberListResultEvent(list.size()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroupMember.class);
                        eventBus.post(new GroupMemberListResultEvent(e));
                    }
                }
            }
        });
    }

    @Override
    public List<TSGroupMember> studentFindAllCached() {
        final List<TSGroupMember> members = new ArrayList<>();
        // Membership rows are filtered on their own userId column, bound as a string, so only the
        // session user's rows come back, highest id first.
        final long userId = appSession.get().getUserId();
        dbUser.get().query("TSGroupMember-studentFindAllCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                members.addAll(TSGroupMemberMapper.instance.selectWithRef("userId=?", "id desc",
                        new String[] { "" + userId }));
            }
        });
        return members;
    }

    /**
     * An empty list returns without opening an update block; otherwise all groups are written in
     * one saveWithRef call, together with their referenced rows.
     */
    private void saveGroups(final List<TSGroup> list) {
        if (list.size() > 0) {
            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    TSGroupMapper.instance.saveWithRef(list);
                }
            });
        }
    }
}
