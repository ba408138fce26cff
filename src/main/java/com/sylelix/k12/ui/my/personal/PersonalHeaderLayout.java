/*
 * A header view that shows a person's portrait, name and school line, and opens a large image
 * viewer when the portrait is tapped. Each constructor inflates the layout and attaches the click
 * listener. setPortrait stores the person the listener later reads, and setSchoolInfo builds the
 * school line from a class room.
 */
package com.sylelix.k12.ui.my.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.BrowseBigImageActivity;
import com.sylelix.k12.ui.common.view.UserIconImageView;

/**
 * 我的首页Header
 * 
 * 
 */
public class PersonalHeaderLayout extends BaseLayout {

    /** 用户头像 **/
    @InjectView(R.id.my_homework_iv_portrait)
    UserIconImageView myhomeworkIvPortrait;
    /** 用户名称 **/
    @InjectView(R.id.my_homework_tv_name)
    TextView myhomeworkTvName;
    /** 学校信息 **/
    @InjectView(R.id.my_homework_tv_hschool_info)
    TextView myhomeworkTvSchoolInfo;
    /** header（RelativeLayout） **/
    @InjectView(R.id.my_homework_rl_header)
    RelativeLayout myhomeworkRlHeader;

    /** 当前页相关的用户 **/
    private TSPerson person;

    /**
     * Every constructor ends in initView, so the views are inflated and the portrait click handler
     * set whichever constructor is used.
     */
    public PersonalHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public PersonalHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PersonalHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The listener field's initializer runs before any constructor body, so it is not null here;
     * the portrait view must be bound by the time inflate returns, otherwise setting the listener
     * fails.
     */
    private void initView() {
        inflate(R.layout.activity_personal_head_layout);

        // 用户头像点击事件
        myhomeworkIvPortrait.setOnClickListener(listener);
    }

    /**
     * 头像监听，点击放大查看
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String userPhoto = null;
            // The 640-wide icon URL is used for the big image. A null person, a null URL or a URL
            // without "http" shows the default thumbnail instead.
            if (person != null) {
               userPhoto = person.getIconUrlW(640);
            }

            if (userPhoto != null && userPhoto.contains("http")) {
                BrowseBigImageActivity.show(userPhoto);
            } else {
                BrowseBigImageActivity.show(R.drawable.common_thumbnail);
            }
        }
    };

    /**
     * 设置头像
     * 
     * @param person
     */
    public void setPortrait(TSPerson person) {
        // The person is stored even when null, so a later tap after a null call falls back to the
        // default image, while the shown icon is only changed for a non-null person.
        this.person = person;
        if (this.person != null) {
            myhomeworkIvPortrait.setIconUrl(person.getIconUrl());
        }
    }

    /**
     * 设置用户名
     * 
     * @param name
     */
    public void setUserName(String name) {
        myhomeworkTvName.setText(name);
    }

    /**
     * 设置用户学校信息
     * 
     * @param classRoom 班级信息
     */
    public void setSchoolInfo(final TSClassRoom classRoom) {
        // A null class room leaves the current text as it is. A class room with no school sets the
        // text to an empty string.
        if (classRoom != null) {
            final TSSchool school = classRoom.getSchool();
            StringBuilder sb = new StringBuilder("");
            if (school != null) {
                sb.append(school.getName());
            }
            myhomeworkTvSchoolInfo.setText(sb.toString());
        }
    }

    @Override
    protected void injectGraph() {
    }
}
