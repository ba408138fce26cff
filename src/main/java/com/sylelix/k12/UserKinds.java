/*
 * Defines the integer codes for gender and user role, the role name strings, and kindMap, which
 * maps each role code to its name.
 */
package com.sylelix.k12;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public final class UserKinds {

    /**
     * Gender codes reuse the values 1 and 2 of kTeacher and kParent, so only the context tells
     * which set an int belongs to.
     */
    public static final int kMale = 1;
    public static final int kFemale = 2;

    public final static int kTeacher = 1;
    public final static int kParent = 2;
    public final static int kStudent = 3;

    public final static String sTeacher = "teacher";
    public final static String sParent = "parent";
    public final static String sStudent = "student";

    /**
     * Filled once in the static block below; codes outside 1 to 3 have no entry.
     */
    public final static Map<Integer, String> kindMap = new ArrayMap<Integer, String>();
    static {
        kindMap.put(kTeacher, sTeacher);
        kindMap.put(kParent, sParent);
        kindMap.put(kStudent, sStudent);
    }

}
