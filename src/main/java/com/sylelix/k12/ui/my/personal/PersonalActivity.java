/*
 * Shows one user's home page: a header with portrait, name and school line, and below it a
 * pull-to-refresh, load-more list of that user's homework. onCreate reads the user id, person and
 * return title from the flash bucket, looks up the account, builds the header and list, and then
 * requests page 1 through the homework service. Results come back as bus events: teacher and
 * student list events fill the adapter and toggle an empty-view footer, and account and
 * student-info events fill in missing account or class data. The account's kind id picks the title
 * wording and whether the student's class is fetched.
 */
package com.sylelix.k12.ui.my.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.FlashBucket;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountViewResultEvent;
import com.sylelix.k12.event.person.StudentMyHomeworkListResultEvent;
import com.sylelix.k12.event.person.TeacherMyHomeworkListResultEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity;
import com.sylelix.k12.ui.my.presenter.PersonalAdapter;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

/**
 * 个人首页个人首页
 * 
 * 
 */
public class PersonalActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        LoadMoreListView.OnLoadMoreListener {

    /**
     * These three services are filled by PersonalActivity_MembersInjector before they are used,
     * through the injectGraph call.
     */
    TSHomeworkService homeworkService;

    TSAccountService accountService;
    TSStudentService studentService;

    /** 布局控制 **/
    @InjectView(R.id.my_homework_lvlist)
    LoadMoreListView myhomeworkLvList;
    @InjectView(R.id.my_homework_lvlist_frame)
    PtrClassicFrameLayout myhomeworkLvListFrame;
    /**
     * 页面标题
     * **/
    @InjectView(R.id.my_homework_tv_return_title)
    TextView returnTvTitle;

    @InjectView(R.id.my_homework_tv_title)
    TextView myhomeworkTvTitle;

    /** 个人进展头Layout **/
    private PersonalHeaderLayout myPersonalProgressHeaderLayout;

    /** 作业列表adapter **/
    private PersonalAdapter myHomeworkAdapter = null;
    /**
     * Created lazily by initEmptyView and added as a list footer only while the adapter has no
     * data.
     */
    private EmptyView emptyView;

    /** 连接过来传入的登录用户个人信息 **/
    private TSPerson person;

    /**
     * Zero means no user was passed in, and the page then finishes itself.
     */
    private long userId;// 用户id

    private TSAccount account;

    private String returnTitle;// 返回键的标题

    /**
     * Set to false by the first teacher or student list result, so the loading toast only shows on
     * the first page-1 request and not on later refreshes.
     */
    private boolean firstLoad = true;// 区分第一次请求数据

    public static final String KEY_PERSON = "person";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_RETURN_TITLE = "return_title";

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData and initView, because both touch views from it.
        setContentView(R.layout.activity_personal);

        // initData runs before initView so that userId, person and account are already known when
        // the header is filled and the first request is sent.
        initData();

        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        // 初始化标题
        initHeaderLayout();

        // 初始化listView
        initListView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A missing id falls back to 0L, which the next check treats as no user.
        userId = flashBucket.get(KEY_USER_ID, 0L);
        if (userId == 0) {
            finish();
            return;// 这里需要进行返回键返回上个页面
        }
        // 用户信息
        person = flashBucket.get(KEY_PERSON, null);
        // 返回键title
        returnTitle = flashBucket.get(KEY_RETURN_TITLE, "");
        // An empty string is used when no return title was passed, so the text is never set to
        // null.
        returnTvTitle.setText(returnTitle);
        // 初始化用户
        initAccount();
    }

    /**
     * 初始化用户信息,因为有些地方用的TSPerson作为用户信息。转换下获取Account
     */
    private void initAccount() {
        // A null result leaves person as passed in; a later account event can still supply the
        // account and start the first request.
        account = accountService.findById(userId);
        if (account != null) {
            person = account.getPerson();
        }
    }

    /**
     * 刷新header中textview显示
     */
    private void refreshHeaderActionView() {

        // Kind id 1 gets the teacher wording; for example name "Li" with kind 1 shows "Li老师的主页",
        // any other kind shows "Li的主页". It reads person, so person must be non-null when an
        // account exists.
        if (account.getKindId() == 1) {
            myhomeworkTvTitle.setText(person.getName() + "老师的主页");
        } else {
            myhomeworkTvTitle.setText(person.getName() + "的主页");
        }

    }

    /**
     * 显示或者隐藏empty view
     */
    private void showOrHideEmptyView() {
        // A null adapter counts as empty, so the empty footer is shown before any data arrives.
        if (myHomeworkAdapter != null && myHomeworkAdapter.getDataCount() > 0) {
            removeListViewFooter();
        } else {
            // The empty view must exist before it is added as a footer, so it is created first.
            initEmptyView();
            addListViewFooter();
        }
    }

    /**
     * 初始化 empty视图
     */
    private void initEmptyView() {

        if (emptyView == null) {
            emptyView = new EmptyView(this);
        }
        emptyView.setValues(R.drawable.untreated_icon, R.string.empty_message);
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // The custom header both draws the pull state and listens for its changes, which is why it
        // is set as header view and also added as a UI handler.
        SweetHeaderView header = new SweetHeaderView(this);
        header.setUp(myhomeworkLvListFrame);
        myhomeworkLvListFrame.setHeaderView(header);
        myhomeworkLvListFrame.addPtrUIHandler(header);
        myhomeworkLvListFrame.setLastUpdateTimeRelateObject(this);

        myhomeworkLvListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the library's default check says the list
                // content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        myhomeworkLvList.setOnLoadMoreListener(this);
        myhomeworkLvList.setOnItemClickListener(this);

        // The adapter is created only once, so rerunning this keeps the loaded items.
        if (myHomeworkAdapter == null) {
            myHomeworkAdapter = new PersonalAdapter(this);
        }
        myhomeworkLvList.setAdapter(myHomeworkAdapter);

        // 在加载数据之前添加了头布局，防止后加入引起bug
        addListViewHeader();

        // 显示或者隐藏empty view
        showOrHideEmptyView();
        // 请求数据
        requestData();
    }

    /**
     * 初始化用户信息Header
     */
    private void initHeaderLayout() {
        if (myPersonalProgressHeaderLayout == null) {
            myPersonalProgressHeaderLayout = new PersonalHeaderLayout(this);
        }
        if (person != null) {
            myPersonalProgressHeaderLayout.setPortrait(person);
            myPersonalProgressHeaderLayout.setUserName(person.getName());
        }
    }

    /**
     * 添加进展统计列表头部layout
     * 
     */
    private void addListViewHeader() {
        // Only one header is ever added. The adapter is detached and reattached around
        // addHeaderView so the header can be added after an adapter is already set.
        if (myhomeworkLvList.getHeaderViewsCount() <= 0) {
            myhomeworkLvList.setAdapter(null);
            myhomeworkLvList.addHeaderView(myPersonalProgressHeaderLayout);
            myhomeworkLvList.setAdapter(myHomeworkAdapter);
        }
    }

    /**
     * 添加展示列表尾部empty view。
     */
    private void addListViewFooter() {
        // Same detach and reattach pattern as the header, and the check keeps the empty view from
        // being added twice.
        if (myhomeworkLvList.getFooterViewsCount() <= 0) {
            myhomeworkLvList.setAdapter(null);
            myhomeworkLvList.addFooterView(emptyView);
            myhomeworkLvList.setAdapter(myHomeworkAdapter);
        }
    }

    /**
     * 去掉展示列表尾部empty view。
     */
    private void removeListViewFooter() {
        if (myhomeworkLvList.getFooterViewsCount() > 0) {
            myhomeworkLvList.removeFooterView(emptyView);
        }
    }

    @OnClick(R.id.my_homework_iv_return)
    public void onReturnClick() {
        finish();
    }

    @OnClick(R.id.my_homework_iv_more)
    public void onMoreClick() {
    }

    /**
     * 加载数据
     */
    private void loadHomework(int page) {
        // Nothing is requested until an account is known. Page 1 sends the adapter's maximum
        // cursor to fetch newer items, any other page sends the minimum cursor to fetch older
        // ones.
        if (account != null) {
            if (page == 1) {
                if (firstLoad) {
                    toastLoad(getString(R.string.load_hint));
                }
                homeworkService.findMyHomework(userId, page, 0, myHomeworkAdapter.getCursorMax(),
                        account.getKindId(), "personal");
            } else {
                homeworkService.findMyHomework(userId, page, 0, myHomeworkAdapter.getCursorMin(),
                        account.getKindId(), "personal");
            }
        }
    }

    @Subscribe
    public void onAccountViewResultEvent(AccountViewResultEvent event) {
        // On error only the error toast is shown and the current account is kept.
        Timber.d("%s, AccountViewResultEvent=%s", this, event);
        if (event.hasError()) {
            toastLoadError();
        } else {
            toastLoadSuccess();
            TSAccount account = event.getAccount();
            if (account != null) {
                // Only the first account to arrive starts the page-1 request; later ones replace
                // the account without reloading. An existing person from the flash bucket is kept
                // over the account's.
                if (this.account == null) {
                    this.account = account;
                    if (person == null) {
                        person = account.getPerson();
                    }
                    requestData();
                } else {
                    this.account = account;
                }
            }
        }
    }

    private void requestData() {
        if (account != null) {
            refreshHeaderActionView();// 刷新头布局
            // The adapter is told the kind id before the list request so it can render rows for
            // the right role.
            myHomeworkAdapter.setUserKindId(account.getKindId());
            loadHomework(1);
            // 学生需要查询班级信息
            if (account.getKindId() == 3) {
                // Kind id 3 also triggers a class lookup, whose result fills the school line in
                // onStudentInfoResultEvent.
                studentService.findByStudent(userId);
            }
        }
    }

    @Subscribe
    public void onStudentInfoResultEvent(StudentInfoResultEvent event) {
        Timber.d("%s, StudentInfoResultEvent=%s", this, event);
        if (!event.hasError()) {
            TSStudent student = event.getStudent();
            if (student != null) {
                TSClassRoom classRom = student.getClassRoom();
                // A null class room leaves the header's school line unchanged.
                myPersonalProgressHeaderLayout.setSchoolInfo(classRom);
            }

        }
    }

    @Subscribe
    public void onTeacherMyHomeworkListResultEvent(TeacherMyHomeworkListResultEvent event) {
        // The first result, success or not, clears firstLoad and ends the loading toast.
        if (firstLoad) {
            firstLoad = false;
            toastLoadSuccess();
        }

        // Both the pull-to-refresh and the load-more spinners are stopped on every result, so
        // neither stays stuck even when the list is empty.
        myhomeworkLvListFrame.refreshComplete();
        myhomeworkLvList.onLoadMoreComplete(true, true);

        // A page-1 result goes to the front of the adapter and any later page to the end, matching
        // the max and min cursors used in loadHomework. A total of zero or less adds nothing and
        // is only logged.
        if (event.getTotal() > 0) {
            if (event.getPage() == 1) {
                myHomeworkAdapter.prepend(event.getList());
            } else {
                myHomeworkAdapter.append(event.getList());
            }
        } else {// 加载错误
            Timber.e("onTeacherMyHomeworkListResultEvent:%s,%s", event.getErrorCode(),
                    event.getMessage());
        }
        // 必须是老师端的作业
        if (myHomeworkAdapter.getCount() > 0) {
            // The school line is taken from the class room of the adapter item at position 1,
            // which is cast to TSHomework.
            TSHomework homework = (TSHomework) myHomeworkAdapter.getItem(1);
            myPersonalProgressHeaderLayout.setSchoolInfo(homework.getClassRoom());
        }
        showOrHideEmptyView();
    }

    @Subscribe
    public void onStudentMyHomeworkListResultEvent(StudentMyHomeworkListResultEvent event) {
        if (firstLoad) {
            firstLoad = false;
            toastLoadSuccess();
        }

        myhomeworkLvListFrame.refreshComplete();
        myhomeworkLvList.onLoadMoreComplete(true, true);

        if (event.getTotal() > 0) {
            if (event.getPage() == 1) {
                myHomeworkAdapter.prepend(event.getList());
            } else {
                myHomeworkAdapter.append(event.getList());
            }
        } else {// 加载错误
            Timber.e("onStudentMyHomeworkListResultEvent:%s,%s", event.getErrorCode(),
                    event.getMessage());
        }
        // Unlike the teacher handler, this one leaves the school line alone; for students it comes
        // from the student-info event.
        showOrHideEmptyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's data object is read from the view tag, so rows without that tag ignore clicks.
        // Teacher rows carry TSHomework and student rows carry TSHomeworkMember.
        Object obj = view.getTag(R.id.list_item);
        if (obj != null) {
            if (obj instanceof TSHomework) {// 老师节点
                TSHomework homework = (TSHomework) obj;
                // The detail page receives the homework and a from value of 2 through the shared
                // flash bucket rather than intent extras.
                FlashBucket.instance.put("homework_detail", homework);
                FlashBucket.instance.put("from", 2);
                startMyActivity(HomeworkDetailActivity.class);
            } else if (obj instanceof TSHomeworkMember) {
                TSHomeworkMember homeworkMember = (TSHomeworkMember) obj;

                // The student detail page uses its own keys, "student_homework_member" and
                // "key_from", also with 2.
                FlashBucket.instance.put("student_homework_member", homeworkMember);
                FlashBucket.instance.put("key_from", 2);
                startMyActivity(HomeworkStudentDetailActivity.class);
            }
        }

    }

    /**
     * PullToRefresh刷新接口
     * 
     */
    public void onRefresh() {
        // Works like page 1 of loadHomework but never shows the loading toast, since the pull
        // header already shows progress.
        if (account != null) {
            homeworkService.findMyHomework(userId, 1, 0, myHomeworkAdapter.getCursorMax(),
                    account.getKindId(), "personal");
        }
    }

    /**
     * LoadMoreListView 实现类
     */
    @Override
    public void onLoadMore() {
        // The page number stays 2 on every load-more, because loadHomework treats any page other
        // than 1 as a request for older items using the adapter's minimum cursor.
        loadHomework(2);
    }
}
