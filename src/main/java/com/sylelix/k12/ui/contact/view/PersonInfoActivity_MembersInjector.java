/*
 * Dagger members injector that fills PersonInfoActivity's services and chat presenter. create
 * builds it from a BaseActivity injector plus one Provider per field. injectMembers runs the base
 * injector first, then sets each field from its provider's get(). The fields are written directly,
 * so they must be visible from this package.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonInfoActivity_MembersInjector implements MembersInjector<PersonInfoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSSchoolService> schoolServiceProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<TSContactService> contactServiceProvider;
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;

  public PersonInfoActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSStudentService> studentServiceProvider,
      Provider<TSContactService> contactServiceProvider,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSChatService> chatServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException at its first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert contactServiceProvider != null;
    this.contactServiceProvider = contactServiceProvider;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
  }

  @Override
  public void injectMembers(PersonInfoActivity instance) {
    // A null target is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so inherited members are ready before the subclass fields are
    // set.
    supertypeInjector.injectMembers(instance);
    // The providers are asked again on every injection; their scoping decides whether instances
    // are shared between activities.
    instance.schoolService = schoolServiceProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.contactService = contactServiceProvider.get();
    instance.homeworkService = homeworkServiceProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
  }

  /**
   * Static factory that gives the same result as calling the constructor with these arguments.
   */
  public static MembersInjector<PersonInfoActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSStudentService> studentServiceProvider,
      Provider<TSContactService> contactServiceProvider,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSChatService> chatServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider) {  
    return new PersonInfoActivity_MembersInjector(supertypeInjector, schoolServiceProvider, classRoomServiceProvider, studentServiceProvider, contactServiceProvider, homeworkServiceProvider, chatServiceProvider, chatPresenterProvider);
  }
}
