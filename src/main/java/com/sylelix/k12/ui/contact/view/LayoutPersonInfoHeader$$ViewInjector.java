/*
 * Binds the views of an inflated person header to the target's fields and wires its click
 * handlers. inject looks up each view by id in source, casts it to the field's type and stores it
 * on the target. The three thumbnails and the homework strip also get click listeners that call
 * the target's matching handler methods. reset clears every field again, so inject must run before
 * the target touches its views, and reset releases them once the views are no longer needed.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class LayoutPersonInfoHeader$$ViewInjector<T extends LayoutPersonInfoHeader> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent. The description
    // string names the field in that error, and castView uses it when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.person_info_header_iv_user_photo, "field 'personInfoHeaderIvUserPhoto'");
    target.personInfoHeaderIvUserPhoto = (UserIconImageView) finder.castView(view, R.id.person_info_header_iv_user_photo, "field 'personInfoHeaderIvUserPhoto'");
    view = finder.findRequiredView(source, R.id.person_info_header_tv_realName, "field 'personInfoHeaderTvRealName'");
    target.personInfoHeaderTvRealName = (TextView) finder.castView(view, R.id.person_info_header_tv_realName, "field 'personInfoHeaderTvRealName'");
    view = finder.findRequiredView(source, R.id.person_info_header_iv_gender, "field 'personInfoHeaderIvGender'");
    target.personInfoHeaderIvGender = (ImageView) finder.castView(view, R.id.person_info_header_iv_gender, "field 'personInfoHeaderIvGender'");
    view = finder.findRequiredView(source, R.id.person_info_header_tv_classroom_name, "field 'personInfoHeaderTvClassRoomName'");
    target.personInfoHeaderTvClassRoomName = (TextView) finder.castView(view, R.id.person_info_header_tv_classroom_name, "field 'personInfoHeaderTvClassRoomName'");
    // The cast runs before the listener is attached, so a view of the wrong type fails before any
    // click handler is wired.
    view = finder.findRequiredView(source, R.id.homework_1, "field 'homework1' and method 'onHomework1Click'");
    target.homework1 = (LayoutImage) finder.castView(view, R.id.homework_1, "field 'homework1'");
    // The debouncing listener collapses rapid repeated taps, so onHomework1Click runs once per
    // burst instead of opening the next screen several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomework1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_2, "field 'homework2' and method 'onHomework2Click'");
    target.homework2 = (LayoutImage) finder.castView(view, R.id.homework_2, "field 'homework2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomework2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_3, "field 'homework3' and method 'onHomework3Click'");
    target.homework3 = (LayoutImage) finder.castView(view, R.id.homework_3, "field 'homework3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomework3Click();
        }
      });
    // The container is clickable as well, so a tap anywhere on the homework strip reaches the
    // target, not just a tap on a thumbnail.
    view = finder.findRequiredView(source, R.id.homework_ll, "field 'homeworkLl' and method 'onHomeworkLlClick'");
    target.homeworkLl = (LinearLayout) finder.castView(view, R.id.homework_ll, "field 'homeworkLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomeworkLlClick();
        }
      });
    // The divider is stored as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.homework_line, "field 'homeworkLine'");
    target.homeworkLine = view;
  }

  /**
   * Clears all nine fields that inject set. A view injected later must also be nulled here, or the
   * target keeps a reference to a detached view.
   */
  @Override public void reset(T target) {
    target.personInfoHeaderIvUserPhoto = null;
    target.personInfoHeaderTvRealName = null;
    target.personInfoHeaderIvGender = null;
    target.personInfoHeaderTvClassRoomName = null;
    target.homework1 = null;
    target.homework2 = null;
    target.homework3 = null;
    target.homeworkLl = null;
    target.homeworkLine = null;
  }
}
