/*
 * Checks the fields for a new child account in a fixed order and copies each accepted value into
 * one lazily created AccountForm. It returns the shared ERROR result with a prompt message at the
 * first missing value, or SUCCESS when all values are present.
 */
package com.sylelix.k12.ui.my.presenter;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.service.society.AccountForm;
import com.sylelix.k12.ui.BasePresenter;

import java.io.File;

public class FamilyPresenter extends BasePresenter {

	private AccountForm accountForm = null;

	public AccountForm getAccountForm() {
		if (accountForm == null) {
			accountForm = new AccountForm();
		}
		return accountForm;
	}
	
	public FormValidationResult submitChildAccount(File userPhoto, int nickId,
			String familyName, String firstName, String loginId, String passwd) {
		
		getAccountForm();
		accountForm.setIconImage(userPhoto);
		
		// A nickId of 0 counts as none chosen. The photo set above is stored before any check
		// runs, even when it is null.
		if (nickId == 0) {
			ERROR.setMsg("请输入称呼");
			return ERROR;
		}
		accountForm.setNickId(nickId);
		
		if (Strings.isEmpty(familyName)) {
			ERROR.setMsg("请输入姓");
			return ERROR;
		}
		accountForm.setFamilyName(familyName);
		
		if (Strings.isEmpty(firstName)) {
			ERROR.setMsg("请输入名");
			return ERROR;
		}
		accountForm.setFirstName(firstName);
		
		if (Strings.isEmpty(loginId)) {
			ERROR.setMsg("请设置帐号");
			return ERROR;
		}
		accountForm.setLoginId(loginId);
		
		if (Strings.isEmpty(passwd)) {
			ERROR.setMsg("请设置密码");
			return ERROR;
		}
		accountForm.setPasswd(passwd);
		
		return SUCCESS;
	}
}
