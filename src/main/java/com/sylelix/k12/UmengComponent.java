/*
 * Builds share content from classrooms, people and homework records and posts it through the Umeng
 * social SDK to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ and QZONE. A single instance, made by
 * getInstance, creates two UMSocialService controllers and registers the platform handlers once,
 * in its constructor. The Activity it holds is replaced on each later getInstance call and is used
 * for images, posting and the success toast. Model-specific methods derive a title, text, target
 * URL and image URL, then call the four string-based share methods. Each of those sets its media
 * on the shared mController right before posting, so a post always carries the media set last.
 */
package com.sylelix.k12;

import android.app.Activity;
import android.widget.Toast;

import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

import timber.log.Timber;

public class UmengComponent {

    /**
     * Filled lazily by getInstance and never cleared, so the first Activity's handlers from init
     * stay registered for the life of the process.
     */
    public static UmengComponent instance;
    private Activity activity;
    /**
     * Share controller: every string-based share method replaces its media and posts through it,
     * and init registers mSnsPostListener on it.
     */
    UMSocialService mController;
    /**
     * Obtained under a separate descriptor from the share controller; nothing here shares through
     * it, it is only handed out by getUMLoginController.
     */
    UMSocialService mLoginController;

    /**
     * Passed to every postShare and directShare call and also registered on mController in init.
     * onComplete toasts on whichever activity is current, and only when eCode is 200; any other
     * code gives the user no feedback.
     */
    SocializeListeners.SnsPostListener mSnsPostListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            if (eCode == 200) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private UmengComponent(Activity ac) {
        this.activity = ac;
        // init uses the activity both through the field and through getActivity, so the field has
        // to be assigned before init runs.
        init();
    }

    /**
     * The instance is created once; later calls return the existing instance and make their
     * Activity the one used for toasts and shares.
     */
    public static UmengComponent getInstance(Activity ac) {
        if (instance == null) {
            instance = new UmengComponent(ac);
        } else {
            instance.activity = ac;
        }
        return instance;
    }

    /**
     * Registers four handlers with the SDK: a WeChat friend handler, a second WeChat handler
     * switched to Moments, and QQ and QZone SSO handlers. It then attaches the post listener and
     * removes RENREN and DOUBAN from the controller's platform list.
     */
    private void init() {
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        Timber.d("%s, 初始化友盟。。。。mController=%s", this, mController);
        mLoginController = UMServiceFactory.getUMSocialService("com.umeng.login");

        UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        // This flag is what separates this handler from the friend handler above; both are built
        // from the same id and secret.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(), "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();

        mController.registerListener(mSnsPostListener);
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);

    }

    /**
     * 分享到微信朋友圈
     */
    public void shareWeixinCircle(String title, String content, String url, String imageUrl) {
        // Content is built fresh on each call and set on mController just before postShare,
        // because the controller posts whatever media was last set on it.
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        // imageUrl is null when the shared homework has no images (see getShareImageUrl); it goes
        // to UMImage unchanged.
        UMImage localImage = new UMImage(activity, imageUrl);
        circleMedia.setShareImage(localImage);
        circleMedia.setTargetUrl(url);
        mController.setShareMedia(circleMedia);
        mController.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, mSnsPostListener);
    }

    /**
     * 分享到微信好友
     */
    public void shareWeixin(String title, String content, String url, String imageUrl) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(url);
        UMImage localImage = new UMImage(activity, imageUrl);
        weixinContent.setShareImage(localImage);

        mController.setShareMedia(weixinContent);
        // Of the four string-based share methods, only this one uses directShare instead of
        // postShare.
        mController.directShare(activity, SHARE_MEDIA.WEIXIN, mSnsPostListener);
    }

    /**
     * Same build, set and post sequence as the WeChat methods, but it reaches the Activity through
     * getActivity(); the outcome goes to mSnsPostListener.
     */
    public void shareQQ(String title, String content, String url, String imageUrl) {

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);

        qqShareContent.setShareImage(new UMImage(this.getActivity(), imageUrl));

        qqShareContent.setTargetUrl(url);
        mController.setShareMedia(qqShareContent);
        // 调用分享接口
        mController.postShare(this.getActivity(), SHARE_MEDIA.QQ, mSnsPostListener);
    }

    public void shareQZone(String title, String content, String url, String imageUrl) {
        QZoneShareContent qzone = new QZoneShareContent();
        // 设置分享的内容
        qzone.setShareContent(content);
        // 设置点击消息的跳转URL
        qzone.setTargetUrl(url);
        // 设置分享内容的标题
        qzone.setTitle(title);
        // 设置分享图片
        qzone.setShareImage(new UMImage(this.getActivity(), imageUrl));
        mController.setShareMedia(qzone);
        // 调用分享接口
        mController.postShare(this.getActivity(), SHARE_MEDIA.QZONE, mSnsPostListener);
    }

    /**
     * Classroom invitation: the title comes from getShareTitle and the role-dependent text from
     * getShareContent. The target is the classroom's own share URL, and the person's avatar is the
     * image.
     */
    public void shareQQ(TSClassRoom classRoom, TSPerson person) {
        shareQQ(getShareTitle(classRoom), getShareContent(classRoom, person),
                classRoom.getShareUrl(), person.getIconUrl());
    }

    /**
     * App invitation without a classroom: a fixed invitation title, getInviteContent text, the
     * common URL from getInviteUrl and the person's avatar.
     */
    public void shareQQ(TSPerson person) {
        shareQQ("邀请你来糖堂", getInviteContent(person), getInviteUrl(), person.getIconUrl());
    }

    public void shareQZone(TSClassRoom classRoom, TSPerson person) {

        shareQZone(getShareTitle(classRoom), getShareContent(classRoom, person),
                classRoom.getShareUrl(), person.getIconUrl());

    }

    public void shareQZone(TSPerson person) {

        shareQZone("邀请你来糖堂", getInviteContent(person), getInviteUrl(), person.getIconUrl());
    }

    public void shareWeixin(TSClassRoom classRoom, TSPerson person) {
        shareWeixin(getShareTitle(classRoom), getShareContent(classRoom, person),
                classRoom.getShareUrl(), person.getIconUrl());
    }

    public void shareWeixinCircle(TSClassRoom classRoom, TSPerson person) {
        shareWeixinCircle(getShareTitle(classRoom), getShareContent(classRoom, person),
                classRoom.getShareUrl(), person.getIconUrl());
    }

    public void shareWeixinCircle(TSPerson person) {
        shareWeixinCircle("邀请你来糖堂", getInviteContent(person), getInviteUrl(),
                person.getIconUrl());
    }

    public void shareWeixin(TSPerson person) {
        shareWeixin("邀请你来糖堂", getInviteContent(person), getInviteUrl(), person.getIconUrl());
    }

    /**
     * The global role flags are checked in order: teacher, then parent, then everyone else. A
     * teacher's text carries the name and getTotalStudent(), for example 30. A parent's text
     * carries only the name. Any other user's text carries the name, the classroom ID number and
     * the student count.
     */
    public String getShareContent(TSClassRoom classRoom, TSPerson person) {

        String shareContent = null;
        if (GlobalVars.isTeacher) {
            shareContent = String
                    .format("同学们，我是%s老师，在糖堂开班，现在邀请你加入。已有%s位同学加入。", person.getName(), classRoom.getTotalStudent());
        } else if (GlobalVars.isParent) {
            shareContent = String.format("我是%s，加入了糖堂，邀请你也一起来参与。", person.getName());
        } else {
            shareContent = String.format("我是%s，在糖堂学习，邀请你一起加入，班号：%s。已有%s位同学加入。", person.getName(), classRoom.getIdNo(),
                    classRoom.getTotalStudent());
        }

        return shareContent;
    }

    /**
     * Only the teacher flag changes the wording; every other role, parents included, gets the
     * general greeting, and both versions embed just the person's name.
     */
    public String getInviteContent(TSPerson person) {
        String shareContent = null;
        if (GlobalVars.isTeacher) {
            shareContent = String.format("我是%s老师，在使用糖堂，现在邀请大家一起来试试，欢迎~~~", person.getName());
        } else {

            shareContent = String.format("大家好，我是%s，在使用糖堂，现在邀请大家一起来试试，欢迎~~~", person.getName());
        }
        return shareContent;
    }

    /**
     * 邀请用户的统一地址
     */
    public String getInviteUrl() {
        // The ShareDomain config value, read with null as its default, becomes the prefix of a
        // fixed invite path. If null comes back, String.format writes it as the text null in front
        // of the path.
        String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
        String shareUrl = String.format("%s/m/share/class/invite", apibase);

        return shareUrl;
    }

    /**
     * 分享标题
     */
    public String getShareTitle(TSClassRoom classRoom) {
        // The school is optional. Without one the title begins directly with the classroom name;
        // school A with class B gives AB, then the ID number.
        TSSchool school = classRoom.getSchool();
        String schoolName = "";
        if (school != null) {
            schoolName = school.getName();
        }

        String shareTitle = String.format("邀请你加入%s%s，班号：%s", schoolName, classRoom.getName(),
                classRoom.getIdNo());

        return shareTitle;
    }

    /**
     * Takes the original-size URL of the first attached image only. It returns null when the list
     * is null or empty, and that null becomes the share image argument.
     */
    private String getShareImageUrl(TSHomework homework) {
        String shareImageUrl = null;

        List<TSAttachment> attachments = homework.getImages();
        if (attachments != null && attachments.size() > 0)
            shareImageUrl = attachments.get(0).getOriImageUrl();

        return shareImageUrl;
    }

    /**
     * Same first-image rule as the homework overload, applied to the member's own attachments.
     */
    private String getShareImageUrl(TSHomeworkMember homeworkMember) {
        String shareImageUrl = null;
        List<TSAttachment> attachments = homeworkMember.getImages();
        if (attachments != null && attachments.size() > 0)
            shareImageUrl = attachments.get(0).getOriImageUrl();

        return shareImageUrl;
    }

    /**
     * Statistics shares: WeChat friend and QQ get a title built from the homework title. The
     * Moments and QZone variants pass an empty title and rely on the content text, which repeats
     * the title. All four target getShareStatUrl.
     */
    public void shareHomeworkStatToWeixin(TSHomework homework) {
        String title = String.format("%s的统计报告", homework.getTitle());
        shareWeixin(title, getStatHomeworkContent(homework), homework.getShareStatUrl(),
                getShareImageUrl(homework));
    }

    public void shareHomeworkStatToWeixinCircle(TSHomework homework) {
        String title = "";
        shareWeixinCircle(title, getStatHomeworkContent(homework), homework.getShareStatUrl(),
                getShareImageUrl(homework));
    }

    public void shareHomeworkStatToQQ(TSHomework homework) {
        String title = String.format("%s的统计报告", homework.getTitle());
        shareQQ(title, getStatHomeworkContent(homework), homework.getShareStatUrl(),
                getShareImageUrl(homework));
    }

    public void shareHomeworkStatToQQZone(TSHomework homework) {
        String title = "";
        shareQZone(title, getStatHomeworkContent(homework), homework.getShareStatUrl(),
                getShareImageUrl(homework));
    }

    /**
     * The teacher name falls back to an empty string when the homework has no teacher, so the text
     * still formats.
     */
    private String getStatHomeworkContent(TSHomework homework) {

        TSPerson teacher = homework.getTeacher();
        String teacherName = "";
        if (teacher != null) {
            teacherName = teacher.getName();
        }

        String content = String.format("这是%s老师的作业统计报告:%s", teacherName, homework.getTitle());

        return content;

    }

    /**
     * Member shares post only when the member is linked to a homework, which
     * getHomeworkMemberContent dereferences for its title when isCycle is true; otherwise nothing
     * is posted.
     */
    public void shareStudentHomeworkMemberToWeixin(TSHomeworkMember homeworkMember) {
        TSHomework homework = homeworkMember.getHomework();
        if (homework != null) {

            String title = String.format("分享作业：%s", homework.getTitle());
            shareWeixin(title, getHomeworkMemberContent(homeworkMember, false),
                    homeworkMember.getToShareUrl(), getShareImageUrl(homeworkMember));
        }
    }

    public void shareStudentHomeworkMemberToWeixinCircle(TSHomeworkMember homeworkMember) {
        TSHomework homework = homeworkMember.getHomework();
        if (homework != null) {
            // Empty title with isCycle true, so the content text itself names the student and the
            // homework.
            shareWeixinCircle("", getHomeworkMemberContent(homeworkMember, true),
                    homeworkMember.getToShareUrl(), getShareImageUrl(homeworkMember));
        }
    }

    public void shareStudentHomeworkMemberToQQ(TSHomeworkMember homeworkMember) {
        TSHomework homework = homeworkMember.getHomework();
        if (homework != null) {
            String title = String.format("分享作业：%s", homework.getTitle());
            shareQQ(title, getHomeworkMemberContent(homeworkMember, false),
                    homeworkMember.getToShareUrl(), getShareImageUrl(homeworkMember));
        }

    }

    public void shareStudentHomeworkMemberToQZone(TSHomeworkMember homeworkMember) {
        TSHomework homework = homeworkMember.getHomework();
        if (homework != null) {
            shareQZone("", getHomeworkMemberContent(homeworkMember, true),
                    homeworkMember.getToShareUrl(), getShareImageUrl(homeworkMember));
        }
    }

    /**
     * Joins up to three optional parts: the student-and-title sentence (only when isCycle is
     * true), the detail in quotes if it is non-empty, and the like count if it is positive. For
     * example, isCycle false with empty detail and 0 likes yields an empty string. isCycle true
     * with 3 likes yields the title sentence, then the sentence with 3.
     */
    private String getHomeworkMemberContent(TSHomeworkMember homeworkMember, boolean isCycle) {
        StringBuilder sb = new StringBuilder("");

        TSPerson student = homeworkMember.getStudent();
        String studentName = "";
        if (student != null) {
            studentName = student.getName();
        }

        if (isCycle) {
            sb.append(String.format("分享%s的作业：%s", studentName, homeworkMember.getHomework().getTitle()));
        }
        if (homeworkMember.getDetail() != null && homeworkMember.getDetail().length() > 0) {
            sb.append(String.format("“%s”。", homeworkMember.getDetail()));
        }
        if (homeworkMember.getLikeTotal() > 0) {
            sb.append(String.format("收到%d个赞。", homeworkMember.getLikeTotal()));
        }
        return sb.toString();

    }

    /**
     * Teacher homework shares use the same split: titled for WeChat friend and QQ with isCycle
     * false, untitled for Moments and QZone with isCycle true, all targeting getToShareUrl.
     */
    public void shareTeacherHomeworkToWeixin(TSHomework homework) {
        String title = String.format("我发布了作业：%s", homework.getTitle());
        shareWeixin(title, getTeacherHomeworkContent(homework, false), homework.getToShareUrl(),
                getShareImageUrl(homework));
    }

    public void shareTeacherHomeworkToWeixinCircle(TSHomework homework) {

        shareWeixinCircle("", getTeacherHomeworkContent(homework, true), homework.getToShareUrl(),
                getShareImageUrl(homework));
    }

    public void shareTeacherHomeworkToQQ(TSHomework homework) {
        String title = String.format("我发布了作业：%s", homework.getTitle());

        shareQQ(title, getTeacherHomeworkContent(homework, false), homework.getToShareUrl(),
                getShareImageUrl(homework));
    }

    public void shareTeacherHomeworkToQZone(TSHomework homework) {
        String title = "";
        shareQZone(title, getTeacherHomeworkContent(homework, true), homework.getToShareUrl(),
                getShareImageUrl(homework));
    }

    /**
     * isCycle chooses between a sentence naming the teacher and the homework title and one that
     * begins with the homework detail. A submit count above zero then appends the completion
     * count; 5 submissions append the sentence with 5.
     */
    private String getTeacherHomeworkContent(TSHomework homework, boolean isCycle) {
        StringBuilder sb = new StringBuilder("");

        TSPerson teacher = homework.getTeacher();

        if (isCycle) {
            sb.append(String.format("我是%s老师，发布了作业：%s", teacher.getName(), homework.getTitle()));
        } else {
            sb.append(String.format("%s。 做作业，得糖果，赶紧来吧", homework.getDetail()));
        }
        if (homework.getTotalSubmit() > 0) {
            sb.append(String.format("已有%d人完成了", homework.getTotalSubmit()));
        }
        return sb.toString();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Hands out the login controller created in init; sharing in this class never goes through it.
     */
    public UMSocialService getUMLoginController() {
        return mLoginController;
    }

}
