/*
 * Fetches a user's teacher records and a class room's class courses from the server, saves them in
 * dbUser and posts list events. Every class room fetch goes through findCourses; its report flag
 * decides whether events are posted, so a TeacherToSyncEvent refreshes the cache without posting
 * anything. The subscriber receives events only between setupEventSubscriber and
 * removeEventSubscriber, and those calls should come in that order.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.classroom.ClassCourseListResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.event.teacher.TeacherToSyncEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassCourseMapper;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.school.TSTeacherMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Teacher records of a user, and the teachers of a class room as its class courses (one per
 * course a teacher gives there), cached in dbUser.
 */
public class TSTeacherServiceImpl extends TSServiceBase implements TSTeacherService {

    /**
     * Set by TSTeacherServiceImpl_MembersInjector after construction.
     */
    TSClassRoomService classRoomService;

    public TSTeacherServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public void setupEventSubscriber() {
        // The base class sets up its own subscriptions before this one registers.
        super.setupEventSubscriber();
        // For onTeacherToSyncEvent, posted by the class room service when a class was added.
        eventBus.register(this);
    }

    @Override
    public void removeEventSubscriber() {
        super.removeEventSubscriber();
        // Otto's unregister throws if this object was never registered, so this call belongs after
        // setupEventSubscriber.
        eventBus.unregister(this);
    }

    /**
     * Refreshes the class's courses in the cache; nothing is posted and failures are only logged.
     */
    @Subscribe
    public void onTeacherToSyncEvent(TeacherToSyncEvent event) {
        // Passing the event's ts asks only for courses changed after it.
        findCourses(event.getClassRoomId(), event.getTs(), false);
    }

    @Override
    public void findByUserId(long userId) {
        final String url = String.format("/m/school/teacher/user/%d", userId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new TeacherListResultEvent(error));
                } else {
                    try {
                        final List<TSTeacher> list = apiClientProvider.parseProtobufResponse(response, TSTeacher.class);
                        // An empty reply saves nothing but still posts an empty list; unlike the
                        // student lookup, empty is not an error here.
                        if (list.size() > 0) {
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    TSTeacherMapper.instance.saveWithRef(list);
                                }
                            });
                        }
                        // false marks the list as coming from the server.
                        TeacherListResultEvent event = new TeacherListResultEvent(false);
                        event.getList().addAll(list);
                        eventBus.post(event);
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSTeacher.class);
                        eventBus.post(new TeacherListResultEvent(e));
                    }
                }
            }
        });
    }

    @Override
    public void findByClassRoomId(long classRoomId) {
        // ts 0 is the lowest value, so no later-change filter is set and the event is posted.
        findCourses(classRoomId, 0L, true);
    }

    @Override
    public List<TSClassCourse> findByClassRoomIdCache(final long classRoomId) {
        final List<TSClassCourse> list = new ArrayList<>();
        dbUser.get().query("TSClassCourse-findByClassRoomIdCache", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // No order clause is given, so the rows come in whatever order the mapper returns
                // them; nothing is posted on the bus.
                list.addAll(TSClassCourseMapper.instance.selectWithRef("classRoomId=?", new String[] { "" + classRoomId }));
            }
        });
        return list;
    }

    /**
     * The teachers of the student's class room.
     */
    @Override
    public void findByStudent(TSStudent student) {
        // Dereferences student at once, so a null student throws here, before any request is sent.
        findCourses(student.getClassRoomId(), 0L, true);
    }

    /**
     * Saves the class's courses with teacher, person, course and class room; when report, posts
     * them with their largest id.
     */
    private void findCourses(long classRoomId, long ts, final boolean report) {
        // ts is sent as a query parameter, as in the student family lookup.
        final String url = String.format("/m/school/class/course/room/%d?ts=%d", classRoomId, ts);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    // Without report, a failed sync is only printed.
                    if (report) {
                        eventBus.post(new ClassCourseListResultEvent(error));
                    }
                    // Needed because the success path below has no else branch.
                    return;
                }
                try {
                    final List<TSClassCourse> list = apiClientProvider.parseProtobufResponse(response, TSClassCourse.class);
                    // Starts at 0, so an empty reply reports 0. Example: ids 7, 12 and 9 give 12.
                    long maxid = 0;
                    for (TSClassCourse course : list) {
                        maxid = Math.max(maxid, course.getId());
                    }
                    // Skips the write block when the reply is empty.
                    if (list.size() > 0) {
                        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                            @Override
                            public void execute(SQLiteDatabase engine) {
                                TSClassCourseMapper.instance.saveWithRef(list);
                            }
                        });
                    }
                    if (report) {
                        eventBus.post(new ClassCourseListResultEvent(false, list, maxid));
                    }
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSClassCourse.class);
                    if (report) {
                        eventBus.post(new ClassCourseListResultEvent(e));
                    }
                }
            }
        });
    }
}
