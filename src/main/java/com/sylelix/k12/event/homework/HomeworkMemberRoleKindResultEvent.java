/*
 * Carries a user's roleKind as an int with a success flag, or an error. It answers two role checks
 * by comparing roleKind with fixed values.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 用户班级roleKind返回事件
 **/
public class HomeworkMemberRoleKindResultEvent extends AppBaseEvent {

	private boolean success;

	private int roleKind;

	/**
	 * roleKind stays 0 here, so isTeacher and isLeader both return false.
	 */
	public HomeworkMemberRoleKindResultEvent(boolean success) {
		this.success = success;
	}

	public HomeworkMemberRoleKindResultEvent(boolean success,int roleKind) {
		this.success = success;
		this.roleKind = roleKind;
	}

	public HomeworkMemberRoleKindResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberRoleKindResultEvent(Exception error) {
		super(error);
	}
	
	public int getRoleKind() {
        return roleKind;
    }

	/**
	 * True only for roleKind 10. isLeader tests for 20, so at most one of the two checks holds.
	 */
	public boolean isTeacher() {		
		return roleKind == 10;
	}

	public boolean isLeader() {
		return roleKind == 20;
	}

	public boolean isSuccess() {
		return success;
	}

}
