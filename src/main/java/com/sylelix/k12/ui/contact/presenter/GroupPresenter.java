/*
 * Holds the group being created and validates the form fields into it, reporting the result
 * through BasePresenter's ERROR or SUCCESS.
 */
package com.sylelix.k12.ui.contact.presenter;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.ui.BasePresenter;

public class GroupPresenter extends BasePresenter {
    private TSGroup group;

    public TSGroup getGroup() {
        // Created lazily, so after setGroup(null) the next call starts a fresh group.
        if(group == null) {
            group = new TSGroup();
        }
        return group;
    }

    public void setGroup(TSGroup group) {
        this.group = group;
    }

    /**
     * Title is checked and stored first; if remark is then empty, ERROR is returned but the title
     * has already been written to the group.
     */
    public FormValidationResult submitForm(String title, String remark) {
        if (Strings.isEmpty(title)) {
            ERROR.setMsg("请输入标题");
            return ERROR;
        }
        getGroup().setTitle(title);

        if (Strings.isEmpty(remark)) {
            ERROR.setMsg("请输入描述");
            return ERROR;
        }
        getGroup().setRemark(remark);
        return SUCCESS;
    }

}
