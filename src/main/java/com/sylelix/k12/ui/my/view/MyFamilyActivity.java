/*
 * Shows the current family's accounts in a pull-to-refresh list drawn from a local cache, and lets
 * the user open an edit screen for accounts they may change. On create it reads the current
 * person, wires the list, draws the cached accounts and then asks personService for a refresh
 * keyed by family id and ts. Results come back as Otto bus events, and each handler that succeeds
 * calls refreshLocalData to re-read the cache and redraw. The person-list result also stops both
 * loading indicators and triggers a student request for the same family. The person, ts and
 * adapter fields are shared by all of these paths.
 */
package com.sylelix.k12.ui.my.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.UserKinds;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.person.PersonAddChildResultEvent;
import com.sylelix.k12.event.person.PersonInfoModifyEvent;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.student.StudentInfoUpdateResultEvent;
import com.sylelix.k12.event.student.StudentListResultEvent;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.my.presenter.MyFamilyListAdapter;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MyFamilyActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.me_myfamily_lvListFrame)
    PtrClassicFrameLayout meMyfamilyLvListFrame;
    @InjectView(R.id.me_myfamily_lvList)
    LoadMoreListView meMyfamilyLvList;

    @InjectView(R.id.myFamilyEmptyView)
    EmptyView myFamilyEmptyView;

    /**
     * Created on the first refreshLocalData call and reused afterwards; null before that.
     */
    MyFamilyListAdapter myFamilyListAdapter;
    /**
     * Re-read on every refreshLocalData, and its family id keys every request made here.
     */
    TSPerson person; //当前的Person对象
    /**
     * Largest updateAt seen among cached accounts, sent with each family-list request. It only
     * grows, except for a reset to 0 when the cache holds exactly one account.
     */
    long ts = 0;

    @Inject
    TSStudentService studentService;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_myfamily);
        // initData touches the list views and the nav header, so it must run after setContentView.
        initData();
    }

    @Override
    public void onHeaderRightItemClick(View v) {
        //添加儿女
        toChildCreateSelectPage(true);
    }

    @Override
    public void onHeaderLeftItemClick(View v) {
        backToHomeMe();
        finish();
    }

    private void initListView() {
        final SweetHeaderView headerView = new SweetHeaderView(this);
        headerView.setUp(meMyfamilyLvListFrame);
        meMyfamilyLvListFrame.setHeaderView(headerView);
        meMyfamilyLvListFrame.addPtrUIHandler(headerView);
        //防止在一个view里面设置一个header就会使用这个Timestamp
        meMyfamilyLvListFrame.setLastUpdateTimeRelateObject(this);
        // Pulling down starts loadRefresh, and PtrDefaultHandler allows the pull only when the
        // list content cannot scroll further up.
        meMyfamilyLvListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // 加载更多不要用setOnScrollListener
        meMyfamilyLvList.setOnLoadMoreListener(this);
        //点击
        meMyfamilyLvList.setOnItemClickListener(this);

    }

    private void initData() {

        person = this.personService.findCurrentPerson();
        initListView();

        // Only parents keep the right header icon, which opens the add-child flow.
        if (!GlobalVars.isParent) {
            commonNavHeader.hideRightIcon();
        }

        //标题
        commonNavHeader.setLeftTitle(getResourceText(R.string.me_myfamily_title));

        // Cached accounts are drawn first so the list is not blank while the network request is
        // pending.
        refreshLocalData();

        loadRefresh();

    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Draws nothing itself; the list changes only when a handler below calls refreshLocalData.
     */
    private void loadRefresh() {
        this.personService.findFamilyList(person.getFamilyId(), ts);
    }

    /**
     * 添加儿女事件的返回
     *
     * @param event
     */
    @Subscribe
    public void onPersonAddChildResultEvent(PersonAddChildResultEvent event) {
        // Requires both no exception and a returned account; either failure leaves the list
        // unchanged.
        if (event.getException() == null && event.getAccount() != null) {
            refreshLocalData();
        }
    }

    /**
     * 班级关联
     */
    @Subscribe
    public void onClassRoomBindResultEvent(ClassRoomBindResultEvent event) {
        Timber.d("%s, ClassRoomBindResultEvent=%s", this, event);
        if (event.isSuccess()) {
            //班级绑定成功，就要查询班级，重新刷新列表
            refreshLocalData();
        }
    }
    /**
     * 个人资料的修改
     */
    @Subscribe
    public void onPersonInfoModifyEvent(PersonInfoModifyEvent event) {
        Timber.d("%s, PersonInfoModifyEvent===============%s", this, event);
        if (event.isModified()) {
            refreshLocalData();
        }
    }
    /**
     * 学生班级的修改
     */
    @Subscribe
    public void onStudentListResultEvent(StudentListResultEvent event) {
        Timber.d("%s, StudentListResultEvent===============%s", this, event);
        if (!event.hasError()) {
            List<TSStudent> list = event.getList();
            // A null or empty student list triggers no redraw.
            if (list != null && list.size() > 0) {
                refreshLocalData();
            }
        }
    }

    @Subscribe
    public void onStudentInfoUpdateResultEvent(StudentInfoUpdateResultEvent event) {
        if (!event.hasError()) {
            refreshLocalData();
        }
    }


    /**
     * Rebuilds the list from the family cache. It recomputes ts, marks editable rows, updates the
     * adapter and switches between the list and the empty view.
     */
    public void refreshLocalData() {

        person = this.personService.findCurrentPerson();

        List<TSAccount> familyListCache = this.personService.findFamilyListCache(person.getFamilyId());
        Timber.d("%s, refreshLocalData================  familyListCache.size()=%s", this, familyListCache.size());
        // With one cached account ts goes back to 0, so the next request is not limited by time.
        // Otherwise ts takes the newest updateAt: with updateAt 100 and 250 and ts at 0, ts
        // becomes 250. If ts was already 300, it stays 300.
        if (1 == familyListCache.size()) {
            ts = 0;
        } else {
            for (TSAccount familyAccount : familyListCache) {
                if (familyAccount.getUpdateAt() > ts) {
                    ts = familyAccount.getUpdateAt();
                }
            }
        }

        // Flags must be set before the adapter gets the list, because onItemClick reads them from
        // the row's account.
        markEditable(familyListCache);

        // The first call creates the adapter and binds it. Later calls only swap its data and
        // invalidate the list.
        if (myFamilyListAdapter == null) {
            myFamilyListAdapter = new MyFamilyListAdapter(this, familyListCache);
            meMyfamilyLvList.setAdapter(myFamilyListAdapter);
            meMyfamilyLvList.setOnItemClickListener(this);
        } else {
            myFamilyListAdapter.setAccounts(familyListCache);
            meMyfamilyLvList.invalidate();
        }

        // An empty cache hides the list and shows the empty view instead.
        if (myFamilyListAdapter.getCount() <= 0) {
            myFamilyEmptyView.setVisibility(View.VISIBLE);
            meMyfamilyLvList.setVisibility(View.GONE);
        } else {
            myFamilyEmptyView.setVisibility(View.GONE);
            meMyfamilyLvList.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds the marker for the student request from the first cached student only. If that
     * student is the logged-in user the marker is 0. Otherwise it is updateAt when positive, or
     * else createAt: for updateAt 0 and createAt 500 it is 500. An empty cache also gives 0.
     */
    private void requestStudent() {

        List<TSStudent> query = studentService.findListByFamilyCached(person.getFamilyId());
        long latestUpdate = 0;
        if (query.size() > 0) {
            TSStudent student = query.get(0);
            if (student.getUserId() == appSession.get().getUserId()) {
                latestUpdate = 0;
            } else if (student.getUpdateAt() > 0) {
                latestUpdate = student.getUpdateAt();
            } else {
                latestUpdate = student.getCreateAt();
            }
        }

        studentService.findListByFamily(person.getFamilyId(), latestUpdate);

    }

    /**
     * Only ever sets the flag to true. A parent may edit their own account and every student
     * account. Anyone else may edit only their own account, and the loop stops at that match.
     */
    private void markEditable(List<TSAccount> familyAccountList) {
        for (TSAccount account : familyAccountList) {
            //家长身份
            if (GlobalVars.isParent) {
                //家长或者儿女是可以修改
                if ((person.getId() == account.getUid()) || account.getKindId() == UserKinds.kStudent) {
                    account.setIsEditable(true);
                }
            } else {
                //只能修改自己
                if (person.getId() == account.getUid()) {
                    account.setIsEditable(true);
                    break;
                }
            }

        }

    }

    @Subscribe
    public void onPersonListResultEvent(PersonListResultEvent event) {

        // Both loading indicators stop before the error check, so a failed request does not leave
        // them spinning.
        meMyfamilyLvListFrame.refreshComplete();
        meMyfamilyLvList.onLoadMoreComplete(true, true);
        Timber.d("%s, PersonListResultEvent===============%s", this, event);
        if (!event.hasError()) {
            // A result with no records skips the redraw, but the student request still runs on
            // every result without an error.
            if (event.getTotal() > 0) {
                refreshLocalData();
            }
            //请求是否有子女
            requestStudent();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must carry its TSAccount as the tag under R.id.template_tag, or the cast
        // fails.
        Object obj = view.getTag(R.id.template_tag);
        TSAccount account = (TSAccount) obj;
        // Rows not marked editable ignore the click.
        if (account.isEditable()) {
            toModifyActivity(account);
        }
    }

    /**
     * Passes the account's uid under INTENT_PARAM_userId. A student account with no student record
     * or no bound class goes to SelectMethodActivity; every other account opens
     * MyPersonalActivity.
     */
    private void toModifyActivity(TSAccount account) {

        Bundle bundle = new Bundle();
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, account.getUid());

        if (account.getKindId() == UserKinds.kStudent) {

            TSStudent student = account.getStudent();
            Timber.d("%s. student=%s", this, student);
            if (student == null || !student.hasBindClass()) {
                //还未创建班级和创建
                this.startMyActivity(SelectMethodActivity.class, bundle);
                return;
            }
        }
        //个人资料进入资料页面
        this.startMyActivity(MyPersonalActivity.class, bundle);
    }

}
