/*
 * A row view that shows one catalog name. It inflates its layout on construction, and setValues
 * writes the name, replacing any earlier one when the adapter reuses the row.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class SelectMethodCatalogLayout extends BaseLayout {

    @InjectView(R.id.join_class_method_item_catalog_tv_name)
    TextView joinClassMethodItemCatalogTvName;

    public SelectMethodCatalogLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(R.layout.join_class_method_item_catalog);
    }

    public void setValues(String name) {
        joinClassMethodItemCatalogTvName.setText(name);
    }

    /**
     * Nothing is injected into this view, so the hook is empty.
     */
    @Override
    protected void injectGraph() {

    }
}
