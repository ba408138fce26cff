/*
 * Server error codes stored as Integer constants, most paired with a user-facing message, with
 * related codes sharing leading digits such as 1611xx and 1711xx. Because these are Integer
 * objects, compare them with equals or intValue, since == between two Integers above 127 compares
 * references.
 */
package com.sylelix.k12.ui;

/**
 * 通讯错误代码定义
 */
public interface ErrorCodes {

	Integer ACCOUNT_EXISTS=161100;
	String ACCOUNT_EXISTS_MSG="帐号已存在";
	
	Integer ACCOUNT_NOT_EXISTS=161101;
	String ACCOUNT_NOT_EXISTS_MSG="账号不存在";
	
	Integer ACCOUNT_LOGIN_FAIL=161102;
	String ACCOUNT_LOGIN_FAIL_MSG="账号验证失败";
	

	Integer ACCOUNT_PASSWD_CHANGE_FAIL=161103;
	String ACCOUNT_PASSWD_CHANGE_FAIL_MSG="修改密码失败";
	
	
	Integer PERSON_UPDATE_FAIL=161200;
	
	
	Integer SMS_SEND_FAIL=171100;
	String SMS_SEND_FAIL_MSG="获取验证码出错";
	
	
	Integer SMS_MOBILE_INVALID=171110;
	String SMS_MOBILE_INVALID_MSG="无效的手机号码";
	
	
	/**
	 * A message with no matching code constant.
	 */
	String ACCOUNT_UNVALID_MSG="账号由字母、数字组成，请重新输入";

	Integer PARAMETER_WRONG=101100;
	String PARAMETER_WRONG_MSG="参数有误";


	Integer TEACHER_JOIN_SCHOOL_FAIL=151100;
	/**
	 * This message pairs with TEACHER_LEAVE_CLASSROOM_FAIL below, not with the join code above it.
	 */
	String TEACHER_LEAVE_CLASSROOM_FAIL_MSG="班主任不允许退出";

	Integer TEACHER_LEAVE_CLASSROOM_FAIL =151110;
	Integer STUDENT_JOIN_SCHOOL_FAIL=151200;


	Integer RECORD_NOT_FOUND=600404;
	Integer FORM_DATA_INVALID=60000;


	Integer CREATE_HOME_WORK_SAVE_ATTACHMENT_FAIL=151300;

}
