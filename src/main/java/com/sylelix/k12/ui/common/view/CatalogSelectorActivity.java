/*
 * Shows a list of catalog entries of one kind, chosen by the int extra "selectTypeName", and
 * returns the tapped entry to the caller as an activity result. onCreate picks which
 * TSCatalogService query to run and which header title to show; each query callback passes its
 * list to handleResult, which builds a CatalogListAdapter, and onCreate then attaches whatever
 * adapter the field holds. A tap writes the entry's id, title and list position into the launching
 * intent under the PARAM_ keys and finishes with RESULT_OK, while the back key and the header's
 * left item finish with RESULT_CANCELED. For grades it also asks the school service for the school
 * year and shows it above the list when a successful SchoolYearResultEvent arrives.
 */
package com.sylelix.k12.ui.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.R;
import com.sylelix.k12.event.school.SchoolYearResultEvent;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.CatalogListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CatalogSelectorActivity extends BaseActivity implements AdapterView.OnItemClickListener, LayoutNavEditHeader.OnNavHeaderEditItemClickListener {




    /**
     * Result keys are prefixed with the class name, so the id key reads
     * "com.sylelix.k12.ui.common.view.CatalogSelectorActivity:catalog_id"; the title and position
     * keys follow the same pattern.
     */
    public static final String PARAM_id = CatalogSelectorActivity.class.getName()+":catalog_id";

    public static final String PARAM_title = CatalogSelectorActivity.class.getName()+":catalog_title";


    public static final String PARAM_position = CatalogSelectorActivity.class.getName()+":catalog_position";






    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.common_catalog_selector_nav_edit_header)
    LayoutNavEditHeader commonCatalogSelectorNavEditHeader;

    @InjectView(R.id.common_catalog_tv_mark)
    TextView commonCatalogTvMark;
    /**
     * Filled through injectGraph; supplies the list queries that onCreate picks between.
     */
    @Inject
    TSCatalogService catalogService;

    @Inject
    TSSchoolService schoolService;



    /**
     * Stays null until handleResult runs; onItemClick reads entries from it by position.
     */
    CatalogListAdapter catalogListAdapter;

    /**
     * Logs the size and each entry, then replaces the adapter with one over the new list; it does
     * not attach the adapter to listView itself.
     */
    public void handleResult(List<TSCatalog> result){
        Timber.d("%s, Catalog List size=%s", this, result.size());
        for (TSCatalog catalog : result){
            Timber.d("%s, catalog=%s", this, catalog);
        }
        catalogListAdapter = new CatalogListAdapter(this, result);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_selector);


        commonCatalogSelectorNavEditHeader.setHeaderEditItemClickListener(this);
        commonCatalogTvMark.setVisibility(View.GONE);


        // When the extra is absent the value is Integer.MAX_VALUE, which lands in the default
        // branch unless some selectType constant equals it.
        int selectType = getIntent().getIntExtra("selectTypeName", Integer.MAX_VALUE);

        switch(selectType){
            case ActivityCodeFlags.selectType_nickNameForTeacher:
                catalogService.nickNameForTeacher(new DbQueryResultCallback<TSCatalog>() {
                    @Override
                    public void call(List<TSCatalog> result, int total, long cursorId) {
                        handleResult(result);
                    }
                });
                commonCatalogSelectorNavEditHeader.setTitle("老师称呼");
                break;
            case ActivityCodeFlags.selectType_grade:
                // Only the grade branch asks for the school year; the answer comes back as an
                // event handled by onSchoolYearResultEvent.
                doRequestSchoolYear();
                catalogService.gradeList(new DbQueryResultCallback<TSCatalog>() {
                    @Override
                    public void call(List<TSCatalog> result, int total, long cursorId) {
                        handleResult(result);
                    }
                });
                commonCatalogSelectorNavEditHeader.setTitle("选择年级");


                break;
            case ActivityCodeFlags.selectType_classNo:
                catalogService.classList(new DbQueryResultCallback<TSCatalog>() {
                    @Override
                    public void call(List<TSCatalog> result, int total, long cursorId) {
                        handleResult(result);
                    }
                });
                commonCatalogSelectorNavEditHeader.setTitle("选择班别");


                break;
            case ActivityCodeFlags.selectType_course:
                catalogService.courseList(new DbQueryResultCallback<TSCatalog>() {
                    @Override
                    public void call(List<TSCatalog> result, int total, long cursorId) {
                        handleResult(result);
                    }
                });
                commonCatalogSelectorNavEditHeader.setTitle("选择课程");

                break;

            case ActivityCodeFlags.selectType_nickNameForChildren:
                catalogService.nickNameForStudent(new DbQueryResultCallback<TSCatalog>() {
                    @Override
                    public void call(List<TSCatalog> result, int total, long cursorId) {
                        handleResult(result);
                    }
                });
                commonCatalogSelectorNavEditHeader.setTitle("称呼");

                break;
            case ActivityCodeFlags.selectType_nickNameForParent:
                catalogService.nickNameForParent(new DbQueryResultCallback<TSCatalog>() {
                    @Override
                    public void call(List<TSCatalog> result, int total, long cursorId) {
                        handleResult(result);
                    }
                });
                commonCatalogSelectorNavEditHeader.setTitle("称呼");

                break;

            // An unknown type cancels with the unchanged launching intent; finish() does not
            // return early, so the adapter and listener lines below still run.
            default:
                Intent intent = getIntent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();



        }

        // Attaches the adapter as it stands at this point, which is null unless a query callback
        // has already called handleResult.
        listView.setAdapter(catalogListAdapter);
        listView.setOnItemClickListener(this);

    }


    private void doRequestSchoolYear(){
        schoolService.findSchoolYear();
    }


    @Override
    protected void onBackKeyClick() {
        // Reuses the left header item's cancel path; the null View is never read there.
        onHeaderEditLeftItemClick(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TSCatalog catalog = (TSCatalog) catalogListAdapter.getItem(position);

        // The result is written into the intent that started this activity, so any extras the
        // caller put there come back with it.
        Intent intent = getIntent();
        intent.putExtra(PARAM_id, catalog.getId());
        intent.putExtra(PARAM_title, catalog.getTitle());
        // position is the row index in the list, e.g. 2 for the third row.
        intent.putExtra(PARAM_position, position);

        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void onHeaderEditLeftItemClick(View v) {
        Intent intent = getIntent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }


    @Subscribe
    public void onSchoolYearResultEvent(SchoolYearResultEvent event) {
        // An event carrying an error leaves the mark hidden as onCreate set it.
        if (!event.hasError()) {
            Timber.d("school year:%s", event.getSchoolYear());
            commonCatalogTvMark.setVisibility(View.VISIBLE);
            // The school year is formatted into the incuding_grade string resource.
            commonCatalogTvMark.setText(getString(R.string.incuding_grade,event.getSchoolYear()));
        }
    }

    /**
     * The right header item has no action in this screen.
     */
    @Override
    public void onHeaderEditRightItemClick(View v) {

    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }


}
