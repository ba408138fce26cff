/*
 * First screen for composing a news notice: the user types a title and detail, adds photos and can
 * record audio, and every value is written into the NoticeForm held by the injected
 * NewsAddPresenter. The layout widgets report edits through the listener interfaces implemented
 * here, and the ImagePicker reports each processed image through onImagePickComplete. onNewsTvNext
 * validates the form and deals with a recording still in progress before opening
 * NewsAddSelectActivity, which reads the same form. For teachers, a TeacherListResultEvent from
 * the bus supplies the form's teacher id. Leaving with edits asks for confirmation, and finish
 * resets the presenter.
 */
package com.sylelix.k12.ui.news.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.service.school.NoticeForm;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.view.LayoutAddDesc;
import com.sylelix.k12.ui.common.view.LayoutAddPhoto;
import com.sylelix.k12.ui.common.view.LayoutAddRecord;
import com.sylelix.k12.ui.common.view.LayoutAddedPhoto;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsAddActivity extends BaseActivity implements OnAlertViewDismissListener,
        OnAlertViewItemClickListener, ImagePicker.ImagePickerListener, LayoutAddDesc.LayoutAddDescListener,
        LayoutAddPhoto.LayoutAddPhotoListener, LayoutAddRecord.LayoutAddRecordListener {

    @InjectView(R.id.news_tv_create_cancel)
    TextView newsTvCreateCancel;
    @InjectView(R.id.news_tv_create_title)
    TextView newsTvCreateTitle;
    @InjectView(R.id.news_tv_next)
    TextView newsTvNext;

    @InjectView(R.id.news_layout_add_desc)
    LayoutAddDesc newsLayoutAddDesc;
    @InjectView(R.id.news_layout_add_photo)
    LayoutAddPhoto newsLayoutAddPhoto;
    @InjectView(R.id.news_layout_added_photo)
    LayoutAddedPhoto newsLayoutAddedPhoto;

    @InjectView(R.id.news_layout_add_record)
    LayoutAddRecord newsLayoutAddRecord;

    @Inject
    NewsAddPresenter newsAddPresenter;

    @Inject
    TSTeacherService teacherService;

    ImagePicker imagePicker;

    private boolean isResumed = false;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted through it
     * run on that thread.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_add);

        newsAddPresenter.setActivity(this);
        // The activity is passed both as host and as the ImagePickerListener; picker results come
        // in through onActivityResult and end in onImagePickComplete.
        imagePicker = new ImagePicker(this, this);

        initData();
        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData(){
        // Only teachers look up their teacher record; the answer arrives later as a
        // TeacherListResultEvent.
        if(GlobalVars.isTeacher){
            teacherService.findByUserId(appSession.get().getUserId());
        }
    }

    @Subscribe
    public void onTeacherListResultEvent(TeacherListResultEvent event){
        List<TSTeacher> teachers = event.getList();
        // The first teacher in the list supplies the id; a null or empty list leaves the form's
        // teacher id unchanged.
        if(teachers!=null && teachers.size()>0) {
            newsAddPresenter.getNoticeForm().setTeacherId(teachers.get(0).getId());
        }
    }

    @OnClick(R.id.news_tv_create_cancel)
    public void onNewsTvCancel(){
        // The confirmation dialog appears only when the presenter reports edits; otherwise the
        // screen closes at once through finish, which also resets the presenter.
        if(newsAddPresenter.newsAddFormIsEdited()) {
            showBackConfirmDialog();
        } else {
            finish();
        }
    }

    @OnClick(R.id.news_tv_next)
    public void onNewsTvNext(){
        // Three outcomes: an invalid form with a recording started only pauses the recording,
        // after validation has shown its toast; a valid form with a recording started but
        // unfinished opens the continue dialog; every other case goes to doNext. For example, with
        // a title typed and the recorder still running, the dialog appears.
        boolean isRecordStarted = newsLayoutAddRecord.isRecordStarted();
        if(!validateNewsAddForm() && isRecordStarted){
            newsLayoutAddRecord.forceToPause();
        } else {
            boolean isRecordFinished = newsLayoutAddRecord.isRecordFinished();
            if(isRecordStarted && !isRecordFinished) {
                showContinueDialog();
            } else {
                doNext();
            }
        }
    }

    private void doNext() {
    	// Validates again because doNext is also reached from onAlertViewItemClick after the
    	// recording is forced to finish, and from onNewsTvNext when no recording was started.
    	if (validateNewsAddForm()) {
	        // Nothing is put into the intent; the next screen takes the form from the presenter.
	        startMyActivity(NewsAddSelectActivity.class);
        }

    }

    private void initHeaderActionBar() {
        newsTvNext.setText(getString(R.string.news_next));
    }

    private void initView() {
        initHeaderActionBar();
        initAddDescView();
        showAddPhotoView();

        newsLayoutAddDesc.setListener(this);
        newsLayoutAddedPhoto.setListener(this);
        newsLayoutAddPhoto.setListener(this);
        newsLayoutAddRecord.setListener(this);
    }

    public void initAddDescView() {
        newsLayoutAddDesc.setTitleHint(getString(R.string.news_add_title_notice));
        newsLayoutAddDesc.setDescHint(getString(R.string.news_add_desc_notice));
    }

    private void showAddPhotoView() {
        List<File> selectedPhotos = null;
        // Teachers and students read the same form list; any other role leaves selectedPhotos null
        // and so gets the empty add-photo view.
        if (GlobalVars.isTeacher) {
            selectedPhotos = newsAddPresenter.getNoticeForm().getImageFiles();
        } else if(GlobalVars.isStudent) {
            selectedPhotos = newsAddPresenter.getNoticeForm().getImageFiles();
        }
        // Exactly one of the two photo layouts is visible: the added-photo grid when the list has
        // at least one file, otherwise the add-photo button.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            newsLayoutAddedPhoto.setVisibility(View.VISIBLE);
            newsLayoutAddedPhoto.setPhotos(selectedPhotos);
            newsLayoutAddPhoto.setVisibility(View.GONE);
        } else {
            newsLayoutAddedPhoto.reset();
            newsLayoutAddedPhoto.setVisibility(View.GONE);
            newsLayoutAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            // Coming back from the photo editor redraws only when the presenter reports a change;
            // any other request code is handed to the image picker, with a loading toast that
            // onImagePickComplete closes.
            if (requestCode == ActivityCodeFlags.requestCode_editPhotos) {
                boolean edited = newsAddPresenter.isImageEdited();
                if (edited) {
                    showAddPhotoView();
                }
            } else {
                toastLoad("正在处理图片...");
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showBackConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.news_exist_info));
        // The positive button keeps the user on the screen with edits intact; the negative one
        // discards them and leaves.
        builder.setPositiveButton(getString(R.string.news_continue), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.news_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearEditedInfo();
                finish();
            }
        });

        builder.create().show();
    }

    @Override
    public void finish() {
        // Every exit through finish, the plain cancel included, resets the presenter's state.
        newsAddPresenter.reset();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        cleanBitmaps(null);
        isResumed = false;
        newsLayoutAddedPhoto.reset();
        super.onDestroy();
    }

    private void clearEditedInfo() {
        newsAddPresenter.reset();
    }

    private List<File> getSelectedPhotos() {
        List<File> selectedPhotos = newsAddPresenter.getNoticeForm().getImageFiles();
        return selectedPhotos;
    }

    private void setSelectedPhotos(List<File> selectedPhotos) {
        if(selectedPhotos!=null) {
            newsAddPresenter.getNoticeForm().setImageFiles(selectedPhotos);
        }
    }

    /**
     * Appends the new file to the form's list, creating the list when the form has none, and
     * writes it back. If the added-photo grid is already on screen only the new file is appended
     * to it; otherwise this is the first photo, so the layouts swap and the grid receives the
     * whole list.
     */
    private void setPhotoSelectedResult(String selectPhoto) {
        List<File> selectedPhotos = getSelectedPhotos();
        if(selectedPhotos == null) {
            selectedPhotos = new ArrayList<File>();
        }
        selectedPhotos.add(new File(selectPhoto));

        setSelectedPhotos(selectedPhotos);

        if (newsLayoutAddedPhoto.isShown()) {
            newsLayoutAddedPhoto.appendPhoto(new File(selectPhoto));
        } else { // first time
            newsLayoutAddedPhoto.setVisibility(View.VISIBLE);
            newsLayoutAddPhoto.setVisibility(View.GONE);
            newsLayoutAddedPhoto.setPhotos(selectedPhotos);
        }
    }

    @Override
    public void onImagePickComplete(final String selectedImage, boolean isLarge) {
        // An image reported as too large shows an error and nothing is added to the form.
        if (isLarge) {
            toast(getString(R.string.notice_error_image_toolarge));
            toastLoadError();
        } else {
            // Posting through the handler runs the view updates on the main thread, whichever
            // thread the picker calls back on.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toastLoadSuccess();
                    // A null image only closes the loading toast.
                    if (selectedImage != null) {
                        setPhotoSelectedResult(selectedImage);
                    }
                }
            });
        }
    }

    @Override
    public void onEditTitleFinish(String title) {
        // Validation reads only what these callbacks have stored, so text the description layout
        // has not yet reported does not count toward the title check.
        newsAddPresenter.getNoticeForm().setTitle(title);
    }

    @Override
    public void onEditDetailFinish(String detail) {
        newsAddPresenter.getNoticeForm().setDetail(detail);
    }

    @Override
    public void onAddPhotoClick() {
        hideKeyboard(this);
        // With nine photos selected a new pick is refused with a toast; with eight the picker
        // opens. While the picker still has a task running, a second pick is refused with a wait
        // message.
        if (newsAddPresenter.getSelectedSize() >= 9) {
            toast("上传的图片不能超过9张");
        } else {
            if (!imagePicker.hasTask()) {
                imagePicker.show();
            } else {
                toast("选择的图片较大正在处理,请稍等");
            }
        }
    }

    @Override
    public void onCheckedPhotoClick(int index) {
        hideKeyboard(this);
        // The tapped index goes to the photo editor through flashBucket; its result comes back
        // under requestCode_editPhotos in onActivityResult.
        flashBucket.put("index", index);
        startMyActivityForResult(NewsAddSelectedPhotosActivity.class, ActivityCodeFlags.requestCode_editPhotos);
    }

    /**
     * Created lazily by showContinueDialog and set back to null on dismiss or item click, so each
     * prompt after that builds a new one.
     */
    private AlertView mAlertView = null;


    @Override
    public void onAddRecordFinish(File audioFile, int duration) {
        // File and duration are stored together; onAddRecordReset clears them back to null and 0.
        newsAddPresenter.getNoticeForm().setAudioFile(audioFile);
        newsAddPresenter.getNoticeForm().setAudioDuration(duration);
    }

    @Override
    public void onAddRecordClick() {
        hideKeyboard(this);
    }

    @Override
    public void onAddRecordReset() {
        newsAddPresenter.getNoticeForm().setAudioFile(null);
        newsAddPresenter.getNoticeForm().setAudioDuration(0);
    }

    /**
     * The form is valid only with a non-empty title and, when audio is attached, a duration of at
     * least 1000. For example, a title with 800 of audio shows the "too short" toast and returns
     * false, while a title with no audio returns true. Each failure shows exactly one toast.
     */
    private boolean validateNewsAddForm() {
        boolean valid = false;
        NoticeForm noticeForm = newsAddPresenter.getNoticeForm();

        String title = noticeForm.getTitle();
        File audioFile = noticeForm.getAudioFile();

        if(title!=null && !title.isEmpty()) {
            if (audioFile != null && noticeForm.getAudioDuration() < 1000) {
                toast("录音时间太短");
            } else {
                valid = true;
            }
        } else {
            toast("请输入通知标题");
        }
        return valid;
    }

    private void showContinueDialog() {
        if (mAlertView == null) {
            // This activity is the item-click listener; the single extra button comes back as a
            // position other than -1.
            mAlertView = new AlertView("温馨提示", "您有录音还未完成，是否继续？", "取消", null, new String[]{"继续"}, this, AlertView.Style.Alert, this);
        }
        // Setting the dismiss listener on every show sends each dismissal to onAlertViewDismiss,
        // which drops the cached view.
        mAlertView.setCancelable(true).setOnAlertViewDismissListener(this);
        mAlertView.show();
    }

    private void dismissAlertView() {
        if (mAlertView != null) {
            mAlertView.dismiss();
            mAlertView = null;
        }
    }

    @Override
    public void onAlertViewDismiss(Object object) {
        dismissAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object object, int position) {
        dismissAlertView();
        // -1 is the cancel button
        if(position!=-1) {
            // The recording is ended before doNext so that validation sees a finished recording.
            newsLayoutAddRecord.forceFinish();
            doNext();
        }
    }
}
