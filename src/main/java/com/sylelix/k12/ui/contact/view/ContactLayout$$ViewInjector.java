/*
 * Binds the four views that ContactLayout reads by ID: each one is looked up in the given source
 * through the ButterKnife finder, cast to its field type and stored on the target, and reset
 * clears those same four fields again.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class ContactLayout$$ViewInjector<T extends ContactLayout> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so an ID that is not found fails here with a message
     * naming the quoted field instead of leaving it null; castView then checks the found view
     * against the declared field type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_contact_header, "field 'homeContactHeader'");
        target.homeContactHeader = (LayoutNavHeader) finder.castView(view, R.id.home_contact_header, "field 'homeContactHeader'");
        view = finder.findRequiredView(source, R.id.contact_side_bar, "field 'contactSideBar'");
        target.contactSideBar = (ListViewSideBarView) finder.castView(view, R.id.contact_side_bar, "field 'contactSideBar'");
        view = finder.findRequiredView(source, R.id.contact_dialog, "field 'contactDialog'");
        target.contactDialog = (TextView) finder.castView(view, R.id.contact_dialog, "field 'contactDialog'");
        view = finder.findRequiredView(source, R.id.contact_lv_list, "field 'contactLvList'");
        target.contactLvList = (LoadMoreListView) finder.castView(view, R.id.contact_lv_list, "field 'contactLvList'");
    }

    /**
     * Nulls exactly the fields that inject set, so the target drops its view references.
     */
    @Override public void reset(T target) {
        target.homeContactHeader = null;
        target.contactSideBar = null;
        target.contactDialog = null;
        target.contactLvList = null;
    }
}
