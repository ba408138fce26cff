/*
 * Binds the photo, name, remark and action-button views of a ContactRequestAdapter.ViewHolder to
 * views found under the given source, and clears those fields on reset.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class ContactRequestAdapter$ViewHolder$$ViewInjector<T extends ContactRequestAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The photo is cast to UserIconImageView, so the view with this id must be of that type.
        // Otherwise the cast fails, with the quoted field named in the error.
        view = (View) finder.findRequiredView(source, R.id.listview_item_contactRequest_iv_userPhoto, "field 'listviewItemContactRequestIvUserPhoto'");
        target.listviewItemContactRequestIvUserPhoto = (UserIconImageView) finder.castView(view, R.id.listview_item_contactRequest_iv_userPhoto, "field 'listviewItemContactRequestIvUserPhoto'");
        view = (View) finder.findRequiredView(source, R.id.listview_item_contactRequest_tv_realName, "field 'listviewItemContactRequestTvRealName'");
        target.listviewItemContactRequestTvRealName = (TextView) finder.castView(view, R.id.listview_item_contactRequest_tv_realName, "field 'listviewItemContactRequestTvRealName'");
        view = (View) finder.findRequiredView(source, R.id.listview_item_contactRequest_tv_remark, "field 'listviewItemContactRequestTvRemark'");
        target.listviewItemContactRequestTvRemark = (TextView) finder.castView(view, R.id.listview_item_contactRequest_tv_remark, "field 'listviewItemContactRequestTvRemark'");
        // This lookup supplies the TextView that the adapter styles as its accept button and uses
        // as its click target.
        view = (View) finder.findRequiredView(source, R.id.listview_item_contactRequest_tv_op_btn, "field 'listviewItemContactRequestTvOpBtn'");
        target.listviewItemContactRequestTvOpBtn = (TextView) finder.castView(view, R.id.listview_item_contactRequest_tv_op_btn, "field 'listviewItemContactRequestTvOpBtn'");
    }

    @Override
    public void reset(T target) {
        // Clearing all four references means the holder stops pointing at the row's views.
        target.listviewItemContactRequestIvUserPhoto = null;
        target.listviewItemContactRequestTvRealName = null;
        target.listviewItemContactRequestTvRemark = null;
        target.listviewItemContactRequestTvOpBtn = null;
    }
}
