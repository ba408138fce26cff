/*
 * A person row in a list, showing an avatar and a name, with a bottom border that can be shown or
 * hidden. initWithPerson fills the row and keeps the TSPerson so getPerson can return it later.
 * The views come from R.layout.layout_person_list_item and its view injector.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class LayoutPersonListItem extends BaseLayout  {

	@InjectView(R.id.person_image_view)
	UserIconImageView personImageView;

	@InjectView(R.id.person_title)
	TextView personTitle;

	@InjectView(R.id.listview_item_bottom_border)
	View listviewItemBottomBorder;

    /**
     * Set only by initWithPerson. getPerson returns null until then.
     */
    private TSPerson person;

    public LayoutPersonListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LayoutPersonListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LayoutPersonListItem(Context context) {
		super(context);
		initView();
	}

	@Override
	protected void injectGraph() {

	}

	private void initView() {
		inflate(R.layout.layout_person_list_item);
	}

	/**
	 * person must not be null. The avatar gets both the icon URL and the person object, and the
	 * title gets the name.
	 */
	public void initWithPerson(TSPerson person) {
		this.person = person;
		personImageView.setIconUrl(person.getIconUrl());
		personTitle.setText(person.getName());
        personImageView.setPerson(person);
    }

	public void showBottomBorder() {
		listviewItemBottomBorder.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE also takes away the border's space, unlike INVISIBLE.
	 */
	public void hideBottomBorder() {
		listviewItemBottomBorder.setVisibility(View.GONE);
	}

	/**
	 * Changes only the shown text. The stored person, and what getPerson returns, stay as they
	 * were.
	 */
	public void setPersonTitle(String title) {
		personTitle.setText(title);
	}

    public TSPerson getPerson() {
        return person;
    }
}
