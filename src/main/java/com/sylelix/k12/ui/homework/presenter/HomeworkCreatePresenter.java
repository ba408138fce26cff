/*
 * Keeps the state of the homework editing screens: a teacher's HomeworkForm and a student's
 * HomeworkSubmitForm, each created on first get. It also holds the publish targets a teacher has
 * checked, attachment file ids and an image-edited flag. The adapter adds and removes checked
 * objects, and each change tells the selection activity whether publishing is possible.
 * saveHomeworkStudents then copies the checked class course ids into the form and reports whether
 * any target exists. reset clears both forms, the checked list and both activity references.
 */
package com.sylelix.k12.ui.homework.presenter;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.HomeworkForm;
import com.sylelix.k12.service.school.HomeworkSubmitForm;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeworkCreatePresenter extends BasePresenter {

    // 老师进入作业编辑页面时使用的表单
    private HomeworkForm homeworkForm = null;

    // 学生进入作业提交页面时,创建这个form
    private HomeworkSubmitForm homeworkSubmitForm = null;
    /**
     * Ids parsed by setFileIds from a comma-separated string.
     */
    private List<Long> fileIdsList = new ArrayList<Long>();

    private HomeworkCreateSelectActivity homeworkCreateSelectActivity = null;
    private List<Object> checkedObjs = new ArrayList<>();
    /**
     * Maps an attachment url to its file id.
     */
    private HashMap<String, Long> fileIdsMap = new HashMap<String, Long>();
    private boolean imageEdited = false;

    public boolean imageEdited() {
        return imageEdited;
    }

    public void setImageEdited(boolean imageEdited) {
        this.imageEdited = imageEdited;
    }

    public void putFileId(String url, Long fileId) {
        fileIdsMap.put(url, fileId);
    }

    public Long getFileId(String url) {
        return fileIdsMap.get(url);
    }

    public HomeworkForm getHomeworkForm() {
        if (homeworkForm == null) {
            homeworkForm = new HomeworkForm();
        }
        return homeworkForm;
    }

    public int getSelectedSize() {
        // The teacher form is checked first; if neither form exists, the count is 0.
        List<File> selectedImages = null;
        if (homeworkForm != null) {
            selectedImages = homeworkForm.getImageFiles();
        } else if (homeworkSubmitForm != null) {
            selectedImages = homeworkSubmitForm.getImageFiles();
        }

        return selectedImages != null ? selectedImages.size() : 0;
    }

    public void setFileIds(String fileIds) {
        fileIdsList.clear();
        if (fileIds != null && !fileIds.isEmpty()) {
            // Example: "12,7" gives [12, 7], and a null or empty string leaves the list empty;
            // parseLong throws NumberFormatException on any part that is not a plain number, such
            // as " 7" in "12, 7".
            String[] tmpFileIds = fileIds.split(",");
            for (String fileId : tmpFileIds) {
                fileIdsList.add(Long.parseLong(fileId));
            }
        }

    }

    public List<Long> getFileIds() {
        return fileIdsList;
    }

    public void removeFileId(Long fileId) {
        if (fileIdsList.size() > 0) {
            // Because fileId is a Long, remove(Object) removes by value, not by index.
            fileIdsList.remove(fileId);
        }
    }

    public boolean homeworkCreateFormIsEdited() {
        // Requires homeworkForm to exist already, for example through getHomeworkForm; any
        // non-empty field or a positive audio duration counts as edited.
        final String title = homeworkForm.getTitle();
        final List<File> imageFiles = homeworkForm.getImageFiles();
        final File audioFile = homeworkForm.getAudioFile();
        final String detail = homeworkForm.getDetail();

        boolean hasTitle = title != null && !title.isEmpty();
        boolean hasImages = imageFiles != null && imageFiles.size() > 0;
        boolean hasAudioFile = audioFile != null ;
        boolean hasAudioDuration = homeworkForm.getAudioDuration() > 0;
        boolean hasDetail = detail != null && !detail.isEmpty();

        return hasTitle || hasImages || hasAudioFile || hasAudioDuration || hasDetail;
    }

    public boolean homeworkSubmitFormIsEdited() {
        // Same test as for the teacher form minus the title, and homeworkSubmitForm must exist
        // already.
        final List<File> imageFiles = homeworkSubmitForm.getImageFiles();
        final File audioFile = homeworkSubmitForm.getAudioFile();
        final String detail = homeworkSubmitForm.getDetail();

        boolean hasImages = imageFiles != null && imageFiles.size() > 0;
        boolean hasAudioFile = audioFile != null;
        boolean hasAudioDuration = homeworkSubmitForm.getAudioDuration() > 0;
        boolean hasDetail = detail != null && !detail.isEmpty();

        return hasImages || hasAudioFile || hasAudioDuration || hasDetail;
    }

    /**** 发布确认页 ****/
    /** 布置班级或者小组的作业 */
    public FormValidationResult saveHomeworkStudents() {
        List<Long> classCourseIds = getHomeworkForm().getClassCourseIds();
        // Reuses the form's own list when there is one, clearing it so ids from an earlier call
        // don't pile up; only TSClassCourse entries are copied here, while group ids arrive
        // through setCheckedGroups.
        if (classCourseIds == null ) {
            classCourseIds = new ArrayList<Long>();
        } else {
            classCourseIds.clear();
        }

        // 针对课程的形式
        List<Object> objects = getCheckedObjs();
        if (objects != null && objects.size() > 0) {
            for (Object obj : objects) {
                if (obj instanceof TSClassCourse) {
                    classCourseIds.add(((TSClassCourse) obj).getId()) ;
                }
            }
        }
        getHomeworkForm().setClassCourseIds(classCourseIds);

        // 在发布之前检查一下表单字段的填写情况
        FormValidationResult result;
        // Example: one checked course and no groups gives SUCCESS, and no courses and no groups
        // gives ERROR; getGroupIds must not return null here.
        if (homeworkForm.getClassCourseIds().size() == 0 && homeworkForm.getGroupIds().size() == 0) {
            result = ERROR;
        } else {
            result = SUCCESS;
        }
        return result;
    }

    // 针对小组的形式
    public void setCheckedGroups(List<Long> groupIds) {
        getHomeworkForm().setGroupIds(groupIds);
    }

    public void setSelectActivity(HomeworkCreateSelectActivity homeworkCreateSelectActivity) {
        this.homeworkCreateSelectActivity = homeworkCreateSelectActivity;
    }

    public List<Object> getCheckedObjs() {
        return checkedObjs;
    }

    @Override
    public void reset() {
        super.reset();

        setActivity(null);
        setSelectActivity(null);
        checkedObjs.clear();
        homeworkSubmitForm = null;
        homeworkForm = null;
    }

    public void resetCheckedObjs() {
        checkedObjs.clear();
    }


    /** 老师选择发布对象,添加 */
    public void addClassOrGroup(Object obj) {
        // Duplicates are ignored; setSelectActivity must have been given a non-null activity
        // before the first add.
        if (!checkedObjs.contains(obj)) {
            checkedObjs.add(obj);
            homeworkCreateSelectActivity.refreshPublish(true);
        }
    }

    /** 老师选择发布对象,移除 */
    public void removeClassOrGroup(Object obj) {
        if (checkedObjs.contains(obj)) {
            checkedObjs.remove(obj);
        }

        // Publishing is switched off whenever the list ends up empty, including when obj was not
        // in it.
        if (checkedObjs.size() <= 0) {
            homeworkCreateSelectActivity.refreshPublish(false);
        }
    }

    public HomeworkSubmitForm getHomeworkSubmitForm() {
        if (homeworkSubmitForm == null) {
            homeworkSubmitForm = new HomeworkSubmitForm();
        }
        return homeworkSubmitForm;
    }

    public void removeSelectedImage(File file) {
        // The form is chosen by role, and the chosen form must exist already.
        if (GlobalVars.isTeacher) {
            homeworkForm.getImageFiles().remove(file);
        } else {
            homeworkSubmitForm.getImageFiles().remove(file);
        }
    }

    public List<File> getSelectedImages() {
        return GlobalVars.isTeacher ? homeworkForm.getImageFiles() : homeworkSubmitForm.getImageFiles();
    }

}
