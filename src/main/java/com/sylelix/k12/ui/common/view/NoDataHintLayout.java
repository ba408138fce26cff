/*
 * Layout that holds an image view and a text view for a no-data hint. Its only constructor passes
 * null to BaseLayout, and injectGraph injects nothing.
 */
package com.sylelix.k12.ui.common.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class NoDataHintLayout extends BaseLayout {

    @InjectView(R.id.layout_iv_no_data_image)
    ImageView layoutIvNoDataImage;
    @InjectView(R.id.layout_tv_no_data_text)
    TextView layoutTvNoDataText;

    protected NoDataHintLayout() {
        super(null);
    }

    @Override
    protected void injectGraph() {

    }

}
