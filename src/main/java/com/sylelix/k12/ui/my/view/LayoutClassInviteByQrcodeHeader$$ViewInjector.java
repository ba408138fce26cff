/*
 * Binds the three views of the QR code invite header into their fields by resource id, with no
 * click handlers. findRequiredView makes inject fail if any id is missing from source, and reset
 * nulls all three fields. Unlike the activity injector, it calls no base injector.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

public class LayoutClassInviteByQrcodeHeader$$ViewInjector<T extends LayoutClassInviteByQrcodeHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, 2131361859, "field 'classInviteByQrcodeHeaderTvIdNo'");
    target.classInviteByQrcodeHeaderTvIdNo = finder.castView(view, 2131361859, "field 'classInviteByQrcodeHeaderTvIdNo'");
    view = finder.findRequiredView(source, 2131361860, "field 'classInviteByQrcodeHeaderTvHeadTeacher'");
    target.classInviteByQrcodeHeaderTvHeadTeacher = finder.castView(view, 2131361860, "field 'classInviteByQrcodeHeaderTvHeadTeacher'");
    view = finder.findRequiredView(source, 2131361861, "field 'classInviteByQrcodeHeaderIvQrcode'");
    target.classInviteByQrcodeHeaderIvQrcode = finder.castView(view, 2131361861, "field 'classInviteByQrcodeHeaderIvQrcode'");
  }

  @Override public void reset(T target) {
    target.classInviteByQrcodeHeaderTvIdNo = null;
    target.classInviteByQrcodeHeaderTvHeadTeacher = null;
    target.classInviteByQrcodeHeaderIvQrcode = null;
  }
}
