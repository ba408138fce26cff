/*
 * Binds the icon, title, badge text and bottom-border views of a LayoutContactListOpItem to views
 * found under the given source, and clears those fields on reset.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutContactListOpItem$$ViewInjector<T extends LayoutContactListOpItem>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview_op_opImg, "field 'opImageView'");
        target.opImageView = (ImageView) finder.castView(view, R.id.listview_op_opImg, "field 'opImageView'");
        view = (View) finder.findRequiredView(source, R.id.listview_op_op_title, "field 'opTitle'");
        target.opTitle = (TextView) finder.castView(view, R.id.listview_op_op_title, "field 'opTitle'");
        view = (View) finder.findRequiredView(source, R.id.listview_op_badge_txt, "field 'listviewOpBadgeTxt'");
        target.listviewOpBadgeTxt = (TextView) finder.castView(view, R.id.listview_op_badge_txt, "field 'listviewOpBadgeTxt'");
        // The border is kept as a plain View with no cast, but it must still be present in the
        // layout or inject fails.
        view = (View) finder.findRequiredView(source, R.id.listview_op_bottom_border, "field 'listviewOpBottomBorder'");
        target.listviewOpBottomBorder = view;
    }

    @Override
    public void reset(T target) {
        // Nulls all four fields, after which initWith, showBadge and showBottomBorder can no
        // longer reach their views.
        target.opImageView = null;
        target.opTitle = null;
        target.listviewOpBadgeTxt = null;
        target.listviewOpBottomBorder = null;
    }
}
