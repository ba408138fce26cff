/*
 * Collects and checks the input for creating groups, either one group from a title and remark or
 * several at once through a GroupForm. The TSGroup and the GroupForm are each created on first
 * access and dropped by reset, so the next call after a reset starts from fresh objects. Checks
 * return the shared SUCCESS or ERROR result, with ERROR's message set to the reason.
 */
package com.sylelix.k12.ui.group.presenter;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.service.school.GroupForm;
import com.sylelix.k12.ui.BasePresenter;

public class GroupCreatePresenter extends BasePresenter {

    private TSGroup group;
    private GroupForm groupForm;


    public GroupForm getGroupForm() {
        if (groupForm == null) {
            groupForm = new GroupForm();
        }
        return groupForm;
    }

    public TSGroup getGroup() {
        if (group == null) {
            group = new TSGroup();
        }
        return group;
    }

    public void setGroup(TSGroup group) {
        this.group = group;
    }

    /**
     * An empty title fails before anything is stored; the remark is stored as given.
     */
    public FormValidationResult singleCreateForm(String title, String remark) {
        if (Strings.isEmpty(title)) {
            ERROR.setMsg("请填写小组名称");
            return ERROR;
        }

        getGroup().setTitle(title);
        getGroup().setRemark(remark);
        return SUCCESS;
    }

    public FormValidationResult batchCreateForm(int count, int ifInvite) {
        GroupForm groupForm = this.getGroupForm();

        // Valid counts are 2 through 25 inclusive, so 1 or 26 fail.
        if (count < 2 || count > 25) {
            ERROR.setMsg("小组数量不能少于2个且不能超过25个");
            return ERROR;
        }

        // The count is stored before the class check, so it stays set even when that check fails.
        groupForm.setCount(count);

        // setClassCourseId has to be called before this check; a class course id of 0 means no
        // class was chosen.
        if (groupForm.getClassCourseId() == 0) {
            ERROR.setMsg("未选择班级");
            return ERROR;
        }

        groupForm.setIfInvite(ifInvite);
        return SUCCESS;
    }

    public void setClassCourseId(long classCourseId) {
        this.getGroupForm().setClassCourseId(classCourseId);
    }

    public void setTeacher(TSTeacher teacher) {
        // A null teacher leaves the teacher and school ids as they were.
        if (teacher != null) {
            GroupForm groupForm = this.getGroupForm();
            groupForm.setTeacherId(teacher.getId());
            groupForm.setSchoolId(teacher.getSchoolId());
        }
    }

    @Override
    public void reset() {
        group = null;
        groupForm = null;
    }
}
