/*
 * Shows a person's photo, name, gender mark and school name, plus a strip of up to three homework
 * thumbnails. Both constructors call initView, and the photo click handler it sets up uses the
 * photo field right after inflate, so the fields are bound by the time inflate returns. Callers
 * fill the header with setPerson, setClassRoom and setHomeworkList. The person stored by setPerson
 * is shared state: the photo click handler and intentTo read it. Until setPerson is called, a
 * photo tap shows the default picture and homework taps do nothing. A tap on any thumbnail or on
 * the strip passes the person through FlashBucket and opens PersonalActivity.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.FlashBucket;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.BrowseBigImageActivity;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.my.personal.PersonalActivity;

import java.util.List;

/**
 * individual center view
 */
public class LayoutPersonInfoHeader extends BaseLayout {

	public LayoutPersonInfoHeader(Context context) {
        super(context);
        initView();
    }
    public LayoutPersonInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void injectGraph() {
    }

    /**
     * These fields are filled by the view injector during inflate. Using them before initView has
     * run gives a NullPointerException.
     */
    @InjectView(R.id.person_info_header_iv_user_photo)
    UserIconImageView personInfoHeaderIvUserPhoto;
    @InjectView(R.id.person_info_header_tv_realName)
    TextView personInfoHeaderTvRealName;
    @InjectView(R.id.person_info_header_iv_gender)
    ImageView personInfoHeaderIvGender;
    @InjectView(R.id.person_info_header_tv_classroom_name)
    TextView personInfoHeaderTvClassRoomName;
    
    @InjectView(R.id.homework_1)
    LayoutImage homework1;
    @InjectView(R.id.homework_2)
    LayoutImage homework2;
    @InjectView(R.id.homework_3)
    LayoutImage homework3;

    /**
     * All four handlers delegate to intentTo, so every homework area leads to the same personal
     * screen.
     */
    @OnClick(R.id.homework_ll)
    public void onHomeworkLlClick() {
        intentTo();
    }
    
    @OnClick(R.id.homework_1)
    public void onHomework1Click() {
        intentTo();
    }
    @OnClick(R.id.homework_2)
    public void onHomework2Click() {
        intentTo();
    }
    @OnClick(R.id.homework_3)
    public void onHomework3Click() {
    	intentTo();
    }

    /**
     * The values are put into FlashBucket under "person", "userId" and "return_title" before the
     * activity starts, so PersonalActivity can read them once it opens. With no person set, the
     * click is ignored.
     */
    private void intentTo() {
    	if(person!=null){    	
	    	FlashBucket.instance.put("person", person);
	    	FlashBucket.instance.put("userId", person.getId());
	    	FlashBucket.instance.put("return_title", getString(R.string.professor_space));
	    	startMyActivity(PersonalActivity.class);
    	}
    }
    
    private void initView() {
    	inflate(R.layout.layout_person_info_header);
    	personInfoHeaderIvUserPhoto.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Asks for the 640-wide icon URL and falls back to the default drawable in three
				// cases: there is no person, the URL is null, or the URL lacks "http". For
				// example, a URL of "img/a.png" shows pic_default.
				String showPhoto=null;
		        if(person!=null){
		        	showPhoto=person.getIconUrlW(640);
		        }
		        if(showPhoto==null||!showPhoto.contains("http")){
		        	BrowseBigImageActivity.show(R.drawable.pic_default);
		        }else{
		        	BrowseBigImageActivity.show(showPhoto);
		        }
			}
			
		});
    }
    
    /**
     * This stays null until setPerson is called. The click handlers above read it when a tap
     * happens, not when they are created.
     */
    private TSPerson person;
    /**
     * The person must not be null, because it is dereferenced right away. Only a gender of 1 sets
     * the boy mark. Any other value leaves the current image unchanged, so calling with gender 1
     * and then gender 2 keeps the boy mark.
     */
    public void setPerson(TSPerson person){
    	this.person=person;
    	personInfoHeaderIvUserPhoto.setIconUrl(person.getIconUrl());
    	personInfoHeaderTvRealName.setText(person.getName());
    	if (1==person.getGender()){
    		personInfoHeaderIvGender.setImageResource(R.drawable.primary_mark_boy);
    	}
    }
    
    @InjectView(R.id.homework_ll)
    LinearLayout homeworkLl;
    @InjectView(R.id.homework_line)
    View homeworkLine;
    
    /**
     * setHomeworkList makes both views visible again, so calling it after this method undoes the
     * hiding.
     */
    public void hideHomeworkView(){
		homeworkLl.setVisibility(View.GONE);
        homeworkLine.setVisibility(View.GONE);
    }
    
    
    /**
     * formHomeworkList must be non-null. A size is never negative, so the strip and divider become
     * visible on every call, even for an empty list. A kindId other than 1 or 3 changes only that
     * visibility.
     */
    public void setHomeworkList(List formHomeworkList, int kindId) {
        List tempHomeworkList = formHomeworkList;
        int homeworkListSize = tempHomeworkList.size();
        if(homeworkListSize >= 0) {
            homeworkLl.setVisibility(View.VISIBLE);
            homeworkLine.setVisibility(View.VISIBLE);
        }
        
        // kind 1: list of TSHomework, kind 3: list of TSHomeworkMember
        if(1 == kindId) {
            // Each shown item must have at least one attachment, since get(0) is read unguarded.
            // With 2 items, thumbnails 1 and 2 show the first attachment of items 0 and 1, and
            // thumbnail 3 is hidden. With 0 items, the thumbnails keep whatever visibility they
            // had before.
            tempHomeworkList = formHomeworkList;
            homeworkListSize = tempHomeworkList.size();
            if(homeworkListSize > 0) {
                if(homeworkListSize == 1) {
                    homework1.setVisibility(View.VISIBLE);
                    homework2.setVisibility(View.GONE);
                    homework3.setVisibility(View.GONE);
                    // Every element must be a TSHomework for kind 1, or this cast throws
                    // ClassCastException.
                    TSHomework homework = (TSHomework)tempHomeworkList.get(0);
                    List<TSAttachment> attachments = homework.getAttachmentList();
                    homework1.setIcon(attachments.get(0), 320);
                } else if(homeworkListSize == 2) {
                    homework1.setVisibility(View.VISIBLE);
                    homework2.setVisibility(View.VISIBLE);
                    homework3.setVisibility(View.GONE);
                    TSHomework homework = (TSHomework)tempHomeworkList.get(0);
                    List<TSAttachment> attachments = homework.getAttachmentList();
                    homework1.setIcon(attachments.get(0), 320);
                    homework = (TSHomework)tempHomeworkList.get(1);
                    attachments = homework.getAttachmentList();
                    homework2.setIcon(attachments.get(0), 320);
                } else if(homeworkListSize == 3) {
                    homework1.setVisibility(View.VISIBLE);
                    homework2.setVisibility(View.VISIBLE);
                    homework3.setVisibility(View.VISIBLE);
                    TSHomework homework = (TSHomework)tempHomeworkList.get(0);
                    List<TSAttachment> attachments = homework.getAttachmentList();
                    homework1.setIcon(attachments.get(0), 320);
                    homework = (TSHomework)tempHomeworkList.get(1);
                    attachments = homework.getAttachmentList();
                    homework2.setIcon(attachments.get(0), 320);
                    homework = (TSHomework)tempHomeworkList.get(2);
                    attachments = homework.getAttachmentList();
                    homework3.setIcon(attachments.get(0), 320);
                } else {
                    homework1.setVisibility(View.GONE);
                    homework2.setVisibility(View.GONE);
                    homework3.setVisibility(View.GONE);
                }
            }
        } else if(3 == kindId) {
            
            // Same size rules as kind 1, but every element must be a TSHomeworkMember.
            tempHomeworkList = formHomeworkList;
            homeworkListSize = tempHomeworkList.size();
            if(homeworkListSize > 0) {
                if(homeworkListSize == 1) {
                    homework1.setVisibility(View.VISIBLE);
                    homework2.setVisibility(View.GONE);
                    homework3.setVisibility(View.GONE);
                    TSHomeworkMember homework = (TSHomeworkMember)tempHomeworkList.get(0);
                    List<TSAttachment> attachments = homework.getAttachmentList();
                    homework1.setIcon(attachments.get(0), 320);
                } else if(homeworkListSize == 2) {
                    homework1.setVisibility(View.VISIBLE);
                    homework2.setVisibility(View.VISIBLE);
                    homework3.setVisibility(View.GONE);
                    TSHomeworkMember homework = (TSHomeworkMember)tempHomeworkList.get(0);
                    List<TSAttachment> attachments = homework.getAttachmentList();
                    homework1.setIcon(attachments.get(0), 320);
                    homework = (TSHomeworkMember)tempHomeworkList.get(1);
                    attachments = homework.getAttachmentList();
                    homework2.setIcon(attachments.get(0), 320);
                } else if(homeworkListSize == 3) {
                    homework1.setVisibility(View.VISIBLE);
                    homework2.setVisibility(View.VISIBLE);
                    homework3.setVisibility(View.VISIBLE);
                    TSHomeworkMember homework = (TSHomeworkMember)tempHomeworkList.get(0);
                    List<TSAttachment> attachments = homework.getAttachmentList();
                    homework1.setIcon(attachments.get(0), 320);
                    homework = (TSHomeworkMember)tempHomeworkList.get(1);
                    attachments = homework.getAttachmentList();
                    homework2.setIcon(attachments.get(0), 320);
                    homework = (TSHomeworkMember)tempHomeworkList.get(2);
                    attachments = homework.getAttachmentList();
                    homework3.setIcon(attachments.get(0), 320);
                } else {
                    homework1.setVisibility(View.GONE);
                    homework2.setVisibility(View.GONE);
                    homework3.setVisibility(View.GONE);
                }
            }
        }
    }
    
	/**
	 * Shows the school's name, not the classroom's. A null classroom or school leaves the text
	 * unchanged, while a null school name makes the format produce the text "null".
	 */
	public void setClassRoom(TSClassRoom classRoom) {
		if (classRoom != null) {
			TSSchool school = classRoom.getSchool();
			if (school != null) {
				personInfoHeaderTvClassRoomName.setText(String.format("%s",
						school.getName()));
			}
		}

	}

    
}
