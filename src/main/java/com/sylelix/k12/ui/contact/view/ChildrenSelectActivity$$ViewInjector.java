/*
 * Looks up ChildrenSelectActivity's list view and empty view in the inflated source after the base
 * activity's views are bound, assigns them to its fields, and clears them on reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;

public class ChildrenSelectActivity$$ViewInjector
    <T extends ChildrenSelectActivity> extends BaseActivity$$ViewInjector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The base activity's views are bound first, so inherited fields are set before these two.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with a message naming the quoted field if the id is absent. castView
    // then converts the found view to the field's declared type.
    view = (View) finder.findRequiredView((Object) source, (int) 2131361852, (String) ("field 'contactChildrenSelectLvDataList'"));
    target.contactChildrenSelectLvDataList = (ListView) finder.castView((View) view, (int) 2131361852, (String) ("field 'contactChildrenSelectLvDataList'"));
    view = (View) finder.findRequiredView((Object) source, (int) 2131361853, (String) ("field 'contactChildrenSelectEmptyView'"));
    target.contactChildrenSelectEmptyView = (EmptyView) finder.castView((View) view, (int) 2131361853, (String) ("field 'contactChildrenSelectEmptyView'"));
  }
  @Override public void reset(T target)
  {
    super.reset(target);

    // Clearing both references after the base reset means the activity no longer holds these
    // views.
    target.contactChildrenSelectLvDataList = null;
    target.contactChildrenSelectEmptyView = null;
  }
}
