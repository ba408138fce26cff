/*
 * Sends group member requests to the server and keeps a copy in dbUser. findByGroup and add store
 * the returned rows through saveMembers, remove deletes the member row and adjusts its group row,
 * and the Cached methods read that copy back. The network calls return nothing: each outcome is
 * posted on eventBus as a GroupMemberListResultEvent, GroupMemberAddResultEvent or
 * GroupMemberRemoveResultEvent carrying the ApiError, the exception or the success data, so
 * callers must subscribe to learn the result.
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
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMapper;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSGroupMemberMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Members of a group, cached in dbUser with their student and group.
 */
public class TSGroupMemberServiceImpl extends TSServiceBase implements TSGroupMemberService {

    public TSGroupMemberServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * Page 1 asks for the members newer than cursorId, later pages for those older.
     */
    @Override
    public void findByGroup(long groupId, int page, long cursorId) {
        // The path takes groupId, page and cursorId in that order; groupId 7, page 2 and cursor
        // 130 give /m/school/group/member/list/7/2/130.
        final String url = String.format("/m/school/group/member/list/%d/%d/%d", groupId, page, cursorId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupMemberListResultEvent(error));
                } else {
                    try {
                        // Parsing and saving share one try block, so an exception from either one
                        // is posted as a failure event carrying that exception.
                        List<TSGroupMember> list = apiClientProvider.parseProtobufResponse(response, TSGroupMember.class);
                        saveMembers(list);
                        // Only the row count is posted, never the rows; a page with zero rows
                        // still posts success, and saveMembers skips the database write for it.
                        eventBus.post(new GroupMemberListResultEvent(list.size()));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroupMember.class);
                        eventBus.post(new GroupMemberListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The leader first, then the newest members.
     */
    @Override
    public List<TSGroupMember> findByGroupCached(final long groupId) {
        final List<TSGroupMember> members = new ArrayList<>();
        // The list is final so the anonymous block can add to it, and the method returns whatever
        // the block has added by the time query returns.
        dbUser.get().query("TSGroupMember-findByGroupCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // groupId is bound as a string argument. With a leader at id 5 and other members
                // at ids 9 and 3, the ordering yields 5, 9, 3.
                members.addAll(TSGroupMemberMapper.instance.selectWithRef("groupId=?", "ifLeader desc, id desc",
                        new String[] { "" + groupId }));
            }
        });
        return members;
    }

    @Override
    public TSGroupMember findByIdCached(final long groupMemberId) {
        // A one-element array lets the anonymous block hand its result out; null is returned
        // unless getWithRef assigns something.
        final TSGroupMember[] found = { null };
        dbUser.get().query("TSGroupMember-findByIdCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSGroupMemberMapper.instance.getWithRef(groupMemberId);
            }
        });
        return found[0];
    }

    @Override
    public void add(TSGroup group, List<TSClassMember> classMembers) {
        // Only the member ids are sent: members with ids 4, 8 and 15 become the comma-joined
        // classMemberIds value 4,8,15.
        List<Long> ids = new ArrayList<>();
        for (TSClassMember classMember : classMembers) {
            ids.add(classMember.getId());
        }
        add(group.getId(), PBuilder.i().v("classMemberIds", Strings.join(",", ids)));
    }

    @Override
    public void add(TSGroup group, Set<Long> classMemberIds, long classRoomId) {
        // Unlike the list overload, this one also sends classRoomId; the ids are joined in
        // whatever order the given Set iterates.
        add(group.getId(), PBuilder.i().v("classMemberIds", Strings.join(",", classMemberIds))
                .v("classRoomId", classRoomId));
    }

    /**
     * The new members come back with their group, whose member count the server has raised.
     */
    private void add(final long groupId, PBuilder builder) {
        // Both add overloads end up here, so they share the URL, the error handling and the
        // events; groupId is final because the callback reads it for the success event.
        final String url = String.format("/m/school/group/member/add/%d", groupId);
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupMemberAddResultEvent(error));
                } else {
                    try {
                        // The returned members go to saveMembers before the success event, and
                        // that event carries only true and groupId, not the rows.
                        saveMembers(apiClientProvider.parseProtobufResponse(response, TSGroupMember.class));
                        eventBus.post(new GroupMemberAddResultEvent(true, groupId));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSGroupMember.class);
                        eventBus.post(new GroupMemberAddResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * On success the member leaves the cache and its group counts one member less; a removed
     * leader leaves the group without one.
     */
    @Override
    public void remove(final TSGroupMember groupMember) {
        String url = String.format("/m/school/group/member/remove/%d", groupMember.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new GroupMemberRemoveResultEvent(error));
                } else {
                    // The cache is changed only after the server reports success; on an error
                    // nothing local is touched.
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSGroupMemberMapper.instance.delete(groupMember);
                            // The count is decremented in SQL, so a totalMember of 12 becomes 11
                            // without the group row being read first.
                            TSGroupMapper.instance.update("totalMember=totalMember-1", "id=?",
                                    new Object[] { groupMember.getGroupId() });
                            if (groupMember.getIfLeader() == 1) {
                                // Only an ifLeader of exactly 1 triggers this; the event below
                                // also passes ifLeader so listeners can tell that a leader was
                                // removed.
                                TSGroupMapper.instance.update("leaderUserId=?", "id=?",
                                        new Object[] { 0, groupMember.getGroupId() });
                            }
                        }
                    });
                    eventBus.post(new GroupMemberRemoveResultEvent(true, groupMember.getGroupId(),
                            groupMember.getIfLeader()));
                }
            }
        });
    }

    private void saveMembers(final List<TSGroupMember> list) {
        // An empty list skips the database write entirely.
        if (list.size() > 0) {
            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    TSGroupMemberMapper.instance.saveWithRef(list);
                }
            });
        }
    }
}
