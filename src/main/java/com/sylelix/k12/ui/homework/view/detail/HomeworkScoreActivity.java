/*
 * Shows a screen where the reviewer rates a homework submission with stars, picks stock phrases
 * and types a comment, then submits these as a review. onCreate reads the member record and role
 * from flashBucket and copies their ids into a HomeworkReviewForm. It then loads the stock phrases
 * into reviewOptions and hands that same list to the tag layout. Tapping tags stores positions in
 * selectedOptions. Finish turns the rating into an integer badge, joins the chosen phrase titles
 * ahead of the typed text, and sends the form. The result comes back as a
 * HomeworkMemberReviewResultEvent, and the screen closes only on success.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.flowlayout.FlowLayout;
import com.flowlayout.TagAdapter;
import com.flowlayout.TagFlowLayout;
import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkMemberReviewResultEvent;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.school.HomeworkReviewForm;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkScoreActivity extends BaseActivity {

    @Inject
    TSHomeworkMemberService homeworkMemberService;
    @Inject
    TSCatalogService catalogService;

    /**
     * Both keys are read from flashBucket, so the starting screen must store the member and role
     * under them beforehand.
     */
    public static final String KEY_ROLE_KIND = "role_kind";
    public static final String KEY_HOMEWORK_MEMEBER_SCORE = "key_homework_member_score";

    @InjectView(R.id.homework_tv_score_cancel)
    TextView homeworkTvScoreCancel;
    @InjectView(R.id.homework_tv_score_finish)
    TextView homeworkTvScoreFinish;
    @InjectView(R.id.homework_rb_score)
    RatingBar homeworkRbScore;
    @InjectView(R.id.homework_et_comment)
    EditText homeworkEtComment;
    @InjectView(R.id.homework_flow_layout_comment)
    TagFlowLayout homeworkFlowLayoutComment;

    /**
     * The member under review; initHomeworkReviewForm dereferences it without a null check, so it
     * must be present in flashBucket when the screen is created.
     */
    private TSHomeworkMember mTsHomeworkMember;

    /**
     * Falls back to 0 when the caller stored no role.
     */
    private int roleKind = 0;

    /**
     * The adapter wraps this exact list object, so it is only ever cleared and refilled in place
     * and never reassigned.
     */
    private List<TSCatalog> reviewOptions = new ArrayList<TSCatalog>();

    /**
     * Holds positions into reviewOptions as reported by the tag layout; it stays null until the
     * first selection, which submitScore treats the same as an empty set.
     */
    private Set<Integer> selectedOptions = null;

    private LayoutInflater inflater;

    private HomeworkReviewForm homeworkReviewForm;

    @Override
    protected void injectGraph() {
        // Fills homeworkMemberService and catalogService.
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_score);
        inflater = LayoutInflater.from(this);

        initData();
        initView();
    }

    private void initData() {

        mTsHomeworkMember = flashBucket.get(KEY_HOMEWORK_MEMEBER_SCORE, null);
        roleKind = flashBucket.get(KEY_ROLE_KIND, 0);

        initHomeworkReviewForm();
    }

    private void initHomeworkReviewForm() {
        // The form is created once and reused; each call only overwrites the target ids and role.
        if (homeworkReviewForm == null) {
            homeworkReviewForm = new HomeworkReviewForm();
        }
        homeworkReviewForm.setHomeworkId(mTsHomeworkMember.getHomeworkId());
        homeworkReviewForm.setMemberId(mTsHomeworkMember.getId());
        homeworkReviewForm.setRoleKind(roleKind);
        homeworkReviewForm.setToUserId(mTsHomeworkMember.getUserId());
        homeworkReviewForm.setToStudentId(mTsHomeworkMember.getStudentId());
    }

    private void initView() {

        homeworkEtComment.clearFocus();

        // The listener does nothing; submitScore reads the rating directly from the bar at submit
        // time.
        homeworkRbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });

        // getReviewOption clears and refills reviewOptions, and initFlowLayout then gives the
        // adapter that same list.
        getReviewOption();
        initFlowLayout();
    }

    private void initFlowLayout() {

        homeworkFlowLayoutComment.setAdapter(new TagAdapter<TSCatalog>(reviewOptions) {

            @Override
            public View getView(FlowLayout parent, int position, TSCatalog catalog) {
                // Passing false gives the tag the parent's layout parameters without attaching it,
                // leaving attachment to the flow layout.
                TextView tv = (TextView) inflater.inflate(R.layout.item_homework_review_option,
                        homeworkFlowLayoutComment, false);
                tv.setText(catalog.getTitle());
                return tv;
            }
        });

        homeworkFlowLayoutComment.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Timber.d("initFlowLayout:%d", position);
                return true;
            }
        });

        homeworkFlowLayoutComment.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Timber.d("initFlowLayout:%d", selectPosSet.size());
                // Keeps the layout's own set reference, so it always reflects the latest selection
                // when submitScore runs.
                selectedOptions = selectPosSet;
            }
        });
    }

    @OnClick(R.id.homework_tv_score_cancel)
    public void onHomeworkTvScoreCancelClick() {
        finish();
    }

    @OnClick(R.id.homework_tv_score_finish)
    public void onHomeworkTvScoreFinishClick() {
        hideKeyboard(this);
        submitScore();
    }

    /**
     * 获取常用语
     */
    private void getReviewOption() {
        // Clearing first prevents duplicate phrases if options are loaded again.
        reviewOptions.clear();
        catalogService.hwReviewOption(new DbQueryResultCallback<TSCatalog>() {

            @Override
            public void call(List<TSCatalog> list, int position, long id) {
                reviewOptions.addAll(list);
            }
        });
    }

    /**
     * 作业评分
     */
    private void submitScore() {
        Float ratingValue = new Float(homeworkRbScore.getRating());
        // intValue truncates, so 3.5 stars becomes a badge of 3 and 0.5 becomes 0, which counts as
        // not rated.
        int scoreInt = ratingValue.intValue();

        // Submission needs a badge of at least 1 and a member record; otherwise only the unrated
        // toast is shown.
        if (scoreInt != 0 && mTsHomeworkMember != null) {

            StringBuilder stringBuilder = new StringBuilder("");

            if (selectedOptions != null && selectedOptions.size() > 0) {

                // i counts the phrases already written, so the last one can be told apart from the
                // others.
                int i = 0;
                Iterator<Integer> ite = selectedOptions.iterator();
                while (ite.hasNext()) {
                    Integer integer = ite.next();

                    // Each selected position is used directly as an index into reviewOptions, so
                    // the positions must match that list's order.
                    TSCatalog catalog = reviewOptions.get(integer);

                    // The last phrase ends with a full stop and the others with a comma. For
                    // example, positions {0,2} with titles A and C plus the typed text "good" give
                    // "A，C。good". Phrase order follows the set's iteration order.
                    if (i == selectedOptions.size() - 1) {
                        stringBuilder.append(catalog.getTitle()).append("。");
                    }
                    else {
                        stringBuilder.append(catalog.getTitle()).append("，");
                    }
                    i++;
                }

            }

            // The typed text always goes after the phrases; if it is empty, the body holds only
            // the phrases.
            stringBuilder.append(homeworkEtComment.getText().toString());

            homeworkReviewForm.setBadge(scoreInt);
            homeworkReviewForm.setBody(stringBuilder.toString());
            // The loading toast stays up until the result event replaces it.
            toastLoad(getString(R.string.toast_submit_data));

            // review returns nothing here; the outcome arrives later through
            // onHomeworkMemberReviewResultEvent.
            homeworkMemberService.review(homeworkReviewForm);
        }
        else {
            toast("您还没有打分");
        }
    }

    @Subscribe
    public void onHomeworkMemberReviewResultEvent(HomeworkMemberReviewResultEvent event) {
        // On success the loading toast is resolved and the screen closes. On failure the screen
        // stays open with its inputs, so the user can submit again.
        if (event.isSuccess()) {
            toastLoadSuccess();
            finish();
        }
        else {
            toastLoadError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeworkReviewForm = null;
        if (selectedOptions != null) {
            selectedOptions.clear();
            selectedOptions = null;
        }
    }
}
