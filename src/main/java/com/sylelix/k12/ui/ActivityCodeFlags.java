/*
 * Shared navigation constants. Small int codes tell a picker screen what to select, request codes
 * distinguish startActivityForResult calls, and namespaced Intent extra keys are written and read
 * by BaseActivity and other screens. Interface fields are implicitly public static final, so the
 * explicit final adds nothing.
 */
package com.sylelix.k12.ui;

public interface ActivityCodeFlags {
    /**
     * Unlike the INTENT_ keys below, this key has no class-name prefix.
     */
    final String selectTypeName = "selectTypeName";
    /**
     * selectType values run from 0 to 5. They overlap the request codes below (for example, 1 is
     * also requestCode_nickName), so the two sets must never be compared against each other.
     */
    final int selectType_nickNameForTeacher = 0;
    final int selectType_grade = 1;
    final int selectType_classNo = 2;
    final int selectType_course = 3;
    final int selectType_nickNameForChildren = 4;
    final int selectType_nickNameForParent = 5;

    /**
     * Request codes run from 0x0001 to 0x0012 (1 to 18), each unique, so onActivityResult can tell
     * which call returned. A new code should take the next free value, 0x0013, and must stay
     * non-negative for a result to be delivered.
     */
    final int requestCode_nickName = 0x0001;
    final int requestCode_school = 0x0002;
    final int requestCode_grade = 0x0003;
    final int requestCode_classNo = 0x0004;
    final int requestCode_course = 0x0005;
    final int requestCode_classInfo = 0x0006;
    final int requestCode_userPhotoFromAlbum = 0x0007;
    final int requestCode_userPhotoFromCamera = 0x0008;
    final int requestCode_my_modify_name = 0x0009;
    final int requestCode_my_modify_mobile = 0x000A;
    final int requestCode_my_modify_passwd = 0x000B;
    final int requestCode_childNickName = 0x000C;
    final int requestCode_mipca = 0x000D;
    final int requestCode_joinClass = 0x000E; //加入班级或学校
    final int requestCode_classRoomId = 0x000F;
    final int requestCode_mobile_contact = 0x0010;
    final int requestCode_topic = 0x0011;
    final int requestCode_editPhotos = 0x0012;


    /**
     * Keys are prefixed with this interface's full name, e.g.
     * "com.sylelix.k12.ui.ActivityCodeFlags:tabId", so they cannot clash with other extras in the
     * same Intent.
     */
    final String INTENT_PARAM_tabId = ActivityCodeFlags.class.getName() + ":tabId";
    final String INTENT_PARAM_selectedUserIds = ActivityCodeFlags.class.getName() + ":selectedUserIds";
    final String INTENT_PARAM_targetClass = ActivityCodeFlags.class.getName() + ":targetClass";

    final String INTENT_PARAM_groupId = ActivityCodeFlags.class.getName() + ":groupId";

    final String INTENT_PARAM_nav_title = ActivityCodeFlags.class.getName() + ":nav_title";
    final String INTENT_PARAM_schoolId = ActivityCodeFlags.class.getName() + ":schoolId";

    final String INTENT_PARAM_userId = ActivityCodeFlags.class.getName() + ":userId";
    final String INTENT_PARAM_url = ActivityCodeFlags.class.getName() + ":url";

    final String INTENT_PARAM_classRoomId = ActivityCodeFlags.class.getName() + ":classRoomId";

    final String INTENT_PARAM_idNo = ActivityCodeFlags.class.getName() + ":idNo";

    final String INTENT_PARAM_showTeacher = ActivityCodeFlags.class.getName() + ":showTeacher";

    final String INTENT_PARAM_toAddMember = ActivityCodeFlags.class.getName() + ":toAddMember";


    /**
     * BaseActivity writes INTENT_BTN_BACK_TITLE and INTENT_BTN_BACK_SHOW when it starts a screen.
     * initNavHeader reads them back to set the left label and to hide the back button.
     */
    final String INTENT_BTN_BACK_SHOW = ActivityCodeFlags.class.getName() + ":INTENT_BTN_BACK_SHOW";
    final String INTENT_BTN_BACK_TITLE = ActivityCodeFlags.class.getName() + ":INTENT_BTN_BACK_TITLE";


    final String INTENT_BTN_BACK_ACTIVITY = ActivityCodeFlags.class.getName() + ":INTENT_BTN_BACK_ACTIVITY";

    final String INTENT_PARAM_IS_INVITE_DIRECT = ActivityCodeFlags.class.getName() + ":INTENT_PARAM_IS_INVITE_DIRECT";
    final String INTENT_PARAM_is_message_class_invite = ActivityCodeFlags.class.getName() + ":INTENT_PARAM_is_message_class_invite";

}
