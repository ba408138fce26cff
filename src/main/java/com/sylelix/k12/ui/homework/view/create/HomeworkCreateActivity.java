/*
 * Runs the screen where a teacher creates or edits a homework and a student or parent writes or
 * edits an answer, choosing between the two by the GlobalVars role flags. Teachers fill the
 * presenter's HomeworkForm and students or parents fill its HomeworkSubmitForm. Both forms belong
 * to the presenter, so they outlive a single screen, and finish always resets them. When an
 * existing record arrives through the flash bucket, its images are downloaded into the local
 * cache. The md5 of each cached path is mapped to the server file id, so that an update uploads
 * only new files and passes the known ids separately. Results of service calls come back as Otto
 * events handled by the @Subscribe methods, and UI work from picker or download callbacks is
 * posted to the handler.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkMemberSubmitResultEvent;
import com.sylelix.k12.event.homework.HomeworkPublishResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.service.school.HomeworkForm;
import com.sylelix.k12.service.school.HomeworkSubmitForm;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;
import com.sylelix.k12.ui.common.presenter.DownloadTask;
import com.sylelix.k12.ui.common.view.LayoutAddDesc;
import com.sylelix.k12.ui.common.view.LayoutAddPhoto;
import com.sylelix.k12.ui.common.view.LayoutAddRecord;
import com.sylelix.k12.ui.common.view.LayoutAddTopic;
import com.sylelix.k12.ui.common.view.LayoutAddedPhoto;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkCreateActivity extends BaseActivity
		implements OnAlertViewDismissListener, OnAlertViewItemClickListener,
		ImagePicker.ImagePickerListener, DownloadPresenter.OnDownloadListener, LayoutAddDesc.LayoutAddDescListener,
		LayoutAddPhoto.LayoutAddPhotoListener, LayoutAddRecord.LayoutAddRecordListener,
		LayoutAddTopic.LayoutAddTopicListener {


    public static final String KEY_HOMEWORK = "homework";
    /**
     * This is the flash bucket key under which the caller passes the member record that is being
     * answered or re-edited.
     */
    public static final String KEY_HOMEWORK_MEMBER = "homework_memeber";
    /**
     * This preference key is set to true once the teacher closes the suggestion banner, and
     * initSuggestView then keeps the banner hidden.
     */
    public static final String HOMEWORK_CREATE_SUGGEST = "homework_create_suggest";

    @InjectView(R.id.homework_tv_cancel)
    TextView homeworkTvCancel;
    @InjectView(R.id.homework_tv_next)
    TextView homeworkTvNext;
    @InjectView(R.id.homework_tv_create_title)
    TextView homeworkTvCreateTitle;
    @InjectView(R.id.homework_layout_add_desc)
    LayoutAddDesc homeworkLayoutAddDesc;
    @InjectView(R.id.homework_layout_add_topic)
    LayoutAddTopic homeworkLayoutAddTopic;
    @InjectView(R.id.homework_layout_add_photo)
    LayoutAddPhoto homeworkLayoutAddPhoto;
    @InjectView(R.id.homework_layout_added_photo)
    LayoutAddedPhoto homeworkLayoutAddedPhoto;
    @InjectView(R.id.homework_layout_add_record)
    LayoutAddRecord homeworkLayoutAddRecord;
    @InjectView(R.id.homework_iv_suggest_close)
    ImageView homeworkIvSuggestClose;
    @InjectView(R.id.homework_ll_create_suggest)
    FrameLayout homeworkLlCreateSuggest;

    @Inject
    TSHomeworkService homeworkService;
    @Inject
    TSHomeworkMemberService homeworkMemberService;
    @Inject
    TSTeacherService teacherService;


    private TSHomeworkMember mTsHomeworkMember = null;
    private TSHomework homework = null;
    private HomeworkForm homeworkForm = null;
    private HomeworkSubmitForm homeworkSubmitForm = null;
    /**
     * These are the server image attachments of the record being edited. downloadImageFiles and
     * downloadImagesFinish both walk this list, so it must not change between starting the
     * downloads and collecting them.
     */
    List<TSAttachment> attachments = null;
    @Inject
    HomeworkCreatePresenter homeworkCreatePresenter;
    /**
     * Keeps the existing server audio so that resetting the recording can drop its file id and
     * delete its cached mp3.
     */
    private TSAttachment audioAttach = null;
    ImagePicker imagePicker;
    private AlertView mAlertView = null;
    /**
     * The handler is created when the activity is constructed, which happens on the main thread,
     * so posted runnables touch views on that thread.
     */
    private Handler handler = new Handler();
    @Inject
    DownloadPresenter downloadPresenter;


    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initData because the edit path already writes to
        // homeworkLayoutAddRecord. initData must run before initView, because the view setup reads
        // the forms and the homework record that initData fills.
        setContentView(R.layout.activity_homework_create);
        initData();
        initView();
    }

    private void initData() {

        homeworkCreatePresenter.setActivity(this);
        imagePicker = new ImagePicker(this, this);
        // The role decides which form is used. Only the branch taken assigns its form, and the
        // other form field stays null.
        if (GlobalVars.isTeacher) {
            homeworkForm = homeworkCreatePresenter.getHomeworkForm();
            // A null value here means a new homework and a non-null value means an edit. Header
            // text, the next action and validation all branch on this.
            homework = flashBucket.get(KEY_HOMEWORK, null);
            // The answer arrives later as a TeacherListResultEvent, which sets the teacher id on
            // the form.
            teacherService.findByUserId(appSession.get().getUserId());

            initHomeworkForm();
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            homeworkSubmitForm = homeworkCreatePresenter.getHomeworkSubmitForm();
            mTsHomeworkMember = flashBucket.get(KEY_HOMEWORK_MEMBER, null);
            initHomeworkSubmitForm();

        }
    }

    /**
     * 如果用户当前是编辑作业，那么用服务器传过来的data数据初始化homeworkForm
     */
    private void initHomeworkForm() {
        if (homework != null) {
            homeworkForm.setTopic(homework.getTopic());
            homeworkForm.setTitle(homework.getTitle());
            homeworkForm.setDetail(homework.getDetail());
            // This seeds the presenter with the record's server file ids. getFileIds later sends
            // them with the update, so files that are already stored are kept.
            homeworkCreatePresenter.setFileIds(homework.getFileIds());
            attachments = homework.getImages();
            // The images become form files only after their downloads end; see
            // downloadImagesFinish.
            downloadImageFiles();
            audioAttach = homework.getAudioFile();
            if (audioAttach != null) {
                homeworkForm.setAudioDuration(audioAttach.getDuration());
                homeworkLayoutAddRecord.setAudioFile(audioAttach);
            }
        }
    }

    /**
     * Only image downloads (fileType 0) get a URL and the ".jpg" suffix here. The finish or error
     * callback comes back to this activity through the listener.
     */
    private void downloadFile(TSAttachment attachment, int fileType) {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setId(attachment.getId());
        if (fileType == 0) {
            downloadTask.setUrl(attachment.getOriImageUrl());
            downloadTask.setSuffix(".jpg");
        }
        downloadTask.setFileType(fileType);
        downloadTask.setState(0);
        downloadTask.setListener(this);
        downloadPresenter.start(downloadTask);
    }

    /**
     * These counters track started image downloads and finished ones. Failed downloads count as
     * finished. When the two are equal, downloadImagesFinish runs. For example, with 3 attachments
     * of which 1 is cached, need becomes 2, the first callback brings done to 1, and the second
     * brings it to 2 and triggers the finish.
     */
    private int imageDownloadedSize = 0;
    private int imageNeedDownloadSize = 0;
    /**
     * obj guards the increment. objFinish guards increment-then-compare in both callbacks, so two
     * callbacks cannot both see the same count.
     */
    private Object obj = new Object();
    private Object objFinish = new Object();

    private void downloadImageFiles() {
        toastLoad(getString(R.string.load_ing));
        boolean needDownload = false;
        if (attachments != null && attachments.size() > 0) {
            for (TSAttachment attachment : attachments) {
                Timber.d("downloadImageFiles:%s", attachment.getTypeName());
                // A cached local file means this image needs no download. A null result starts a
                // download and counts it.
                File file = getImageFile(attachment.getOriImageUrl());
                if (file == null) {
                    downloadFile(attachment, 0);
                    imageNeedDownloadSize++;
                    needDownload = true;
                }
            }
        }
        // With nothing to download, including a null or empty attachment list, the finish step
        // runs at once, so the form still receives its file list and the photo view is refreshed.
        if (!needDownload) {
            toastLoadSuccess();
            downloadImagesFinish();
        }
    }


    /**
     * 如果用户当前是编辑回复（学生端），那么用服务器传过来的date初始化homeworkSubmitForm
     */
    private void initHomeworkSubmitForm() {
        // Without a member record, the submit form is left as the presenter supplied it.
        if (mTsHomeworkMember != null)
        {
            String detail = mTsHomeworkMember.getDetail();
            homeworkSubmitForm.setDetail(detail);
            homeworkCreatePresenter.setFileIds(mTsHomeworkMember.getFileIds());
            attachments = mTsHomeworkMember.getImages();
            downloadImageFiles();

            audioAttach = mTsHomeworkMember.getAudioFile();
            if (audioAttach != null) {
                homeworkSubmitForm.setAudioDuration(audioAttach.getDuration());
                homeworkLayoutAddRecord.setAudioFile(audioAttach);
            }
        }
    }

    @Subscribe
    public void onTeacherListResultEvent(TeacherListResultEvent event) {
        List<TSTeacher> teachers = event.getList();
        // The first teacher found supplies the id. A null or empty list leaves the form's teacher
        // id unchanged.
        if (teachers != null && teachers.size() > 0) {
            homeworkForm.setTeacherId(teachers.get(0).getId());
        }
    }

    @OnClick(R.id.homework_iv_suggest_close)
    public void onCloseClick() {
        // This is persisted so that later openings hide the banner in initSuggestView.
        SharedPreferencesUtils.saveValue(this, HOMEWORK_CREATE_SUGGEST, true);
        homeworkLlCreateSuggest.setVisibility(View.GONE);
    }

    @OnClick(R.id.homework_tv_cancel)
    public void onHomeworkTvCancel() {
        hideKeyboard(this);
        // Unsaved changes in the role's form lead to a confirmation dialog instead of closing.
        // Otherwise finish runs, which also resets the presenter.
        if (GlobalVars.isTeacher) {
            if (homeworkCreatePresenter.homeworkCreateFormIsEdited()) {
                showBackConfirmDialog();
                return;
            }
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            if (homeworkCreatePresenter.homeworkSubmitFormIsEdited()) {
                showBackConfirmDialog();
                return;
            }
        }
        finish();
    }

    @OnClick(R.id.homework_tv_next)
    public void onHomeworkTvNext() {
        // The recording state is read before any validation. A failed validation returns early
        // only when a recording has started, pausing it. In every other case control goes on to
        // the recording check and doNext, which validates again.
        boolean isRecordStarted = homeworkLayoutAddRecord.isRecordStarted();
        hideKeyboard(this);
        if (GlobalVars.isTeacher && homework == null) { // 老师发作业下一步
            if (!validateHomeworkCreateForm()) {
                if (isRecordStarted) {
                    homeworkLayoutAddRecord.forceToPause();
                    return;
                }
            }
        } else if (GlobalVars.isTeacher && homework != null) { // 老师编辑作业
            if (!validateHomeworkCreateForm()) {  //这里需要验证title的长度
                if (isRecordStarted) {
                    homeworkLayoutAddRecord.forceToPause();
                    return;
                }
            }
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            if (!validateHomeworkSubmitForm()) {
                if (isRecordStarted) {
                    homeworkLayoutAddRecord.forceToPause();
                    return;
                }
            }
        }

        boolean isRecordFinished = homeworkLayoutAddRecord.isRecordFinished();
        // A recording that has started but not finished asks whether to continue. The continue
        // choice finishes the recording and then calls doNext from onAlertViewItemClick.
        if (isRecordStarted && !isRecordFinished) {
            showContinueDialog();
        } else {
            doNext();
        }
    }

    /**
     * There are three paths. A new teacher homework opens HomeworkCreateSelectActivity and leaves
     * the form in the presenter. A teacher edit sends an update. A student or parent with a member
     * record either updates an answer already submitted or submits it for the first time. Without
     * a member record nothing happens.
     */
    private void doNext() {
        if (GlobalVars.isTeacher && homework == null) {
            if (validateHomeworkCreateForm()) {
                startMyActivity(HomeworkCreateSelectActivity.class);
            }
        } else if (GlobalVars.isTeacher && homework != null) {
            if (validateHomeworkCreateForm()) {
                doHomeworkEditRequst();
            }
        } else if ((GlobalVars.isStudent || GlobalVars.isParent) && mTsHomeworkMember != null) {
            if (validateHomeworkSubmitForm()) {
                if (mTsHomeworkMember.isSubmitted()) {
                    doHomeworkMemberEditRequst();
                } else {
                    toastLoad(getString(R.string.toast_submit_homework));

                    // The outcome comes back as a HomeworkMemberSubmitResultEvent, which ends the
                    // loading toast.
                    homeworkMemberService.studentSubmitHomework(mTsHomeworkMember, homeworkSubmitForm);

                }
            }
        }
    }

    /**
     * Images whose path md5 maps to a known file id are already on the server, so they are removed
     * from the upload list and sent only through getFileIds. For example, with [cached.jpg → id 7,
     * new.jpg], only new.jpg is uploaded and id 7 travels in the ids. Known server audio is
     * cleared from the form for the same reason, and its duration is set to 0.
     */
    private void doHomeworkEditRequst() {
        toastLoad(getString(R.string.homework_update_load));
        List<File> files = homeworkForm.getImageFiles();
        File audioFile = homeworkForm.getAudioFile();
        if (files != null && files.size() > 0) {
            Iterator<File> fileIterator = files.iterator();
            while (fileIterator.hasNext()) {
                File file = fileIterator.next();
                // The key is the md5 of the absolute path, the same key downloadImagesFinish
                // stored.
                Long fileId = homeworkCreatePresenter.getFileId(Strings.md5(file.getAbsolutePath()));
                if (fileId != null) {
                    fileIterator.remove();
                }
            }
        }

        if (audioFile != null) {
            Long fileId = homeworkCreatePresenter.getFileId(Strings.md5(audioFile.getAbsolutePath()));
            if (fileId != null) {
                homeworkForm.setAudioFile(null);
                homeworkForm.setAudioDuration(0);
            }
        }
        homeworkForm.setImageFiles(files);
        homeworkService.update(homeworkForm, homework.getId(), homeworkCreatePresenter.getFileIds());  //老师编辑作业
    }

    /**
     * This mirrors doHomeworkEditRequst for the submit form: cached server images and known audio
     * are left out of the upload, and their ids are passed with the update instead.
     */
    private void doHomeworkMemberEditRequst() {
        toastLoad(getString(R.string.homework_update_load));
        List<File> files = homeworkSubmitForm.getImageFiles();
        File audioFile = homeworkSubmitForm.getAudioFile();
        if (files != null && files.size() > 0) {
            Iterator<File> fileIterator = files.iterator();
            while (fileIterator.hasNext()) {
                File file = fileIterator.next();
                Long fileId = homeworkCreatePresenter.getFileId(Strings.md5(file.getAbsolutePath()));
                if (fileId != null) {
                    fileIterator.remove();
                }
            }
        }

        if (audioFile != null) {
            Long fileId = homeworkCreatePresenter.getFileId(Strings.md5(audioFile.getAbsolutePath()));
            if (fileId != null) {
                homeworkSubmitForm.setAudioFile(null);
                homeworkSubmitForm.setAudioDuration(0);
            }
        }
        homeworkSubmitForm.setImageFiles(files);
        homeworkMemberService.studentUpdateHomework(mTsHomeworkMember, homeworkSubmitForm, homeworkCreatePresenter.getFileIds());
    }

    @Subscribe
    public void onHomeworkMemberSubmitResultEvent(HomeworkMemberSubmitResultEvent event) {
        // Success closes the screen, which resets the presenter's forms. Failure keeps the screen
        // open with its data so the user can retry.
        if (event.isSuccess()) {
            toastLoadSuccess();
            finish();
        } else {
            Timber.e("onHomeworkMemberSubmitResultEvent:%s", event);
            toastLoadError();
        }
    }

    @Subscribe
    public void onHomeworkPublishResultEvent(HomeworkPublishResultEvent event) {
        // An error shows the generic failure toast and then the event's own message.
        if (event.hasError()) {
            toastLoadError();
            toast(event.getMessage());
        } else {
            toastLoadSuccess();
            finish();
        }
    }

    private void initHeaderActionBar() {
        // Creating a new homework has a further step, so the button reads "next". Editing and
        // answering finish on this screen.
        if (GlobalVars.isTeacher && homework == null) {
            homeworkTvNext.setText(getString(R.string.button_next));
            homeworkTvCreateTitle.setText(getString(R.string.create_homework));
        } else if (GlobalVars.isTeacher && homework != null) {
            homeworkTvNext.setText(getString(R.string.tv_finish));
            homeworkTvCreateTitle.setText(getString(R.string.title_edit_homework));
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            homeworkTvNext.setText(getString(R.string.tv_finish));
            homeworkTvCreateTitle.setText(getString(R.string.answer_homework));
        }
    }

    /**
     * The three content sections are filled from the forms before the listeners are attached. The
     * topic listener is attached inside showTopicView.
     */
    private void initView() {
        initHeaderActionBar();
        showAddDescView();
        showTopicView();
        showAddPhotoView();
        if (GlobalVars.isTeacher) {
            initSuggestView();
        }
        homeworkLayoutAddDesc.setListener(this);
        homeworkLayoutAddedPhoto.setListener(this);
        homeworkLayoutAddPhoto.setListener(this);
        homeworkLayoutAddRecord.setListener(this);
    }

    private void initSuggestView() {
        // The stored value is cast to boolean, and the default false keeps the banner visible
        // until the teacher closes it.
        boolean suggestViewClosed = (boolean) SharedPreferencesUtils.getValue(this, HOMEWORK_CREATE_SUGGEST, false);
        if (suggestViewClosed) {
            homeworkLlCreateSuggest.setVisibility(View.GONE);
        } else {
            homeworkLlCreateSuggest.setVisibility(View.VISIBLE);
        }
    }

    public void showAddDescView() {
        homeworkLayoutAddDesc.setTitleHint(getString(R.string.homework_title_hint));
        homeworkLayoutAddDesc.setDescHint(getString(R.string.homework_desc_hint));
        // Every role except student and parent uses homeworkForm and the title field. Students and
        // parents edit only the detail of the submit form.
        if (!GlobalVars.isStudent && !GlobalVars.isParent) {
            homeworkLayoutAddDesc.showEditTitleView();
            String title = homeworkForm.getTitle();
            String detail = homeworkForm.getDetail();
            if (title != null) {
                homeworkLayoutAddDesc.setTitle(title);
            }
            if (detail != null) {
                homeworkLayoutAddDesc.setDetail(detail);
            }
        } else {
            homeworkLayoutAddDesc.hideEditTitleView();
            String detail = homeworkSubmitForm.getDetail();
            if (detail != null) {
                homeworkLayoutAddDesc.setDetail(detail);
            }
        }
    }


    private void showAddPhotoView() {
        List<File> selectedPhotos = null;
        if (GlobalVars.isTeacher) {
            selectedPhotos = homeworkForm.getImageFiles();
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            selectedPhotos = homeworkSubmitForm.getImageFiles();
        }

        // Either the grid of chosen photos or the add-photo button is visible, never both. With no
        // photos the grid is also reset.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            homeworkLayoutAddedPhoto.setVisibility(View.VISIBLE);
            homeworkLayoutAddedPhoto.setPhotos(selectedPhotos);
            homeworkLayoutAddPhoto.setVisibility(View.GONE);
        } else {
            homeworkLayoutAddedPhoto.reset();
            homeworkLayoutAddedPhoto.setVisibility(View.GONE);
            homeworkLayoutAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    private void showTopicView() {
        // Topics apply only to teachers. For other roles the view is hidden and its listener
        // removed.
        if (GlobalVars.isTeacher) {
            TSTopic topic = homeworkForm.getTopic();
            homeworkLayoutAddTopic.setVisibility(View.VISIBLE);
            homeworkLayoutAddTopic.setListener(this);
            if (topic != null) {
                homeworkLayoutAddTopic.setData(topic.getTitle());
            }
        } else {
            homeworkLayoutAddTopic.setVisibility(View.GONE);
            homeworkLayoutAddTopic.removeListener();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityCodeFlags.requestCode_topic) {
                resultTopic(requestCode, resultCode, data);
            } else if (requestCode == ActivityCodeFlags.requestCode_editPhotos) {
                // The photo editing screen changes the presenter's selection. The grid is rebuilt
                // only when it reports a change.
                boolean edited = homeworkCreatePresenter.imageEdited();
                if (edited) {
                    showAddPhotoView();
                }
            } else {
                // Any other request code is handed to the image picker. The loading toast it opens
                // is closed in onImagePickComplete.
                toastLoad("正在处理图片...");
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void resultTopic(int requestCode, int resultCode, Intent data) {
        // A typed topic title takes priority over a topic object. When both are null the topic
        // view keeps its current text.
        String topicTitle = homeworkForm.getTopicTitle();
        TSTopic topic = homeworkForm.getTopic();
        if (topicTitle != null) {
            homeworkLayoutAddTopic.setData(topicTitle);
        } else if (topic != null) {
            homeworkLayoutAddTopic.setData(topic.getTitle());
        }
    }

    private void showBackConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_homework_create_back_title));
        // The positive button only closes the dialog and stays on the screen. The negative button
        // discards the edits and leaves.
        builder.setPositiveButton(getString(R.string.dialog_homework_create_back_cancel_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.dialog_homework_create_back_ok_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearEditedInfo();
                        finish();
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Every close through finish clears the presenter's form state, whether after a save or a
     * cancel.
     */
    @Override
    public void finish() {
        homeworkCreatePresenter.reset();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The photo grid is released and cached bitmaps are freed before the base class tears
        // down.
        homeworkLayoutAddedPhoto.reset();
        cleanBitmaps(null);
        super.onDestroy();
    }

    private void clearEditedInfo() {
        homeworkCreatePresenter.reset();
    }

    private List<File> getSelectedPhotos() {
        List<File> selectedPhotos = null;
        if (GlobalVars.isTeacher) {
            selectedPhotos = homeworkForm.getImageFiles();
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            selectedPhotos = homeworkSubmitForm.getImageFiles();
        }
        return selectedPhotos;
    }

    private void setSelectedPhotos(List<File> selectedPhotos) {
        // A null list is ignored, so the form keeps its current images.
        if (selectedPhotos != null) {
            if (GlobalVars.isTeacher) {
                homeworkForm.setImageFiles(selectedPhotos);
            } else if (GlobalVars.isStudent || GlobalVars.isParent) {
                homeworkSubmitForm.setImageFiles(selectedPhotos);
            }
        }
    }

    /**
     * The picked path is appended to the role's form list, and a new list is created when the form
     * has none. A visible grid gets only the new photo appended. A hidden grid is shown with the
     * whole list. For example, the first pick turns null into [p] and shows the grid with [p].
     */
    private void setPhotoSelectedResult(String selectPhoto) {
        List<File> selectedPhotos = getSelectedPhotos();
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        selectedPhotos.add(new File(selectPhoto));
        setSelectedPhotos(selectedPhotos);
        if (homeworkLayoutAddedPhoto.isShown()) {
            homeworkLayoutAddedPhoto.appendPhoto(new File(selectPhoto));
        } else {
            homeworkLayoutAddedPhoto.setVisibility(View.VISIBLE);
            homeworkLayoutAddPhoto.setVisibility(View.GONE);

            homeworkLayoutAddedPhoto.setPhotos(selectedPhotos);
        }
    }

    @Override
    public void onImagePickComplete(final String selectedImage, boolean isLarge) {
        Timber.d("selectImage:%s", selectedImage);
        if (isLarge) {
            toast(getString(R.string.select_image_large));
            toastLoadError();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toastLoadSuccess();
                    if (selectedImage != null) {
                        setPhotoSelectedResult(selectedImage);
                    }
                }
            });

        }
    }

    @Override
    public void onEditTitleFinish(String title) {
        // Only the teacher form has a title, so for students and parents this does nothing.
        if (homeworkForm != null) {
            homeworkForm.setTitle(title);
        }
    }

    @Override
    public void onEditDetailFinish(String detail) {
        if (GlobalVars.isTeacher) {
            if (homeworkForm != null) {
                homeworkForm.setDetail(detail);
            }
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            if (homeworkSubmitForm != null) {
                homeworkSubmitForm.setDetail(detail);
            }
        }
    }

    @Override
    public void onAddPhotoClick() {
        hideKeyboard(this);
        // The presenter's count caps the selection at 9 images. A picker still processing an
        // earlier image blocks a new pick.
        if (homeworkCreatePresenter.getSelectedSize() >= 9) {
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
        // The tapped index goes through the flash bucket to the photo editing screen, and its
        // result returns under requestCode_editPhotos.
        flashBucket.put("index", index);
        startMyActivityForResult(HomeworkCreateSelectedPhotosActivity.class, ActivityCodeFlags.requestCode_editPhotos);

    }

    @Override
    public void onAddRecordFinish(File audioFile, int duration) {
        if (GlobalVars.isTeacher) {
            homeworkForm.setAudioFile(audioFile);
            homeworkForm.setAudioDuration(duration);
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            homeworkSubmitForm.setAudioFile(audioFile);
            homeworkSubmitForm.setAudioDuration(duration);
        }
    }

    @Override
    public void onAddRecordClick() {
        hideKeyboard(this);
    }

    @Override
    public void onAddRecordReset() {
        if (GlobalVars.isTeacher) {
            homeworkForm.setAudioFile(null);
            homeworkForm.setAudioDuration(0);
        } else if (GlobalVars.isStudent || GlobalVars.isParent) {
            homeworkSubmitForm.setAudioFile(null);
            homeworkSubmitForm.setAudioDuration(0);
        }

        // A reset of the existing server audio also drops its file id, so an update no longer
        // refers to it, and deletes its cached mp3.
        if (audioAttach != null) {
            homeworkCreatePresenter.removeFileId(audioAttach.getId());
            downloadPresenter.removeTaskFile(audioAttach.getMp3Url(), ".mp3");
        }
    }

    /**
     * 校验作业标题和录音时长
     */
    private boolean validateHomeworkCreateForm() {
        // The checks run in order, and only the first failure shows a toast. An empty title, a
        // title over 20 characters, or audio with a duration under 1000 all fail. A form without
        // audio and with a title of 1 to 20 characters passes.
        boolean validate = false;
        String title = homeworkForm.getTitle();
        File audioFile = homeworkForm.getAudioFile();
        if (title == null || title.isEmpty()) {
            toast("请输入作业标题");
        } else if (title.length() > 20) {
            toast("作业标题不能超过20个字");
        } else if (audioFile != null && homeworkForm.getAudioDuration() < 1000) {
            toast("录音时间太短");
        } else {
            validate = true;
        }
        return validate;
    }

    private boolean validateHomeworkSubmitForm() {
        boolean validate = false;
        List<File> imageFiles = homeworkSubmitForm.getImageFiles();
        File audioFile = homeworkSubmitForm.getAudioFile();
        String detail = homeworkSubmitForm.getDetail();
        // Any one of images, audio or non-empty detail is enough. With none, the generic prompt is
        // shown.
        if ((imageFiles != null && imageFiles.size() > 0) || audioFile != null || (detail != null && !detail.isEmpty())) {
            validate = true;
        } else if (audioFile != null && homeworkSubmitForm.getAudioDuration() < 1000) {
            toast("录音时间太短");
        } else {
            toast(getString(R.string.toast_input_homework_title_detail_or_upload_photo));
        }

        return validate;
    }

    private void showContinueDialog() {
        // The same AlertView is reused while one exists. Dismissal sets it to null, so the next
        // call builds a new one.
        if (mAlertView == null) {
            mAlertView = new AlertView("温馨提示", "您有录音还未完成，是否继续？", "取消", null,
                    new String[]{"继续"}, this, AlertView.Style.Alert, this);
        }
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
    public void onAlertViewDismiss(Object alertView) {
        dismissAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object alertView, int position) {
        dismissAlertView();
        // Position -1 is the cancel path and only closes the dialog. Any other position is the
        // continue button, which finishes the recording before the next step.
        if (position != -1) {
            homeworkLayoutAddRecord.forceFinish();
            doNext();
        }
    }

    @Override
    public void onAddTopicClick() {
        Intent intent = new Intent();
        intent.setClass(this, HomeworkCreateInputTopicActivity.class);
        // The flash bucket carries the operation type to the topic screen, and its result comes
        // back to resultTopic.
        flashBucket.put("topic_operation_type", 1);
        startActivityForResult(intent, ActivityCodeFlags.requestCode_topic);
    }

    @Override
    public void onTopicClearClick() {
        // This writes to the presenter's form, the same one held in homeworkForm for teachers.
        homeworkCreatePresenter.getHomeworkForm().setTopicTitle("");
        homeworkCreatePresenter.getHomeworkForm().setTopic(null);
    }

    @Override
    public void onDownloadError(DownloadTask task, int errorCode, String errorMsg) {
        Timber.d("onDownloadError:%s,%s,%s", task, errorCode, errorMsg);

        // The partly downloaded file is deleted, so getImageFile will not find it and
        // downloadImagesFinish leaves this image out.
        downloadPresenter.removeTaskFile(task.getUrl(), task.getSuffix());
        // A failed image still counts as finished, so the finish step still runs when the other
        // downloads end.
        if (task.getFileType() == 0) {
            synchronized (objFinish) {
                downloadImageFinishSize();
                if (imageDownloadedSize == imageNeedDownloadSize) {
                    downloadImagesFinish();
                }
            }
        }
    }

    private void downloadImageFinishSize() {
        synchronized (obj) {
            imageDownloadedSize++;
        }
    }

    @Override
    public void onDownloadFinish(DownloadTask task) {
        synchronized (objFinish) {
            switch (task.getFileType()) {
                case 0:
                    downloadImageFinishSize();
                    if (imageDownloadedSize == imageNeedDownloadSize) {
                        downloadImagesFinish();
                    }
                    break;
            }
            downloadPresenter.removeTask(task);
        }
    }

    private void downloadImagesFinish() {
        // The file list is rebuilt from the cache, so images whose download failed are left out.
        // The md5 of each cached path is mapped to its attachment id for the later update.
        List<File> files = new ArrayList<>();
        if (attachments != null && attachments.size() > 0) {
            for (TSAttachment attachment : attachments) {
                File file = getImageFile(attachment.getOriImageUrl());
                if (file != null) {
                    homeworkCreatePresenter.putFileId(Strings.md5(file.getAbsolutePath()), attachment.getId());
                    files.add(file);
                }
            }
        }
        // Any role that is not teacher writes to the submit form here.
        if (GlobalVars.isTeacher) {
            homeworkForm.setImageFiles(files);
        } else {
            homeworkSubmitForm.setImageFiles(files);
        }
        // This can run from a download callback, so the view refresh is posted to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                toastLoadSuccess();
                showAddPhotoView();
            }
        });
    }

    private File getImageFile(String url) {
        // This looks up the cached copy of the URL with the ".jpg" suffix used by downloadFile,
        // and the result is null when none is stored.
        File file = downloadPresenter.getFile(url, ".jpg");
        if (file != null) {
            Timber.d("getPlayFile:%s", file.getAbsolutePath());
        }
        return file;
    }
}
