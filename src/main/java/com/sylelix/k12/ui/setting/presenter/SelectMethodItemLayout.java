/*
 * A method row showing an image, a title and a subtitle above an optional bottom border. It
 * inflates its layout once in the constructor. setValues and showBottomBorder then refresh the
 * content each time the adapter binds or reuses the row.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class SelectMethodItemLayout extends BaseLayout {

    @InjectView(R.id.join_class_method_item_iv_image)
    ImageView joinClassMethodItemIvImage;

    @InjectView(R.id.join_class_method_item_tv_title)
    TextView joinClassMethodItemTvTitle;

    @InjectView(R.id.join_class_method_item_tv_subTitle)
    TextView joinClassMethodItemTvSubTitle;

    @InjectView(R.id.join_class_method_item_v_bottomBorder)
    View joinClassMethodItemVBottomBorder;

    public SelectMethodItemLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(R.layout.join_class_method_item);
    }

    /**
     * imageResourceId goes straight to setImageResource. A model built with the title-only
     * constructor carries -1, but it is a catalog entry, so the adapter draws it with
     * SelectMethodCatalogLayout rather than here.
     */
    public void setValues(int imageResourceId, String title, String subTitle) {
        joinClassMethodItemIvImage.setImageResource(imageResourceId);
        joinClassMethodItemTvTitle.setText(title);
        joinClassMethodItemTvSubTitle.setText(subTitle);
    }

    public void showBottomBorder(boolean show) {
        if (show) {
            joinClassMethodItemVBottomBorder.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, takes the border out of the layout, so the row keeps no
            // space for it.
            joinClassMethodItemVBottomBorder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void injectGraph() {

    }
}
