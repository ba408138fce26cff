/*
 * Binds the school-creation screen's views to fields of a SchoolCreateActivity and connects their
 * click handlers. inject first runs the base binder, then handles each view in turn: it looks the
 * view up by id through the finder, casts it to the field's widget type and stores it on the
 * target. Five of the views also get a debouncing click listener that calls a method on the
 * target. reset clears the same thirteen fields after the base reset, so inject, reset and the
 * activity's annotated fields must list the same views.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

/**
 * The type bound lets this binder serve SchoolCreateActivity or any subclass, while the superclass
 * binder handles the views declared on BaseActivity.
 */
public class SchoolCreateActivity$$ViewInjector<T extends SchoolCreateActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs first so inherited fields are set before the fields of this
        // screen.
        super.inject(finder, target, source);

        // One local variable is reused for every lookup; findRequiredView throws instead of
        // returning null when the id is absent, and the description string names the field and
        // method in that error.
        View view;
        view = (View) finder.findRequiredView(source, 2131362454, "field 'schoolCreateLlCancel' and method 'onSchoolCreateLlCancelClick'");
        target.schoolCreateLlCancel = (LinearLayout) finder.castView(view, 2131362454, "field 'schoolCreateLlCancel'");
        // The debouncing listener drops a tap that comes too soon after the previous one, so a
        // fast double tap on cancel calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolCreateLlCancelClick();
            }
        });
        view = (View) finder.findRequiredView(source, 2131362456, "field 'schoolCreateFinish' and method 'onSchoolCreateFinishClick'");
        target.schoolCreateFinish = (TextView) finder.castView(view, 2131362456, "field 'schoolCreateFinish'");
        // Debouncing matters most here, because each accepted tap on the finish button starts a
        // registration request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolCreateFinishClick();
            }
        });
        // Views without a listener are only looked up, cast and stored.
        view = (View) finder.findRequiredView(source, 2131361916, "field 'schoolOrOrganEtName'");
        target.schoolOrOrganEtName = (EditText) finder.castView(view, 2131361916, "field 'schoolOrOrganEtName'");
        view = (View) finder.findRequiredView(source, 2131362465, "field 'schoolTvLocation'");
        target.schoolTvLocation = (TextView) finder.castView(view, 2131362465, "field 'schoolTvLocation'");
        // Tapping the location row opens the province, city and district picker through the
        // target's handler.
        view = (View) finder.findRequiredView(source, 2131362463, "field 'schoolCreateRlSelectLoc' and method 'onSchoolCreateRlSelectLocClick'");
        target.schoolCreateRlSelectLoc = (RelativeLayout) finder.castView(view, 2131362463, "field 'schoolCreateRlSelectLoc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolCreateRlSelectLocClick();
            }
        });
        view = (View) finder.findRequiredView(source, 2131362466, "field 'schoolCreateEtTeacherName'");
        target.schoolCreateEtTeacherName = (EditText) finder.castView(view, 2131362466, "field 'schoolCreateEtTeacherName'");
        view = (View) finder.findRequiredView(source, 2131362467, "field 'schoolCreateEtPhone'");
        target.schoolCreateEtPhone = (EditText) finder.castView(view, 2131362467, "field 'schoolCreateEtPhone'");
        view = (View) finder.findRequiredView(source, 2131362462, "field 'schoolTvTypeName'");
        target.schoolTvTypeName = (TextView) finder.castView(view, 2131362462, "field 'schoolTvTypeName'");
        // Tapping the type row opens the school type sheet through the target's handler.
        view = (View) finder.findRequiredView(source, 2131362460, "field 'schoolCreateRlType' and method 'onSchoolCreateRlTypeClick'");
        target.schoolCreateRlType = (RelativeLayout) finder.castView(view, 2131362460, "field 'schoolCreateRlType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolCreateRlTypeClick();
            }
        });
        view = (View) finder.findRequiredView(source, 2131362457, "field 'schoolOrOrganRlName'");
        target.schoolOrOrganRlName = (RelativeLayout) finder.castView(view, 2131362457, "field 'schoolOrOrganRlName'");
        // The cast must name the custom list class, because the field is declared as that type
        // rather than a plain ListView.
        view = (View) finder.findRequiredView(source, 2131362470, "field 'schoolLvMatch'");
        target.schoolLvMatch = (LoadMoreListView) finder.castView(view, 2131362470, "field 'schoolLvMatch'");
        view = (View) finder.findRequiredView(source, 2131362468, "field 'schoolLlMatch'");
        target.schoolLlMatch = (LinearLayout) finder.castView(view, 2131362468, "field 'schoolLlMatch'");
        // The clear icon is the last view bound, and its handler empties the name field.
        view = (View) finder.findRequiredView(source, 2131362459, "field 'schoolOrOrganIvClear' and method 'onSchoolOrOrganIvClearClick'");
        target.schoolOrOrganIvClear = (ImageView) finder.castView(view, 2131362459, "field 'schoolOrOrganIvClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSchoolOrOrganIvClearClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Inherited fields are released by the base reset before the fields of this screen.
        super.reset(target);

        // Setting each field to null drops the activity's references to the old view tree; every
        // field assigned in inject needs a matching line here.
        target.schoolCreateLlCancel = null;
        target.schoolCreateFinish = null;
        target.schoolOrOrganEtName = null;
        target.schoolTvLocation = null;
        target.schoolCreateRlSelectLoc = null;
        target.schoolCreateEtTeacherName = null;
        target.schoolCreateEtPhone = null;
        target.schoolTvTypeName = null;
        target.schoolCreateRlType = null;
        target.schoolOrOrganRlName = null;
        target.schoolLvMatch = null;
        target.schoolLlMatch = null;
        target.schoolOrOrganIvClear = null;
    }
}
