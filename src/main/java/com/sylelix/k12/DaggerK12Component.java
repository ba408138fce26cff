/*
 * Assembles the app's object graph as a Dagger component. It turns one BootstrapComponent plus
 * CoreModule and UIPresenterModule into providers for the session, SQLite storage, the API client,
 * the TS* services and the UI presenters. It then injects them into K12ApplicationImpl and,
 * through UIActivityComponentImpl, into activities and layouts. Builder collects the inputs, and
 * the constructor runs initialize and then initialize1, which assign every provider in dependency
 * order. Providers wrapped in ScopedProvider build their object once and share it, while plain
 * factories build a fresh object on each request. UIActivityComponentImpl reads the outer
 * providers, so every screen shares the same scoped objects.
 */
package com.sylelix.k12;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.BootstrapApplication;
import com.ixvovik.sdk.BootstrapApplication_MembersInjector;
import com.ixvovik.sdk.BootstrapComponent;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.core.AppSecurity;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.providers.DeadEventTracker;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.ixvovik.sdk.providers.UserAgentProvider_Factory;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.CaptureActivity_MembersInjector;
import com.sylelix.k12.im.IMMessageHandlerFactory;
import com.sylelix.k12.im.IMMessageHandlerFactoryImpl;
import com.sylelix.k12.im.IMMessageHandlerFactoryImpl_Factory;
import com.sylelix.k12.im.IMMessageHandlerFactoryImpl_MembersInjector;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.TSServiceBase_MembersInjector;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl_Factory;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.catalog.TSCityServiceImpl;
import com.sylelix.k12.service.catalog.TSCityServiceImpl_Factory;
import com.sylelix.k12.service.catalog.TSCityServiceImpl_MembersInjector;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.community.TSTimelineServiceImpl;
import com.sylelix.k12.service.community.TSTimelineServiceImpl_Factory;
import com.sylelix.k12.service.community.TSTimelineServiceImpl_MembersInjector;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.data.TSDataService_Factory;
import com.sylelix.k12.service.data.TSDataService_MembersInjector;
import com.sylelix.k12.service.message.TSChatAckService;
import com.sylelix.k12.service.message.TSChatAckServiceImpl;
import com.sylelix.k12.service.message.TSChatAckServiceImpl_Factory;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatMemberServiceImpl;
import com.sylelix.k12.service.message.TSChatMemberServiceImpl_Factory;
import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatMessageServiceImpl;
import com.sylelix.k12.service.message.TSChatMessageServiceImpl_Factory;
import com.sylelix.k12.service.message.TSChatMessageServiceImpl_MembersInjector;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.message.TSChatServiceImpl;
import com.sylelix.k12.service.message.TSChatServiceImpl_Factory;
import com.sylelix.k12.service.message.TSChatServiceImpl_MembersInjector;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSClassRoomServiceImpl;
import com.sylelix.k12.service.school.TSClassRoomServiceImpl_Factory;
import com.sylelix.k12.service.school.TSDraftService;
import com.sylelix.k12.service.school.TSDraftServiceImpl;
import com.sylelix.k12.service.school.TSDraftServiceImpl_Factory;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupMemberServiceImpl;
import com.sylelix.k12.service.school.TSGroupMemberServiceImpl_Factory;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSGroupServiceImpl;
import com.sylelix.k12.service.school.TSGroupServiceImpl_Factory;
import com.sylelix.k12.service.school.TSHomeworkCommentService;
import com.sylelix.k12.service.school.TSHomeworkCommentServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkCommentServiceImpl_Factory;
import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkLikeServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkLikeServiceImpl_Factory;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkMemberServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkMemberServiceImpl_Factory;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSHomeworkServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkServiceImpl_Factory;
import com.sylelix.k12.service.school.TSHomeworkServiceImpl_MembersInjector;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.service.school.TSInvitationServiceImpl;
import com.sylelix.k12.service.school.TSInvitationServiceImpl_Factory;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSNoticeServiceImpl;
import com.sylelix.k12.service.school.TSNoticeServiceImpl_Factory;
import com.sylelix.k12.service.school.TSNoticeServiceImpl_MembersInjector;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSSchoolServiceImpl;
import com.sylelix.k12.service.school.TSSchoolServiceImpl_Factory;
import com.sylelix.k12.service.school.TSSchoolServiceImpl_MembersInjector;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSStudentServiceImpl;
import com.sylelix.k12.service.school.TSStudentServiceImpl_Factory;
import com.sylelix.k12.service.school.TSStudentServiceImpl_MembersInjector;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.school.TSTeacherServiceImpl;
import com.sylelix.k12.service.school.TSTeacherServiceImpl_Factory;
import com.sylelix.k12.service.school.TSTeacherServiceImpl_MembersInjector;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSAccountServiceImpl;
import com.sylelix.k12.service.society.TSAccountServiceImpl_Factory;
import com.sylelix.k12.service.society.TSAccountServiceImpl_MembersInjector;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSContactServiceImpl;
import com.sylelix.k12.service.society.TSContactServiceImpl_Factory;
import com.sylelix.k12.service.society.TSContactServiceImpl_MembersInjector;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.service.society.TSPersonServiceImpl;
import com.sylelix.k12.service.society.TSPersonServiceImpl_Factory;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BaseActivity_MembersInjector;
import com.sylelix.k12.ui.MainActivity;
import com.sylelix.k12.ui.MainActivity_MembersInjector;
import com.sylelix.k12.ui.UIActivityComponent;
import com.sylelix.k12.ui.UIActivityModule;
import com.sylelix.k12.ui.UIPresenterModule;
import com.sylelix.k12.ui.UIPresenterModule_ProviderChatPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderClassSelectPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderDownloadPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderFamilyPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderGroupCreatePresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderGroupManagerPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderGroupPickerPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderGroupPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderHomeworkCommentPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderHomeworkCreatePresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderLoginPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderNewsAddPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderPersonPickerPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderPersonalPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderQRScanPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderRegisterPresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderSchoolCreatePresenterFactory;
import com.sylelix.k12.ui.UIPresenterModule_ProviderSettingPresenterFactory;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.ChatVoicePlayLayout;
import com.sylelix.k12.ui.common.view.ChatVoicePlayLayout_MembersInjector;
import com.sylelix.k12.ui.common.view.ChatVoiceWhitePlayLayout;
import com.sylelix.k12.ui.common.view.ChatVoiceWhitePlayLayout_MembersInjector;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout_MembersInjector;
import com.sylelix.k12.ui.common.view.CityActivity;
import com.sylelix.k12.ui.common.view.CityActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.CommentAudioPlayLayout;
import com.sylelix.k12.ui.common.view.CommentAudioPlayLayout_MembersInjector;
import com.sylelix.k12.ui.common.view.LayoutAddRecord;
import com.sylelix.k12.ui.common.view.LayoutAddRecord_MembersInjector;
import com.sylelix.k12.ui.common.view.MobileContactSelectorActivity;
import com.sylelix.k12.ui.common.view.MobileContactSelectorActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.SelectorClassRoomListActivity;
import com.sylelix.k12.ui.common.view.SelectorClassRoomListActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.WebViewActivity;
import com.sylelix.k12.ui.common.view.school.CitySearchHeader;
import com.sylelix.k12.ui.common.view.school.CitySearchHeader_MembersInjector;
import com.sylelix.k12.ui.common.view.school.SchoolActivity;
import com.sylelix.k12.ui.common.view.school.SchoolActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.school.SchoolCreateActivity;
import com.sylelix.k12.ui.common.view.school.SchoolCreateActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.school.SchoolCreateInputNameActivity;
import com.sylelix.k12.ui.common.view.school.SchoolCreateInputNameActivity_MembersInjector;
import com.sylelix.k12.ui.common.view.school.SchoolCreatePresenter;
import com.sylelix.k12.ui.contact.ContactAddActivity;
import com.sylelix.k12.ui.contact.view.ChildrenSelectActivity;
import com.sylelix.k12.ui.contact.view.ChildrenSelectActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.ClassMemberSelectActivity;
import com.sylelix.k12.ui.contact.view.ClassMemberSelectActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.ClassParentActivity;
import com.sylelix.k12.ui.contact.view.ClassParentActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.ClassSelectActivity;
import com.sylelix.k12.ui.contact.view.ClassSelectActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.ClassStudentActivity;
import com.sylelix.k12.ui.contact.view.ClassStudentActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.ClassTeacherActivity;
import com.sylelix.k12.ui.contact.view.ClassTeacherActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.ContactLayout;
import com.sylelix.k12.ui.contact.view.ContactLayout_MembersInjector;
import com.sylelix.k12.ui.contact.view.ContactRequestActivity;
import com.sylelix.k12.ui.contact.view.ContactRequestActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity_MembersInjector;
import com.sylelix.k12.ui.contact.view.StudentTeacherActivity;
import com.sylelix.k12.ui.contact.view.StudentTeacherActivity_MembersInjector;
import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;
import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;
import com.sylelix.k12.ui.group.view.GroupBatchCreateActivity;
import com.sylelix.k12.ui.group.view.GroupBatchCreateActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupBatchNoInfoActivity;
import com.sylelix.k12.ui.group.view.GroupBatchNoInfoActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupCreateClassSelectActivity;
import com.sylelix.k12.ui.group.view.GroupCreateClassSelectActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupDetailModifyActivity;
import com.sylelix.k12.ui.group.view.GroupDetailModifyActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupInfoActivity;
import com.sylelix.k12.ui.group.view.GroupInfoActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupLeaderSetActivity;
import com.sylelix.k12.ui.group.view.GroupLeaderSetActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupManagerActivity;
import com.sylelix.k12.ui.group.view.GroupManagerActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupMemberActivity;
import com.sylelix.k12.ui.group.view.GroupMemberActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupNameModifyActivity;
import com.sylelix.k12.ui.group.view.GroupNameModifyActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupPickerActivity;
import com.sylelix.k12.ui.group.view.GroupPickerActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupSingleCreateActivity;
import com.sylelix.k12.ui.group.view.GroupSingleCreateActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupsActivity;
import com.sylelix.k12.ui.group.view.GroupsActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupsBatchNoActivity;
import com.sylelix.k12.ui.group.view.GroupsBatchNoActivity_MembersInjector;
import com.sylelix.k12.ui.group.view.GroupsStudentActivity;
import com.sylelix.k12.ui.group.view.GroupsStudentActivity_MembersInjector;
import com.sylelix.k12.ui.homework.presenter.HomeworkCommentPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;
import com.sylelix.k12.ui.homework.view.HomeworkLayout;
import com.sylelix.k12.ui.homework.view.HomeworkLayout_MembersInjector;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateInputTopicActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateInputTopicActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectedPhotosActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectedPhotosActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetaiListHeaderLayout;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetaiListHeaderLayout_MembersInjector;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.detail.HomeworkScoreActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkScoreActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetaiListHeaderLayout;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetaiListHeaderLayout_MembersInjector;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.report.HomeworkNoSubmitDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkNoSubmitDetailActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.report.HomeworkReportActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkReportActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.report.HomeworkStatActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkStatActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.report.HomeworkSubmitDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkSubmitDetailActivity_MembersInjector;
import com.sylelix.k12.ui.homework.view.report.HomeworkTopDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkTopDetailActivity_MembersInjector;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.sylelix.k12.ui.login.view.AccountBindActivity;
import com.sylelix.k12.ui.login.view.AccountBindActivity_MembersInjector;
import com.sylelix.k12.ui.login.view.AccountMethodActivity;
import com.sylelix.k12.ui.login.view.AccountMethodActivity_MembersInjector;
import com.sylelix.k12.ui.login.view.LoginActivity;
import com.sylelix.k12.ui.login.view.LoginActivity_MembersInjector;
import com.sylelix.k12.ui.login.view.LoginForgetChangpwdActivity;
import com.sylelix.k12.ui.login.view.LoginForgetChangpwdActivity_MembersInjector;
import com.sylelix.k12.ui.login.view.LoginForgetValidateActivity;
import com.sylelix.k12.ui.login.view.LoginForgetValidateActivity_MembersInjector;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.main.view.HomeActivity_MembersInjector;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.message.view.ChatMemberListActivity;
import com.sylelix.k12.ui.message.view.ChatMemberListActivity_MembersInjector;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity_MembersInjector;
import com.sylelix.k12.ui.message.view.HomeworkSummaryActivity;
import com.sylelix.k12.ui.message.view.HomeworkSummaryActivity_MembersInjector;
import com.sylelix.k12.ui.message.view.MessageLayout;
import com.sylelix.k12.ui.message.view.MessageLayout_MembersInjector;
import com.sylelix.k12.ui.my.personal.PersonalActivity;
import com.sylelix.k12.ui.my.personal.PersonalActivity_MembersInjector;
import com.sylelix.k12.ui.my.presenter.FamilyPresenter;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.sylelix.k12.ui.my.view.ClassInviteByQrcodeActivity;
import com.sylelix.k12.ui.my.view.ClassInviteByQrcodeActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyClassActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyClassInfoActivity;
import com.sylelix.k12.ui.my.view.MyClassInfoActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.my.view.MyFamilyActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyFamilyChildCreateActivity;
import com.sylelix.k12.ui.my.view.MyFamilyChildCreateActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyModifyMobileActivity;
import com.sylelix.k12.ui.my.view.MyModifyMobileActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyModifyNameActivity;
import com.sylelix.k12.ui.my.view.MyModifyNameActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyModifyPasswdActivity;
import com.sylelix.k12.ui.my.view.MyModifyPasswdActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyPersonalActivity;
import com.sylelix.k12.ui.my.view.MyPersonalActivity_MembersInjector;
import com.sylelix.k12.ui.my.view.MyQrcodeActivity;
import com.sylelix.k12.ui.my.view.MyQrcodeActivity_MembersInjector;
import com.sylelix.k12.ui.news.NewsLayout;
import com.sylelix.k12.ui.news.NewsLayout_MembersInjector;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;
import com.sylelix.k12.ui.news.view.NewsAddActivity;
import com.sylelix.k12.ui.news.view.NewsAddActivity_MembersInjector;
import com.sylelix.k12.ui.news.view.NewsAddSelectActivity;
import com.sylelix.k12.ui.news.view.NewsAddSelectActivity_MembersInjector;
import com.sylelix.k12.ui.news.view.NewsAddSelectedPhotosActivity;
import com.sylelix.k12.ui.news.view.NewsAddSelectedPhotosActivity_MembersInjector;
import com.sylelix.k12.ui.news.view.NewsDetaiListHeaderLayout;
import com.sylelix.k12.ui.news.view.NewsDetaiListHeaderLayout_MembersInjector;
import com.sylelix.k12.ui.news.view.NewsDetailActivity;
import com.sylelix.k12.ui.news.view.NewsDetailActivity_MembersInjector;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickIndexListItem;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickIndexListItem_MembersInjector;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem_MembersInjector;
import com.sylelix.k12.ui.picker.view.PersonPickerChatGroupSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerChatGroupSelectActivity_MembersInjector;
import com.sylelix.k12.ui.picker.view.PersonPickerChildTeacherActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerChildTeacherActivity_MembersInjector;
import com.sylelix.k12.ui.picker.view.PersonPickerClassGroupSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerClassGroupSelectActivity_MembersInjector;
import com.sylelix.k12.ui.picker.view.PersonPickerClassSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerClassSelectActivity_MembersInjector;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity_MembersInjector;
import com.sylelix.k12.ui.picker.view.PersonPickerPersonListActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerPersonListActivity_MembersInjector;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity;
import com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity_MembersInjector;
import com.sylelix.k12.ui.register.view.RegisterAccountActivity;
import com.sylelix.k12.ui.register.view.RegisterAccountActivity_MembersInjector;
import com.sylelix.k12.ui.register.view.RegisterMobileActivity;
import com.sylelix.k12.ui.register.view.RegisterMobileActivity_MembersInjector;
import com.sylelix.k12.ui.register.view.RegisterPersonActivity;
import com.sylelix.k12.ui.register.view.RegisterPersonActivity_MembersInjector;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;
import com.sylelix.k12.ui.setting.view.FeedbackActivity;
import com.sylelix.k12.ui.setting.view.JoinClassApplyActivity;
import com.sylelix.k12.ui.setting.view.JoinClassApplyActivity_MembersInjector;
import com.sylelix.k12.ui.setting.view.JoinClassByPhoneActivity;
import com.sylelix.k12.ui.setting.view.JoinClassByPhoneActivity_MembersInjector;
import com.sylelix.k12.ui.setting.view.MeLayout;
import com.sylelix.k12.ui.setting.view.MeLayout_MembersInjector;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity_MembersInjector;
import com.sylelix.k12.ui.setting.view.SettingActivity;
import com.sylelix.k12.ui.setting.view.SettingActivity_MembersInjector;
import com.sylelix.k12.ui.setting.view.SettingCreateClassActivity;
import com.sylelix.k12.ui.setting.view.SettingCreateClassActivity_MembersInjector;
import com.sylelix.k12.ui.setting.view.SettingJoinClassByIdNoActivity;
import com.sylelix.k12.ui.setting.view.SettingJoinClassByIdNoActivity_MembersInjector;
import com.sylelix.k12.ui.tab.HomeworkNewsLayout;
import com.sylelix.sdk.PersonalSessionSqliteImpl;
import com.sylelix.sdk.PersonalSessionSqliteImpl_Factory;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements K12Component. Instances come only from Builder.build(), because the constructor is
 * private. All state lives in the provider and injector fields below, which are written once
 * during construction and only read afterwards, so a maintainer adding a binding must add both a
 * field and an assignment in the right place of the initialize sequence.
 */
public final class DaggerK12Component implements K12Component {
  /**
   * Adapter to BootstrapComponent.networkStatusProvider(). It is not scoped here, so each get()
   * asks the bootstrap component again, and whether callers see one object depends on that
   * component. Its consumers are the BootstrapApplication injector and the K12ApplicationImpl
   * injector.
   */
  private Provider<NetworkStatusProvider> networkStatusProvider;
  /**
   * Event bus taken from the bootstrap component. It is the third constructor argument of every
   * TS*ServiceImpl factory. It is also passed to the IM handler factory, the IM keeper and the
   * BootstrapApplication and K12ApplicationImpl injectors, so all of these publish and subscribe
   * on whatever bus bootstrap returns.
   */
  private Provider<Bus> busProvider;
  private Provider<DeadEventTracker> deadEventTrackerProvider;
  /**
   * Injects the fields that BootstrapApplication declares (bus, network status and dead-event
   * tracker). The K12ApplicationImpl injector receives it as its supertype injector and runs it
   * first, so the inherited fields are filled before the subclass's own fields.
   */
  private MembersInjector<BootstrapApplication> bootstrapApplicationMembersInjector;
  private Provider<Context> contextProvider;
  /**
   * Scoped DownloadPresenter built from the Context. One instance is shared by
   * HomeworkCreateActivity, LayoutAddRecord and CircleAudioPlayLayout for the whole life of this
   * component.
   */
  private Provider<DownloadPresenter> providerDownloadPresenterProvider;
  private Provider<LocationStatusProvider> locationStatusProvider;
  private Provider<FlashBucket> flashBucketProvider;
  /**
   * Root injector for the fields shared by all services: the user and common SQLite providers and
   * the FlashBucket. It has no supertype injector of its own. Every TS*ServiceImpl injector starts
   * from it, either by delegating to it or by taking it as the first argument.
   */
  private MembersInjector<TSServiceBase> tSServiceBaseMembersInjector;
  private MembersInjector<TSCatalogServiceImpl> tSCatalogServiceImplMembersInjector;
  /**
   * Unscoped factory, so each get() constructs a new TSCatalogServiceImpl. Consumers are given
   * provideTSCatalogServiceProvider instead, which wraps this factory and keeps the first result.
   * The same impl-versus-provide pairing repeats for every TS service below.
   */
  private Provider<TSCatalogServiceImpl> tSCatalogServiceImplProvider;
  private Provider<TSCatalogService> provideTSCatalogServiceProvider;
  /**
   * Scoped session that CoreModule builds from PersonalSessionSqliteImpl and the Context. It is
   * the second constructor argument of every service factory and is read by the user agent, the
   * SQLite providers, the IM objects, the tracker and many UI injectors, so all of them observe
   * one session object.
   */
  private Provider<AppSession> providePersonalAppSessionProvider;
  private Provider<TSPersonService> provideTSPersonServiceProvider;
  private MembersInjector<TSAccountServiceImpl> tSAccountServiceImplMembersInjector;
  private Provider<TSAccountServiceImpl> tSAccountServiceImplProvider;
  private Provider<TSAccountService> provideTSAccountServiceProvider;
  private MembersInjector<TSSchoolServiceImpl> tSSchoolServiceImplMembersInjector;
  private Provider<TSSchoolServiceImpl> tSSchoolServiceImplProvider;
  private Provider<TSSchoolService> provideTSSchoolServiceProvider;
  private MembersInjector<TSCityServiceImpl> tSCityServiceImplMembersInjector;
  private Provider<TSCityServiceImpl> tSCityServiceImplProvider;
  private Provider<TSCityService> provideTSCityServiceProvider;
  private MembersInjector<TSDataService> tSDataServiceMembersInjector;
  /**
   * Not wrapped in ScopedProvider. Every injection of K12ApplicationImpl, HomeActivity,
   * SettingActivity or HomeworkStudentDetailActivity therefore receives its own newly constructed
   * and injected TSDataService, unlike the TS*Service interfaces, which are single per component.
   */
  private Provider<TSDataService> tSDataServiceProvider;
  private Provider<SettingPresenter> providerSettingPresenterProvider;
  private Provider<ApplicationInfo> applicationInfoProvider;
  private Provider<PackageInfo> packageInfoProvider;
  private Provider<TelephonyManager> telephonyManagerProvider;
  /**
   * Scoped AppSecurity. It is created before the session implementation because
   * PersonalSessionSqliteImpl takes it as a constructor input. It is also injected into
   * K12ApplicationImpl, and both receive the same instance.
   */
  private Provider<AppSecurity> provideAppSecurityProvider;
  /**
   * Unscoped factory for the session implementation. In this component it is read only by the
   * CoreModule session factory, whose ScopedProvider keeps the first result, so in practice one
   * PersonalSessionSqliteImpl is built.
   */
  private Provider<PersonalSessionSqliteImpl> personalSessionSqliteImplProvider;
  /**
   * Scoped user-level SQLite provider, built from the Context and the session. It feeds the
   * service base injector, MainActivity and the application injector.
   */
  private Provider<SqliteUserProvider> provideSqliteUserProvider;
  /**
   * Scoped common SQLite provider, the counterpart of the user-level one. It is read by the
   * service base injector and the application injector.
   */
  private Provider<SqliteCommonProvider> provideSqliteCommonProvider;
  private Provider<ClassLoader> classLoaderProvider;
  /**
   * Unscoped, but its only consumer here is the scoped API client provider. That provider asks for
   * it once, on the first API client request, so one UserAgentProvider ends up inside the client.
   */
  private Provider<UserAgentProvider> userAgentProvider;
  private Provider<CacheProvider> cacheProvider;
  private Provider<WifiManager> wifiManagerProvider;
  /**
   * Scoped API client provider. It is the first constructor argument of every TS*ServiceImpl
   * factory, so all services send requests through one client built from the Context, session,
   * user agent, cache and WifiManager.
   */
  private Provider<APIClientProvider> provideAPIClientProvider;
  private Provider<TSChatService> provideTSChatServiceProvider;
  private MembersInjector<TSPersonServiceImpl> tSPersonServiceImplMembersInjector;
  private Provider<TSPersonServiceImpl> tSPersonServiceImplProvider;
  private Provider<UmengTrackProvider> provideUmengTrackProvider;
  /**
   * Scoped IM keeper built from the Context, session, bus and IM message handler factory. The same
   * instance reaches K12ApplicationImpl, HomeActivity, SettingActivity and LoginActivity.
   */
  private Provider<IMServiceKeeper> provideIMServcieKeeperProvider;
  /**
   * Scoped interface binding for the IM message handler factory. It wraps
   * iMMessageHandlerFactoryImplProvider through CoreModule, and both the IM keeper and the
   * application consume it.
   */
  private Provider<IMMessageHandlerFactory> provideIMMessageHandlerFactoryProvider;
  private Provider<TSTeacherService> provideTSTeacherServiceProvider;
  private Provider<TSClassRoomService> provideTSClassRoomServiceProvider;
  private Provider<TSGroupMemberService> provideTSGroupMemberServiceProvider;
  private Provider<TSTimelineService> provideTSTimelineServiceProvider;
  /**
   * Scoped PlayerKeeper2 built from the Context only. All audio and voice layouts and
   * LayoutAddRecord receive this single object.
   */
  private Provider<PlayerKeeper2> providePlayerKeeper2Provider;
  private Provider<Picasso> picassoProvider;
  /**
   * Full injector for K12ApplicationImpl. The inject(K12ApplicationImpl) method runs it. It first
   * delegates to the BootstrapApplication injector and then fills twenty-one application fields.
   */
  private MembersInjector<K12ApplicationImpl> k12ApplicationImplMembersInjector;
  /**
   * Adapter to the bootstrap NotificationManager. Its only consumer is the IM message handler
   * factory injector.
   */
  private Provider<NotificationManager> notificationManagerProvider;
  private MembersInjector<IMMessageHandlerFactoryImpl> iMMessageHandlerFactoryImplMembersInjector;
  private Provider<IMMessageHandlerFactoryImpl> iMMessageHandlerFactoryImplProvider;
  /**
   * Every presenter provider from here on is wrapped in ScopedProvider. Each presenter is
   * therefore created once per DaggerK12Component, and the same object goes to every activity or
   * layout that declares it. For example, the one ChatPresenter reaches MeLayout, MessageLayout,
   * ChatTalkingActivity and several others.
   */
  private Provider<QRScanPresenter> providerQRScanPresenterProvider;
  private Provider<ChatPresenter> providerChatPresenterProvider;
  private Provider<PersonPickerPresenter> providerPersonPickerPresenterProvider;
  private Provider<GroupCreatePresenter> providerGroupCreatePresenterProvider;
  private MembersInjector<TSInvitationServiceImpl> tSInvitationServiceImplMembersInjector;
  private Provider<TSInvitationServiceImpl> tSInvitationServiceImplProvider;
  private Provider<TSInvitationService> provideTSInvitationServiceProvider;
  private Provider<SchoolCreatePresenter> providerSchoolCreatePresenterProvider;
  private Provider<RegisterPresenter> providerRegisterPresenterProvider;
  private Provider<PersonalPresenter> providerPersonalPresenterProvider;
  private Provider<FamilyPresenter> providerFamilyPresenterProvider;
  private Provider<LoginPresenter> providerLoginPresenterProvider;
  private Provider<HomeworkCreatePresenter> providerHomeworkCreatePresenterProvider;
  private Provider<GroupPickerPresenter> providerGroupPickerPresenterProvider;
  private MembersInjector<TSHomeworkLikeServiceImpl> tSHomeworkLikeServiceImplMembersInjector;
  private Provider<TSHomeworkLikeServiceImpl> tSHomeworkLikeServiceImplProvider;
  private Provider<TSHomeworkLikeService> provideTSHomeworkLikeServiceProvider;
  private MembersInjector<TSHomeworkCommentServiceImpl> tSHomeworkCommentServiceImplMembersInjector;
  private Provider<TSHomeworkCommentServiceImpl> tSHomeworkCommentServiceImplProvider;
  private Provider<TSHomeworkCommentService> provideTSHomeworkCommentServiceProvider;
  private Provider<HomeworkCommentPresenter> providerHomeworkCommentPresenterProvider;
  private Provider<GroupPresenter> providerGroupPresenterProvider;
  private Provider<NewsAddPresenter> providerNewsAddPresenterProvider;
  private Provider<ClassSelectPresenter> providerClassSelectPresenterProvider;
  private Provider<GroupManagerPresenter> providerGroupManagerPresenterProvider;
  private MembersInjector<TSHomeworkMemberServiceImpl> tSHomeworkMemberServiceImplMembersInjector;
  private Provider<TSHomeworkMemberServiceImpl> tSHomeworkMemberServiceImplProvider;
  private Provider<TSHomeworkMemberService> provideTSHomeworkMemberServiceProvider;
  private MembersInjector<TSGroupMemberServiceImpl> tSGroupMemberServiceImplMembersInjector;
  private Provider<TSGroupMemberServiceImpl> tSGroupMemberServiceImplProvider;
  private MembersInjector<TSTimelineServiceImpl> tSTimelineServiceImplMembersInjector;
  private Provider<TSTimelineServiceImpl> tSTimelineServiceImplProvider;
  private MembersInjector<TSHomeworkServiceImpl> tSHomeworkServiceImplMembersInjector;
  private Provider<TSHomeworkServiceImpl> tSHomeworkServiceImplProvider;
  private Provider<TSHomeworkService> provideTSHomeworkServiceProvider;
  private MembersInjector<TSContactServiceImpl> tSContactServiceImplMembersInjector;
  private Provider<TSContactServiceImpl> tSContactServiceImplProvider;
  private Provider<TSContactService> provideTSContactServiceProvider;
  private MembersInjector<TSGroupServiceImpl> tSGroupServiceImplMembersInjector;
  private Provider<TSGroupServiceImpl> tSGroupServiceImplProvider;
  private Provider<TSGroupService> provideTSGroupServiceProvider;
  private MembersInjector<TSClassRoomServiceImpl> tSClassRoomServiceImplMembersInjector;
  private Provider<TSClassRoomServiceImpl> tSClassRoomServiceImplProvider;
  private MembersInjector<TSNoticeServiceImpl> tSNoticeServiceImplMembersInjector;
  private Provider<TSNoticeServiceImpl> tSNoticeServiceImplProvider;
  private Provider<TSNoticeService> provideTSNoticeServiceProvider;
  private MembersInjector<TSStudentServiceImpl> tSStudentServiceImplMembersInjector;
  private Provider<TSStudentServiceImpl> tSStudentServiceImplProvider;
  private Provider<TSStudentService> provideTSStudentServiceProvider;
  private MembersInjector<TSTeacherServiceImpl> tSTeacherServiceImplMembersInjector;
  private Provider<TSTeacherServiceImpl> tSTeacherServiceImplProvider;
  private MembersInjector<TSChatServiceImpl> tSChatServiceImplMembersInjector;
  private Provider<TSChatServiceImpl> tSChatServiceImplProvider;
  private MembersInjector<TSChatMessageServiceImpl> tSChatMessageServiceImplMembersInjector;
  private Provider<TSChatMessageServiceImpl> tSChatMessageServiceImplProvider;
  private Provider<TSChatMessageService> provideTSChatMessageServiceProvider;
  private MembersInjector<TSChatAckServiceImpl> tSChatAckServiceImplMembersInjector;
  private Provider<TSChatAckServiceImpl> tSChatAckServiceImplProvider;
  private Provider<TSChatAckService> provideTSChatAckServiceProvider;
  private MembersInjector<TSChatMemberServiceImpl> tSChatMemberServiceImplMembersInjector;
  private Provider<TSChatMemberServiceImpl> tSChatMemberServiceImplProvider;
  private Provider<TSChatMemberService> provideTSChatMemberServiceProvider;
  private MembersInjector<TSDraftServiceImpl> tSDraftServiceImplMembersInjector;
  private Provider<TSDraftServiceImpl> tSDraftServiceImplProvider;
  private Provider<TSDraftService> provideTSDraftServiceProvider;

  /**
   * Receives the Builder from build(), where the defaults have already been applied. The two
   * initialize steps must run in this order, because initialize1 reads fields that initialize
   * assigns, such as tSServiceBaseMembersInjector, provideAPIClientProvider, busProvider,
   * contextProvider and provideTSGroupServiceProvider.
   */
  private DaggerK12Component(Builder builder) {
    // Checked only when Java assertions are enabled at run time. build() always passes its own
    // non-null Builder, so this guards only direct misuse of the constructor.
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Public entry point of the graph. Callers must set bootstrapComponent on the returned Builder
   * before calling build(); the three module setters are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the first half of the graph. The rule kept throughout is that a field must be assigned
   * before any later statement passes it to create(), because create() stores the Provider
   * reference it is given. Reordering two statements so that a consumer sees a still-null field
   * would leave that consumer holding null, and the failure would only appear at its first get().
   */
  private void initialize(final Builder builder) {
    // Adapter from BootstrapComponent.bus(). It copies the bootstrap reference when it is
    // constructed and calls bus() on every get(), with no caching of its own. A null result is
    // turned into a NullPointerException, so a broken bootstrap binding fails at the first
    // injection that needs the bus instead of surfacing later as a null field.
    this.busProvider = new Factory<Bus>() {
      // Read from the Builder once, while this adapter is constructed. The adapter keeps its own
      // reference and does not look at the Builder again.
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public Bus get() {
        Bus provided = bootstrapComponent.bus();
        // Enforces the non-null contract of the bootstrap method. For example, if bus() returned
        // null while K12ApplicationImpl was being injected, that injection would stop here with
        // this message.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Same adapter pattern for network status: it makes one fresh call to the bootstrap component
    // per get() and rejects null.
    this.networkStatusProvider = new Factory<NetworkStatusProvider>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public NetworkStatusProvider get() {
        NetworkStatusProvider provided = bootstrapComponent.networkStatusProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Adapter for the dead-event tracker. Only the BootstrapApplication injectors consume it.
    this.deadEventTrackerProvider = new Factory<DeadEventTracker>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public DeadEventTracker get() {
        DeadEventTracker provided = bootstrapComponent.deadEventTracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // BootstrapApplication's injector. The noOp supertype injector means that no class above
    // BootstrapApplication gets fields from this graph. It is assigned after the three adapters it
    // captures.
    this.bootstrapApplicationMembersInjector =
        BootstrapApplication_MembersInjector.create(
            MembersInjectors.noOp(),
            busProvider,
            networkStatusProvider,
            deadEventTrackerProvider);
    // Context adapter, the most widely shared input. The AppSecurity, session, SQLite, API client,
    // school, city, data, IM, player and download bindings all draw from it, and each draw calls
    // bootstrapComponent.context() again.
    this.contextProvider = new Factory<Context>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public Context get() {
        Context provided = bootstrapComponent.context();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // ApplicationInfo adapter. It feeds PersonalSessionSqliteImpl and UserAgentProvider and
    // follows the same null check as the other adapters.
    this.applicationInfoProvider = new Factory<ApplicationInfo>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public ApplicationInfo get() {
        ApplicationInfo provided = bootstrapComponent.applicationInfo();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // PackageInfo adapter. Its consumers are the same two as those of the ApplicationInfo adapter.
    this.packageInfoProvider = new Factory<PackageInfo>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public PackageInfo get() {
        PackageInfo provided = bootstrapComponent.packageInfo();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // TelephonyManager adapter. It is also read only by PersonalSessionSqliteImpl and
    // UserAgentProvider.
    this.telephonyManagerProvider = new Factory<TelephonyManager>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public TelephonyManager get() {
        TelephonyManager provided = bootstrapComponent.telephonyManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // First scoped binding. CoreModule's AppSecurity method runs on the module instance from the
    // Builder, once, on the first get(). It must exist before the session implementation factory
    // below, which captures this field.
    this.provideAppSecurityProvider =
        ScopedProvider.create(
            CoreModule_ProvideAppSecurityFactory.create(builder.coreModule, this.contextProvider));
    // Unscoped session implementation factory. The noOp members injector means that the object
    // receives everything through its constructor: the Context, ApplicationInfo, PackageInfo,
    // TelephonyManager and AppSecurity.
    this.personalSessionSqliteImplProvider =
        PersonalSessionSqliteImpl_Factory.create(
            MembersInjectors.<PersonalSessionSqliteImpl>noOp(),
            this.contextProvider,
            applicationInfoProvider,
            packageInfoProvider,
            telephonyManagerProvider,
            this.provideAppSecurityProvider);
    // Scoped session. Its first get(), for example from the API client while the first service is
    // being built, runs CoreModule with the implementation factory and the Context and then caches
    // the result. Every later reader, across all services and screens, gets that cached session.
    this.providePersonalAppSessionProvider =
        ScopedProvider.create(
            CoreModule_ProvidePersonalAppSessionFactory.create(
                builder.coreModule, personalSessionSqliteImplProvider, this.contextProvider));
    // Both SQLite providers take the session, so they must come after
    // providePersonalAppSessionProvider. Each one is built once by CoreModule from the Context and
    // the session.
    this.provideSqliteUserProvider =
        ScopedProvider.create(
            CoreModule_ProvideSqliteUserProviderFactory.create(
                builder.coreModule, this.contextProvider, providePersonalAppSessionProvider));
    // Common-data SQLite provider. It has the same inputs and scope as the user provider above and
    // is built separately from it.
    this.provideSqliteCommonProvider =
        ScopedProvider.create(
            CoreModule_ProvideSqliteCommonProviderFactory.create(
                builder.coreModule, this.contextProvider, providePersonalAppSessionProvider));
    // FlashBucket adapter. It is the third field source for the service base injector and is also
    // read by BaseActivity and K12ApplicationImpl.
    this.flashBucketProvider = new Factory<FlashBucket>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public FlashBucket get() {
        FlashBucket provided = bootstrapComponent.flashBucket();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Root of the service injector chain. It takes no supertype injector and needs both SQLite
    // providers and the FlashBucket adapter, which is why it comes after all three and before any
    // service injector.
    this.tSServiceBaseMembersInjector =
        TSServiceBase_MembersInjector.create(
            provideSqliteUserProvider, provideSqliteCommonProvider, flashBucketProvider);
    // TSCatalogServiceImpl declares no injected fields of its own, so its injector only forwards
    // to the base injector. A new catalog service still receives the SQLite and FlashBucket
    // fields.
    this.tSCatalogServiceImplMembersInjector =
        MembersInjectors.<TSCatalogServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    // ClassLoader adapter. Its only consumer is UserAgentProvider.
    this.classLoaderProvider = new Factory<ClassLoader>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public ClassLoader get() {
        ClassLoader provided = bootstrapComponent.classLoader();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Unscoped UserAgentProvider factory with five inputs, including the scoped session. Because
    // only the scoped API client reads it, one instance ends up being used.
    this.userAgentProvider =
        UserAgentProvider_Factory.create(
            applicationInfoProvider,
            packageInfoProvider,
            telephonyManagerProvider,
            classLoaderProvider,
            providePersonalAppSessionProvider);
    // CacheProvider adapter, used only by the API client provider.
    this.cacheProvider = new Factory<CacheProvider>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public CacheProvider get() {
        CacheProvider provided = bootstrapComponent.cacheProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // WifiManager adapter, also used only by the API client provider.
    this.wifiManagerProvider = new Factory<WifiManager>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public WifiManager get() {
        WifiManager provided = bootstrapComponent.wifiManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Scoped API client built through CoreModule. It must be assigned before every TS*ServiceImpl
    // factory below, since each factory captures this field as its first constructor argument.
    this.provideAPIClientProvider =
        ScopedProvider.create(
            CoreModule_ProvideAPIClientProviderFactory.create(
                builder.coreModule,
                this.contextProvider,
                providePersonalAppSessionProvider,
                userAgentProvider,
                cacheProvider,
                wifiManagerProvider));
    // Shape shared by every TS*ServiceImpl factory. get() constructs the implementation with the
    // API client, session and bus, runs the given members injector on the new object, and returns
    // it. Each call makes another object, so a scoped wrapper is needed to share one.
    this.tSCatalogServiceImplProvider =
        TSCatalogServiceImpl_Factory.create(
            tSCatalogServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    // Scoped interface binding. On the first get(), CoreModule receives the implementation factory
    // and its result is cached, so every consumer of TSCatalogService (data service, IM handler
    // factory, MeLayout and others) sees one object.
    this.provideTSCatalogServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSCatalogServiceFactory.create(
                builder.coreModule, tSCatalogServiceImplProvider));
    // Location status adapter. It is read by the city service injector, the application,
    // SchoolActivity and CityActivity.
    this.locationStatusProvider = new Factory<LocationStatusProvider>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public LocationStatusProvider get() {
        LocationStatusProvider provided = bootstrapComponent.locationStatusProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The person service also has no extra fields, so its injector is the base injector seen
    // through a delegating wrapper.
    this.tSPersonServiceImplMembersInjector =
        MembersInjectors.<TSPersonServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSPersonServiceImplProvider =
        TSPersonServiceImpl_Factory.create(
            tSPersonServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    // Scoped person service. It must come before the account, contact, homework, chat message,
    // student and notice injectors, because each of them captures this provider.
    this.provideTSPersonServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSPersonServiceFactory.create(
                builder.coreModule, tSPersonServiceImplProvider));
    // Account injector. It first runs the base injector, then fills the person service and session
    // fields. For example, the first read of provideTSAccountServiceProvider constructs
    // TSAccountServiceImpl, sets the SQLite and FlashBucket fields, and then hands it the scoped
    // person service and session.
    this.tSAccountServiceImplMembersInjector =
        TSAccountServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSPersonServiceProvider,
            providePersonalAppSessionProvider);
    this.tSAccountServiceImplProvider =
        TSAccountServiceImpl_Factory.create(
            tSAccountServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSAccountServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSAccountServiceFactory.create(
                builder.coreModule, tSAccountServiceImplProvider));
    // School injector: base fields plus the Context.
    this.tSSchoolServiceImplMembersInjector =
        TSSchoolServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            this.contextProvider);
    // School implementation factory with the same three constructor inputs as every other service.
    // Its scoped wrapper follows, and the city and data injectors need that wrapper.
    this.tSSchoolServiceImplProvider =
        TSSchoolServiceImpl_Factory.create(
            tSSchoolServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSSchoolServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSSchoolServiceFactory.create(
                builder.coreModule, tSSchoolServiceImplProvider));
    // City injector. It needs the scoped account and school services as well as the Context and
    // location status, so it can only be created after both of those scoped wrappers exist.
    this.tSCityServiceImplMembersInjector =
        TSCityServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            this.contextProvider,
            locationStatusProvider,
            provideTSAccountServiceProvider,
            provideTSSchoolServiceProvider);
    this.tSCityServiceImplProvider =
        TSCityServiceImpl_Factory.create(
            tSCityServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSCityServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSCityServiceFactory.create(
                builder.coreModule, tSCityServiceImplProvider));
    // TSDataService injector. It needs the catalog, city and school services and the Context, so
    // it sits after all three scoped services.
    this.tSDataServiceMembersInjector =
        TSDataService_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSCatalogServiceProvider,
            provideTSCityServiceProvider,
            provideTSSchoolServiceProvider,
            this.contextProvider);
    // Plain factory with no scoped wrapper. Each get() constructs and injects a new TSDataService,
    // as noted on its field.
    this.tSDataServiceProvider =
        TSDataService_Factory.create(
            tSDataServiceMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    // Scoped tracker built by CoreModule from the Context and session. The application,
    // BaseActivity, HomeActivity and SettingActivity share it.
    this.provideUmengTrackProvider =
        ScopedProvider.create(
            CoreModule_ProvideUmengTrackProviderFactory.create(
                builder.coreModule, this.contextProvider, providePersonalAppSessionProvider));
    // Contact injector: base fields plus the person service.
    this.tSContactServiceImplMembersInjector =
        TSContactServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSPersonServiceProvider);
    this.tSContactServiceImplProvider =
        TSContactServiceImpl_Factory.create(
            tSContactServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSContactServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSContactServiceFactory.create(
                builder.coreModule, tSContactServiceImplProvider));
    // Homework injector: base fields plus the person service, which is built earlier in this
    // method.
    this.tSHomeworkServiceImplMembersInjector =
        TSHomeworkServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSPersonServiceProvider);
    this.tSHomeworkServiceImplProvider =
        TSHomeworkServiceImpl_Factory.create(
            tSHomeworkServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSHomeworkServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSHomeworkServiceFactory.create(
                builder.coreModule, tSHomeworkServiceImplProvider));
    // Homework member, class room, group, draft, chat ack, chat member and group member services
    // all use a delegating injector. Each one gets only the base SQLite and FlashBucket fields
    // beyond its three constructor inputs.
    this.tSHomeworkMemberServiceImplMembersInjector =
        MembersInjectors.<TSHomeworkMemberServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSHomeworkMemberServiceImplProvider =
        TSHomeworkMemberServiceImpl_Factory.create(
            tSHomeworkMemberServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSHomeworkMemberServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSHomeworkMemberServiceFactory.create(
                builder.coreModule, tSHomeworkMemberServiceImplProvider));
    // The class room service is assigned here so that it exists before the teacher injector, which
    // captures provideTSClassRoomServiceProvider.
    this.tSClassRoomServiceImplMembersInjector =
        MembersInjectors.<TSClassRoomServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSClassRoomServiceImplProvider =
        TSClassRoomServiceImpl_Factory.create(
            tSClassRoomServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSClassRoomServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSClassRoomServiceFactory.create(
                builder.coreModule, tSClassRoomServiceImplProvider));
    this.tSGroupServiceImplMembersInjector =
        MembersInjectors.<TSGroupServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSGroupServiceImplProvider =
        TSGroupServiceImpl_Factory.create(
            tSGroupServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSGroupServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSGroupServiceFactory.create(
                builder.coreModule, tSGroupServiceImplProvider));
    // Draft service. In this component only the timeline injector consumes it.
    this.tSDraftServiceImplMembersInjector =
        MembersInjectors.<TSDraftServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSDraftServiceImplProvider =
        TSDraftServiceImpl_Factory.create(
            tSDraftServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSDraftServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSDraftServiceFactory.create(
                builder.coreModule, tSDraftServiceImplProvider));
    // Chat message injector: base fields plus the person service. Its scoped wrapper must exist
    // before the chat service injector.
    this.tSChatMessageServiceImplMembersInjector =
        TSChatMessageServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSPersonServiceProvider);
    this.tSChatMessageServiceImplProvider =
        TSChatMessageServiceImpl_Factory.create(
            tSChatMessageServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSChatMessageServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSChatMessageServiceFactory.create(
                builder.coreModule, tSChatMessageServiceImplProvider));
    // Chat ack service, one of the three inputs the chat service injector needs.
    this.tSChatAckServiceImplMembersInjector =
        MembersInjectors.<TSChatAckServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSChatAckServiceImplProvider =
        TSChatAckServiceImpl_Factory.create(
            tSChatAckServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSChatAckServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSChatAckServiceFactory.create(
                builder.coreModule, tSChatAckServiceImplProvider));
    // Chat member service, the last of the chat service's three dependencies.
    this.tSChatMemberServiceImplMembersInjector =
        MembersInjectors.<TSChatMemberServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSChatMemberServiceImplProvider =
        TSChatMemberServiceImpl_Factory.create(
            tSChatMemberServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSChatMemberServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSChatMemberServiceFactory.create(
                builder.coreModule, tSChatMemberServiceImplProvider));
    // Chat service injector. It holds the message, ack and member scoped providers, so those three
    // must be assigned above it. Building the chat service does not make the message, ack or
    // member services depend back on it.
    this.tSChatServiceImplMembersInjector =
        TSChatServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSChatMessageServiceProvider,
            provideTSChatAckServiceProvider,
            provideTSChatMemberServiceProvider);
    this.tSChatServiceImplProvider =
        TSChatServiceImpl_Factory.create(
            tSChatServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    // Scoped chat service. providerChatPresenterProvider, later in initialize, takes this field,
    // so this binding must precede it.
    this.provideTSChatServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSChatServiceFactory.create(
                builder.coreModule, tSChatServiceImplProvider));
    // Teacher injector: base fields plus the class room service.
    this.tSTeacherServiceImplMembersInjector =
        TSTeacherServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSClassRoomServiceProvider);
    this.tSTeacherServiceImplProvider =
        TSTeacherServiceImpl_Factory.create(
            tSTeacherServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSTeacherServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSTeacherServiceFactory.create(
                builder.coreModule, tSTeacherServiceImplProvider));
    // Student injector: base fields plus the person service.
    this.tSStudentServiceImplMembersInjector =
        TSStudentServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSPersonServiceProvider);
    this.tSStudentServiceImplProvider =
        TSStudentServiceImpl_Factory.create(
            tSStudentServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSStudentServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSStudentServiceFactory.create(
                builder.coreModule, tSStudentServiceImplProvider));
    // Notice injector: base fields plus the person service.
    this.tSNoticeServiceImplMembersInjector =
        TSNoticeServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSPersonServiceProvider);
    this.tSNoticeServiceImplProvider =
        TSNoticeServiceImpl_Factory.create(
            tSNoticeServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSNoticeServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSNoticeServiceFactory.create(
                builder.coreModule, tSNoticeServiceImplProvider));
    // Group member service, which has a delegating injector like the other field-less services.
    this.tSGroupMemberServiceImplMembersInjector =
        MembersInjectors.<TSGroupMemberServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSGroupMemberServiceImplProvider =
        TSGroupMemberServiceImpl_Factory.create(
            tSGroupMemberServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSGroupMemberServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSGroupMemberServiceFactory.create(
                builder.coreModule, tSGroupMemberServiceImplProvider));
    // Timeline injector. It captures eleven scoped services: homework, homework member, contact,
    // class room, group, draft, chat, teacher, student, notice and group member. It is therefore
    // placed after all of them.
    this.tSTimelineServiceImplMembersInjector =
        TSTimelineServiceImpl_MembersInjector.create(
            tSServiceBaseMembersInjector,
            provideTSHomeworkServiceProvider,
            provideTSHomeworkMemberServiceProvider,
            provideTSContactServiceProvider,
            provideTSClassRoomServiceProvider,
            provideTSGroupServiceProvider,
            provideTSDraftServiceProvider,
            provideTSChatServiceProvider,
            provideTSTeacherServiceProvider,
            provideTSStudentServiceProvider,
            provideTSNoticeServiceProvider,
            provideTSGroupMemberServiceProvider);
    // Timeline implementation factory. Its scoped wrapper is one of the inputs of the IM handler
    // factory injector.
    this.tSTimelineServiceImplProvider =
        TSTimelineServiceImpl_Factory.create(
            tSTimelineServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSTimelineServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSTimelineServiceFactory.create(
                builder.coreModule, tSTimelineServiceImplProvider));
    // NotificationManager adapter. Its only consumers are the IM message handler factory
    // injectors.
    this.notificationManagerProvider = new Factory<NotificationManager>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public NotificationManager get() {
        NotificationManager provided = bootstrapComponent.notificationManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Injector for IMMessageHandlerFactoryImpl. Unlike the services, it has no supertype injector.
    // It fills thirteen scoped services plus the NotificationManager, so it comes after the
    // timeline and notice services.
    this.iMMessageHandlerFactoryImplMembersInjector =
        IMMessageHandlerFactoryImpl_MembersInjector.create(
            provideTSSchoolServiceProvider,
            provideTSCityServiceProvider,
            provideTSCatalogServiceProvider,
            provideTSContactServiceProvider,
            provideTSPersonServiceProvider,
            provideTSAccountServiceProvider,
            provideTSHomeworkServiceProvider,
            provideTSHomeworkMemberServiceProvider,
            provideTSTimelineServiceProvider,
            provideTSChatServiceProvider,
            provideTSClassRoomServiceProvider,
            provideTSChatMessageServiceProvider,
            provideTSNoticeServiceProvider,
            notificationManagerProvider);
    // Unscoped factory that constructs IMMessageHandlerFactoryImpl with the bus, Context and
    // session and then runs the injector above on it.
    this.iMMessageHandlerFactoryImplProvider =
        IMMessageHandlerFactoryImpl_Factory.create(
            iMMessageHandlerFactoryImplMembersInjector,
            busProvider,
            this.contextProvider,
            providePersonalAppSessionProvider);
    // Scoped interface binding for the handler factory. It must exist before the IM keeper, which
    // takes it.
    this.provideIMMessageHandlerFactoryProvider =
        ScopedProvider.create(
            CoreModule_ProvideIMMessageHandlerFactoryFactory.create(
                builder.coreModule, iMMessageHandlerFactoryImplProvider));
    // Scoped IM keeper built through CoreModule from the Context, session, bus and handler
    // factory. Its first get() can therefore cause the handler factory and every service that the
    // factory needs to be built.
    this.provideIMServcieKeeperProvider =
        ScopedProvider.create(
            CoreModule_ProvideIMServcieKeeperFactory.create(
                builder.coreModule,
                this.contextProvider,
                providePersonalAppSessionProvider,
                busProvider,
                provideIMMessageHandlerFactoryProvider));
    // Scoped PlayerKeeper2, which needs only the Context.
    this.providePlayerKeeper2Provider =
        ScopedProvider.create(
            CoreModule_ProvidePlayerKeeper2Factory.create(
                builder.coreModule, this.contextProvider));
    // Picasso adapter. Its only consumer is the K12ApplicationImpl injector.
    this.picassoProvider = new Factory<Picasso>() {
      private final BootstrapComponent bootstrapComponent = builder.bootstrapComponent;

      @Override
      public Picasso get() {
        Picasso provided = bootstrapComponent.picasso();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Application injector, assigned after almost every binding because it captures twenty-one of
    // them. The BootstrapApplication injector runs first, then the application fields are filled,
    // including the unscoped TSDataService, which yields a new data service for each application
    // injection.
    this.k12ApplicationImplMembersInjector =
        K12ApplicationImpl_MembersInjector.create(
            bootstrapApplicationMembersInjector,
            tSDataServiceProvider,
            provideTSSchoolServiceProvider,
            providePersonalAppSessionProvider,
            provideAPIClientProvider,
            busProvider,
            networkStatusProvider,
            locationStatusProvider,
            provideUmengTrackProvider,
            provideTSCityServiceProvider,
            provideIMServcieKeeperProvider,
            provideIMMessageHandlerFactoryProvider,
            provideTSTeacherServiceProvider,
            provideTSPersonServiceProvider,
            provideTSClassRoomServiceProvider,
            provideTSTimelineServiceProvider,
            provideSqliteCommonProvider,
            provideSqliteUserProvider,
            flashBucketProvider,
            providePlayerKeeper2Provider,
            picassoProvider,
            provideAppSecurityProvider);
    // Scoped QR scan presenter. CoreModule is not involved: UIPresenterModule supplies it without
    // other inputs.
    this.providerQRScanPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderQRScanPresenterFactory.create(builder.uIPresenterModule));
    // Scoped chat presenter. It takes the chat service, which is why this statement comes after
    // the scoped chat service is assigned.
    this.providerChatPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderChatPresenterFactory.create(builder.uIPresenterModule, provideTSChatServiceProvider));
    // Scoped person picker presenter. The same object reaches MessageLayout, the picker activities
    // and items, and the chat and group screens.
    this.providerPersonPickerPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderPersonPickerPresenterFactory.create(builder.uIPresenterModule));
  }

  /**
   * Second half of the assignment sequence. It reads tSServiceBaseMembersInjector,
   * provideAPIClientProvider, providePersonalAppSessionProvider, busProvider, contextProvider and
   * provideTSGroupServiceProvider, which initialize has already set.
   */
  private void initialize1(final Builder builder) {
    this.providerGroupCreatePresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderGroupCreatePresenterFactory.create(builder.uIPresenterModule));
    // Invitation service, with a delegating injector. It is built here, and the mobile contact,
    // class invite method and class invite QR code screens read it later.
    this.tSInvitationServiceImplMembersInjector =
        MembersInjectors.<TSInvitationServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSInvitationServiceImplProvider =
        TSInvitationServiceImpl_Factory.create(
            tSInvitationServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSInvitationServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSInvitationServiceFactory.create(
                builder.coreModule, tSInvitationServiceImplProvider));
    // School create, register, setting, personal, family, login and homework create presenters
    // need nothing beyond the module. Each is created once on the first get() and is shared
    // afterwards.
    this.providerSchoolCreatePresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderSchoolCreatePresenterFactory.create(builder.uIPresenterModule));
    this.providerRegisterPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderRegisterPresenterFactory.create(builder.uIPresenterModule));
    this.providerSettingPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderSettingPresenterFactory.create(builder.uIPresenterModule));
    this.providerPersonalPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderPersonalPresenterFactory.create(builder.uIPresenterModule));
    this.providerFamilyPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderFamilyPresenterFactory.create(builder.uIPresenterModule));
    this.providerLoginPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderLoginPresenterFactory.create(builder.uIPresenterModule));
    this.providerHomeworkCreatePresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderHomeworkCreatePresenterFactory.create(builder.uIPresenterModule));
    // Scoped download presenter. It takes the Context adapter, so the presenter is built with
    // whatever Context the bootstrap component returns on that first call.
    this.providerDownloadPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderDownloadPresenterFactory.create(builder.uIPresenterModule, contextProvider));
    // Scoped group picker presenter, shared by HomeworkCreateSelectActivity and
    // GroupPickerActivity.
    this.providerGroupPickerPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderGroupPickerPresenterFactory.create(builder.uIPresenterModule));
    // Homework like service, with a delegating injector like the other services that have no extra
    // fields.
    this.tSHomeworkLikeServiceImplMembersInjector =
        MembersInjectors.<TSHomeworkLikeServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSHomeworkLikeServiceImplProvider =
        TSHomeworkLikeServiceImpl_Factory.create(
            tSHomeworkLikeServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSHomeworkLikeServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSHomeworkLikeServiceFactory.create(
                builder.coreModule, tSHomeworkLikeServiceImplProvider));
    // Homework comment service, with a delegating injector and the usual three constructor inputs.
    this.tSHomeworkCommentServiceImplMembersInjector =
        MembersInjectors.<TSHomeworkCommentServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    this.tSHomeworkCommentServiceImplProvider =
        TSHomeworkCommentServiceImpl_Factory.create(
            tSHomeworkCommentServiceImplMembersInjector,
            provideAPIClientProvider,
            providePersonalAppSessionProvider,
            busProvider);
    this.provideTSHomeworkCommentServiceProvider =
        ScopedProvider.create(
            CoreModule_ProvideTSHomeworkCommentServiceFactory.create(
                builder.coreModule, tSHomeworkCommentServiceImplProvider));
    // Scoped homework comment presenter, used by HomeworkStudentDetailActivity.
    this.providerHomeworkCommentPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderHomeworkCommentPresenterFactory.create(builder.uIPresenterModule));
    // Scoped group presenter. It takes the group service, which initialize assigns earlier.
    this.providerGroupPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderGroupPresenterFactory.create(builder.uIPresenterModule, provideTSGroupServiceProvider));
    this.providerNewsAddPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderNewsAddPresenterFactory.create(builder.uIPresenterModule));
    this.providerClassSelectPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderClassSelectPresenterFactory.create(builder.uIPresenterModule));
    // Scoped group manager presenter. It is the last field assigned in the component, and the
    // group manager, detail, name, leader, info and batch info screens share it.
    this.providerGroupManagerPresenterProvider =
        ScopedProvider.create(UIPresenterModule_ProviderGroupManagerPresenterFactory.create(builder.uIPresenterModule));
  }

  /**
   * Runs the full application injector on the given instance: the bootstrap fields first, then
   * K12ApplicationImpl's own fields. It returns that same instance so the call can be chained.
   */
  @Override
  public K12ApplicationImpl inject(K12ApplicationImpl app) {
    k12ApplicationImplMembersInjector.injectMembers(app);
    return app;
  }

  /**
   * Each call builds a new UIActivityComponentImpl and re-creates all of its injectors. The
   * services and presenters those injectors hand out still come from this component's scoped
   * providers, so all such sub-components share them. A null module throws NullPointerException.
   */
  @Override
  public UIActivityComponent uiActivityComponent(UIActivityModule uiActivityModule) {
    return new UIActivityComponentImpl(uiActivityModule);
  }

  /**
   * Sub-component for screens and views. Being an inner class, it reads the outer component's
   * provider fields directly through DaggerK12Component.this. It therefore adds injectors but no
   * new instances of its own; every object it injects comes from the outer graph.
   */
  private final class UIActivityComponentImpl implements UIActivityComponent {
    private final UIActivityModule uIActivityModule;

    /**
     * Layout injectors such as this one use a noOp supertype injector. Only the fields declared by
     * the layout class itself are filled, and nothing is inherited from the graph.
     */
    private MembersInjector<MeLayout> meLayoutMembersInjector;
    private MembersInjector<MessageLayout> messageLayoutMembersInjector;
    private MembersInjector<HomeworkLayout> homeworkLayoutMembersInjector;
    private MembersInjector<ContactLayout> contactLayoutMembersInjector;
    private MembersInjector<NewsLayout> newsLayoutMembersInjector;
    /**
     * Shared base for most activity injectors in this class. It fills the fields declared by
     * BaseActivity, and each activity injector that takes it runs it before filling its own
     * fields.
     */
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<ClassSelectActivity> classSelectActivityMembersInjector;
    private MembersInjector<GroupsActivity> groupsActivityMembersInjector;
    private MembersInjector<GroupMemberActivity> groupMemberActivityMembersInjector;
    private MembersInjector<GroupSingleCreateActivity> groupSingleCreateActivityMembersInjector;
    private MembersInjector<ClassStudentActivity> classStudentActivityMembersInjector;
    private MembersInjector<ClassParentActivity> classParentActivityMembersInjector;
    private MembersInjector<ClassTeacherActivity> classTeacherActivityMembersInjector;
    private MembersInjector<PersonInfoActivity> personInfoActivityMembersInjector;
    private MembersInjector<ContactRequestActivity> contactRequestActivityMembersInjector;
    private MembersInjector<ChildrenSelectActivity> childrenSelectActivityMembersInjector;
    private MembersInjector<StudentTeacherActivity> studentTeacherActivityMembersInjector;
    private MembersInjector<ClassMemberSelectActivity> classMemberSelectActivityMembersInjector;
    private MembersInjector<ContactAddActivity> contactAddActivityMembersInjector;
    private MembersInjector<SelectorClassRoomListActivity> selectorClassRoomListActivityMembersInjector;
    private MembersInjector<CatalogSelectorActivity> catalogSelectorActivityMembersInjector;
    private MembersInjector<MobileContactSelectorActivity> mobileContactSelectorActivityMembersInjector;
    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
    private MembersInjector<SchoolActivity> schoolActivityMembersInjector;
    private MembersInjector<SchoolCreateActivity> schoolCreateActivityMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private MembersInjector<CaptureActivity> captureActivityMembersInjector;
    private MembersInjector<SettingActivity> settingActivityMembersInjector;
    private MembersInjector<SettingCreateClassActivity> settingCreateClassActivityMembersInjector;
    private MembersInjector<SettingJoinClassByIdNoActivity> settingJoinClassByIdNoActivityMembersInjector;
    private MembersInjector<JoinClassByPhoneActivity> joinClassByPhoneActivityMembersInjector;
    private MembersInjector<JoinClassApplyActivity> joinClassApplyActivityMembersInjector;
    private MembersInjector<SelectMethodActivity> selectMethodActivityMembersInjector;
    private MembersInjector<RegisterAccountActivity> registerAccountActivityMembersInjector;
    private MembersInjector<RegisterMobileActivity> registerMobileActivityMembersInjector;
    private MembersInjector<RegisterPersonActivity> registerPersonActivityMembersInjector;
    private MembersInjector<MyClassActivity> myClassActivityMembersInjector;
    private MembersInjector<MyClassInfoActivity> myClassInfoActivityMembersInjector;
    private MembersInjector<ClassInviteMethodActivity> classInviteMethodActivityMembersInjector;
    private MembersInjector<MyModifyMobileActivity> myModifyMobileActivityMembersInjector;
    private MembersInjector<MyModifyNameActivity> myModifyNameActivityMembersInjector;
    private MembersInjector<MyModifyPasswdActivity> myModifyPasswdActivityMembersInjector;
    private MembersInjector<MyPersonalActivity> myPersonalActivityMembersInjector;
    private MembersInjector<MyQrcodeActivity> myQrcodeActivityMembersInjector;
    private MembersInjector<MyFamilyActivity> myFamilyActivityMembersInjector;
    private MembersInjector<MyFamilyChildCreateActivity> myFamilyChildCreateActivityMembersInjector;
    private MembersInjector<ClassInviteByQrcodeActivity> classInviteByQrcodeActivityMembersInjector;
    private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private MembersInjector<LoginForgetChangpwdActivity> loginForgetChangpwdActivityMembersInjector;
    private MembersInjector<LoginForgetValidateActivity> loginForgetValidateActivityMembersInjector;
    private MembersInjector<HomeworkCreateActivity> homeworkCreateActivityMembersInjector;
    private MembersInjector<HomeworkCreateSelectActivity> homeworkCreateSelectActivityMembersInjector;
    private MembersInjector<LayoutAddRecord> layoutAddRecordMembersInjector;
    private MembersInjector<HomeworkCreateSelectedPhotosActivity> homeworkCreateSelectedPhotosActivityMembersInjector;
    private MembersInjector<HomeworkDetailActivity> homeworkDetailActivityMembersInjector;
    private MembersInjector<HomeworkNoSubmitDetailActivity> homeworkNoSubmitDetailActivityMembersInjector;
    private MembersInjector<HomeworkSubmitDetailActivity> homeworkSubmitDetailActivityMembersInjector;
    private MembersInjector<HomeworkTopDetailActivity> homeworkTopDetailActivityMembersInjector;
    private MembersInjector<HomeworkReportActivity> homeworkReportActivityMembersInjector;
    private MembersInjector<HomeworkStatActivity> homeworkStatActivityMembersInjector;
    private MembersInjector<HomeworkStudentDetaiListHeaderLayout> homeworkStudentDetaiListHeaderLayoutMembersInjector;
    private MembersInjector<HomeworkStudentDetailActivity> homeworkStudentDetailActivityMembersInjector;
    private MembersInjector<HomeworkScoreActivity> homeworkScoreActivityMembersInjector;
    private MembersInjector<HomeworkDetaiListHeaderLayout> homeworkDetaiListHeaderLayoutMembersInjector;
    private MembersInjector<ChatTalkingActivity> chatTalkingActivityMembersInjector;
    private MembersInjector<ChatMemberListActivity> chatMemberListActivityMembersInjector;
    private MembersInjector<PersonPickerIndexActivity> personPickerIndexActivityMembersInjector;
    private MembersInjector<LayoutPersonPickIndexListItem> layoutPersonPickIndexListItemMembersInjector;
    private MembersInjector<PersonPickerPersonListActivity> personPickerPersonListActivityMembersInjector;
    private MembersInjector<PersonPickerClassSelectActivity> personPickerClassSelectActivityMembersInjector;
    private MembersInjector<LayoutPersonPickPersonItem> layoutPersonPickPersonItemMembersInjector;
    private MembersInjector<PersonPickerChildTeacherActivity> personPickerChildTeacherActivityMembersInjector;
    private MembersInjector<PersonPickerClassGroupSelectActivity> personPickerClassGroupSelectActivityMembersInjector;
    private MembersInjector<PersonPickerChatGroupSelectActivity> personPickerChatGroupSelectActivityMembersInjector;
    private MembersInjector<CommentAudioPlayLayout> commentAudioPlayLayoutMembersInjector;
    private MembersInjector<CircleAudioPlayLayout> circleAudioPlayLayoutMembersInjector;
    private MembersInjector<ChatVoiceWhitePlayLayout> chatVoiceWhitePlayLayoutMembersInjector;
    private MembersInjector<ChatVoicePlayLayout> chatVoicePlayLayoutMembersInjector;
    private MembersInjector<NewsDetailActivity> newsDetailActivityMembersInjector;
    private MembersInjector<NewsAddSelectActivity> newsAddSelectActivityMembersInjector;
    private MembersInjector<NewsDetaiListHeaderLayout> newsDetaiListHeaderLayoutMembersInjector;
    private MembersInjector<NewsAddActivity> newsAddActivityMembersInjector;
    private MembersInjector<NewsAddSelectedPhotosActivity> newsAddSelectedPhotosActivityMembersInjector;
    private MembersInjector<CitySearchHeader> citySearchHeaderMembersInjector;
    private MembersInjector<CityActivity> cityActivityMembersInjector;
    private MembersInjector<SchoolCreateInputNameActivity> schoolCreateInputNameActivityMembersInjector;
    private MembersInjector<AccountMethodActivity> accountMethodActivityMembersInjector;
    private MembersInjector<AccountBindActivity> accountBindActivityMembersInjector;
    private MembersInjector<HomeworkCreateInputTopicActivity> homeworkCreateInputTopicActivityMembersInjector;
    private MembersInjector<HomeworkTopicActivity> homeworkTopicActivityMembersInjector;
    private MembersInjector<PerfectPersonInfoActivity> perfectPersonInfoActivityMembersInjector;
    private MembersInjector<GroupBatchCreateActivity> groupBatchCreateActivityMembersInjector;
    private MembersInjector<GroupCreateClassSelectActivity> groupCreateClassSelectActivityMembersInjector;
    private MembersInjector<GroupManagerActivity> groupManagerActivityMembersInjector;
    private MembersInjector<GroupDetailModifyActivity> groupDetailModifyActivityMembersInjector;
    private MembersInjector<GroupNameModifyActivity> groupNameModifyActivityMembersInjector;
    private MembersInjector<GroupLeaderSetActivity> groupLeaderSetActivityMembersInjector;
    private MembersInjector<GroupInfoActivity> groupInfoActivityMembersInjector;
    private MembersInjector<GroupsBatchNoActivity> groupsBatchNoActivityMembersInjector;
    private MembersInjector<GroupBatchNoInfoActivity> groupBatchNoInfoActivityMembersInjector;
    private MembersInjector<GroupsStudentActivity> groupsStudentActivityMembersInjector;
    private MembersInjector<HomeworkSummaryActivity> homeworkSummaryActivityMembersInjector;
    private MembersInjector<GroupPickerActivity> groupPickerActivityMembersInjector;
    private MembersInjector<PersonalActivity> personalActivityMembersInjector;
    private MembersInjector<BootstrapApplication> bootstrapApplicationMembersInjector;
    private MembersInjector<TSServiceBase> tSServiceBaseMembersInjector;
    private MembersInjector<TSCatalogServiceImpl> tSCatalogServiceImplMembersInjector;
    private MembersInjector<TSPersonServiceImpl> tSPersonServiceImplMembersInjector;
    private MembersInjector<TSAccountServiceImpl> tSAccountServiceImplMembersInjector;
    private MembersInjector<TSSchoolServiceImpl> tSSchoolServiceImplMembersInjector;
    private MembersInjector<TSCityServiceImpl> tSCityServiceImplMembersInjector;
    private MembersInjector<TSDataService> tSDataServiceMembersInjector;
    private MembersInjector<TSContactServiceImpl> tSContactServiceImplMembersInjector;
    private MembersInjector<TSHomeworkServiceImpl> tSHomeworkServiceImplMembersInjector;
    private MembersInjector<TSHomeworkMemberServiceImpl> tSHomeworkMemberServiceImplMembersInjector;
    private MembersInjector<TSClassRoomServiceImpl> tSClassRoomServiceImplMembersInjector;
    private MembersInjector<TSGroupServiceImpl> tSGroupServiceImplMembersInjector;
    private MembersInjector<TSDraftServiceImpl> tSDraftServiceImplMembersInjector;
    private MembersInjector<TSChatMessageServiceImpl> tSChatMessageServiceImplMembersInjector;
    private MembersInjector<TSChatAckServiceImpl> tSChatAckServiceImplMembersInjector;
    private MembersInjector<TSChatMemberServiceImpl> tSChatMemberServiceImplMembersInjector;
    private MembersInjector<TSChatServiceImpl> tSChatServiceImplMembersInjector;
    private MembersInjector<TSTeacherServiceImpl> tSTeacherServiceImplMembersInjector;
    private MembersInjector<TSStudentServiceImpl> tSStudentServiceImplMembersInjector;
    private MembersInjector<TSNoticeServiceImpl> tSNoticeServiceImplMembersInjector;
    private MembersInjector<TSGroupMemberServiceImpl> tSGroupMemberServiceImplMembersInjector;
    private MembersInjector<TSTimelineServiceImpl> tSTimelineServiceImplMembersInjector;
    private MembersInjector<IMMessageHandlerFactoryImpl> iMMessageHandlerFactoryImplMembersInjector;
    private MembersInjector<K12ApplicationImpl> k12ApplicationImplMembersInjector;
    private MembersInjector<TSInvitationServiceImpl> tSInvitationServiceImplMembersInjector;
    private MembersInjector<TSHomeworkLikeServiceImpl> tSHomeworkLikeServiceImplMembersInjector;
    private MembersInjector<TSHomeworkCommentServiceImpl> tSHomeworkCommentServiceImplMembersInjector;

    /**
     * Rejects a null module, stores it, and then runs the three initialize steps in order. Later
     * steps read injector fields that earlier steps set.
     */
    private UIActivityComponentImpl(UIActivityModule uiActivityModule) {
      if (uiActivityModule == null) {
        throw new NullPointerException();
      }
      this.uIActivityModule = uiActivityModule;
      initialize();
      initialize1();
      initialize2();
    }

    /**
     * Builds the layout injectors first, then the base activity injector, then the activity
     * injectors that depend on it. Moving an activity injector above baseActivityMembersInjector
     * would give it a null supertype injector.
     */
    private void initialize() {
      // MeLayout gets nine fields: session, person and account services, QR scan presenter, chat
      // member and chat services, chat presenter, catalog service and student service. All of them
      // are the outer scoped instances.
      this.meLayoutMembersInjector =
          MeLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePersonalAppSessionProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.providerQRScanPresenterProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.provideTSCatalogServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      // MessageLayout gets the chat service and presenter, the account and chat member services,
      // the person picker presenter and the session.
      this.messageLayoutMembersInjector =
          MessageLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      // HomeworkLayout reads the homework, student, person, account and homework member services
      // and the session.
      this.homeworkLayoutMembersInjector =
          HomeworkLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider);
      // ContactLayout gets the session plus the person, contact, account and student services.
      this.contactLayoutMembersInjector =
          ContactLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePersonalAppSessionProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSContactServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      // NewsLayout combines the notice service with the student, person and account services and
      // the session.
      this.newsLayoutMembersInjector =
          NewsLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSNoticeServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      // Sets the five BaseActivity fields: session, account service, person service, FlashBucket
      // and the tracker from provideUmengTrackProvider. It must be assigned before the activity
      // injectors below, because each one takes it as its supertype injector.
      this.baseActivityMembersInjector =
          BaseActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePersonalAppSessionProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.flashBucketProvider,
              DaggerK12Component.this.provideUmengTrackProvider);
      // Typical activity injector. Injecting a ClassSelectActivity first runs the base injector
      // for the five shared fields, then sets the class room, teacher and student services. The
      // result is eight filled fields, all backed by outer scoped objects.
      this.classSelectActivityMembersInjector =
          ClassSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      this.groupsActivityMembersInjector =
          GroupsActivity_MembersInjector.create(
              baseActivityMembersInjector, DaggerK12Component.this.provideTSGroupServiceProvider);
      this.groupMemberActivityMembersInjector =
          GroupMemberActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider);
      // GroupSingleCreateActivity shares the scoped group create presenter with
      // GroupBatchCreateActivity, so both screens see the same presenter object.
      this.groupSingleCreateActivityMembersInjector =
          GroupSingleCreateActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerGroupCreatePresenterProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider);
      this.classStudentActivityMembersInjector =
          ClassStudentActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      this.classParentActivityMembersInjector =
          ClassParentActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      this.classTeacherActivityMembersInjector =
          ClassTeacherActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider);
      // PersonInfoActivity needs seven extra inputs, from the school service through the chat
      // presenter.
      this.personInfoActivityMembersInjector =
          PersonInfoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSContactServiceProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider);
      this.contactRequestActivityMembersInjector =
          ContactRequestActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSContactServiceProvider);
      this.childrenSelectActivityMembersInjector =
          ChildrenSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      this.studentTeacherActivityMembersInjector =
          StudentTeacherActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      this.classMemberSelectActivityMembersInjector =
          ClassMemberSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider);
      // ContactAddActivity declares no injected fields, so its injector only forwards to the base
      // activity injector.
      this.contactAddActivityMembersInjector =
          MembersInjectors.<ContactAddActivity>delegatingTo(baseActivityMembersInjector);
      this.selectorClassRoomListActivityMembersInjector =
          SelectorClassRoomListActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      this.catalogSelectorActivityMembersInjector =
          CatalogSelectorActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSCatalogServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider);
      // Uses provideTSInvitationServiceProvider, which the outer initialize1 assigns. This works
      // because the outer constructor has finished before uiActivityComponent can be called.
      this.mobileContactSelectorActivityMembersInjector =
          MobileContactSelectorActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSInvitationServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      // WebViewActivity also gets only the base activity fields, through a delegating injector.
      this.webViewActivityMembersInjector =
          MembersInjectors.<WebViewActivity>delegatingTo(baseActivityMembersInjector);
      // SchoolActivity gets the school and city services, location status and the school create
      // presenter.
      this.schoolActivityMembersInjector =
          SchoolActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.provideTSCityServiceProvider,
              DaggerK12Component.this.locationStatusProvider,
              DaggerK12Component.this.providerSchoolCreatePresenterProvider);
      this.schoolCreateActivityMembersInjector =
          SchoolCreateActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSCityServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.providerSchoolCreatePresenterProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider);
      // MainActivity gets the register presenter and the user SQLite provider in addition to the
      // base fields.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider,
              DaggerK12Component.this.provideSqliteUserProvider);
      // HomeActivity receives ten extra inputs, including the IM keeper and the unscoped
      // TSDataService. Each HomeActivity injection therefore gets a fresh data service, while all
      // the other inputs are shared.
      this.homeActivityMembersInjector =
          HomeActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideIMServcieKeeperProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.provideTSCatalogServiceProvider,
              DaggerK12Component.this.provideTSTimelineServiceProvider,
              DaggerK12Component.this.provideUmengTrackProvider,
              DaggerK12Component.this.tSDataServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      // CaptureActivity takes the base activity injector as its supertype injector. It receives
      // the base fields first, then the QR scan presenter.
      this.captureActivityMembersInjector =
          CaptureActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerQRScanPresenterProvider);
      // SettingActivity gets the IM keeper, the tracker and another fresh TSDataService from the
      // unscoped factory.
      this.settingActivityMembersInjector =
          SettingActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideIMServcieKeeperProvider,
              DaggerK12Component.this.provideUmengTrackProvider,
              DaggerK12Component.this.tSDataServiceProvider);
      // SettingCreateClassActivity and the join-by-id screen both read the scoped setting
      // presenter, along with class room, teacher, school and, here, city services.
      this.settingCreateClassActivityMembersInjector =
          SettingCreateClassActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerSettingPresenterProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.provideTSCityServiceProvider);
      this.settingJoinClassByIdNoActivityMembersInjector =
          SettingJoinClassByIdNoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.providerSettingPresenterProvider);
      this.joinClassByPhoneActivityMembersInjector =
          JoinClassByPhoneActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      this.joinClassApplyActivityMembersInjector =
          JoinClassApplyActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.providerSettingPresenterProvider);
      this.selectMethodActivityMembersInjector =
          SelectMethodActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerQRScanPresenterProvider);
      // The three register screens share one scoped register presenter. RegisterPersonActivity
      // additionally gets the catalog service.
      this.registerAccountActivityMembersInjector =
          RegisterAccountActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider);
      this.registerMobileActivityMembersInjector =
          RegisterMobileActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider);
      this.registerPersonActivityMembersInjector =
          RegisterPersonActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider,
              DaggerK12Component.this.provideTSCatalogServiceProvider);
      this.myClassActivityMembersInjector =
          MyClassActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider);
      this.myClassInfoActivityMembersInjector =
          MyClassInfoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      this.classInviteMethodActivityMembersInjector =
          ClassInviteMethodActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSInvitationServiceProvider);
      // MyModifyMobileActivity reads both the register presenter and the personal presenter.
      this.myModifyMobileActivityMembersInjector =
          MyModifyMobileActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider,
              DaggerK12Component.this.providerPersonalPresenterProvider);
      this.myModifyNameActivityMembersInjector =
          MyModifyNameActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.providerPersonalPresenterProvider);
      // The password, personal, QR code, name and mobile screens all share the scoped personal
      // presenter.
      this.myModifyPasswdActivityMembersInjector =
          MyModifyPasswdActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerPersonalPresenterProvider);
      this.myPersonalActivityMembersInjector =
          MyPersonalActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSCatalogServiceProvider,
              DaggerK12Component.this.providerPersonalPresenterProvider);
      this.myQrcodeActivityMembersInjector =
          MyQrcodeActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerPersonalPresenterProvider);
      this.myFamilyActivityMembersInjector =
          MyFamilyActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      this.myFamilyChildCreateActivityMembersInjector =
          MyFamilyChildCreateActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerFamilyPresenterProvider);
      this.classInviteByQrcodeActivityMembersInjector =
          ClassInviteByQrcodeActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSInvitationServiceProvider);
      // FeedbackActivity gets only the base activity fields, through a delegating injector.
      this.feedbackActivityMembersInjector =
          MembersInjectors.<FeedbackActivity>delegatingTo(baseActivityMembersInjector);
      // LoginActivity gets the login presenter and the IM keeper. The two forgot-password screens
      // below share that login presenter.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerLoginPresenterProvider,
              DaggerK12Component.this.provideIMServcieKeeperProvider);
      this.loginForgetChangpwdActivityMembersInjector =
          LoginForgetChangpwdActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerLoginPresenterProvider);
      this.loginForgetValidateActivityMembersInjector =
          LoginForgetValidateActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerLoginPresenterProvider);
      // HomeworkCreateActivity combines the homework create presenter, teacher, homework member
      // and homework services, and the download presenter.
      this.homeworkCreateActivityMembersInjector =
          HomeworkCreateActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerHomeworkCreatePresenterProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.providerDownloadPresenterProvider);
      this.homeworkCreateSelectActivityMembersInjector =
          HomeworkCreateSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerHomeworkCreatePresenterProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.providerGroupPickerPresenterProvider);
      // LayoutAddRecord is a view, so it has no base activity injector. It shares the single
      // PlayerKeeper2 and download presenter with the audio layouts.
      this.layoutAddRecordMembersInjector =
          LayoutAddRecord_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePlayerKeeper2Provider,
              DaggerK12Component.this.providerDownloadPresenterProvider);
      this.homeworkCreateSelectedPhotosActivityMembersInjector =
          HomeworkCreateSelectedPhotosActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerHomeworkCreatePresenterProvider);
      this.homeworkDetailActivityMembersInjector =
          HomeworkDetailActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider);
      this.homeworkNoSubmitDetailActivityMembersInjector =
          HomeworkNoSubmitDetailActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider);
      this.homeworkSubmitDetailActivityMembersInjector =
          HomeworkSubmitDetailActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider);
      this.homeworkTopDetailActivityMembersInjector =
          HomeworkTopDetailActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider);
      this.homeworkReportActivityMembersInjector =
          HomeworkReportActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider);
      this.homeworkStatActivityMembersInjector =
          HomeworkStatActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider);
      // List header view with a noOp supertype. It reads the homework like, homework member and
      // person services.
      this.homeworkStudentDetaiListHeaderLayoutMembersInjector =
          HomeworkStudentDetaiListHeaderLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSHomeworkLikeServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider);
      // HomeworkStudentDetailActivity gets the like, comment and member services, the comment
      // presenter and a fresh TSDataService per injection.
      this.homeworkStudentDetailActivityMembersInjector =
          HomeworkStudentDetailActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkLikeServiceProvider,
              DaggerK12Component.this.provideTSHomeworkCommentServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.providerHomeworkCommentPresenterProvider,
              DaggerK12Component.this.tSDataServiceProvider);
      this.homeworkScoreActivityMembersInjector =
          HomeworkScoreActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSCatalogServiceProvider);
      this.homeworkDetaiListHeaderLayoutMembersInjector =
          HomeworkDetaiListHeaderLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider);
      // ChatTalkingActivity has the largest set of extra inputs among the activities here: eleven,
      // covering chat, homework, notice, picker and group bindings.
      this.chatTalkingActivityMembersInjector =
          ChatTalkingActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSChatMessageServiceProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSNoticeServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.providerGroupPresenterProvider);
      this.chatMemberListActivityMembersInjector =
          ChatMemberListActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSChatMemberServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider);
      // PersonPickerIndexActivity gets the session, the person, contact, student and account
      // services, and the shared person picker presenter.
      this.personPickerIndexActivityMembersInjector =
          PersonPickerIndexActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providePersonalAppSessionProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSContactServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider);
      // Picker list items also receive the shared person picker presenter and the session. Items
      // and the picker activities therefore work against one presenter object.
      this.layoutPersonPickIndexListItemMembersInjector =
          LayoutPersonPickIndexListItem_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      this.personPickerPersonListActivityMembersInjector =
          PersonPickerPersonListActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider);
      this.personPickerClassSelectActivityMembersInjector =
          PersonPickerClassSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider);
      this.layoutPersonPickPersonItemMembersInjector =
          LayoutPersonPickPersonItem_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      this.personPickerChildTeacherActivityMembersInjector =
          PersonPickerChildTeacherActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider);
    }

    /**
     * Second batch of screen and view injectors. It still relies on baseActivityMembersInjector,
     * which initialize assigned.
     */
    private void initialize1() {
      this.personPickerClassGroupSelectActivityMembersInjector =
          PersonPickerClassGroupSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider);
      this.personPickerChatGroupSelectActivityMembersInjector =
          PersonPickerChatGroupSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      // CommentAudioPlayLayout, ChatVoiceWhitePlayLayout and ChatVoicePlayLayout each receive only
      // PlayerKeeper2. CircleAudioPlayLayout also gets the download presenter.
      this.commentAudioPlayLayoutMembersInjector =
          CommentAudioPlayLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePlayerKeeper2Provider);
      this.circleAudioPlayLayoutMembersInjector =
          CircleAudioPlayLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePlayerKeeper2Provider,
              DaggerK12Component.this.providerDownloadPresenterProvider);
      this.chatVoiceWhitePlayLayoutMembersInjector =
          ChatVoiceWhitePlayLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePlayerKeeper2Provider);
      this.chatVoicePlayLayoutMembersInjector =
          ChatVoicePlayLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.providePlayerKeeper2Provider);
      this.newsDetailActivityMembersInjector =
          NewsDetailActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSNoticeServiceProvider);
      // NewsAddSelectActivity, NewsAddActivity and NewsAddSelectedPhotosActivity share the scoped
      // news add presenter.
      this.newsAddSelectActivityMembersInjector =
          NewsAddSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerNewsAddPresenterProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSNoticeServiceProvider);
      this.newsDetaiListHeaderLayoutMembersInjector =
          NewsDetaiListHeaderLayout_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSNoticeServiceProvider);
      this.newsAddActivityMembersInjector =
          NewsAddActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerNewsAddPresenterProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider);
      this.newsAddSelectedPhotosActivityMembersInjector =
          NewsAddSelectedPhotosActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerNewsAddPresenterProvider);
      // CitySearchHeader is a view with a noOp supertype, and its only input is the city service.
      this.citySearchHeaderMembersInjector =
          CitySearchHeader_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.provideTSCityServiceProvider);
      this.cityActivityMembersInjector =
          CityActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.locationStatusProvider,
              DaggerK12Component.this.provideTSCityServiceProvider);
      this.schoolCreateInputNameActivityMembersInjector =
          SchoolCreateInputNameActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.providerSchoolCreatePresenterProvider);
      // AccountMethodActivity gets the register presenter and the account service.
      // AccountBindActivity, below, gets the login and register presenters.
      this.accountMethodActivityMembersInjector =
          AccountMethodActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider);
      this.accountBindActivityMembersInjector =
          AccountBindActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerLoginPresenterProvider,
              DaggerK12Component.this.providerRegisterPresenterProvider);
      this.homeworkCreateInputTopicActivityMembersInjector =
          HomeworkCreateInputTopicActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.providerHomeworkCreatePresenterProvider);
      this.homeworkTopicActivityMembersInjector =
          HomeworkTopicActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      this.perfectPersonInfoActivityMembersInjector =
          PerfectPersonInfoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerRegisterPresenterProvider);
      // GroupBatchCreateActivity needs six extra inputs: the teacher, group, class room and person
      // services and the group create and class select presenters.
      this.groupBatchCreateActivityMembersInjector =
          GroupBatchCreateActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.providerGroupCreatePresenterProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.providerClassSelectPresenterProvider);
      this.groupCreateClassSelectActivityMembersInjector =
          GroupCreateClassSelectActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.providerClassSelectPresenterProvider);
      // GroupManagerActivity combines the group member, group, person and student services with
      // the group manager and person picker presenters.
      this.groupManagerActivityMembersInjector =
          GroupManagerActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.providerGroupManagerPresenterProvider,
              DaggerK12Component.this.providerPersonPickerPresenterProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      this.groupDetailModifyActivityMembersInjector =
          GroupDetailModifyActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerGroupManagerPresenterProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider);
      this.groupNameModifyActivityMembersInjector =
          GroupNameModifyActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerGroupManagerPresenterProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider);
      this.groupLeaderSetActivityMembersInjector =
          GroupLeaderSetActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.providerGroupManagerPresenterProvider,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider);
      this.groupInfoActivityMembersInjector =
          GroupInfoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.providerGroupManagerPresenterProvider,
              DaggerK12Component.this.providerGroupPresenterProvider);
      this.groupsBatchNoActivityMembersInjector =
          GroupsBatchNoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.providerGroupPresenterProvider);
      // GroupBatchNoInfoActivity has the same four extra inputs as GroupInfoActivity: the group
      // member and group services and the group manager and group presenters.
      this.groupBatchNoInfoActivityMembersInjector =
          GroupBatchNoInfoActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.providerGroupManagerPresenterProvider,
              DaggerK12Component.this.providerGroupPresenterProvider);
      this.groupsStudentActivityMembersInjector =
          GroupsStudentActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSGroupServiceProvider);
      this.homeworkSummaryActivityMembersInjector =
          HomeworkSummaryActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.providerChatPresenterProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider);
      this.groupPickerActivityMembersInjector =
          GroupPickerActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.providerGroupPickerPresenterProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider);
      this.personalActivityMembersInjector =
          PersonalActivity_MembersInjector.create(
              baseActivityMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider);
      // Built with the same inputs as the outer BootstrapApplication injector. It is assigned
      // before initialize2 builds k12ApplicationImplMembersInjector, which takes it as its
      // supertype injector.
      this.bootstrapApplicationMembersInjector =
          BootstrapApplication_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerK12Component.this.busProvider,
              DaggerK12Component.this.networkStatusProvider,
              DaggerK12Component.this.deadEventTrackerProvider);
      // Same recipe as the outer service base injector, using the outer SQLite and FlashBucket
      // providers. The service injectors that follow in this method and in initialize2 take it as
      // their base, so it comes first.
      this.tSServiceBaseMembersInjector =
          TSServiceBase_MembersInjector.create(
              DaggerK12Component.this.provideSqliteUserProvider,
              DaggerK12Component.this.provideSqliteCommonProvider,
              DaggerK12Component.this.flashBucketProvider);
      this.tSCatalogServiceImplMembersInjector =
          MembersInjectors.<TSCatalogServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSPersonServiceImplMembersInjector =
          MembersInjectors.<TSPersonServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSAccountServiceImplMembersInjector =
          TSAccountServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider);
      this.tSSchoolServiceImplMembersInjector =
          TSSchoolServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.contextProvider);
      this.tSCityServiceImplMembersInjector =
          TSCityServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.contextProvider,
              DaggerK12Component.this.locationStatusProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider);
      this.tSDataServiceMembersInjector =
          TSDataService_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSCatalogServiceProvider,
              DaggerK12Component.this.provideTSCityServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.contextProvider);
      this.tSContactServiceImplMembersInjector =
          TSContactServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider);
      this.tSHomeworkServiceImplMembersInjector =
          TSHomeworkServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider);
      this.tSHomeworkMemberServiceImplMembersInjector =
          MembersInjectors.<TSHomeworkMemberServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSClassRoomServiceImplMembersInjector =
          MembersInjectors.<TSClassRoomServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSGroupServiceImplMembersInjector =
          MembersInjectors.<TSGroupServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSDraftServiceImplMembersInjector =
          MembersInjectors.<TSDraftServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSChatMessageServiceImplMembersInjector =
          TSChatMessageServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider);
    }

    /**
     * Finishes the service-level injectors of this class. It relies on
     * tSServiceBaseMembersInjector and bootstrapApplicationMembersInjector from initialize1, so it
     * must run after that method.
     */
    private void initialize2() {
      this.tSChatAckServiceImplMembersInjector =
          MembersInjectors.<TSChatAckServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSChatMemberServiceImplMembersInjector =
          MembersInjectors.<TSChatMemberServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSChatServiceImplMembersInjector =
          TSChatServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSChatMessageServiceProvider,
              DaggerK12Component.this.provideTSChatAckServiceProvider,
              DaggerK12Component.this.provideTSChatMemberServiceProvider);
      this.tSTeacherServiceImplMembersInjector =
          TSTeacherServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSClassRoomServiceProvider);
      this.tSStudentServiceImplMembersInjector =
          TSStudentServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider);
      this.tSNoticeServiceImplMembersInjector =
          TSNoticeServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSPersonServiceProvider);
      this.tSGroupMemberServiceImplMembersInjector =
          MembersInjectors.<TSGroupMemberServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      // Mirrors the outer timeline injector and reads the same eleven outer scoped services.
      this.tSTimelineServiceImplMembersInjector =
          TSTimelineServiceImpl_MembersInjector.create(
              tSServiceBaseMembersInjector,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSContactServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSGroupServiceProvider,
              DaggerK12Component.this.provideTSDraftServiceProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSStudentServiceProvider,
              DaggerK12Component.this.provideTSNoticeServiceProvider,
              DaggerK12Component.this.provideTSGroupMemberServiceProvider);
      this.iMMessageHandlerFactoryImplMembersInjector =
          IMMessageHandlerFactoryImpl_MembersInjector.create(
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.provideTSCityServiceProvider,
              DaggerK12Component.this.provideTSCatalogServiceProvider,
              DaggerK12Component.this.provideTSContactServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSAccountServiceProvider,
              DaggerK12Component.this.provideTSHomeworkServiceProvider,
              DaggerK12Component.this.provideTSHomeworkMemberServiceProvider,
              DaggerK12Component.this.provideTSTimelineServiceProvider,
              DaggerK12Component.this.provideTSChatServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSChatMessageServiceProvider,
              DaggerK12Component.this.provideTSNoticeServiceProvider,
              DaggerK12Component.this.notificationManagerProvider);
      // Same twenty-one inputs as the outer application injector, chained on this class's own
      // BootstrapApplication injector.
      this.k12ApplicationImplMembersInjector =
          K12ApplicationImpl_MembersInjector.create(
              bootstrapApplicationMembersInjector,
              DaggerK12Component.this.tSDataServiceProvider,
              DaggerK12Component.this.provideTSSchoolServiceProvider,
              DaggerK12Component.this.providePersonalAppSessionProvider,
              DaggerK12Component.this.provideAPIClientProvider,
              DaggerK12Component.this.busProvider,
              DaggerK12Component.this.networkStatusProvider,
              DaggerK12Component.this.locationStatusProvider,
              DaggerK12Component.this.provideUmengTrackProvider,
              DaggerK12Component.this.provideTSCityServiceProvider,
              DaggerK12Component.this.provideIMServcieKeeperProvider,
              DaggerK12Component.this.provideIMMessageHandlerFactoryProvider,
              DaggerK12Component.this.provideTSTeacherServiceProvider,
              DaggerK12Component.this.provideTSPersonServiceProvider,
              DaggerK12Component.this.provideTSClassRoomServiceProvider,
              DaggerK12Component.this.provideTSTimelineServiceProvider,
              DaggerK12Component.this.provideSqliteCommonProvider,
              DaggerK12Component.this.provideSqliteUserProvider,
              DaggerK12Component.this.flashBucketProvider,
              DaggerK12Component.this.providePlayerKeeper2Provider,
              DaggerK12Component.this.picassoProvider,
              DaggerK12Component.this.provideAppSecurityProvider);
      this.tSInvitationServiceImplMembersInjector =
          MembersInjectors.<TSInvitationServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSHomeworkLikeServiceImplMembersInjector =
          MembersInjectors.<TSHomeworkLikeServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
      this.tSHomeworkCommentServiceImplMembersInjector =
          MembersInjectors.<TSHomeworkCommentServiceImpl>delegatingTo(tSServiceBaseMembersInjector);
    }

    /**
     * Each inject method below runs the matching injector on the given object. Injection only
     * fills fields, so a screen or view must call it before it reads any injected field.
     */
    @Override
    public void inject(MeLayout meLayout) {
      meLayoutMembersInjector.injectMembers(meLayout);
    }

    @Override
    public void inject(MessageLayout messageLayout) {
      messageLayoutMembersInjector.injectMembers(messageLayout);
    }

    @Override
    public void inject(HomeworkLayout homeworkLayout) {
      homeworkLayoutMembersInjector.injectMembers(homeworkLayout);
    }

    @Override
    public void inject(ContactLayout contactLayout) {
      contactLayoutMembersInjector.injectMembers(contactLayout);
    }

    @Override
    public void inject(NewsLayout newsLayout) {
      newsLayoutMembersInjector.injectMembers(newsLayout);
    }

    /**
     * Uses a noOp injector, so this call leaves the HomeworkNewsLayout unchanged: no field of it
     * is filled from the graph.
     */
    @Override
    public void inject(HomeworkNewsLayout homeworkNewsLayout) {
      MembersInjectors.<HomeworkNewsLayout>noOp().injectMembers(homeworkNewsLayout);
    }

    /**
     * Fills only the five base fields. Activities with their own injector do not need this call,
     * since their injector already runs the base injector first.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(ClassSelectActivity classSelectActivity) {
      classSelectActivityMembersInjector.injectMembers(classSelectActivity);
    }

    @Override
    public void inject(GroupsActivity groupsActivity) {
      groupsActivityMembersInjector.injectMembers(groupsActivity);
    }

    @Override
    public void inject(GroupMemberActivity groupMemberActivity) {
      groupMemberActivityMembersInjector.injectMembers(groupMemberActivity);
    }

    @Override
    public void inject(GroupSingleCreateActivity groupSingleCreateActivity) {
      groupSingleCreateActivityMembersInjector.injectMembers(groupSingleCreateActivity);
    }

    @Override
    public void inject(ClassStudentActivity classStudentActivity) {
      classStudentActivityMembersInjector.injectMembers(classStudentActivity);
    }

    @Override
    public void inject(ClassParentActivity classParentActivity) {
      classParentActivityMembersInjector.injectMembers(classParentActivity);
    }

    @Override
    public void inject(ClassTeacherActivity classTeacherActivity) {
      classTeacherActivityMembersInjector.injectMembers(classTeacherActivity);
    }

    @Override
    public void inject(PersonInfoActivity personInfoActivity) {
      personInfoActivityMembersInjector.injectMembers(personInfoActivity);
    }

    @Override
    public void inject(ContactRequestActivity contactRequestActivity) {
      contactRequestActivityMembersInjector.injectMembers(contactRequestActivity);
    }

    @Override
    public void inject(ChildrenSelectActivity childrenSelectActivity) {
      childrenSelectActivityMembersInjector.injectMembers(childrenSelectActivity);
    }

    @Override
    public void inject(StudentTeacherActivity studentTeacherActivity) {
      studentTeacherActivityMembersInjector.injectMembers(studentTeacherActivity);
    }

    @Override
    public void inject(ClassMemberSelectActivity classMemberSelectActivity) {
      classMemberSelectActivityMembersInjector.injectMembers(classMemberSelectActivity);
    }

    /**
     * Only the base activity fields are filled, through the delegating injector.
     */
    @Override
    public void inject(ContactAddActivity contactAddActivity) {
      contactAddActivityMembersInjector.injectMembers(contactAddActivity);
    }

    @Override
    public void inject(SelectorClassRoomListActivity selectorClassRoomListActivity) {
      selectorClassRoomListActivityMembersInjector.injectMembers(selectorClassRoomListActivity);
    }

    @Override
    public void inject(CatalogSelectorActivity catalogSelectorActivity) {
      catalogSelectorActivityMembersInjector.injectMembers(catalogSelectorActivity);
    }

    @Override
    public void inject(MobileContactSelectorActivity mobileContactSelectorActivity) {
      mobileContactSelectorActivityMembersInjector.injectMembers(mobileContactSelectorActivity);
    }

    /**
     * Only the base fields are filled here too. This is one of the three activities that use a
     * delegating injector.
     */
    @Override
    public void inject(WebViewActivity webViewActivity) {
      webViewActivityMembersInjector.injectMembers(webViewActivity);
    }

    @Override
    public void inject(SchoolActivity schoolActivity) {
      schoolActivityMembersInjector.injectMembers(schoolActivity);
    }

    @Override
    public void inject(SchoolCreateActivity schoolCreateActivity) {
      schoolCreateActivityMembersInjector.injectMembers(schoolCreateActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * Each call draws a new TSDataService from the unscoped factory. The other HomeActivity fields
     * reuse the outer scoped objects.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      homeActivityMembersInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(CaptureActivity captureActivity) {
      captureActivityMembersInjector.injectMembers(captureActivity);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
      settingActivityMembersInjector.injectMembers(settingActivity);
    }

    @Override
    public void inject(SettingCreateClassActivity settingCreateClassActivity) {
      settingCreateClassActivityMembersInjector.injectMembers(settingCreateClassActivity);
    }

    @Override
    public void inject(SettingJoinClassByIdNoActivity settingJoinClassByIdNoActivity) {
      settingJoinClassByIdNoActivityMembersInjector.injectMembers(settingJoinClassByIdNoActivity);
    }

    @Override
    public void inject(JoinClassByPhoneActivity joinClassByPhoneActivity) {
      joinClassByPhoneActivityMembersInjector.injectMembers(joinClassByPhoneActivity);
    }

    @Override
    public void inject(JoinClassApplyActivity joinClassApplyActivity) {
      joinClassApplyActivityMembersInjector.injectMembers(joinClassApplyActivity);
    }

    @Override
    public void inject(SelectMethodActivity selectMethodActivity) {
      selectMethodActivityMembersInjector.injectMembers(selectMethodActivity);
    }

    @Override
    public void inject(RegisterAccountActivity registerAccountActivity) {
      registerAccountActivityMembersInjector.injectMembers(registerAccountActivity);
    }

    @Override
    public void inject(RegisterMobileActivity registerMobileActivity) {
      registerMobileActivityMembersInjector.injectMembers(registerMobileActivity);
    }

    @Override
    public void inject(RegisterPersonActivity registerPersonActivity) {
      registerPersonActivityMembersInjector.injectMembers(registerPersonActivity);
    }

    @Override
    public void inject(MyClassActivity myClassActivity) {
      myClassActivityMembersInjector.injectMembers(myClassActivity);
    }

    @Override
    public void inject(MyClassInfoActivity classInfoActivity) {
      myClassInfoActivityMembersInjector.injectMembers(classInfoActivity);
    }

    @Override
    public void inject(ClassInviteMethodActivity classInviteMethodActivity) {
      classInviteMethodActivityMembersInjector.injectMembers(classInviteMethodActivity);
    }

    @Override
    public void inject(MyModifyMobileActivity myModifyMobileActivity) {
      myModifyMobileActivityMembersInjector.injectMembers(myModifyMobileActivity);
    }

    @Override
    public void inject(MyModifyNameActivity myModifyNameActivity) {
      myModifyNameActivityMembersInjector.injectMembers(myModifyNameActivity);
    }

    @Override
    public void inject(MyModifyPasswdActivity myModifyPasswdActivity) {
      myModifyPasswdActivityMembersInjector.injectMembers(myModifyPasswdActivity);
    }

    @Override
    public void inject(MyPersonalActivity myPersonalActivity) {
      myPersonalActivityMembersInjector.injectMembers(myPersonalActivity);
    }

    @Override
    public void inject(MyQrcodeActivity myQrcodeActivity) {
      myQrcodeActivityMembersInjector.injectMembers(myQrcodeActivity);
    }

    @Override
    public void inject(MyFamilyActivity myFamilyActivity) {
      myFamilyActivityMembersInjector.injectMembers(myFamilyActivity);
    }

    @Override
    public void inject(MyFamilyChildCreateActivity myFamilyChildCreateActivity) {
      myFamilyChildCreateActivityMembersInjector.injectMembers(myFamilyChildCreateActivity);
    }

    @Override
    public void inject(ClassInviteByQrcodeActivity classInviteByQrcodeActivity) {
      classInviteByQrcodeActivityMembersInjector.injectMembers(classInviteByQrcodeActivity);
    }

    /**
     * Only the base activity fields are filled; FeedbackActivity has no further injected inputs in
     * this component.
     */
    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      feedbackActivityMembersInjector.injectMembers(feedbackActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(LoginForgetChangpwdActivity loginForgetChangpwdActivity) {
      loginForgetChangpwdActivityMembersInjector.injectMembers(loginForgetChangpwdActivity);
    }

    @Override
    public void inject(LoginForgetValidateActivity loginForgetValidateActivity) {
      loginForgetValidateActivityMembersInjector.injectMembers(loginForgetValidateActivity);
    }

    @Override
    public void inject(HomeworkCreateActivity homeworkCreateActivity) {
      homeworkCreateActivityMembersInjector.injectMembers(homeworkCreateActivity);
    }

    @Override
    public void inject(HomeworkCreateSelectActivity homeworkCreateSelectActivity) {
      homeworkCreateSelectActivityMembersInjector.injectMembers(homeworkCreateSelectActivity);
    }

    /**
     * Fills the player and download presenter fields that LayoutAddRecord shares with the audio
     * layouts.
     */
    @Override
    public void inject(LayoutAddRecord layoutAddRecord) {
      layoutAddRecordMembersInjector.injectMembers(layoutAddRecord);
    }

    @Override
    public void inject(HomeworkCreateSelectedPhotosActivity homeworkCreateBrowseImageActivity) {
      homeworkCreateSelectedPhotosActivityMembersInjector.injectMembers(homeworkCreateBrowseImageActivity);
    }

    @Override
    public void inject(HomeworkDetailActivity homeworkDetailActivity) {
      homeworkDetailActivityMembersInjector.injectMembers(homeworkDetailActivity);
    }

    @Override
    public void inject(HomeworkNoSubmitDetailActivity homeworkNoSubmitDetailActivity) {
      homeworkNoSubmitDetailActivityMembersInjector.injectMembers(homeworkNoSubmitDetailActivity);
    }

    @Override
    public void inject(HomeworkSubmitDetailActivity homeworkSubmitDetailActivity) {
      homeworkSubmitDetailActivityMembersInjector.injectMembers(homeworkSubmitDetailActivity);
    }

    @Override
    public void inject(HomeworkTopDetailActivity homeworkTopDetailActivity) {
      homeworkTopDetailActivityMembersInjector.injectMembers(homeworkTopDetailActivity);
    }

    @Override
    public void inject(HomeworkReportActivity homeworkReportActivity) {
      homeworkReportActivityMembersInjector.injectMembers(homeworkReportActivity);
    }

    @Override
    public void inject(HomeworkStatActivity homeworkStatActivity) {
      homeworkStatActivityMembersInjector.injectMembers(homeworkStatActivity);
    }

    @Override
    public void inject(HomeworkStudentDetaiListHeaderLayout homeworkStudentDetaiListHeaderLayout) {
      homeworkStudentDetaiListHeaderLayoutMembersInjector.injectMembers(homeworkStudentDetaiListHeaderLayout);
    }

    @Override
    public void inject(HomeworkStudentDetailActivity homeworkStudentDetailActivity) {
      homeworkStudentDetailActivityMembersInjector.injectMembers(homeworkStudentDetailActivity);
    }

    @Override
    public void inject(HomeworkScoreActivity homeworkScoreActivity) {
      homeworkScoreActivityMembersInjector.injectMembers(homeworkScoreActivity);
    }

    @Override
    public void inject(HomeworkDetaiListHeaderLayout homeworkDetaiListHeaderLayout) {
      homeworkDetaiListHeaderLayoutMembersInjector.injectMembers(homeworkDetaiListHeaderLayout);
    }

    @Override
    public void inject(ChatTalkingActivity chatTalkingActivity) {
      chatTalkingActivityMembersInjector.injectMembers(chatTalkingActivity);
    }

    @Override
    public void inject(ChatMemberListActivity chatMemberListActivity) {
      chatMemberListActivityMembersInjector.injectMembers(chatMemberListActivity);
    }

    @Override
    public void inject(PersonPickerIndexActivity personPickerIndexActivity) {
      personPickerIndexActivityMembersInjector.injectMembers(personPickerIndexActivity);
    }

    @Override
    public void inject(LayoutPersonPickIndexListItem layoutPersonPickListItem) {
      layoutPersonPickIndexListItemMembersInjector.injectMembers(layoutPersonPickListItem);
    }

    @Override
    public void inject(PersonPickerPersonListActivity personPickerPersonListActivity) {
      personPickerPersonListActivityMembersInjector.injectMembers(personPickerPersonListActivity);
    }

    @Override
    public void inject(PersonPickerClassSelectActivity personPickerClassSelectActivity) {
      personPickerClassSelectActivityMembersInjector.injectMembers(personPickerClassSelectActivity);
    }

    @Override
    public void inject(LayoutPersonPickPersonItem layoutPersonPickPersonItem) {
      layoutPersonPickPersonItemMembersInjector.injectMembers(layoutPersonPickPersonItem);
    }

    @Override
    public void inject(PersonPickerChildTeacherActivity personPickerChildTeacherActivity) {
      personPickerChildTeacherActivityMembersInjector.injectMembers(personPickerChildTeacherActivity);
    }

    @Override
    public void inject(PersonPickerClassGroupSelectActivity personPickerClassGroupSelectActivity) {
      personPickerClassGroupSelectActivityMembersInjector.injectMembers(personPickerClassGroupSelectActivity);
    }

    @Override
    public void inject(PersonPickerChatGroupSelectActivity personPickerChatGroupSelectActivity) {
      personPickerChatGroupSelectActivityMembersInjector.injectMembers(personPickerChatGroupSelectActivity);
    }

    /**
     * The audio and voice layout inject methods all hand the same PlayerKeeper2 to their view.
     */
    @Override
    public void inject(CommentAudioPlayLayout commentAudioPlayLayout) {
      commentAudioPlayLayoutMembersInjector.injectMembers(commentAudioPlayLayout);
    }

    @Override
    public void inject(CircleAudioPlayLayout circleAudioPlayLayout) {
      circleAudioPlayLayoutMembersInjector.injectMembers(circleAudioPlayLayout);
    }

    @Override
    public void inject(ChatVoiceWhitePlayLayout chatVoiceWhitePlayLayout) {
      chatVoiceWhitePlayLayoutMembersInjector.injectMembers(chatVoiceWhitePlayLayout);
    }

    @Override
    public void inject(ChatVoicePlayLayout chatVoicePlayLayout) {
      chatVoicePlayLayoutMembersInjector.injectMembers(chatVoicePlayLayout);
    }

    @Override
    public void inject(NewsDetailActivity newsDetailActivity) {
      newsDetailActivityMembersInjector.injectMembers(newsDetailActivity);
    }

    @Override
    public void inject(NewsAddSelectActivity newsAddSelectActivity) {
      newsAddSelectActivityMembersInjector.injectMembers(newsAddSelectActivity);
    }

    @Override
    public void inject(NewsDetaiListHeaderLayout newsDetaiListHeaderLayout) {
      newsDetaiListHeaderLayoutMembersInjector.injectMembers(newsDetaiListHeaderLayout);
    }

    @Override
    public void inject(NewsAddActivity newsAddActivity) {
      newsAddActivityMembersInjector.injectMembers(newsAddActivity);
    }

    @Override
    public void inject(NewsAddSelectedPhotosActivity newsAddSelectedPhotosActivity) {
      newsAddSelectedPhotosActivityMembersInjector.injectMembers(newsAddSelectedPhotosActivity);
    }

    @Override
    public void inject(CitySearchHeader citySearchHeader) {
      citySearchHeaderMembersInjector.injectMembers(citySearchHeader);
    }

    @Override
    public void inject(CityActivity cityActivity) {
      cityActivityMembersInjector.injectMembers(cityActivity);
    }

    @Override
    public void inject(SchoolCreateInputNameActivity schoolCreateInputNameActivity) {
      schoolCreateInputNameActivityMembersInjector.injectMembers(schoolCreateInputNameActivity);
    }

    @Override
    public void inject(AccountMethodActivity accountMethodActivity) {
      accountMethodActivityMembersInjector.injectMembers(accountMethodActivity);
    }

    @Override
    public void inject(AccountBindActivity accountBindActivity) {
      accountBindActivityMembersInjector.injectMembers(accountBindActivity);
    }

    @Override
    public void inject(HomeworkCreateInputTopicActivity homeworkCreateInputTopicActivity) {
      homeworkCreateInputTopicActivityMembersInjector.injectMembers(homeworkCreateInputTopicActivity);
    }

    @Override
    public void inject(HomeworkTopicActivity homeworkTopicActivity) {
      homeworkTopicActivityMembersInjector.injectMembers(homeworkTopicActivity);
    }

    @Override
    public void inject(PerfectPersonInfoActivity perfectPersonInfoActivity) {
      perfectPersonInfoActivityMembersInjector.injectMembers(perfectPersonInfoActivity);
    }

    @Override
    public void inject(GroupBatchCreateActivity groupBatchCreateActivity) {
      groupBatchCreateActivityMembersInjector.injectMembers(groupBatchCreateActivity);
    }

    @Override
    public void inject(GroupCreateClassSelectActivity groupCreateClassSelectActivity) {
      groupCreateClassSelectActivityMembersInjector.injectMembers(groupCreateClassSelectActivity);
    }

    @Override
    public void inject(GroupManagerActivity groupManagerActivity) {
      groupManagerActivityMembersInjector.injectMembers(groupManagerActivity);
    }

    @Override
    public void inject(GroupDetailModifyActivity groupDetailModifyActivity) {
      groupDetailModifyActivityMembersInjector.injectMembers(groupDetailModifyActivity);
    }

    @Override
    public void inject(GroupNameModifyActivity groupNameModifyActivity) {
      groupNameModifyActivityMembersInjector.injectMembers(groupNameModifyActivity);
    }

    @Override
    public void inject(GroupLeaderSetActivity groupLeaderSetActivity) {
      groupLeaderSetActivityMembersInjector.injectMembers(groupLeaderSetActivity);
    }

    @Override
    public void inject(GroupInfoActivity groupInfoActivity) {
      groupInfoActivityMembersInjector.injectMembers(groupInfoActivity);
    }

    @Override
    public void inject(GroupsBatchNoActivity groupBatchNoActivity) {
      groupsBatchNoActivityMembersInjector.injectMembers(groupBatchNoActivity);
    }

    @Override
    public void inject(GroupBatchNoInfoActivity groupBatchNoInfoActivity) {
      groupBatchNoInfoActivityMembersInjector.injectMembers(groupBatchNoInfoActivity);
    }

    @Override
    public void inject(GroupsStudentActivity groupsStudentActivity) {
      groupsStudentActivityMembersInjector.injectMembers(groupsStudentActivity);
    }

    @Override
    public void inject(HomeworkSummaryActivity homeworkSummaryActivity) {
      homeworkSummaryActivityMembersInjector.injectMembers(homeworkSummaryActivity);
    }

    @Override
    public void inject(GroupPickerActivity groupPickerActivity) {
      groupPickerActivityMembersInjector.injectMembers(groupPickerActivity);
    }

    @Override
    public void inject(PersonalActivity personalActivity) {
      personalActivityMembersInjector.injectMembers(personalActivity);
    }
  }

  /**
   * Collects the inputs of the component. build() supplies default CoreModule, UIPresenterModule
   * and UIActivityModule instances when they are not set, and rejects a missing
   * BootstrapComponent.
   */
  public static final class Builder {
    /**
     * Passed to every CoreModule factory. An instance supplied by the caller replaces the default
     * that build() would create.
     */
    private CoreModule coreModule;
    /**
     * Passed to every UIPresenterModule presenter factory. Like coreModule, it is defaulted when
     * not set.
     */
    private UIPresenterModule uIPresenterModule;
    private UIActivityModule uIActivityModule;
    /**
     * Required. It has no default, and every adapter in initialize reads it once while being
     * constructed.
     */
    private BootstrapComponent bootstrapComponent;

    /**
     * Private, so Builders come only from DaggerK12Component.builder().
     */
    private Builder() {
    }

    /**
     * Defaults are created only for modules that are still null. A second build() on the same
     * Builder makes a separate component with its own scoped instances while reusing the same
     * module objects.
     */
    public K12Component build() {
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (uIPresenterModule == null) {
        this.uIPresenterModule = new UIPresenterModule();
      }
      if (uIActivityModule == null) {
        this.uIActivityModule = new UIActivityModule();
      }
      // Checked after the defaults are filled in, so a failing build() still leaves default
      // modules stored in this Builder.
      if (bootstrapComponent == null) {
        throw new IllegalStateException("bootstrapComponent must be set");
      }
      return new DaggerK12Component(this);
    }

    /**
     * Rejects null with the parameter name as the message and returns this for chaining. If it is
     * called twice, the last module passed wins.
     */
    public Builder coreModule(CoreModule coreModule) {
      if (coreModule == null) {
        throw new NullPointerException("coreModule");
      }
      this.coreModule = coreModule;
      return this;
    }

    /**
     * Same contract as coreModule(): null is rejected, the last value wins, and the Builder is
     * returned.
     */
    public Builder uIPresenterModule(UIPresenterModule uIPresenterModule) {
      if (uIPresenterModule == null) {
        throw new NullPointerException("uIPresenterModule");
      }
      this.uIPresenterModule = uIPresenterModule;
      return this;
    }

    /**
     * Stores the module after the same null check. The Builder is returned for chaining.
     */
    public Builder uIActivityModule(UIActivityModule uIActivityModule) {
      if (uIActivityModule == null) {
        throw new NullPointerException("uIActivityModule");
      }
      this.uIActivityModule = uIActivityModule;
      return this;
    }

    /**
     * Setter for the one required input. Without it build() throws IllegalStateException, and a
     * null argument throws NullPointerException here.
     */
    public Builder bootstrapComponent(BootstrapComponent bootstrapComponent) {
      if (bootstrapComponent == null) {
        throw new NullPointerException("bootstrapComponent");
      }
      this.bootstrapComponent = bootstrapComponent;
      return this;
    }
  }
}
