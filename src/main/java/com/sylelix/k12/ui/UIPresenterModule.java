/*
 * Supplies presenter instances to UIActivityComponent's inject targets. No provider method carries
 * a scope, so Dagger calls it once per requested field or dependency and each call builds a new
 * presenter. Most presenters are built with no arguments. ChatPresenter, DownloadPresenter and
 * GroupPresenter take a service or Context, which Dagger resolves from the enclosing graph before
 * calling the provider. ChatPresenter is obtained through
 * UIPresenterModule_ProviderChatPresenterFactory, which rejects a null result.
 */
package com.sylelix.k12.ui;

import android.content.Context;

import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;
import com.sylelix.k12.ui.common.view.school.SchoolCreatePresenter;
import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;
import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkCommentPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.my.presenter.FamilyPresenter;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * The module holds no fields, so every instance of it behaves the same and the component can
 * create it with the default constructor.
 */
@Module
public class UIPresenterModule {

    /* 部分提供服务实例的方法，也可以直接在 Activity等的@Inject中标注依赖 */

    @Provides
    SettingPresenter providerSettingPresenter(){
        // None of these methods is marked @Nullable, so returning null from any of them makes
        // Dagger throw a NullPointerException when that presenter is requested.
        return new SettingPresenter();
    }

    @Provides
    RegisterPresenter providerRegisterPresenter() {
        return new RegisterPresenter();
    }

    @Provides
    PersonalPresenter providerPersonalPresenter() {
        return new PersonalPresenter();
    }

    @Provides
    LoginPresenter providerLoginPresenter() {
        // Dagger uses these methods rather than any @Inject constructor a presenter may have, so a
        // change to a presenter's constructor has to be mirrored in its provider here.
        return new LoginPresenter();
    }

    @Provides
    FamilyPresenter providerFamilyPresenter() {
        return new FamilyPresenter();
    }

    @Provides
    HomeworkCreatePresenter providerHomeworkCreatePresenter() {
        return new HomeworkCreatePresenter();
    }

    @Provides
    HomeworkCommentPresenter providerHomeworkCommentPresenter() {
        return new HomeworkCommentPresenter();
    }

    @Provides
    PersonPickerPresenter providerPersonPickerPresenter() {
        return new PersonPickerPresenter();
    }

    @Provides
    QRScanPresenter providerQRScanPresenter() {
        return new QRScanPresenter();
    }

    /**
     * TSChatService has no binding in this module. It must be provided by the parent
     * K12Component, or the graph fails to compile.
     */
    @Provides
    ChatPresenter providerChatPresenter(TSChatService chatService) {
        // TSChatService is resolved before this method runs, so the service's own binding and
        // scope decide whether successive ChatPresenters share one service instance.
        return new ChatPresenter(chatService);
    }

    @Provides
    NewsAddPresenter providerNewsAddPresenter() {
        return new NewsAddPresenter();
    }

    /**
     * The Context also comes from the parent K12Component, so that component decides which Context
     * the presenter holds.
     */
    @Provides
    DownloadPresenter providerDownloadPresenter(Context context) {
        return new DownloadPresenter(context);
    }

    @Provides
    SchoolCreatePresenter providerSchoolCreatePresenter() {
        return new SchoolCreatePresenter();
    }

    @Provides
    GroupCreatePresenter providerGroupCreatePresenter() {
        return new GroupCreatePresenter();
    }

    @Provides
    ClassSelectPresenter providerClassSelectPresenter() {
        return new ClassSelectPresenter();
    }

    @Provides
    GroupManagerPresenter providerGroupManagerPresenter() {
        return new GroupManagerPresenter();
    }

    /**
     * Like TSChatService, TSGroupService must be bound by the parent K12Component.
     */
    @Provides
    GroupPresenter providerGroupPresenter(TSGroupService groupService) {
        return new GroupPresenter(groupService);
    }

    @Provides
    GroupPickerPresenter providerGroupPickerPresenter() {
        return new GroupPickerPresenter();
    }

}
