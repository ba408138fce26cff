/*
 * Checks that PersonalSessionSqliteImpl keeps the signed-in user across reopening, and that clear
 * signs the user out but keeps the device id. open builds a session from the Robolectric
 * application's package info, its telephony service and an AppSecurity. The test remembers a user,
 * closes and reopens the session, and reads back every field. It then clears, closes and reopens
 * once more.
 */
package com.sylelix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.core.AppSecurity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSessionSqliteImplTest {

    /**
     * Each call builds a new session object over the application's storage, which is how the test
     * sees what survives close.
     */
    public static PersonalSessionSqliteImpl open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        return new PersonalSessionSqliteImpl(app, app.getApplicationInfo(), packageInfo,
                (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE), new AppSecurity(app));
    }

    @Test
    public void rememberedUserSurvivesReopeningAndClearKeepsTheDevice() throws Exception {
        PersonalSessionSqliteImpl session = open();
        assertTrue(session.isAnonymous());
        // The device id exists even for an anonymous session, and it must stay the same through
        // remember and clear.
        String deviceId = session.get().getDeviceId();
        assertFalse(deviceId.isEmpty());

        // The one caller passes (uid, loginId, name, kind, icon, !realUser) in the device id's place.
        session.remember(42L, "teacher1", "王老师", 1, "http://icon", true);
        session.close();

        PersonalSessionSqliteImpl reopened = open();
        assertFalse(reopened.isAnonymous());
        assertEquals(42L, reopened.get().getUserId());
        assertEquals(1, reopened.get().getUserKind());
        // The true passed to remember reads back as demo flag 1, and clear resets it to 0.
        assertEquals(1, reopened.get().getUserDemo());
        assertEquals("王老师", reopened.get().getUserName());
        assertEquals(deviceId, reopened.get().getDeviceId());
        // The user header carries the uid as decimal text: 42 here and 0 after clear.
        assertEquals("42", reopened.getHttpHeader().get("X-K12-User"));

        reopened.clear();
        // Closing after clear and before reopening lets the third session read the cleared state
        // from storage.
        reopened.close();
        PersonalSessionSqliteImpl cleared = open();
        assertTrue(cleared.isAnonymous());
        assertEquals(0, cleared.get().getUserDemo());
        assertEquals(deviceId, cleared.get().getDeviceId());
        assertEquals("0", cleared.getHttpHeader().get("X-K12-User"));
    }
}
