/*
 * Shows one student's homework submission at the top of a detail list and reacts to like, confirm
 * and audio actions. initView inflates the layout and attaches the like list adapter; initData
 * stores the member, refreshUI fills the image pager, texts, counts and audio control from it, and
 * showParentSureBtn decides whether the confirm button shows. Shared state (homeworkMember,
 * homeworkLikes, myLiked, from, person) is written by setFrom, refreshLikeSum, refreshLikePortrait
 * and showParentSureBtn and read by the refresh methods and click handlers, so their call order
 * changes what is displayed. Clicks send requests through the injected services and show a loading
 * toast; the result events are received only while the view is attached.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkMemberConfirmResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberLikeResultEvent;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkLike;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.player.PlayListener;
import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.homework.presenter.HomeworkLikeListAdapter;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.vendor.horizontallistview.HorizontalListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Header of a student's homework detail list. It shows the submission's images, audio, student,
 * class, counts, the like button and the parent confirm button. It subscribes to the EventBus while
 * attached to the window (a list row detaches whenever it scrolls out of view).
 */
public class HomeworkStudentDetaiListHeaderLayout extends BaseLayout implements PlayListener {

    @InjectView(R.id.homework_iv_student_detail_image)
    InListViewViewPager homeworkIvStudentDetailImage;
    @InjectView(R.id.homework_pb_student_detail_audio_play_progress)
    ProgressBar homeworkPbStudentDetailAudioPlayProgress;
    @InjectView(R.id.homework_tv_student_detail_title)
    TextView homeworkTvStudentDetailTitle;
    /**
     * 播放集成
     */
    @InjectView(R.id.homework_iv_student_detail_audio_play)
    CircleAudioPlayLayout homeworkIvStudentDetailAudioPlay;
    @InjectView(R.id.homework_iv_student_detail_portrait)
    UserIconImageView homeworkIvStudentDetailPortrait;
    @InjectView(R.id.homework_tv_student_detail_date)
    TextView homeworkTvStudentDetailDate;
    @InjectView(R.id.homework_tv_student_detail_play_sum)
    TextView homeworkTvStudentDetailPlaySum;
    @InjectView(R.id.homework_tv_student_detail_comment_sum)
    TextView homeworkTvStudentDetailCommentSum;
    @InjectView(R.id.homework_tv_student_detail_name)
    TextView homeworkTvStudentDetailName;
    @InjectView(R.id.homework_tv_student_detail_class)
    TextView homeworkTvStudentDetailClass;
    @InjectView(R.id.homework_tv_student_detail_desc)
    TextView homeworkTvStudentDetailDesc;
    @InjectView(R.id.homework_tv_student_detail_like_sum)
    TextView homeworkTvStudentDetailLikeSum;
    /**
     * 点赞列表
     */
    @InjectView(R.id.homework_hlv_student_detai_like_portrait)
    HorizontalListView homeworkHlvStudentDetaiLikePortrait;
    //点赞
    @InjectView(R.id.homework_fl_student_detail_like_sum)
    FrameLayout homeworkFlStudentDetailLikeSum;
    
    /**
     * The three services are assigned by the members injector when injectGraph runs, not by the
     * constructors here.
     */
    @Inject TSHomeworkLikeService homeworkLikeService;
    @Inject TSHomeworkMemberService homeworkMemberService;
    @Inject TSPersonService personService;
    /**
     * 家长确认
     */
    @InjectView(R.id.homework_btn_parent_sure)
    Button homeworkBtnParentSure;

    /**
     * Null until initData or refreshPlaySum; refreshUI, the like click, the confirm click and
     * playFinish all test it before use.
     */
    private TSHomeworkMember homeworkMember = null;
    private HomeworkLikeListAdapter homeworkLikeListAdapter = null;
    /**
     * Starts as an empty list and is replaced by refreshLikePortrait; refreshLikeSum shows its
     * size as the like count.
     */
    private List<TSHomeworkLike> homeworkLikes = new ArrayList<>();
    
    private List<TSAttachment> attachments = null;
    private ImagePageAdapter imagePageAdapter = null;
    /**
     * Page views built by refreshUI, one per image attachment; reset recycles each and drops the
     * list.
     */
    private List<LayoutImage> images = null;
    
    /**
     * Passed to the like list adapter; the value 2 makes the portrait hold no person and always
     * hides the confirm button.
     */
    private int from = 0;
    /**
     * Written only by refreshLikeSum and read by refreshUI and refreshLikePortrait to choose
     * between the number and the praise label.
     */
    private boolean myLiked = false;
    private AppSession appSession = null;
    /**
     * Set only by showParentSureBtn when the user is a parent, and read by the confirm click,
     * which therefore relies on showParentSureBtn having run first.
     */
    private TSPerson person;
    
    public void setAppSession(AppSession appSession){
        this.appSession = appSession;
    }
    
    public HomeworkStudentDetaiListHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public HomeworkStudentDetaiListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeworkStudentDetaiListHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * Every constructor ends here, so the inflated children exist before any public method runs.
     * from is still 0 at this point, so the adapter receives 0 until setFrom is called.
     */
    private void initView(){
        inflate(R.layout.view_homework_student_detail_list_header);
        // Registering this as the PlayListener is what routes playProgress and playFinish from the
        // audio control to this header.
        homeworkIvStudentDetailAudioPlay.setListener(this);
        
        if(homeworkLikeListAdapter == null){
            homeworkLikeListAdapter = new HomeworkLikeListAdapter(getContext());
        }
        
        homeworkLikeListAdapter.setFrom(from);
        homeworkHlvStudentDetaiLikePortrait.setAdapter(homeworkLikeListAdapter);
        
    }
    
    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }
    
    /**
     * showParentSureBtn reads homeworkMember without a null check when the user is a parent, so a
     * null member is only tolerated for non-parents.
     */
    public void initData(TSHomeworkMember homeworkMember){
        this.homeworkMember = homeworkMember;
        refreshUI();
        /** 确认界面元素控制 **/
        showParentSureBtn();
    }
    
    /**
     * Releases what refreshUI built: image views are recycled and the list dropped, the pager is
     * emptied, and audio is stopped only if it is playing.
     */
    public void reset(){
        
        if(images != null){
            for (LayoutImage image : images) {
                image.recycle();
            }
            images.clear();
            images = null;
        }
        
        // Removing the pager children after recycling keeps recycled images from staying on
        // screen.
        homeworkIvStudentDetailImage.removeAllViews();
        
        if(homeworkIvStudentDetailAudioPlay.isPlaying()){
            homeworkIvStudentDetailAudioPlay.forceStop();
        }
    }
    
    /**
     * Does nothing until a member is set. The pager adapter is created once and reused; the image
     * list is cleared and rebuilt on each call, and when the member has no images the adapter's
     * views are left as they were.
     */
    public void refreshUI(){
        if(homeworkMember != null){
        	if(imagePageAdapter == null){
        		imagePageAdapter = new ImagePageAdapter(getContext());
        	}
        	homeworkIvStudentDetailImage.setAdapter(imagePageAdapter);
        	attachments = homeworkMember.getImages();
        	if(attachments != null && attachments.size() > 0){
        		if(images == null){
        			images = new ArrayList<>();
        		}
        		images.clear();
        		LayoutImage image;
        		for (TSAttachment attachment : attachments) {
        			image = new LayoutImage(getContext());
        			image.setIcon(attachment, 640);
        			images.add(image);
				}
        		imagePageAdapter.setViews(images);
        	}
        	
            // getHomework is dereferenced below without a check, so the member must carry a
            // homework; a null student is allowed and just skips the portrait and name.
            TSHomework tsHomework = homeworkMember.getHomework();
            TSPerson tsPerson = homeworkMember.getStudent();
            
            homeworkTvStudentDetailTitle.setText(tsHomework.getTitle());
            Date homeworkSubmitAt = homeworkMember.getSubmitAt();
            if(homeworkSubmitAt != null){
                homeworkTvStudentDetailDate.setText(DateUtils.formatDate(homeworkSubmitAt));
            }
            if(tsPerson != null){
                homeworkIvStudentDetailPortrait.setIconUrl(tsPerson.getIconUrl());
                homeworkTvStudentDetailName.setText(tsPerson.getName());
                // With from equal to 2 the portrait is given a null person; any other value gives
                // it the student.
                if(from != 2){
                    homeworkIvStudentDetailPortrait.setPerson(tsPerson);
                }else{
                    homeworkIvStudentDetailPortrait.setPerson(null);
                }
            }
            // The group title wins over the class room name; with neither, the class text keeps
            // its previous value.
            if(tsHomework.getGroup() != null) {
                homeworkTvStudentDetailClass.setText(tsHomework.getGroup().getTitle());
            } else if (tsHomework.getClassRoom() != null){
               homeworkTvStudentDetailClass.setText(tsHomework.getClassRoom().getName());
            }
            
            homeworkTvStudentDetailDesc.setText(homeworkMember.getDetail());
            homeworkTvStudentDetailPlaySum.setText(getContext().getString(R.string.play_sum,homeworkMember.getPlayTotal()));
            homeworkTvStudentDetailCommentSum.setText(getContext().getString(R.string.homework_detai_comment_sum, homeworkMember.getCommentTotal()));
            
            // The number is shown only when there are likes and the user has liked. For example,
            // likeTotal 3 with myLiked false shows the praise label, and since myLiked starts
            // false, refreshLikeSum(true) must run first for a number to appear.
            int likeTotal = homeworkMember.getLikeTotal();
            if(likeTotal > 0 && myLiked){
            	homeworkTvStudentDetailLikeSum.setText(String.valueOf(likeTotal));
            }else{
            	homeworkTvStudentDetailLikeSum.setText(getString(R.string.homework_praise));
            }
            
            TSAttachment audioAttachment = homeworkMember.getAudioFile();
            // Without an audio attachment both the play control and its progress bar are hidden;
            // otherwise both are shown and the control is given the attachment.
            if(audioAttachment == null){
            	homeworkIvStudentDetailAudioPlay.setVisibility(View.GONE);
            	homeworkPbStudentDetailAudioPlayProgress.setVisibility(View.GONE);
            }else{
            	homeworkIvStudentDetailAudioPlay.setVisibility(View.VISIBLE);
            	homeworkPbStudentDetailAudioPlayProgress.setVisibility(View.VISIBLE);
            	homeworkIvStudentDetailAudioPlay.setAudioAttach(audioAttachment);
            }
            
            setReviewInfoView();
        }
        
    }
    
    /**
     * Also clears the portrait's person at once when from is 2; refreshUI and showParentSureBtn
     * read from again later, so calling this before initData keeps the portrait and button
     * consistent.
     */
    public void setFrom(int from){
        this.from = from;
        homeworkLikeListAdapter.setFrom(from);
        if(from == 2){
        	homeworkIvStudentDetailPortrait.setPerson(null);
        }
        
    }

    @Deprecated
    private void setReviewInfoView(){
    }
    
    /**
     * Replaces the stored member as well, so later clicks and playFinish act on mMember.
     */
    public void refreshPlaySum(TSHomeworkMember mMember){
        this.homeworkMember = mMember;
        homeworkTvStudentDetailPlaySum.setText(getContext().getString(R.string.play_sum, mMember.getPlayTotal()));
    }

    public void refreshCommentSum(int total){
        homeworkTvStudentDetailCommentSum.setText(getContext().getString(R.string.homework_detai_comment_sum, total));
    }

    /**
     * A non-empty list becomes homeworkLikes and is added to the adapter, and the label shows its
     * size when the user has liked. A null or empty list hides the portrait row and shows the
     * praise label, but homeworkLikes keeps its previous value.
     */
    public void refreshLikePortrait(List<TSHomeworkLike> tsHomeworkLikes){
        if(tsHomeworkLikes != null && tsHomeworkLikes.size() > 0 && homeworkLikeListAdapter != null) {
            this.homeworkLikes = tsHomeworkLikes;
            homeworkHlvStudentDetaiLikePortrait.setVisibility(View.VISIBLE);
            homeworkLikeListAdapter.addData(homeworkLikes,false);
            
            if(myLiked){
                homeworkTvStudentDetailLikeSum.setText(String.valueOf(tsHomeworkLikes.size()));
            }else{
                homeworkTvStudentDetailLikeSum.setText(getString(R.string.homework_praise));
            }
            
        }else{
            homeworkHlvStudentDetaiLikePortrait.setVisibility(View.GONE);
            homeworkTvStudentDetailLikeSum.setText(getString(R.string.homework_praise));
        }
    }
    
    /**
     * Sets the frame's background and the label's color and text from the flag. For example, true
     * with 4 stored likes shows "4" in blue, and false shows the praise label in gray.
     */
    public void refreshLikeSum(boolean myLiked){
        this.myLiked = myLiked;
        
        if(myLiked){//自己已赞
            homeworkFlStudentDetailLikeSum.setBackgroundResource(R.drawable.homework_background_white_icon);
            homeworkTvStudentDetailLikeSum.setTextColor(getResources().getColor(R.color.android_blue));
            if(homeworkLikes != null){
                homeworkTvStudentDetailLikeSum.setText(String.valueOf(homeworkLikes.size()));
            }
        }else{//自己未赞
            homeworkFlStudentDetailLikeSum.setBackgroundResource(R.drawable.homework_background_gray_icon);
            homeworkTvStudentDetailLikeSum.setTextColor(getResources().getColor(R.color.homework_gray));
            homeworkTvStudentDetailLikeSum.setText(getString(R.string.homework_praise));
        }
        
        // The click handler reads this Boolean tag to choose between unlike and like; until this
        // method runs the tag is null and clicks on the frame do nothing.
        homeworkFlStudentDetailLikeSum.setTag(myLiked);
    }
    
    /**
     * A homework whose ifDemo is 1 is refused with a toast. Otherwise a tag of true calls remove
     * and false calls save, after a loading toast; the like state is not flipped here but left to
     * a later refreshLikeSum.
     */
    @OnClick(R.id.homework_fl_student_detail_like_sum)
    public void onHomeworkFlStudentDetailLikeSumClick(){
        if(homeworkMember != null){
            //测试账号不允许
            TSHomework tsHomework = homeworkMember.getHomework();
            if(tsHomework.getIfDemo() == 1){
                toast(getString(R.string.homework_demo_forbidden_operation));
                return;
            }
            
            Object tag = homeworkFlStudentDetailLikeSum.getTag();
            if(tag != null){
                boolean isLiked = (Boolean)tag;
                toastLoad(getString(R.string.homework_loading));
                if(isLiked){
                    homeworkLikeService.remove(homeworkMember);
                }else{
                    homeworkLikeService.save(homeworkMember);
                }
            }
        }
    }

    /**
     * The callback can arrive off the main thread, so the max and progress values are posted to
     * the main looper before the ProgressBar is touched; a new Handler is created for each call.
     */
    @Override
    public void playProgress(final int max, final int progress) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                homeworkPbStudentDetailAudioPlayProgress.setMax(max);
                homeworkPbStudentDetailAudioPlayProgress.setProgress(progress);
            }
        });
    }

    /**
     * Registration is paired with detach, so events delivered while the header is off screen are
     * not received.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.instance.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.instance.unregister(this);
    }

    @Override
    public void playPause() {

    }

    /**
     * Records the finished play through the member service; the play count label is not changed
     * here and is updated only by refreshPlaySum.
     */
    @Override
    public void playFinish() {
        if(homeworkMember != null){
            homeworkMemberService.savePlay(homeworkMember);
        }
    }
    
    /**
     * A successful confirmation hides the confirm button; a failure is logged with the event and
     * shown as an error toast.
     */
    @Subscribe
    public void onHomeworkMemberConfirmResultEvent(HomeworkMemberConfirmResultEvent event){
        if(event.isSuccess()){
            homeworkBtnParentSure.setVisibility(View.GONE);
            toastLoadSuccess();
        }else {
            Timber.e("onHomeworkMemberConfirmResultEvent:%s", event);
            toastLoadError();
        }
    }
    
    /**
     * Only reports the outcome as a toast; the like frame's appearance and tag stay as they were
     * until refreshLikeSum is called.
     */
    @Subscribe
    public void onHomeworkMemberLikeResultEvent(HomeworkMemberLikeResultEvent event){
        if(event.hasError()){
            toastLoadError();
        }else{
            toastLoadSuccess();
        }
    }
    
    /**
     * The button is visible only for a parent whose family id matches the member's and only while
     * the member's confirmed value is 0; for example, a parent of another family sees nothing. A
     * from of 2 hides it in every case. This also caches the current person for the confirm click.
     */
    public void showParentSureBtn(){
        if(GlobalVars.isParent){
            person = personService.findCurrentPerson();
            if(homeworkMember.getConfirmed() == 0 && homeworkMember.getFamilyId() == person.getFamilyId()){
                homeworkBtnParentSure.setVisibility(View.VISIBLE);
            }else{
                homeworkBtnParentSure.setVisibility(View.GONE);
            }
        }else{
            homeworkBtnParentSure.setVisibility(View.GONE);
        }

        if(from == 2){
            homeworkBtnParentSure.setVisibility(View.GONE);
        }
    }
    
    /**
     * Repeats the parent and family checks instead of trusting the button's visibility, then shows
     * a loading toast and asks the member service to verify.
     */
    @OnClick(R.id.homework_btn_parent_sure)
    public void onHomeworkBtnParentSureClick(){
        if(homeworkMember != null && GlobalVars.isParent &&  homeworkMember.getFamilyId() == person.getFamilyId()){
            toastLoad(getString(R.string.homework_parent_sure_load));
            homeworkMemberService.parentVerify(homeworkMember);
        }
    }
    
    /**
     * Unlike reset, this stops the audio unconditionally and also puts the progress bar back to 0.
     */
    public void forceStopPlay(){
        homeworkIvStudentDetailAudioPlay.forceStop();
        homeworkPbStudentDetailAudioPlayProgress.setProgress(0);
    }
}
