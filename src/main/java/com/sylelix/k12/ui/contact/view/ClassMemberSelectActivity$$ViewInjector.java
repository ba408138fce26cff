/*
 * Looks up ClassMemberSelectActivity's member list, side-bar popup text, letter side bar and
 * editable header in the inflated source after the base activity's views are bound. It assigns
 * each to its field and clears all four on reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;

public class ClassMemberSelectActivity$$ViewInjector
    <T extends ClassMemberSelectActivity> extends BaseActivity$$ViewInjector<T>
{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The base activity's bindings run before this class's four views.
    super.inject(finder, target, source);

    View view;
    // Each lookup requires the view to exist and fails with a message naming the target field if
    // it does not. castView then converts it to the declared field type before assignment.
    view = (View) finder.findRequiredView((Object) source, (int) 2131361881, (String) ("field 'classMemberSelectLvDatalist'"));
    target.classMemberSelectLvDatalist = (ListView) finder.castView((View) view, (int) 2131361881, (String) ("field 'classMemberSelectLvDatalist'"));
    view = (View) finder.findRequiredView((Object) source, (int) 2131361882, (String) ("field 'classMemberSelecTvSidebarDialog'"));
    target.classMemberSelecTvSidebarDialog = (TextView) finder.castView((View) view, (int) 2131361882, (String) ("field 'classMemberSelecTvSidebarDialog'"));
    view = (View) finder.findRequiredView((Object) source, (int) 2131361883, (String) ("field 'classMemberSelecSideBar'"));
    target.classMemberSelecSideBar = (ListViewSideBarView) finder.castView((View) view, (int) 2131361883, (String) ("field 'classMemberSelecSideBar'"));
    // The header is bound last. The four lookups are independent of one another, so their order
    // does not matter.
    view = (View) finder.findRequiredView((Object) source, (int) 2131361880, (String) ("field 'contactClassMemberSelectHeaderEdit'"));
    target.contactClassMemberSelectHeaderEdit = (LayoutNavEditHeader) finder.castView((View) view, (int) 2131361880, (String) ("field 'contactClassMemberSelectHeaderEdit'"));
  }
  @Override public void reset(T target)
  {
    super.reset(target);

    // reset nulls every field that inject assigned, so the activity drops all four view
    // references.
    target.classMemberSelectLvDatalist = null;
    target.classMemberSelecTvSidebarDialog = null;
    target.classMemberSelecSideBar = null;
    target.contactClassMemberSelectHeaderEdit = null;
  }
}
