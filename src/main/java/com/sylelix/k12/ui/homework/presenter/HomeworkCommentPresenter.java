/*
 * Holds one homework comment form, created on the first get. reset drops it, so the next get
 * starts with a fresh form.
 */
package com.sylelix.k12.ui.homework.presenter;

import com.sylelix.k12.service.school.HomeworkCommentForm;
import com.sylelix.k12.ui.BasePresenter;

public class HomeworkCommentPresenter extends BasePresenter {

    private HomeworkCommentForm homeworkCommmentForm;

    public HomeworkCommentForm getHomeworkCommmentForm() {
        if (homeworkCommmentForm == null) {
            homeworkCommmentForm = new HomeworkCommentForm();
        }
        return homeworkCommmentForm;
    }

    @Override
    public void reset() {
        super.reset();
        homeworkCommmentForm = null;
    }
}
