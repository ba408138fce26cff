/*
 * Validates login-related form input and holds a login id, token and verification code for
 * callers. Each check method tests its fields in a fixed order and returns the first failure as
 * BasePresenter's ERROR object with a matching message, or SUCCESS when all pass. setVerifyCode
 * must be called before forgetValidate, which compares the typed code to it.
 */
package com.sylelix.k12.ui.login.presenter;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.ui.BasePresenter;

/**
 * 
 * 描述:登陆界面MVP
 */
public class LoginPresenter extends BasePresenter {

    /**
     * loginId and token are plain holders set and read by callers; none of the validation methods
     * use them.
     */
    private String loginId;
    
    private String token;
    
    private String verifyCode;
    
    public LoginPresenter() {
    }
    /**
     * 
     * procedure:验证登陆参数
     */
    public FormValidationResult login(String user, String pwd) {
        if(Strings.isEmpty(user)) {
            ERROR.setMsg("请输入帐号");
            // Returns the same ERROR object after changing its message, so a caller should read
            // getMsg before running another validation.
            return ERROR;
        }
        if(Strings.isEmpty(pwd)) {
            ERROR.setMsg("请输入密码");
            return ERROR;
        }
        // Only emptiness is checked here; the account and password are not checked against any
        // stored value.
        return SUCCESS;
    }
    /**
     * 
     * procedure:验证'绑定'界面
     */
    public FormValidationResult bind(String user, String pwd) {
        if(Strings.isEmpty(user)) {
            ERROR.setMsg("请输入帐号");
            return ERROR;
        }
        if(Strings.isEmpty(pwd)) {
            ERROR.setMsg("请输入密码");
            return ERROR;
        }
        return SUCCESS;
    }
    
    /**
     * 
     * procedure:验证'忘记密码'界面
     */
    public FormValidationResult forgetValidate(String account, String phone, String code) {
        // Checks run in order account, phone, code, so with an empty account and phone the message
        // is "please enter account".
        if(Strings.isEmpty(account)) {
            ERROR.setMsg("请输入帐号");
            return ERROR;
        }
        if(Strings.isEmpty(phone)) {
            ERROR.setMsg("请输入手机号码");
            return ERROR;
        }
        if(Strings.isEmpty(code)) {
            ERROR.setMsg("请输入验证码");
            return ERROR;
        } else if(!code.equals(verifyCode)) {
            ERROR.setMsg("验证码不正确");
            return ERROR;
        }
        return SUCCESS;
    }
    
    /**
     * 
     * procedure:验证'修改密码'界面
     */
    public FormValidationResult forgetChangepwd(String pwd, String confirm) {
        if(Strings.isEmpty(pwd)) {
            ERROR.setMsg("请输入新密码");
            return ERROR;
        } else if(Strings.isEmpty(confirm)) {
            ERROR.setMsg("请输入确认新密码");
            return ERROR;
        } else if(!pwd.equals(confirm)) {
            ERROR.setMsg("两次密码不一致");
            return ERROR;
        }
        return SUCCESS;
    }
    
    public void setVerifyCode(String code) {
        this.verifyCode = code;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getLoginId() {
        return loginId;
    }
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
    
}
