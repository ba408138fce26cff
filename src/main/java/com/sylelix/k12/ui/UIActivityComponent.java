/*
 * Declares the entry points of a Dagger subcomponent whose only module is UIPresenterModule. A
 * screen or widget passes itself to the matching inject overload, and Dagger fills that object's
 * non-private @Inject fields and methods. The values come from the module's presenter bindings,
 * the parent graph or @Inject constructors. The module's presenter bindings carry no scope, so
 * every call builds fresh presenters. Injected members stay null until the call returns, so it has
 * to run before any of them is read.
 */
package com.sylelix.k12.ui;

import com.google.zxing.client.android.CaptureActivity;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.common.view.ChatVoicePlayLayout;
import com.sylelix.k12.ui.common.view.ChatVoiceWhitePlayLayout;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.CityActivity;
import com.sylelix.k12.ui.common.view.CommentAudioPlayLayout;
import com.sylelix.k12.ui.common.view.LayoutAddRecord;
import com.sylelix.k12.ui.common.view.MobileContactSelectorActivity;
import com.sylelix.k12.ui.common.view.SelectorClassRoomListActivity;
import com.sylelix.k12.ui.common.view.WebViewActivity;
import com.sylelix.k12.ui.common.view.school.CitySearchHeader;
import com.sylelix.k12.ui.common.view.school.SchoolActivity;
import com.sylelix.k12.ui.common.view.school.SchoolCreateActivity;
import com.sylelix.k12.ui.common.view.school.SchoolCreateInputNameActivity;
import com.sylelix.k12.ui.contact.ContactAddActivity;
import com.sylelix.k12.ui.contact.view.ChildrenSelectActivity;
import com.sylelix.k12.ui.contact.view.ClassMemberSelectActivity;
import com.sylelix.k12.ui.contact.view.ClassParentActivity;
import com.sylelix.k12.ui.contact.view.ClassSelectActivity;
import com.sylelix.k12.ui.contact.view.ClassStudentActivity;
import com.sylelix.k12.ui.contact.view.ClassTeacherActivity;
import com.sylelix.k12.ui.contact.view.ContactLayout;
import com.sylelix.k12.ui.contact.view.ContactRequestActivity;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.contact.view.StudentTeacherActivity;
import com.sylelix.k12.ui.group.view.GroupBatchCreateActivity;
import com.sylelix.k12.ui.group.view.GroupBatchNoInfoActivity;
import com.sylelix.k12.ui.group.view.GroupCreateClassSelectActivity;
import com.sylelix.k12.ui.group.view.GroupDetailModifyActivity;
import com.sylelix.k12.ui.group.view.GroupInfoActivity;
import com.sylelix.k12.ui.group.view.GroupLeaderSetActivity;
import com.sylelix.k12.ui.group.view.GroupManagerActivity;
import com.sylelix.k12.ui.group.view.GroupMemberActivity;
import com.sylelix.k12.ui.group.view.GroupNameModifyActivity;
import com.sylelix.k12.ui.group.view.GroupPickerActivity;
import com.sylelix.k12.ui.group.view.GroupSingleCreateActivity;
import com.sylelix.k12.ui.group.view.GroupsActivity;
import com.sylelix.k12.ui.group.view.GroupsBatchNoActivity;
import com.sylelix.k12.ui.group.view.GroupsStudentActivity;
import com.sylelix.k12.ui.homework.view.HomeworkLayout;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateInputTopicActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectedPhotosActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetaiListHeaderLayout;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkScoreActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetaiListHeaderLayout;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkNoSubmitDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkReportActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkStatActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkSubmitDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkTopDetailActivity;
import com.sylelix.k12.ui.login.view.AccountBindActivity;
import com.sylelix.k12.ui.login.view.AccountMethodActivity;
import com.sylelix.k12.ui.login.view.LoginActivity;
import com.sylelix.k12.ui.login.view.LoginForgetChangpwdActivity;
import com.sylelix.k12.ui.login.view.LoginForgetValidateActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.message.view.ChatMemberListActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.message.view.HomeworkSummaryActivity;
import com.sylelix.k12.ui.message.view.MessageLayout;
import com.sylelix.k12.ui.my.personal.PersonalActivity;
import com.sylelix.k12.ui.my.view.ClassInviteByQrcodeActivity;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyClassInfoActivity;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.my.view.MyFamilyChildCreateActivity;
import com.sylelix.k12.ui.my.view.MyModifyMobileActivity;
import com.sylelix.k12.ui.my.view.MyModifyNameActivity;
import com.sylelix.k12.ui.my.view.MyModifyPasswdActivity;
import com.sylelix.k12.ui.my.view.MyPersonalActivity;
import com.sylelix.k12.ui.my.view.MyQrcodeActivity;
import com.sylelix.k12.ui.news.NewsLayout;
import com.sylelix.k12.ui.news.view.NewsAddActivity;
import com.sylelix.k12.ui.news.view.NewsAddSelectActivity;
import com.sylelix.k12.ui.news.view.NewsAddSelectedPhotosActivity;
import com.sylelix.k12.ui.news.view.NewsDetaiListHeaderLayout;
import com.sylelix.k12.ui.news.view.NewsDetailActivity;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickIndexListItem;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem;
import com.sylelix.k12.ui.picker.view.PersonPickerChatGroupSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerChildTeacherActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerClassGroupSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerClassSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerPersonListActivity;
import com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity;
import com.sylelix.k12.ui.register.view.RegisterAccountActivity;
import com.sylelix.k12.ui.register.view.RegisterMobileActivity;
import com.sylelix.k12.ui.register.view.RegisterPersonActivity;
import com.sylelix.k12.ui.setting.view.FeedbackActivity;
import com.sylelix.k12.ui.setting.view.JoinClassApplyActivity;
import com.sylelix.k12.ui.setting.view.JoinClassByPhoneActivity;
import com.sylelix.k12.ui.setting.view.MeLayout;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.ui.setting.view.SettingActivity;
import com.sylelix.k12.ui.setting.view.SettingCreateClassActivity;
import com.sylelix.k12.ui.setting.view.SettingJoinClassByIdNoActivity;
import com.sylelix.k12.ui.tab.HomeworkNewsLayout;

import dagger.Subcomponent;

/**
 * Activity 对象依赖注入的组件类
 *
 * 把其他类中的依赖注入到 Activity 中。
 */
@Subcomponent(
        modules = { UIPresenterModule.class })
public interface UIActivityComponent {

    // base
    void inject(BaseActivity target);

    // Dagger picks the overload at compile time from the argument's static type and injects only
    // the members declared on that parameter type and its supertypes. A call made through a
    // variable typed as a listed supertype matches that supertype's overload and skips fields
    // declared only in the subclass.
    void inject(MainActivity target);

    // common
    void inject(CaptureActivity target);
    // A subcomponent of K12Component (K12Component.uiActivityComponent). The targets below can
    // only be injected with types that K12Component binds, bindings from UIPresenterModule, or
    // types with an @Inject constructor. Any other @Inject field type fails at compile time. A
    // target with no @Inject members is accepted, and the call then does nothing.
    void inject(CatalogSelectorActivity target);
    // Targets need not be activities, since any class with injectable members can be listed.
    // Dagger requires its @Inject fields to be non-private so it can assign them from code in the
    // same package.
    void inject(ChatVoicePlayLayout target);
    // A class absent from this list can only be passed here if a listed overload accepts one of
    // its supertypes, and then only that supertype's members are filled.
    void inject(ChatVoiceWhitePlayLayout target);
    void inject(CircleAudioPlayLayout target);
    // Injection only assigns fields and calls @Inject methods; it triggers no other setup on the
    // target, so work that uses the injected objects has to come after this call returns.
    void inject(CityActivity target);
    void inject(CommentAudioPlayLayout target);
    void inject(LayoutAddRecord target);
    // Calling inject twice on the same object assigns every injected field again, and the module's
    // presenters are replaced by new instances, dropping whatever the previous ones held.
    void inject(MobileContactSelectorActivity target);
    void inject(SelectorClassRoomListActivity target);
    // The component keeps no reference to the target after the call, so injection does not by
    // itself extend the lifetime of the object passed in.
    void inject(WebViewActivity target);

    // school
    void inject(CitySearchHeader target);
    void inject(SchoolActivity target);
    // A target that declares an @Inject SchoolCreatePresenter field gets it from the module's
    // no-argument provider, a new instance per field and per call.
    void inject(SchoolCreateActivity target);
    void inject(SchoolCreateInputNameActivity target);

    // contact
    void inject(ContactAddActivity target);
    // The target must be non-null; Dagger rejects a null reference with a NullPointerException
    // rather than skipping it.
    void inject(ChildrenSelectActivity target);
    void inject(ClassMemberSelectActivity target);
    void inject(ClassParentActivity target);
    void inject(ClassSelectActivity target);
    void inject(ClassStudentActivity target);
    void inject(ClassTeacherActivity target);
    // Two fields of the same presenter type in one target receive two separate instances, because
    // none of the module's provider methods carries a scope annotation.
    void inject(ContactLayout target);
    void inject(ContactRequestActivity target);
    void inject(PersonInfoActivity target);
    void inject(StudentTeacherActivity target);

    // group
    void inject(GroupBatchCreateActivity target);
    // In these targets, a requested GroupPresenter pulls TSGroupService from the parent graph on
    // each injection. GroupCreatePresenter, GroupManagerPresenter, GroupPickerPresenter and
    // ClassSelectPresenter are built with no arguments.
    void inject(GroupBatchNoInfoActivity target);
    void inject(GroupCreateClassSelectActivity target);
    void inject(GroupDetailModifyActivity target);
    void inject(GroupInfoActivity target);
    void inject(GroupLeaderSetActivity target);
    void inject(GroupManagerActivity target);
    void inject(GroupMemberActivity target);
    void inject(GroupNameModifyActivity target);
    // Separate targets that each request the same group presenter type get separate instances, so
    // state must be handed between screens by other means than injection.
    void inject(GroupPickerActivity target);
    void inject(GroupSingleCreateActivity target);
    void inject(GroupsActivity target);
    void inject(GroupsBatchNoActivity target);
    void inject(GroupsStudentActivity target);

    // homework
    void inject(HomeworkLayout target);
    // HomeworkCreatePresenter and HomeworkCommentPresenter, when requested here, come from
    // no-argument provider methods in UIPresenterModule.
    void inject(HomeworkTopicActivity target);
    void inject(HomeworkCreateActivity target);
    void inject(HomeworkCreateInputTopicActivity target);
    void inject(HomeworkCreateSelectActivity target);
    void inject(HomeworkCreateSelectedPhotosActivity target);
    void inject(HomeworkDetaiListHeaderLayout target);
    void inject(HomeworkDetailActivity target);
    void inject(HomeworkScoreActivity target);
    void inject(HomeworkStudentDetaiListHeaderLayout target);
    void inject(HomeworkStudentDetailActivity target);
    void inject(HomeworkNoSubmitDetailActivity target);
    void inject(HomeworkReportActivity target);
    void inject(HomeworkStatActivity target);
    void inject(HomeworkSubmitDetailActivity target);
    void inject(HomeworkTopDetailActivity target);

    // login
    void inject(AccountBindActivity target);
    // A requested LoginPresenter or RegisterPresenter is created fresh per injection, so two
    // screens never share one presenter instance through this component.
    void inject(AccountMethodActivity target);
    void inject(LoginActivity target);
    void inject(LoginForgetChangpwdActivity target);
    void inject(LoginForgetValidateActivity target);

    // main
    void inject(HomeActivity target);

    // message
    void inject(ChatMemberListActivity target);
    // For any target with an @Inject ChatPresenter field, Dagger first obtains TSChatService from
    // the parent graph and passes it to the ChatPresenter constructor. An exception from that
    // binding propagates out of this inject call.
    void inject(ChatTalkingActivity target);
    void inject(HomeworkSummaryActivity target);
    void inject(MessageLayout target);

    // my
    void inject(PersonalActivity target);
    // PersonalPresenter and FamilyPresenter are module bindings with no dependencies of their own,
    // so requesting them adds nothing the parent graph must supply.
    void inject(ClassInviteByQrcodeActivity target);
    void inject(ClassInviteMethodActivity target);
    void inject(MyClassActivity target);
    void inject(MyClassInfoActivity target);
    void inject(MyFamilyActivity target);
    void inject(MyFamilyChildCreateActivity target);
    void inject(MyModifyMobileActivity target);
    void inject(MyModifyNameActivity target);
    void inject(MyModifyPasswdActivity target);
    void inject(MyPersonalActivity target);
    void inject(MyQrcodeActivity target);

    // news
    void inject(NewsLayout target);
    // NewsAddPresenter comes from a no-argument provider. A DownloadPresenter requested by any
    // target receives the Context bound in the parent graph, which need not be the target itself.
    void inject(NewsAddActivity target);
    void inject(NewsAddSelectActivity target);
    void inject(NewsAddSelectedPhotosActivity target);
    void inject(NewsDetaiListHeaderLayout target);
    void inject(NewsDetailActivity target);

    // person picker
    void inject(LayoutPersonPickIndexListItem target);
    // If both the index activity and an item class below request PersonPickerPresenter, each gets
    // its own instance.
    void inject(LayoutPersonPickPersonItem target);
    void inject(PersonPickerChatGroupSelectActivity target);
    void inject(PersonPickerChildTeacherActivity target);
    void inject(PersonPickerClassGroupSelectActivity target);
    void inject(PersonPickerClassSelectActivity target);
    void inject(PersonPickerIndexActivity target);
    void inject(PersonPickerPersonListActivity target);

    // register
    void inject(PerfectPersonInfoActivity target);
    void inject(RegisterAccountActivity target);
    void inject(RegisterMobileActivity target);
    void inject(RegisterPersonActivity target);

    // setting
    void inject(FeedbackActivity target);
    // SettingPresenter is constructed inside UIPresenterModule, so changing its constructor means
    // updating providerSettingPresenter as well.
    void inject(JoinClassApplyActivity target);
    void inject(JoinClassByPhoneActivity target);
    void inject(MeLayout target);
    void inject(SelectMethodActivity target);
    void inject(SettingActivity target);
    void inject(SettingCreateClassActivity target);
    void inject(SettingJoinClassByIdNoActivity target);

    // tab
    void inject(HomeworkNewsLayout target);
}
