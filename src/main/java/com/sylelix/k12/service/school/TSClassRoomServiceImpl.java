/*
 * Manages class rooms, teacher class-course lists and class members by combining a local SQLite
 * cache, read and written through dbUser query and update blocks, with asynchronous HTTP calls on
 * apiClientProvider. Results reach callers as result events posted on the Otto bus, not as return
 * values; only the methods ending in Cache or Cached return data directly. Several lookups post
 * cached data first and then post again once the server answers, so a listener can receive two
 * events for one call. Joining flows post sync events after saving, and the class handles
 * ClassMemberToSyncEvent itself, which only works between setupEventSubscriber and
 * removeEventSubscriber.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.event.classroom.ClassMemberListResultEvent;
import com.sylelix.k12.event.classroom.ClassMemberToSyncEvent;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.classroom.ClassRoomListResultByMobileEvent;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.event.teacher.TeacherToSyncEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassCourseMapper;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassMemberMapper;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSClassRoomMapper;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.school.TSStudentMapper;
import com.sylelix.k12.model.school.TSTeacherMapper;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.model.society.TSSchoolMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.util.EpochTime;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

public class TSClassRoomServiceImpl extends TSServiceBase implements TSClassRoomService {
	public TSClassRoomServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
		super(apiClientProvider, appSession, eventBus);
	}

	@Override
	public void setupEventSubscriber() {
		super.setupEventSubscriber();

		// Registering this instance is what lets onClassMemberToSyncEvent receive the member-sync
		// events that studentBind posts.
		eventBus.register(this);
	}

	@Override
	public void removeEventSubscriber() {
		super.removeEventSubscriber();

		// Otto rejects unregistering an object that is not registered, so this must follow a
		// matching setupEventSubscriber call.
		eventBus.unregister(this);
	}

	@Subscribe
	public void onClassMemberToSyncEvent(final ClassMemberToSyncEvent event) {
		// studentBind posts this event with ts 0, which becomes the last path segment of the
		// member-list request in syncClassMembers.
		syncClassMembers(event.getClassRoomId(), event.getTs());
	}

	@Override
	public void findByIdNo(final String idNo) {
		// One-element array so the anonymous block can hand its result back, since captured locals
		// must be final.
		final TSClassRoom[] found = { null };
		dbUser.get().query("TSClassRoom-findByIdNo", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				List<TSClassRoom> list = TSClassRoomMapper.instance.selectWithRef("idNo=?", new String[] { idNo });
				// If several cached rows share the idNo, only the first returned row is used.
				if (list.size() > 0) {
					found[0] = list.get(0);
				}
			}
		});
		// A cache hit posts with flag true and returns without contacting the server, unlike
		// findById, which can refresh after a hit.
		if (found[0] != null) {
			// callback quickly
			eventBus.post(new ClassRoomInfoResultEvent(true, found[0]));
		} else {
			// definately, we need to go http api layer to get the classRoom info
			final String url = String.format("/m/school/class/room/view/c-%s", idNo);
			// The "c-" prefix marks the path segment as an idNo rather than the numeric id used by
			// findById.
			apiClientProvider.asyncGet(url, null, new APICallback() {

				@Override
				public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
					if (apiError != null) {
						apiError.printout();
						eventBus.post(new ClassRoomInfoResultEvent(apiError));
					} else {
						try {
							List<TSClassRoom> list = apiClientProvider
									.parseProtobufResponse(response, TSClassRoom.class);
							if (list.size() == 0) {
								// An empty server reply is reported as an error event carrying
								// NO_RESULT_RETURN.
								eventBus.post(new ClassRoomInfoResultEvent((Exception) NO_RESULT_RETURN));
							} else {
								TSClassRoom classRoom = list.get(0);
								TSSchool school = classRoom.getSchool();

								// The school and the class room are written in one update block,
								// school first, so both land in the cache together.
								dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
									@Override
									public void execute(SQLiteDatabase engine) {
										TSSchoolMapper.instance.save(school);
										TSClassRoomMapper.instance.saveWithRef(classRoom);
									}
								});
								// Server-sourced results post with flag false, whereas the cache
								// hit above posts true.
								eventBus.post(new ClassRoomInfoResultEvent(false, classRoom));
							}
						} catch (Exception e) {
							// Parse failures are logged with the URL and reported to listeners as
							// an error event.
							Timber.e(e, "parse Error, %s(%s)", url, TSClassRoom.class);
							eventBus.post(new ClassRoomInfoResultEvent(e));
						}
					}
				}
			});

		}

	}

	@Override
	public TSClassRoom findByIdCache(final long id) {
		// Returns null when the id is not cached; no server call is made here.
		final TSClassRoom[] found = { null };
		dbUser.get().query("TSClassRoomFindByIdCache", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				TSClassRoom item = TSClassRoomMapper.instance.getWithRef(id);
				if (item != null) {
					found[0] = item;
				}
			}
		});
		return found[0];
	}

	@Override
	public void findById(final long id) {
		final TSClassRoom found = findByIdCache(id);
		// callback quickly
		if (found != null) {
			// A cached room is posted at once; the request below still runs when the room is
			// missing or its teacher is null, so listeners may get a second event.
			eventBus.post(new ClassRoomInfoResultEvent(true, found));
			if (found.getTeacher() != null) {
				return;
			}
		}

		final String url = String.format("/m/school/class/room/view/%s", id);
		apiClientProvider.asyncGet(url, null, new APICallback() {
			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomInfoResultEvent(apiError));
				} else {
					try {
						final List<TSClassRoom> list = apiClientProvider.parseProtobufResponse(response,
								TSClassRoom.class);
						if (list.size() == 0) {
							eventBus.post(new ClassRoomInfoResultEvent((Exception) NO_RESULT_RETURN));
						} else {
							dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
								@Override
								public void execute(SQLiteDatabase engine) {
									// Only the first element of the reply is saved and posted.
									TSClassRoomMapper.instance.saveWithRef(list.get(0));
								}
							});
							eventBus.post(new ClassRoomInfoResultEvent(false, list.get(0)));
						}
					} catch (Exception e) {
						Timber.e(e, "parse Error, %s(%s)", url, TSClassRoom.class);
						eventBus.post(new ClassRoomInfoResultEvent(e));
					}
				}
			}

		});
	}

	// called by incoming message
	@Override
	public synchronized void sync(final long classRoomId, final long msgTs) {
		// Stays 0 when the room is not cached, so the comparison below then passes for any
		// non-negative msgTs and a fetch follows.
		final long[] ts = new long[] { 0 };
		dbUser.get().query("TSClassRoom-sync", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				TSClassRoom classRoom = TSClassRoomMapper.instance.get(classRoomId);
				if (classRoom != null) {
					ts[0] = EpochTime.customTs(classRoom.getUpdateAt());
				}
			}
		});
		// The room is refetched when the local timestamp is not newer than the message. Example:
		// local 1000 and msgTs 999 skips; msgTs 1000 or 1001 fetches.
		if (ts[0] <= msgTs) {
			final String url = String.format("/m/school/class/room/view/%s", classRoomId);
			apiClientProvider.asyncGet(url, null, new APICallback() {
				@Override
				public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
					// Errors are only logged here; no failure event is posted for this background
					// sync.
					if (apiError != null) {
						apiError.printout();
					} else {
						try {
							final List<TSClassRoom> list = apiClientProvider.parseProtobufResponse(response,
									TSClassRoom.class);
							if (list.size() != 0) {
								dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
									@Override
									public void execute(SQLiteDatabase engine) {
										// Unlike findById, the whole returned list is saved.
										TSClassRoomMapper.instance.saveWithRef(list);
									}
								});
								// Posted only after a non-empty reply has been saved; an empty
								// reply produces no event.
								eventBus.post(new ClassRoomInfoUpdateEvent(classRoomId, true));
							}
						} catch (Exception e) {
							Timber.e(e, "parse Error, %s(%s)", url, TSClassRoom.class);
						}
					}
				}

			});
		}
	}

	@Override
	public void findByTeacher(final long userId) {
		final long[] maxid = { 0 };
		dbUser.get().query("TSClassRoom-findByTeacher", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				// Cached courses are ordered by id descending, so the first element has the
				// largest id.
				List<TSClassCourse> qs = TSClassCourseMapper.instance.selectWithRef("userId=?", "id desc",
						new String[] { "" + userId });
				if (qs.size() > 0) {
					maxid[0] = qs.get(0).getId();
				}
				// The cached list is posted from inside the query block, even when it is empty,
				// before the server request starts.
				eventBus.post(new ClassRoomListResultEvent(true, qs));
			}
		});

		// also fetch the full list from the server
		String url = String.format("/m/school/class/course/all/%d?ts=%d", userId, 0L);
		// ts=0 asks for the teacher's full course list rather than changes since a point.
		apiClientProvider.asyncGet(url, null, new APICallback() {

			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomListResultEvent(apiError));
				} else {
					try {
						final List<TSClassCourse> list = apiClientProvider.parseProtobufResponse(response,
								TSClassCourse.class);

						if (list.size() == 0) {
							// An empty server list posts a success event without a list, and
							// nothing is saved.
							eventBus.post(new ClassRoomListResultEvent(true));
						} else {
							// Courses are saved before posting so that listeners reading the cache
							// see the new rows.
							saveTeacherClassListResponse(list);
							eventBus.post(new ClassRoomListResultEvent(true, list));
						}
					} catch (Exception e) {
						Timber.e(e, "parse Error. %s(%s)", url, TSClassCourse.class);
						eventBus.post(new ClassRoomListResultEvent(e));
					}
				}
			}
		});
	}

	@Override
	public void findByMobile(String mobile) {
		// Results from this mobile lookup are posted but never written to the cache.
		String url = String.format("/m/school/class/course/mobile/%s?ts=%d", mobile, 0);
		apiClientProvider.asyncGet(url, null, new APICallback() {

			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomListResultByMobileEvent(apiError));
				} else {
					try {
						final List<TSClassCourse> list = apiClientProvider.parseProtobufResponse(response,
								TSClassCourse.class);

						if (list.size() == 0) {
							eventBus.post(new ClassRoomListResultByMobileEvent(false));
						} else {
							eventBus.post(new ClassRoomListResultByMobileEvent(false, list));
						}
					} catch (Exception e) {
						Timber.e(e, "parse Error. %s(%s)", url, TSClassCourse.class);

						eventBus.post(new ClassRoomListResultByMobileEvent(e));
					}
				}
			}
		});
	}

	@Override
	public void inviteByMobile(String mobile, Long childUserId) {
		String url = String.format("/m/society/sms/invite/%s", mobile);
		// Sends childUserId as a form value; only an error is logged and no event is posted, so
		// callers get no result.
		PBuilder builder = PBuilder.i().v("childUserId", childUserId);
		apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {

			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
				}
			}

		});
	}

	@Override
	public List<TSClassCourse> findByTeacherCache(final long userId) {
		// Always returns a new list, empty when nothing is cached, ordered by id descending.
		final List<TSClassCourse> list = new ArrayList<TSClassCourse>();
		dbUser.get().query("TSClassRoom-findByTeacherCache", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				List<TSClassCourse> qs = TSClassCourseMapper.instance.selectWithRef("userId=?", "id desc",
						new String[] { "" + userId });
				list.addAll(qs);
			}
		});
		return list;
	}

	private void saveTeacherClassListResponse(final List<TSClassCourse> list) {
		dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				// Every course in the list is saved in a single update block.
				TSClassCourseMapper.instance.saveWithRef(list);
			}
		});
	}

	/**
	 * Runs in the background: it posts no events, logs errors only, and saves members only when
	 * the reply is non-empty. The synchronized lock covers only starting the request, not the
	 * later callback.
	 */
	public synchronized void syncClassMembers(final long classRoomId, final long ts) {
		String url = String.format("/m/school/class/member/list/%d/%d", classRoomId, ts);
		apiClientProvider.asyncGet(url, null, new APICallback() {
			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
				} else {
					try {
						final List<TSClassMember> list = apiClientProvider.parseProtobufResponse(response,
								TSClassMember.class);
						if (list.size() != 0) {
							dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
								@Override
								public void execute(SQLiteDatabase engine) {
									TSClassMemberMapper.instance.saveWithRef(list);
								}
							});
						}
					} catch (Exception e) {
						Timber.e(e, "parse Error, %s(%s)", url, TSClassMember.class);
					}
				}
			}
		});
	}

	@Override
	public List<TSClassMember> findClassMembersCached(final long classRoomId) {
		// Returns a new list, empty when nothing is cached, ordered by member id descending.
		final List<TSClassMember> tmp = new ArrayList<TSClassMember>();
		dbUser.get().query("TSClassMember-findClassMembersCached", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				List<TSClassMember> qs = TSClassMemberMapper.instance.selectWithRef("classRoomId=?", "id desc",
						new String[] { "" + classRoomId });
				tmp.addAll(qs);
			}
		});
		return tmp;
	}

	// read the classmembers
	@Override
	public void findClassMembers(final TSClassRoom classRoom, long maxid) {
		final long classRoomId = classRoom.getId();
		// Same endpoint as syncClassMembers, with maxid as the last path segment; only the room's
		// id is taken from classRoom.
		String url = String.format("/m/school/class/member/list/%d/%d", classRoomId, maxid);
		apiClientProvider.asyncGet(url, null, new APICallback() {

			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassMemberListResultEvent(apiError));
				} else {
					try {
						final List<TSClassMember> list = apiClientProvider.parseProtobufResponse(response,
								TSClassMember.class);
						if (list.size() == 0) {
							// An empty reply posts a success-style event with no list.
							eventBus.post(new ClassMemberListResultEvent(false));
						} else {
							dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
								@Override
								public void execute(SQLiteDatabase engine) {
									TSClassMemberMapper.instance.saveWithRef(list);
								}
							});
							// Class-room references are attached after saving and outside the
							// update block, so the posted members carry them.
							TSClassMemberMapper.instance.wrapRefClassRoom(list);
							eventBus.post(new ClassMemberListResultEvent(false, list));
						}
					} catch (Exception e) {
						Timber.e(e, "parse Error, %s(%s)", url, TSClassMember.class);
						eventBus.post(new ClassMemberListResultEvent(e));
					}
				}
			}
		});
	}

	@Override
	public void add(Long teacherId, final ClassRoomForm classRoomForm) {
		// ifHead is sent as 1 or 0, and addMode comes from GlobalVars here rather than from the
		// form as in teacherBind.
		PBuilder builder = PBuilder.i().v("schoolId", classRoomForm.getSchoolId()).v("gradeId", classRoomForm.getGradeId()).v("classNo", classRoomForm.getClassNo()).v("teacherId", teacherId)
				.v("courseId", classRoomForm.getCourseId()).v("ifHead", classRoomForm.isIfHead() ? 1 : 0).v("name", classRoomForm.getName()).v("addMode", GlobalVars.AddMode);

		String url = "/m/school/class/room/create";
		apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomAddResultEvent(apiError));
				} else {
					try {
						final List<TSClassCourse> list = apiClientProvider.parseProtobufResponse(response,
								TSClassCourse.class);
						if (list.size() == 0) {
							eventBus.post(new ClassRoomAddResultEvent((Exception) NO_RESULT_RETURN));
						} else {
							// On a non-empty reply, saving and posting both happen in
							// saveNewClassCourseList.
							saveNewClassCourseList(list);
						}
					} catch (Exception e) {
						Timber.e(e, "parse Error. %s(%s)", url, TSClassCourse.class);
						eventBus.post(new ClassRoomAddResultEvent(e));
					}
				}
			}
		});
	}

	private void saveNewClassCourseList(final List<TSClassCourse> list) {
		appSession.get().getUserId();
		dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				// All returned courses are saved, but only the first is reported below.
				TSClassCourseMapper.instance.saveWithRef(list);
			}
		});
		eventBus.post(new ClassRoomAddResultEvent(true, list.get(0)));
		
		// Triggers a teacher sync for the new course's class room with ts 0.
		eventBus.post(new TeacherToSyncEvent(list.get(0).getClassRoomId(), 0L));
	}

	private boolean checkByIdNo(final ClassRoomForm classRoomForm) {
		// Checks whether the current user already holds the requested course in the cached room
		// with this idNo.
		final long userId = appSession.get().getUserId();
		final boolean[] found = new boolean[] { false };
		dbUser.get().query("TSClassRoomCheckByIdNo", new SqliteBlock<SQLiteDatabase>() {
			@Override
			public void execute(SQLiteDatabase engine) {
				List<TSClassRoom> list = TSClassRoomMapper.instance.select("idNo=?", new String[] { classRoomForm.getIdNo() });
				if (list.size() > 0) {
					TSClassRoom classRoom = list.get(0);
					String[] params = new String[] { classRoom.getId() + "", userId + "", classRoomForm.getCourseId() + "" };
					// The form's courseId is matched against catalogId. Example: room 5, user 9
					// and course 3 count rows with classRoomId 5, userId 9 and catalogId 3; any
					// count above 0 returns true.
					int total = TSClassCourseMapper.instance.countWhere("classRoomId=? and userId=? and catalogId=?",
							params);
					if (total > 0) {
						found[0] = true;
					}
				}
			}
		});
		return found[0];
	}

	@Override
	public void teacherBind(Long teacherId, final ClassRoomForm classRoomForm) {
		appSession.get().getUserId();
		// This check uses only cached data, so a binding that is not cached yet still goes to the
		// server.
		boolean classCourse = checkByIdNo(classRoomForm);
		if (classCourse) {
			// An existing binding posts a success event with no course and skips the request.
			eventBus.post(new ClassRoomAddResultEvent(true));
		} else {
			String url = String.format("/m/school/class/room/join/c-%s", classRoomForm.getIdNo());
			// addMode is taken from the form here, while add uses GlobalVars.AddMode.
			PBuilder builder = PBuilder.i().v("courseId", classRoomForm.getCourseId()).v("teacherId", teacherId).v("addMode", classRoomForm.getAddMode());

			apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
				@Override
				public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
					if (apiError != null) {
						apiError.printout();
						eventBus.post(new ClassRoomAddResultEvent(apiError));
					} else {
						try {
							final List<TSClassCourse> list = apiClientProvider.parseProtobufResponse(response,
									TSClassCourse.class);
							if (list.size() == 0) {
								eventBus.post(new ClassRoomAddResultEvent((Exception) NO_RESULT_RETURN));
							} else {
								saveNewClassCourseList(list);
							}
						} catch (Exception e) {
							Timber.e(e, "parse Error, %s(%s)", url, TSClassCourse.class);
							eventBus.post(new ClassRoomAddResultEvent(e));
						}
					}
				}
			});
		}
	}

	@Override
	public void studentBind(long userId, String idNo) {
		// The "c-" prefix puts the class idNo into the join path.
		String url = String.format("/m/school/class/room/student/join/c-%s", idNo);
		PBuilder builder = PBuilder.i().v("userId", userId);

		apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
			@Override
			public void onResponse(PAppResponse response, Request request, final ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomBindResultEvent(apiError));
				} else {
					try {
						final List<TSClassMember> list = apiClientProvider.parseProtobufResponse(response,
								TSClassMember.class);
						if (list.size() == 0) {
							eventBus.post(new ClassRoomBindResultEvent((Exception) NO_RESULT_RETURN));
						} else {
							// Only the first returned member is used.
							final TSClassMember classMember = list.get(0);
							dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
								@Override
								public void execute(SQLiteDatabase engine) {
									// The member is saved, and then the account whose id equals
									// the student's userId gets that student's id as studentId, in
									// the same update block.
									TSClassMemberMapper.instance.saveWithRef(classMember);
									// update local account's studentId
									TSStudent student = classMember.getStudent();
									TSAccountMapper.instance.update("studentId=?", "id=?", new Object[] { student.getId(), student.getUserId() });
								}
							});
							// References are attached after the save, so the posted member
							// includes them.
							TSClassMemberMapper.instance.wrapRef(classMember);
							eventBus.post(new ClassRoomBindResultEvent(true, classMember));
							// immediately sync the current classRoom information
							eventBus.post(new TeacherToSyncEvent(classMember.getClassRoomId(), 0L));
							eventBus.post(new ClassMemberToSyncEvent(classMember.getClassRoomId(), 0L));
						}
					} catch (Exception e) {
						Timber.e(e, "parser Error, %s(%s)", url, TSClassMember.class);
						eventBus.post(new ClassRoomBindResultEvent(e));
					}
				}
			}
		});
	}

	@Override
	public void mergeFromServerItem(TSClassRoom localItem, TSClassRoom serverItem) {
		// Copies the server's counts and updateAt onto the local item; fields not listed here,
		// such as the id, keep their local values.
		localItem.setTotalStudent(serverItem.getTotalStudent());
		localItem.setTotalTeacher(serverItem.getTotalTeacher());
		localItem.setUpdateAt(serverItem.getUpdateAt());

		// Descriptive fields are always overwritten with the server's values.
		localItem.setSchoolYear(serverItem.getSchoolYear());
		localItem.setGradeId(serverItem.getGradeId());
		localItem.setClassNo(serverItem.getClassNo());
		localItem.setName(serverItem.getName());
		localItem.setFlagId(serverItem.getFlagId());

		// teacherId and userId are replaced together, and only when the teacher differs.
		if (localItem.getTeacherId() != serverItem.getTeacherId()) {
			localItem.setTeacherId(serverItem.getTeacherId());
			localItem.setUserId(serverItem.getUserId());
		}
	}

	@Override
	public void studentQuit(final TSClassMember classMember) {
		// The path puts "s", then the member's userId, then the class room id.
		String url = String.format("/m/school/class/room/quit/s%s/%s", classMember.getUserId(), classMember.getClassRoomId());
		apiClientProvider.asyncPOST(url, null, new APICallback() {

			@Override
			public void onResponse(PAppResponse response, Request request, ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomQuitResultEvent(apiError));
				} else {
					// also need to cleanup local staff
					if (response.getCode() == 200) {
						// Local member and student rows are deleted only on code 200; other codes
						// leave the cache unchanged.
						dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
							@Override
							public void execute(SQLiteDatabase engine) {
								TSClassMemberMapper.instance.delete(classMember);
								TSStudentMapper.instance.deleteBy(classMember.getStudentId());
							}
						});
						// The second flag is true for a student quit, while teacherQuit posts
						// false.
						eventBus.post(new ClassRoomQuitResultEvent(true, true, classMember.getClassRoomId()));
					} else {
						// A non-200 code posts a failure result without touching local data.
						eventBus.post(new ClassRoomQuitResultEvent(false, true, classMember.getClassRoomId()));
					}
				}
			}
		});
	}

	@Override
	public void teacherQuit(final TSClassCourse classCourse) {
		// The path puts "t", then the class room id, then the class-course id.
		String url = String.format("/m/school/class/room/quit/t%s/%s", classCourse.getClassRoomId(), classCourse.getId());
		apiClientProvider.asyncPOST(url, null, new APICallback() {

			@Override
			public void onResponse(PAppResponse response, Request request, ApiError apiError) {
				if (apiError != null) {
					apiError.printout();
					eventBus.post(new ClassRoomQuitResultEvent(apiError));
				} else {
					// also need to cleanup local staff
					if (response.getCode() == 200) {
						// On code 200 the class course and its teacher row, looked up by
						// teacherId, are deleted together.
						dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
							@Override
							public void execute(SQLiteDatabase engine) {
								TSClassCourseMapper.instance.delete(classCourse);
								TSTeacherMapper.instance.deleteBy(classCourse.getTeacherId());
							}
						});
						// The second flag is false here, which separates a teacher quit from a
						// student quit for listeners.
						eventBus.post(new ClassRoomQuitResultEvent(true, false, classCourse.getClassRoomId()));
					} else {
						eventBus.post(new ClassRoomQuitResultEvent(false, false, classCourse.getClassRoomId()));
					}
				}
			}
		});
	}
}
