/*
 * Binds the chat-group activity's chat list view by resource id after the base activity's views
 * are bound, and reset clears the base fields and then that list.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class PersonPickerChatGroupSelectActivity$$ViewInjector<T extends com.sylelix.k12.ui.picker.view.PersonPickerChatGroupSelectActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first ensures the base activity's own views are bound before this subclass's
    // field.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, 2131362314, "field 'contactGroupChatLvDataList'");
    target.contactGroupChatLvDataList = finder.castView(view, 2131362314, "field 'contactGroupChatLvDataList'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.contactGroupChatLvDataList = null;
  }
}
