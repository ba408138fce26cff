/*
 * Binds the views of SettingCreateClassActivity from a ButterKnife finder and later clears them.
 * inject first lets the BaseActivity injector bind its own fields. It then looks up each required
 * view by resource id and casts it into the matching field on the target. The four selector rows
 * and the save button also get a debouncing click listener that calls the target's handler. reset
 * undoes this by nulling every field bound here after the base reset, so the activity no longer
 * holds its views.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class SettingCreateClassActivity$$ViewInjector<T extends SettingCreateClassActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first so the views declared on BaseActivity are set before this
        // class's own fields; dropping the call would leave them null.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field and method when the id is
        // absent from the source. A layout missing any of these views therefore breaks injection
        // instead of leaving a null field.
        view = finder.findRequiredView(source, 2131362483, "field 'selectSchoolBtn' and method 'onSelectSchoolBtnClick'");
        // castView converts the found View to the field's declared type, here a RelativeLayout;
        // the id and description are passed again only so a failed cast can be reported by name.
        target.selectSchoolBtn = finder.castView(view, 2131362483, "field 'selectSchoolBtn'");
        // The debouncing listener ignores clicks that arrive before the previous click has been
        // processed, so a quick double tap opens the selector screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectSchoolBtnClick();
            }
        });
        view = finder.findRequiredView(source, 2131362484, "field 'tv_schoolName'");
        target.tv_schoolName = finder.castView(view, 2131362484, "field 'tv_schoolName'");
        view = finder.findRequiredView(source, 2131362485, "field 'selectGradeBtn' and method 'onSelectGradeBtnClick'");
        target.selectGradeBtn = finder.castView(view, 2131362485, "field 'selectGradeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectGradeBtnClick();
            }
        });
        view = finder.findRequiredView(source, 2131362486, "field 'tv_gradeName'");
        target.tv_gradeName = finder.castView(view, 2131362486, "field 'tv_gradeName'");
        view = finder.findRequiredView(source, 2131362487, "field 'selectClassNoBtn' and method 'onSelectClassNoBtnClick'");
        target.selectClassNoBtn = finder.castView(view, 2131362487, "field 'selectClassNoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectClassNoBtnClick();
            }
        });
        view = finder.findRequiredView(source, 2131362488, "field 'tv_classNo'");
        target.tv_classNo = finder.castView(view, 2131362488, "field 'tv_classNo'");
        view = finder.findRequiredView(source, 2131362491, "field 'selectCourseBtn' and method 'onSelectCourseBtnClick'");
        target.selectCourseBtn = finder.castView(view, 2131362491, "field 'selectCourseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSelectCourseBtnClick();
            }
        });
        view = finder.findRequiredView(source, 2131362490, "field 'et_classRoomName'");
        target.et_classRoomName = finder.castView(view, 2131362490, "field 'et_classRoomName'");
        view = finder.findRequiredView(source, 2131362492, "field 'tv_courseName'");
        target.tv_courseName = finder.castView(view, 2131362492, "field 'tv_courseName'");
        view = finder.findRequiredView(source, 2131362494, "field 'isHeadTeacher'");
        target.isHeadTeacher = finder.castView(view, 2131362494, "field 'isHeadTeacher'");
        // The save button forwards its click to onSaveBtnClick, which validates the form and
        // starts the class room add.
        view = finder.findRequiredView(source, 2131362495, "field 'settingBtCreateClassSaveBtn' and method 'onSaveBtnClick'");
        target.settingBtCreateClassSaveBtn = finder.castView(view, 2131362495, "field 'settingBtCreateClassSaveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSaveBtnClick();
            }
        });
        view = finder.findRequiredView(source, 2131362493, "field 'settingLlHeadTeacher'");
        target.settingLlHeadTeacher = finder.castView(view, 2131362493, "field 'settingLlHeadTeacher'");
        view = finder.findRequiredView(source, 2131362489, "field 'settingLlClassRoomName'");
        target.settingLlClassRoomName = finder.castView(view, 2131362489, "field 'settingLlClassRoomName'");
    }

    @Override public void reset(T target) {
        // Nulling mirrors inject: every field set there is cleared here, so a new binding added
        // above needs a matching line below.
        super.reset(target);

        target.selectSchoolBtn = null;
        target.tv_schoolName = null;
        target.selectGradeBtn = null;
        target.tv_gradeName = null;
        target.selectClassNoBtn = null;
        target.tv_classNo = null;
        target.selectCourseBtn = null;
        target.et_classRoomName = null;
        target.tv_courseName = null;
        target.isHeadTeacher = null;
        target.settingBtCreateClassSaveBtn = null;
        target.settingLlHeadTeacher = null;
        target.settingLlClassRoomName = null;
    }
}
