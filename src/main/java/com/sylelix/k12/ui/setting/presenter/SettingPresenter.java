/*
 * Validates class-room and join-class inputs, collects them into a ClassRoomForm, and drives the
 * dialog asking a user to complete personal details. Each submit checks its arguments in order and
 * returns ERROR with a message for the first missing one, or SUCCESS once the form is filled. The
 * dialog, both AlertView callbacks and the registered listener form one flow that ends in
 * confimPerfect.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.ClassRoomForm;
import com.sylelix.k12.ui.BasePresenter;

public class SettingPresenter extends BasePresenter implements OnAlertViewDismissListener,
        OnAlertViewItemClickListener {

	
	public interface OnConfirmPerfectListener {

		public void confimPerfect();
	}
	
	private OnConfirmPerfectListener listener;
    private ClassRoomForm classRoomForm = new ClassRoomForm();
    
    public ClassRoomForm getClassRoomForm() {
    	return classRoomForm;
    }
    
    public void setListener(OnConfirmPerfectListener listener) {
    	this.listener = listener;
    }

    /**
     * -1 marks an unselected picker. Grade and class are stored one higher, so grade 0 and class 2
     * become 1 and 3. The form is replaced only after every check passes.
     */
    public FormValidationResult submitClassRoom(int schoolId, int grade, int classNo, int courseId, boolean ifHead) {

        if (-1 == schoolId) {
            ERROR.setMsg("请选择学校");
            return ERROR;
        }

        if (-1 == grade) {
            ERROR.setMsg("请选择年级");
            return ERROR;
        }

        if (-1 == classNo) {
            ERROR.setMsg("请选择班别");
            return ERROR;
        }

        if (-1 == courseId) {
            ERROR.setMsg("请选择科目");
            return ERROR;
        }

        reset();

        //set values:
        classRoomForm.setClassNo(classNo + 1);
        classRoomForm.setCourseId(courseId);
        classRoomForm.setGradeId(grade + 1);
        classRoomForm.setIfHead(ifHead);
        classRoomForm.setSchoolId(schoolId);

        return SUCCESS;
    }
    
    /**
     * Grade and class number stay unset on the fresh form.
     */
    public FormValidationResult submitClassRoom(int schoolId, String name, int courseId, boolean ifHead) {
    	
    	 if (-1 == schoolId) {
             ERROR.setMsg("请选择学校");
             return ERROR;
         }

         if (Strings.isEmpty(name)) {
             ERROR.setMsg("请输入班名");
             return ERROR;
         }

         if (-1 == courseId) {
             ERROR.setMsg("请选择科目");
             return ERROR;
         }

         reset();

         //set values:
         classRoomForm.setName(name);
         classRoomForm.setCourseId(courseId);
         classRoomForm.setIfHead(ifHead);
         classRoomForm.setSchoolId(schoolId);

         return SUCCESS;
    }
    
    /**
     * This creates a new form object, so a reference taken earlier from getClassRoomForm keeps the
     * old values.
     */
    @Override
    public void reset() {
    	super.reset();
    	
    	classRoomForm = new ClassRoomForm();
    }
    
	/**
	 * There is no reset here, and idNo is written before the course check, so a failed check still
	 * leaves it in the form. Here 0 means no course, and it is rejected only for teachers.
	 */
	public FormValidationResult submitJoinClassRoom(String idNo, int courseId) {
		
		if (Strings.isEmpty(idNo)) {
			ERROR.setMsg("请输入班号");
			return ERROR;
		}
		classRoomForm.setIdNo(idNo);
        
        if (0 == courseId && GlobalVars.isTeacher) {
        	ERROR.setMsg("请选择科目");
        	return ERROR;
		}
        classRoomForm.setCourseId(courseId);
        return SUCCESS;
	}

    private AlertView mAlertView = null;
    
    /**
     * 显示完善信息窗口
     */
    public void showPerfectDialog(Context context) {
    	
    	// The dialog is reused until dismissAlertView clears it; the next call then builds a new
    	// one with the given context.
    	if (null == mAlertView) {
    		mAlertView = new AlertView("提示", "申请加入班级需要您填写真实的个人信息", "取消", null,
    				new String[] { "立即完善" }, context, AlertView.Style.Alert, this);
		}
    	mAlertView.setOnAlertViewDismissListener(this);
    	mAlertView.show();
    }
    
    private void dismissAlertView() {
    	 if (null != mAlertView) {
	            mAlertView.dismiss();
	            mAlertView = null;
	        }
    }
    
	@Override
	public void onAlertViewItemClick(Object alertView, int position) {
		
		dismissAlertView();
		// Position -1 only closes the dialog.
		if (-1 != position && null != listener) {
			listener.confimPerfect();
		}
	}

	@Override
	public void onAlertViewDismiss(Object alertView) {
		dismissAlertView();
	}
	
	/**
	 * 是否需要完善个人信息
	 */
	public boolean isNeedPerfect(TSPerson person) {

		// A null person needs nothing; otherwise a missing mobile or family name means true.
		if (null != person) {
			String mobile = person.getRealMobile();
			String nickname = person.getFamilyName();
			if (null == mobile || mobile.isEmpty() || null == nickname || nickname.isEmpty()) {
				return true;
			}
		}
		return false;
	}
}
