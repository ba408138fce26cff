/*
 * Opens a homework detail screen for teachers, students and parents, using a local cache when it
 * can and a network request when it can't. Each show method first tries the cache lookup for the
 * user's role. On a hit, it stores the object in FlashBucket and starts the detail activity at
 * once. On a miss, it registers on the event bus, shows a loading toast and sends the service
 * request. The @Subscribe handlers unregister, then either open the screen with the result or show
 * the load-error toast plus noteStr.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Intent;

import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkInfoViewEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoEvent;
import com.sylelix.k12.event.homework.StudentHomeworkListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity;
import com.squareup.otto.Subscribe;

public class HomeworkPresenter extends BasePresenter{

	private BaseActivity context;
	private TSHomeworkService homeworkService;
	private TSHomeworkMemberService homeworkMemberService;
	/**
	 * Id from the latest showHomeworkDetail call; onStudentHomeworkListResultEvent uses it to read
	 * the cache once the request has finished.
	 */
	private long homeworkId = 0;
	private long homeworkMemberId = 0;
	/**
	 * Message shown after any failed load; the constructor replaces the empty default with a
	 * string resource.
	 */
	private String noteStr = "";
	
	public HomeworkPresenter(BaseActivity context,
			TSHomeworkService homeworkService, TSHomeworkMemberService homeworkMemberService) {
		this.context = context;
		this.homeworkService = homeworkService;
		this.homeworkMemberService = homeworkMemberService;
		noteStr = context.getString(R.string.homework_detail_get_null);
	}

	@Override
	public void reset() {
		// Any exception from unregistering is ignored, so reset works whether or not a request is
		// still waiting on the bus.
		try {
			EventBus.instance.unregister(this);
		} catch (Exception e) {
		}
		super.reset();
	}
	
	private void toastLoad() {
		context.toastLoad(context.getString(R.string.do_something_load));
	}
	
	private void toastLoadError() {
		context.toastLoadError();
	}
	
	private void toastLoadSuccess() {
		context.toastLoadSuccess();
	}
	
	/**
	 * Synchronized, so two calls can't interleave their writes to homeworkId and their bus
	 * registration. If none of isTeacher, isStudent or isParent is set, nothing happens.
	 */
	public synchronized void showHomeworkDetail(long id) {
		homeworkId = id;
		if (GlobalVars.isTeacher) {
			final TSHomework homework = homeworkService.loadDetailCached(id);
			if (homework != null) {
				toHomeworkDetail(homework);
			} else {
				// Registering before the request is sent means the result event can't arrive
				// before this presenter listens.
				EventBus.instance.register(this);
				toastLoad();
				homeworkService.teacherLoadDetail(id);
			}
		} else if (GlobalVars.isStudent) {
			final TSHomeworkMember homeworkMember = homeworkService.studentLoadDetailCached(id);
			if (homeworkMember != null) {
				toHomeworkDetail(homeworkMember);
			} else {
				EventBus.instance.register(this);
				toastLoad();
				homeworkService.studentLoadDetail(id);
			}
		} else if (GlobalVars.isParent) {
			final TSHomeworkMember homeworkMember = homeworkService.parentLoadDetailCached(id);
			if (homeworkMember != null) {
				toHomeworkDetail(homeworkMember);	
			} else {
				// On a cache miss, the parent path sends the same studentLoadDetail request as the
				// student path. onStudentHomeworkListResultEvent then reads the answer back with
				// parentLoadDetailCached.
				EventBus.instance.register(this);
				toastLoad();
				homeworkService.studentLoadDetail(id);
			}
		}
	}
	
	private static final String KEY_DATA = "homework_detail";

	private void toHomeworkDetail(TSHomework data) {
		FlashBucket.instance.put(KEY_DATA, data);
		context.startActivity(new Intent(context, HomeworkDetailActivity.class));
	}

	/**
	 * Stores both the member record and its homework, so the detail screen finds the homework
	 * under KEY_DATA just as on the teacher path.
	 */
	private void toHomeworkDetail(TSHomeworkMember data) {
		FlashBucket.instance.put("homework_member_detail", data);
		FlashBucket.instance.put(KEY_DATA, data.getHomework());
		context.startActivity(new Intent(context, HomeworkDetailActivity.class));
	}
	
	@Subscribe
	public void OnHomeworkInfoViewEvent(HomeworkInfoViewEvent event) {
		// Unregistering first means one request leads to at most one navigation; a null homework
		// counts as a failure.
		EventBus.instance.unregister(this);
		final TSHomework homework = event.getHomework();
		if (homework != null) {
			toastLoadSuccess();
			toHomeworkDetail(homework);
		} else {
			toastLoadError();
			context.toast(noteStr);
		}
	}
	
	@Subscribe
	public void onStudentHomeworkListResultEvent(StudentHomeworkListResultEvent event) {
		EventBus.instance.unregister(this);
		// An error or a total of zero ends here. Otherwise the record is looked up in the cache by
		// homeworkId, and that lookup can still miss and fall into the error branch.
		if (event.hasError() || event.getTotal() == 0) {
			toastLoadError();
			context.toast(noteStr);
			return;
		}
		TSHomeworkMember homeworkMember = null;
		if (GlobalVars.isStudent) {
			homeworkMember = homeworkService.studentLoadDetailCached(homeworkId);
		} else if (GlobalVars.isParent) {
			homeworkMember = homeworkService.parentLoadDetailCached(homeworkId);
		}
		if (homeworkMember != null) {
			toastLoadSuccess();
			toHomeworkDetail(homeworkMember);
		} else {
			toastLoadError();
			context.toast(noteStr);
		}
	}
	
	/**
	 * Uses the same cache-then-request pattern as showHomeworkDetail, but for a single member
	 * record and the student detail screen, with no role check.
	 */
	public synchronized void showHomeworkMemberDetail(long id) {
		homeworkMemberId = id;
		final TSHomeworkMember homeworkMember = homeworkMemberService.findByIdCache(id);
		if (homeworkMember != null) {
			toHomeworkMemberDetail(homeworkMember);	
		} else {
			EventBus.instance.register(this);
			toastLoad();
			homeworkMemberService.viewById(id);
		}		
	}
	
	private static final String KEY_HOMEWORKMEMBER = "student_homework_member";
	
	private void toHomeworkMemberDetail(TSHomeworkMember data) {
		FlashBucket.instance.put(KEY_HOMEWORKMEMBER, data);
		context.startActivity(new Intent(context, HomeworkStudentDetailActivity.class));
	}

	@Subscribe
	public void onHomeworkMemberInfoEvent(HomeworkMemberInfoEvent event) {
		// As in the other handlers, unregister before acting; a null member is treated as a failed
		// load.
		EventBus.instance.unregister(this);
		final TSHomeworkMember homeworkMember = event.getHomeworkMember();
		if (homeworkMember == null) {
			toastLoadError();
			context.toast(noteStr);
		} else {
			toastLoadSuccess();
			toHomeworkMemberDetail(homeworkMember);
		}
	}
}
