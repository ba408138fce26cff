/*
 * Validates the password-change and name-change forms, and holds the current person and account.
 * Each check returns the inherited ERROR result after setting its message, or SUCCESS when every
 * check passes. The same ERROR object is reused, so a caller should read its message before the
 * next validation overwrites it.
 */
package com.sylelix.k12.ui.my.presenter;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BasePresenter;

public class PersonalPresenter extends BasePresenter {
	
	private TSPerson person;
	private TSAccount account;

	public TSPerson getPerson() {
		return person;
	}

	public void setPerson(TSPerson person) {
		this.person = person;
	}
	
	public TSAccount getAccount() {
		return account;
	}

	public void setAccount(TSAccount account) {
		this.account = account;
	}

	public FormValidationResult submitChangepwd(String newpasswd,String newpasswdConfirm){

		// Checks run in order and stop at the first failure: empty new password, then empty
		// confirmation, then a mismatch. For example, "abc" and "abd" fail only the last check,
		// because equals compares exactly, with no trimming.
		if (Strings.isEmpty(newpasswd)) {
			ERROR.setMsg("请输入新密码");
			return ERROR;
		}
		
		if (Strings.isEmpty(newpasswdConfirm)) {
			ERROR.setMsg("请输入确认新密码");
			return ERROR;
		}
		if(!newpasswd.equals(newpasswdConfirm)){
			ERROR.setMsg("两次密码不一致");
			return ERROR;
		}
		return SUCCESS;
	}
	
	public FormValidationResult submitName(String tmpFamilyName,String tmpFirstName){

		// The family name is checked before the first name, so when both are empty only the
		// family-name message is returned.
		if (tmpFamilyName == null || Strings.isEmpty(tmpFamilyName)) {
			ERROR.setMsg("请输入姓");
			return ERROR;
		}
		
		if (tmpFirstName == null || Strings.isEmpty(tmpFirstName)) {
			ERROR.setMsg("请输入名");
			return ERROR;
		}
		return SUCCESS;
	}
	
}
