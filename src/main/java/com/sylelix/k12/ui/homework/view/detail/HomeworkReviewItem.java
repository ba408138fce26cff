/*
 * Shows one homework review: a portrait, name, role label, role title, rating, date and body text.
 * Each constructor inflates the item layout. A caller may call setFrom, then calls setData with a
 * TSHomeworkReview, which fills every view from it. The from value only decides what setPerson
 * gets on the portrait.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSHomeworkReview;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.util.EpochTime;

public class HomeworkReviewItem extends BaseLayout {

    @InjectView(R.id.homework_iv_review_user_portrait)
    UserIconImageView homeworkIvReviewUserPortrait;

    @InjectView(R.id.homework_tv_review_user_name)
    TextView homeworkTvReviewUserName;

    @InjectView(R.id.homework_tv_review_user_role)
    TextView homeworkTvReviewUserRole;

    @InjectView(R.id.homework_tv_review_date)
    TextView homeworkTvReviewDate;

    @InjectView(R.id.homework_tv_review_role_title)
    TextView homeworkTvReviewRoleTitle;

    @InjectView(R.id.homework_rb_review_rating)
    RatingBar homeworkRbReviewRating;

    @InjectView(R.id.homework_tv_review_desc)
    TextView homeworkTvReviewDesc;

    /**
     * This defaults to 0, and only the value 2 changes behaviour, inside setData.
     */
    private int from = 0;

    public HomeworkReviewItem(Context context) {
        super(context);
        initView();
    }

    public HomeworkReviewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeworkReviewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    @Override
    protected void injectGraph() {

    }

    /**
     * The new value takes effect on the next setData call; views that are already filled do not
     * change.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    private void initView() {
       inflate(R.layout.upgrade_homework_review_item_layout);
    }

    public void setData(TSHomeworkReview in) {
        // A null review returns at once and leaves the views showing whatever they held before.
        if (in == null) {
            return ;
        }

        // person is used below without a null check, so every review passed in must carry a
        // person.
        TSPerson person = in.getPerson();

        homeworkIvReviewUserPortrait.setIcon(person);
        homeworkTvReviewRoleTitle.setText(in.getRoleTilte());
        homeworkRbReviewRating.setRating(in.getBadge());
        // The raw getAddAt value is first converted with EpochTime.fromCustomTs2, and then
        // DateUtils.formatDate formats the result.
        homeworkTvReviewDate.setText(DateUtils.formatDate(EpochTime.fromCustomTs2(in.getAddAt())));
        homeworkTvReviewDesc.setText(in.getBody());
        homeworkTvReviewUserName.setText(person.getName());
        // With from equal to 2, the portrait still gets its icon through setIcon, but setPerson
        // receives null. For any other value, such as the default 0, setPerson receives the
        // author.
        if (from != 2) {
            homeworkIvReviewUserPortrait.setPerson(person);
        } else {
            homeworkIvReviewUserPortrait.setPerson(null);
        }

        setRole(in.getRoleKind());


    }


    /**
     * Role 10 and role 20 each get a fixed label. Any other value sets empty text, so a reused
     * item does not keep an older label.
     */
    private void setRole(int role) {

        switch (role) {
            case 10:
                homeworkTvReviewUserRole.setText("老师");
                break;
            case 20:
                homeworkTvReviewUserRole.setText("组长");
                break;
            default:
                homeworkTvReviewUserRole.setText("");
        }
    }

}
