/*
 * Holds the state of the add-notice flow. This is a notice form that is created lazily, a list of
 * checked recipient objects shared with the class adapter, an image-edited flag, and the selection
 * screen, which is told when publishing becomes possible. saveNewsStudents turns the checked class
 * courses into ids on the form, and reset drops everything for a fresh start.
 */
package com.sylelix.k12.ui.news.presenter;

import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.NoticeForm;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.news.view.NewsAddSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewsAddPresenter extends BasePresenter {
    private NoticeForm noticeForm = null;
    /**
     * The live list is handed out by getCheckedObjs and read by the adapter; it may hold class
     * courses and groups alike.
     */
    private List<Object> checkedObjs = new ArrayList<Object>();
    private boolean imageEdited = false;
    private NewsAddSelectActivity newsCreateSelectActivity = null;

    public List<Object> getCheckedObjs() {
        return checkedObjs;
    }

    public void setSelectActivity(NewsAddSelectActivity activity) {
        this.newsCreateSelectActivity = activity;
    }

    public boolean isImageEdited() {
        return imageEdited;
    }

    public void setImageEdited(boolean imageEdited) {
        this.imageEdited = imageEdited;
    }

    /**
     * Creates the form on first use, so callers of this method never see null.
     */
    public NoticeForm getNoticeForm() {
        if (noticeForm == null) {
            noticeForm = new NoticeForm();
        }
        return noticeForm;
    }

    /**
     * Returns 0 without creating a form when none exists yet.
     */
    public int getSelectedSize() {
        List<File> list = null;
        if (noticeForm != null) {
            list = noticeForm.getImageFiles();
        }
        return list != null ? list.size() : 0;
    }

    /**
     * Dropping the form makes the next getNoticeForm start from an empty one.
     */
    public void reset() {
        super.reset();
        setActivity(null);
        setSelectActivity(null);
        checkedObjs.clear();
        noticeForm = null;
    }

    public void resetCheckedObjs() {
        checkedObjs.clear();
    }

    /**
     * Returns ERROR only when nothing is checked. Only class courses contribute ids and groups are
     * skipped, so checking just groups yields SUCCESS with an empty id list. An existing id list
     * on the form is cleared and refilled rather than replaced.
     */
    public FormValidationResult saveNewsStudents() {
        FormValidationResult result = SUCCESS;

        List<Long> classCourseIds = getNoticeForm().getClassCourseIds();
        if (classCourseIds == null) {
            classCourseIds = new ArrayList<Long>();
        } else {
            classCourseIds.clear();
        }
        List<Object> objects = getCheckedObjs();
        if (objects != null && objects.size() > 0) {
            for (Object object : objects) {
                if (object instanceof TSClassCourse) {
                    classCourseIds.add(((TSClassCourse) object).getId());
                }
            }
            getNoticeForm().setClassCourseIds(classCourseIds);
        } else {
            result = ERROR;
        }
        return result;
    }

    /**
     * A duplicate is ignored and triggers no refresh; the select activity must be set before this
     * is called.
     */
    public void addClass(Object object) {
        if (!checkedObjs.contains(object)) {
            checkedObjs.add(object);
            newsCreateSelectActivity.refreshPublish(true);
        }
    }

    /**
     * Publishing is turned off only once the last checked object is gone.
     */
    public void removeClass(Object object) {
        checkedObjs.remove(object);
        if (checkedObjs.size() <= 0) {
            newsCreateSelectActivity.refreshPublish(false);
        }
    }

    /**
     * Needs the form to exist already (for example via getNoticeForm). Returns true at the first
     * filled field: a title, images, an audio file, a positive audio duration or detail text.
     */
    public boolean newsAddFormIsEdited() {
        String title = noticeForm.getTitle();
        List<File> list = noticeForm.getImageFiles();
        File audio = noticeForm.getAudioFile();
        String detail = noticeForm.getDetail();
        if ((title != null && !title.isEmpty())) {
            return true;
        }
        if ((list != null && list.size() > 0)) {
            return true;
        }
        if (audio != null) {
            return true;
        }
        if (noticeForm.getAudioDuration() > 0) {
            return true;
        }
        if (detail != null && !detail.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Removes from the form's own image list, so getSelectedImages and getSelectedSize reflect the
     * change at once.
     */
    public void removeSelectedImage(File file) {
        noticeForm.getImageFiles().remove(file);
    }

    public List<File> getSelectedImages() {
        return noticeForm.getImageFiles();
    }
}
