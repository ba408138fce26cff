/*
 * Fills the dependency fields of a PersonPickerPersonListActivity for Dagger. The constructor or
 * create stores one BaseActivity injector and five providers. Each injectMembers call first runs
 * the BaseActivity injector, then takes a value from every provider and writes it into the
 * matching activity field. The injector object is reused across injections while values are
 * fetched on every call, so provider scoping decides whether activities share service objects.
 */
package com.sylelix.k12.ui.picker.view;

import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPickerPersonListActivity_MembersInjector
    implements MembersInjector<PersonPickerPersonListActivity> {
  /**
   * Covers the fields declared on BaseActivity; it runs before the subclass fields so the
   * superclass part of the instance is filled first.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;

  public PersonPickerPersonListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSGroupMemberService> groupMemberServiceProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
  }

  @Override
  public void injectMembers(PersonPickerPersonListActivity instance) {
    // Rejects null up front with an explicit message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injection, in this fixed order; the fields are written
    // directly, so they must be visible to this class in the activity's package.
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.groupMemberService = groupMemberServiceProvider.get();
    instance.chatMemberService = chatMemberServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor, so the same null rules
   * apply.
   */
  public static MembersInjector<PersonPickerPersonListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSGroupMemberService> groupMemberServiceProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider) {
    return new PersonPickerPersonListActivity_MembersInjector(
        supertypeInjector,
        classRoomServiceProvider,
        teacherServiceProvider,
        groupMemberServiceProvider,
        chatMemberServiceProvider,
        personPickerPresenterProvider);
  }
}
