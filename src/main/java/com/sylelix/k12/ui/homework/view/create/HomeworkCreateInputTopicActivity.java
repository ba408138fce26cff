/*
 * Lets the user pick or type a homework topic, with a live filter over the cached topics. onCreate
 * reads the entry type from flashBucket, wires the edit text, then loads cached topics into
 * HomeworkTopicListAdapter. Every text change refilters those topics by title, and bus events
 * append more. A row click or the Done key routes by type. Type 1 writes into the HomeworkForm of
 * the shared HomeworkCreatePresenter and returns RESULT_OK. Type 0 opens HomeworkTopicActivity
 * with the topic or text in flashBucket.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.homework.HomeworkTopicListResultEvent;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.service.school.HomeworkForm;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkTopicListAdapter;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeworkCreateInputTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * These view fields are assigned directly by HomeworkCreateInputTopicActivity$$ViewInjector,
     * so they must stay non-private.
     */
    @InjectView(R.id.topic_tv_cancel)
    TextView topicTvCancel;
    @InjectView(R.id.topic_iv_clear)
    ImageView topicIvClear;
    @InjectView(R.id.topic_et_name)
    EditText topicEtName;
    @InjectView(R.id.topic_tv_mark)
    TextView topicTvMark;
    @InjectView(R.id.topic_lv)
    LoadMoreListView topicLv;
    @InjectView(R.id.topic_empty_view)
    EmptyView topicEmptyView;

    /**
     * Created once; searching and bus events swap or extend its rows instead of building a new
     * adapter.
     */
    private HomeworkTopicListAdapter homeworkTopicListAdapter;

    //记录课题
    private List<TSTopic> topicList = new ArrayList<TSTopic>();
    //存放过滤结果
    private List<TSTopic> filter = new ArrayList<TSTopic>();

    /**
     * Assigned directly by HomeworkCreateInputTopicActivity_MembersInjector; homeworkService is
     * already needed by doRequest during onCreate.
     */
    TSHomeworkService homeworkService;
    HomeworkCreatePresenter homeworkCreatePresenter;

    //type=0主入口  type=1任务创建入口
    private int type = 0;

    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_topic);

        initData();
        initView();
    }

    private void initData() {
        // A missing key falls back to 0. The value selects the branch in onItemClick and
        // onTopicTextInputFinish; any other value makes both do nothing.
        type = flashBucket.get("topic_operation_type", 0);
    }

    private void initView() {
        // The text watcher registered here uses the adapter created in initListView, but only once
        // text changes after onCreate.
        initEditText();
        initEmptyView();
        initListView();
    }

    private void initEditText() {
        topicEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; other IME actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Editable editable = topicEtName.getText();
                    if (null != editable) {
                        onTopicTextInputFinish(topicEtName.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        topicEtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every change, clearing included, so the rows always match the
                // current text; the clear icon shows only while text is present.
                doSearch(s.toString());
                if (s != null && !s.toString().isEmpty()) {
                    showOrHideIvClear(true);
                } else {
                    showOrHideIvClear(false);
                }
            }
        });
    }

    private void doRequest() {
        // The rows come synchronously from findTopicCached; the loading toast is ended by
        // toastLoadSuccess in onHomeworkTopicListResultEvent.
        this.toastLoad(getString(R.string.toast_loading_info));
        List<TSTopic> topics = homeworkService.findTopicCached();
        homeworkTopicListAdapter.setData(topics);
        // topicList becomes the adapter's list, the source that doSearch filters and restores when
        // the text is cleared.
        topicList = homeworkTopicListAdapter.getList();
        showEmptyView();
    }

    private void doSearch(String txt) {
        if (txt == null || txt.isEmpty()) {
            homeworkTopicListAdapter.setData(topicList);
            topicTvMark.setText(getString(R.string.hint_topic_normal));
            showEmptyView();
        } else {
            // filter is reused across keystrokes, so it is emptied first; otherwise earlier
            // matches would stay.
            filter.clear();
            for (TSTopic topic : topicList) {
                String topicTitle = topic.getTitle();
                // Case-insensitive substring match, and a null title never matches. For example,
                // typing "quiz" keeps "Math Quiz" and drops "History".
                if (topicTitle != null && topicTitle.toLowerCase().contains(txt.toLowerCase())) {
                    filter.add(topic);
                }
            }

            topicTvMark.setText(getString(R.string.hint_topic_no_normal));
            homeworkTopicListAdapter.setData(filter);
            showEmptyView();
        }
    }


    private void showEmptyView() {
        // Shows the empty view whenever the adapter has no rows, whether nothing loaded or the
        // search matched nothing.
        if (homeworkTopicListAdapter.getCount() == 0) {
            topicEmptyView.setVisibility(View.VISIBLE);
        } else {
            topicEmptyView.setVisibility(View.GONE);
        }
    }

    private void initEmptyView() {
        topicEmptyView.setValues(R.drawable.icon_empty_homework, R.string.empty_topic_main);
    }

    private void initListView() {
        if (homeworkTopicListAdapter == null) {
            homeworkTopicListAdapter = new HomeworkTopicListAdapter(HomeworkCreateInputTopicActivity.this);
        }
        topicLv.setOnItemClickListener(this);
        topicLv.setAdapter(homeworkTopicListAdapter);
        doRequest();
    }

    @OnClick(R.id.topic_iv_clear)
    public void onTopicIvClearClick() {
        // Setting empty text fires afterTextChanged, which also restores the full list and hides
        // the icon.
        topicEtName.setText("");
        showOrHideIvClear(false);
    }

    @OnClick(R.id.topic_tv_cancel)
    public void onTopicTvCancelClick() {
        finish();
    }

    @Subscribe
    public void onHomeworkTopicListResultEvent(HomeworkTopicListResultEvent event) {
        this.toastLoadSuccess();
        if (!event.hasError()) {
            List<TSTopic> list = event.getList();
            homeworkTopicListAdapter.append(list);
            topicList = homeworkTopicListAdapter.getList();
            showEmptyView();
        }
    }

    public void onTopicTextInputFinish(String condition) {
        Timber.d("onTopicTextInputFinish");
        hideKeyboard(this);
        // Null or empty input gets one toast; over 20 characters gets another and goes no further.
        // So 21 characters are rejected and 20 accepted.
        if (null != condition && !condition.isEmpty()) {
            if (condition.length() > 20) {
                toast("课题名不能超过20个字");
            } else if (type == 1) {//任务创建入口、
                // A typed title clears any picked topic, so the form holds only one of the two;
                // onItemClick does the reverse.
                HomeworkForm form = homeworkCreatePresenter.getHomeworkForm();
                form.setTopic(null);
                form.setTopicTitle(condition);
                setTopicTitleResult(condition);
            } else if (type == 0) {
                toTopicMain(condition);
            }
        } else {
            toast(getString(R.string.hint_toast_no_listen_input_is_null));
        }
    }

    private void showOrHideIvClear(boolean isDisplay) {
        topicIvClear.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The topic is read from the row view's tag, not from position; a row without a TSTopic
        // tag is ignored.
        Object obj = view.getTag(R.id.key_topicAdapterTag);
        if (obj != null && obj instanceof TSTopic) {
            TSTopic item = (TSTopic) obj;
            if (type == 1) {
                HomeworkForm form = homeworkCreatePresenter.getHomeworkForm();
                form.setTopic(item);
                form.setTopicTitle(null);
                setTopicResult();
            } else if (type == 0) {
                toTopicMain(item);
            }
        }
    }

    /**
     * The launching intent is returned unchanged; the choice itself is in the HomeworkForm, and
     * topic_input_type 1 marks a picked topic.
     */
    private void setTopicResult() {
        Intent intent = getIntent();
        flashBucket.put("topic_input_type", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setTopicTitleResult(String condition) {
        Intent intent = getIntent();
        // 0 marks a typed title, which setTopicTitle has already put in the form.
        flashBucket.put("topic_input_type", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both overloads store their value under a different flashBucket key, open
     * HomeworkTopicActivity and finish, so back skips this screen.
     */
    private void toTopicMain(TSTopic topic) {
        flashBucket.put("topic", topic);
        this.startMyActivity(HomeworkTopicActivity.class);
        finish();
    }

    private void toTopicMain(String condition) {
        flashBucket.put("condition", condition);
        this.startMyActivity(HomeworkTopicActivity.class);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // After onBackKeyClick the key still reaches super, so default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyClick();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event) {
        hideKeyboard(this);
    }
}
