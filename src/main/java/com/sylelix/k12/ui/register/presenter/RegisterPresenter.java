/*
 * Holds the state of an account registration or profile completion flow and checks each form step
 * before copying its values into a shared AccountForm. A view stores the server's code with
 * setVerifyCode, then calls submitMobile, submitAccount, submitPersonInfo or perfectPersonInfo and
 * reads isError and getMsg on the result. The collected form is read through getAccountForm. reset
 * drops the forms, and the lazy getters then rebuild empty ones.
 */
package com.sylelix.k12.ui.register.presenter;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.service.society.AccountForm;
import com.sylelix.k12.service.society.AccountQQForm;
import com.sylelix.k12.service.society.AccountWxForm;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.util.MobileUtils;

import java.io.File;

public class RegisterPresenter extends BasePresenter {
	public static final int QQ_BIND = 0;
	public static final int WEIXIN_BIND = 1;


	private AccountForm accountForm = new AccountForm();
	private AccountQQForm accountQQForm = new AccountQQForm();
	private AccountWxForm accountWxForm = new AccountWxForm();

	private String verifyCode;
	/**
	 * Starts at -1, which matches neither QQ_BIND nor WEIXIN_BIND, and reset leaves it unchanged.
	 */
	private int bindType = -1;	// 0 is QQ , 1 is weixin

	/**
	 * Set only by a bad mobile format and cleared only by a fully accepted submitMobile, so an
	 * empty-code or wrong-code failure after a format error leaves it true.
	 */
	private boolean isMobileError;

	/**
	 * get the accountForm
     */
	public AccountForm getAccountForm() {
		// reset sets the forms to null, so every access goes through these getters, which return a
		// new empty form after a reset instead of null.
		if (accountForm == null) {
			accountForm = new AccountForm();
		}
		return accountForm;
	}
	
	/**
	 * get the accountQQForm
	 */
	public AccountQQForm getAccountQQForm() {
		if (accountQQForm == null) {
			accountQQForm = new AccountQQForm();
		}
		return accountQQForm;
	}
	
	/**
	 * get the accountWxForm
	 */
	public AccountWxForm getAccountWxForm() {
		if (accountWxForm == null) {
			accountWxForm = new AccountWxForm();
		}
		return accountWxForm;
	}
	
	/**
	 * get the bindType, QQ_BIND or WEIXIN_BIND
	 */
	public int getBindType() {
		return bindType;
	}
	
	/**
	 * set the bindType of this {@link RegisterPresenter}
	 */
	public void setBindType(int bindType) {
		this.bindType = bindType;
	}

	/**
	 * set the verify code
     */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	/**
	 * get mobile error
     */
	public boolean isMobileError() {
		return isMobileError;
	}

	/**
	 * reset all elements
	 */
	@Override
	public void reset() {
		accountForm = null;
		accountQQForm = null;
		accountWxForm = null;
		verifyCode = null;
		isMobileError = false;
	}

	/**
	 * submit mobile and verify code
	 */
	public FormValidationResult submitMobile(String mobile, String code) {
        // Checks run in a fixed order and stop at the first failure: empty mobile, bad format,
        // empty code, then a code mismatch; the mobile reaches the form only when all of them
        // pass.
        if (Strings.isEmpty(mobile)) {
            ERROR.setMsg("请输入手机号码");
            return ERROR;
        }
        if (!MobileUtils.validMobile(mobile)) {
            ERROR.setMsg("手机号码格式不正确");
            isMobileError = true;
            return ERROR;
        }
        if (Strings.isEmpty(code)) {
            ERROR.setMsg("请输入验证码");
            return ERROR;
        }
		// With no stored code, as before setVerifyCode or after reset, every entered code is
		// rejected.
		if (this.verifyCode != null && this.verifyCode.equals(code)) {
			isMobileError = false;
			getAccountForm().setMobile(mobile);
            return SUCCESS;
		} else {
			ERROR.setMsg("验证码不正确");
			return ERROR;
		}
	}

    public FormValidationResult submitAccount(File userPhoto, String loginId, String passwd) {
        if (Strings.isEmpty(loginId)) {
            ERROR.setMsg("请设置帐号");
            return ERROR;
        }
        // Each value is written as soon as it passes, so a failure on a later field leaves the
        // earlier ones in the form; for example, a valid loginId with an empty password keeps the
        // loginId.
        getAccountForm().setLoginId(loginId);
        if (Strings.isEmpty(passwd)) {
            ERROR.setMsg("请设置密码");
            return ERROR;
        }
        getAccountForm().setPasswd(passwd);
        getAccountForm().setIconImage(userPhoto);
        return SUCCESS;
    }

    public FormValidationResult submitPersonInfo(int nickId, String familyName, String firstName) {
        // Zero counts as no selection, so 0 is never stored as a nickId.
        if (nickId == 0) {
            ERROR.setMsg("请选择称呼");
            return ERROR;
        }
        getAccountForm().setNickId(nickId);
        if (Strings.isEmpty(familyName)) {
            ERROR.setMsg("请输入姓");
            return ERROR;
        }
        getAccountForm().setFamilyName(familyName);
        if (Strings.isEmpty(firstName)) {
            ERROR.setMsg("请输入名");
            return ERROR;
        }
        getAccountForm().setFirstName(firstName);
        return SUCCESS;	
	}

    public FormValidationResult perfectPersonInfo(String familyName, String firstName) {
        if (Strings.isEmpty(familyName)) {
            ERROR.setMsg("请输入姓");
            return ERROR;
        }
        getAccountForm().setFamilyName(familyName);
        if (Strings.isEmpty(firstName)) {
            ERROR.setMsg("请输入名");
            return ERROR;
        }
        getAccountForm().setFirstName(firstName);
        return SUCCESS;
    }


    @Override
	public String toString() {
		return "RegisterPresenter{" +
				"accountForm=" + accountForm +
				", verifyCode='" + verifyCode + '\'' +
				", isMobileError=" + isMobileError +
				'}';
	}
}
