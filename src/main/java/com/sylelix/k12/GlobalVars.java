/*
 * Keeps process-wide mutable static state: role flags, the current AppSession and AppSecurity,
 * image width limits, window size and a name-to-drawable lookup. setValue recomputes the role and
 * demo flags from a session, so readers see the defaults until it runs. Nothing here synchronizes
 * access across threads.
 */
package com.sylelix.k12;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.core.AppSecurity;

import java.util.Map;

public final class GlobalVars {

    //region 本地缓存

    public static int AddMode = 3;
    public static String appName = "K12";

    public static boolean debugOnRelease = true;
    public static boolean isDemo = false;

    public static boolean isTeacher = false;
    public static boolean isStudent = false;
    public static boolean isParent = false;

    public static boolean isIMProcess = false;		// 是否是IMService进程

    public static AppSession appSession = null;
    public static AppSecurity appSecurity = null;

    public static int UserIconMaxWidth = 800;
    public static int HomeworkImageMaxWidth = 800;
    public static int NoticeImageMaxWidth = 800;
    public static int ChatImageMaxWidth = 800;

    public static int winWidth = 0;
    public static int winHeight = 0;

    /**
     * Resolves a drawable name kept as a string into its R.drawable id. get returns null for a
     * name not put below, so callers must check before unboxing to int.
     */
    public static final Map<String, Integer> iconMaps = new ArrayMap<>();
    static {
        iconMaps.put("img_default_portrait", R.drawable.img_default_portrait);

        iconMaps.put("chat_2", R.drawable.chat_2);
        iconMaps.put("chat_3", R.drawable.chat_3);
        iconMaps.put("chat_4", R.drawable.chat_4);
        iconMaps.put("chat_5", R.drawable.chat_5);
        iconMaps.put("chat_6", R.drawable.chat_6);
        iconMaps.put("chat_7", R.drawable.chat_7);
        iconMaps.put("chat_9", R.drawable.chat_9);
        iconMaps.put("tangtang", R.drawable.tangtang);

        iconMaps.put("course_20", R.drawable.course_20);
        iconMaps.put("course_21", R.drawable.course_21);
        iconMaps.put("course_22", R.drawable.course_22);
        iconMaps.put("course_23", R.drawable.course_23);
        iconMaps.put("course_24", R.drawable.course_24);
        iconMaps.put("course_25", R.drawable.course_25);
        iconMaps.put("course_26", R.drawable.course_26);
        iconMaps.put("course_27", R.drawable.course_27);
        iconMaps.put("course_28", R.drawable.course_28);
        iconMaps.put("course_29", R.drawable.course_29);
    }

    /**
     * Reports only the three role flags, not isDemo or the session.
     */
    public static String toStr() {
        return String.format("GlobalVars{isTeacher=%s, isStudent=%s, isParent=%s}", isTeacher, isStudent, isParent);
    }

    public static void setValue(AppSession session) {
        // Clearing all three first means at most one role is true afterwards, and none is true for
        // an anonymous session or an unmatched user kind.
        isParent = false;
        isStudent = false;
        isTeacher = false;

        // This true is always overwritten at the end of the method, so the final isDemo depends
        // only on getUserDemo().
        isDemo = true;

        // user kind: 1 = teacher, 2 = parent, 3 = student
        if (!session.isAnonymous()) {
            if (session.get().getUserKind() == UserKinds.kParent) {
                isParent = true;
            } else if (session.get().getUserKind() == UserKinds.kTeacher) {
                isTeacher = true;
            } else if (session.get().getUserKind() == UserKinds.kStudent) {
                isStudent = true;
            }
        }

        // This runs even for anonymous sessions, so session.get() must return a usable value in
        // that case too; a demo value of 1 sets isDemo true, and any other value sets it false.
        isDemo = session.get().getUserDemo() == 1;
    }
    //endregion
}
