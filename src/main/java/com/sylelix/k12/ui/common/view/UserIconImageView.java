/*
 * Circular avatar view that loads a person's icon from a URL with Picasso. Once given a person, it
 * opens that person's profile screen when tapped. iconUrl remembers the last URL requested, so
 * repeated calls with the same string do nothing, and the methods that show a local drawable clear
 * it.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.ixvovik.sdk.ui.ImageRecyclable;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserIconImageView extends CircleImageView implements
        View.OnClickListener, ImageRecyclable {

    public static final int defaultResId = R.drawable.img_default_portrait;
    private TSPerson person;

    private String iconUrl;

    public UserIconImageView(Context context) {
        super(context);
    }

    public UserIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty input is ignored and keeps the current image. The literal name img_default_portrait
     * shows the bundled drawable without a network load. Otherwise, if an earlier URL was set, the
     * image now on screen stays as the placeholder, so a change of picture does not flash the
     * default first.
     */
    public void setIconUrl(String iconUrl) {
        // 没有新的图片URL或与当前相同时不做处理
        if (Strings.isEmpty(iconUrl) || this.iconUrl == iconUrl) {
            return;
        }
        String preIconUrl = this.iconUrl;
        this.iconUrl = iconUrl;
        if (iconUrl.equalsIgnoreCase("img_default_portrait")) {
            setImageResource(R.drawable.img_default_portrait);
        }
        else if(preIconUrl!=null && preIconUrl.length()>0){
            Picasso.with(getContext()).load(iconUrl).placeholder(getDrawable()).into(this);
        }
        else {
            Picasso.with(getContext()).load(iconUrl).placeholder(R.drawable.img_default_portrait).into(this);
        }
    }

    /**
     * Clearing iconUrl means a later setIconUrl call with the previous URL is not skipped as
     * unchanged.
     */
    public void setImageRes(int resId){
        iconUrl = null;
        setImageResource(resId);
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * The click listener is attached only for a non-null person. Passing null later keeps the
     * listener, but intentTo then does nothing.
     */
    public void setPerson(TSPerson person) {
        this.person = person;
        if (this.person != null) {
            this.setOnClickListener(this);
        }
    }

    /**
     * person must be non-null; its URL goes through the same rules as setIconUrl.
     */
    public void setIcon(TSPerson person){
        this.setIconUrl(person.getIconUrl());
    }

    public void setIconDefault() {
        iconUrl = null;
        setImageResource(R.drawable.img_default_portrait);
    }

    public void intentTo() {
        if (this.person != null) {
            Intent intent = new Intent();
            intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, person.getId());
            intent.setClass(this.getContext(), PersonInfoActivity.class);
            this.getContext().startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        intentTo();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // 绘制失败时重新加载图片
            Picasso.with(getContext()).load(iconUrl).placeholder(R.drawable.img_default_portrait).into(this);
        }

    }
}
