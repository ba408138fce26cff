/*
 * Lists the current person's family accounts and, on tap, opens StudentTeacherActivity for a
 * student row or SelectMethodActivity for any other row. onCreate fills the adapter from cached
 * family accounts, asks personService for family accounts using the newest cached update time, and
 * asks studentService for the cached student list. Results arrive as bus events, and each
 * successful, non-empty result reloads the cache into the adapter. accountListTs is the shared
 * cursor: it is raised by every cache load and sent with each family request. If there is no
 * family, nothing is set up.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.student.StudentListResultEvent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.contact.presenter.ChildrenSelectAdapter;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 选择家庭子女
 */
public class ChildrenSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Inject
    TSStudentService studentService;

    @InjectView(R.id.contact_children_select_lv_data_list)
    ListView contactChildrenSelectLvDataList;
    @InjectView(R.id.contact_children_select_empty_view)
    EmptyView contactChildrenSelectEmptyView;

    private ChildrenSelectAdapter childrenSelectAdapter;

    /**
     * Largest getUpdateAt among cached accounts. It starts at 0 and only increases.
     */
    long accountListTs = 0;

    TSPerson person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_children_select);
        initDatas();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initDatas() {
        person = personService.findCurrentPerson();
        // A family id of 0 means no family, so the adapter and listeners are never created. This
        // is why onRestart checks the adapter for null.
        if (0 == person.getFamilyId()) return;
        childrenSelectAdapter = new ChildrenSelectAdapter(this, new ArrayList<TSAccount>());
        contactChildrenSelectLvDataList.setAdapter(childrenSelectAdapter);
        contactChildrenSelectLvDataList.setEmptyView(contactChildrenSelectEmptyView);
        contactChildrenSelectLvDataList.setOnItemClickListener(this);
        // The cache must load first so that accountListTs is already set when loadFamilyMore sends
        // it.
        loadStudentAccountCache();
        loadFamilyMore();
        studentService.findListByFamilyCached(person.getFamilyId());
    }

    /**
     * 根据家庭ID加载数据
     */
    protected void loadFamilyMore() {
        toastLoad(getString(R.string.loading));
        personService.findFamilyList(person.getFamilyId(), accountListTs);
    }

    /**
     * 本地数据库中的账户信息
     */
    protected void loadStudentAccountCache() {
        List<TSAccount> accountList = personService.findFamilyListCache(person.getFamilyId(), 3);
        // Example: update times 100, 250 and 180 leave accountListTs at 250. An empty list leaves
        // it unchanged.
        for (TSAccount account : accountList) {
            if (account.getUpdateAt() > accountListTs) {
                accountListTs = account.getUpdateAt();
            }
        }
        childrenSelectAdapter.setAccounts(accountList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 没有家庭时列表未初始化
        if (childrenSelectAdapter != null) {
            loadStudentAccountCache();
        }
    }

    @Subscribe
    public void onStudentListResultEvent(StudentListResultEvent event) {
        Timber.d("%s, StudentListResultEvent=%s", this, event);
        if (!event.hasError()) {
            toastLoadSuccess();
            // A result with isFromRealm set triggers a server request from its latest update time.
            // A non-empty server result reloads the adapter from the cache, and an empty one
            // changes nothing.
            if (event.isFromRealm()) {
                studentService.findListByFamily(person.getFamilyId(), event.getLatestUpdate());
            } else if (event.getList().size() > 0) {
                loadStudentAccountCache();
            }
        } else {
            toastLoadError();
        }
    }

    @Subscribe
    public void onPersonListResultEvent(PersonListResultEvent event) {
        Timber.d("%s, PersonListResultEvent=%s", this, event);
        if (!event.hasError()) {
            toastLoadSuccess();
            // Only a non-zero total reloads the adapter from the cache. Error results show the
            // error toast only.
            if (event.getTotal() != 0) {
                loadStudentAccountCache();
            }
        } else {
            toastLoadError();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches pass the adapter's item id as the user id extra and differ only in the
        // target activity.
        if (childrenSelectAdapter.isStudent(position)) {
            Intent intent = new Intent(this, StudentTeacherActivity.class);
            intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, childrenSelectAdapter.getItemId(position));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectMethodActivity.class);
            intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, childrenSelectAdapter.getItemId(position));
            startActivity(intent);
        }
    }
}
