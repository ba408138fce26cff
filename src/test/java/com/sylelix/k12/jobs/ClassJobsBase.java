/*
 * Shared fixture for the class tests. Each test gets a fresh AppDriver holding the app and its
 * server, and stops it afterwards. The helpers are used in a fixed order: peers sign up and make
 * or join classes through direct server requests, the session is remembered, and then the app is
 * launched. classOf and course read back what the server holds. pick and phoneBook drive or feed
 * the screens.
 */
package com.sylelix.k12.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovik.sdk.protobuf.PAppResponse;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** The app and its server for the class and family jobs, with the steps those tests share. */
public abstract class ClassJobsBase {
    /**
     * A new driver per test, so no server data or screen carries over into the next test.
     */
    protected AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A user (kind 1 teacher, 2 parent, 3 student) signed up on this device, the app opened from its icon. */
    protected Peer signInHere(int kind, String loginId, String name, String mobile) {
        // The name is split after its first character into family and given name. It must have at
        // least one character, or substring throws.
        Peer me = app.signUpHere(kind, loginId, "secret1", name.substring(0, 1), name.substring(1), mobile);
        // Remembering the session before launch makes the app open signed in as this user.
        GlobalVars.appSession.remember(me.uid, loginId, name, kind, "", false);
        app.launch();
        return me;
    }

    /** Opens the app from its icon for a user with a class, until the splash over the home tabs goes (signed in). */
    protected void launchHome() {
        app.launch();
        // The splash is taken to be the last child of the activity's root layout. Once it is GONE,
        // the home tabs can be tapped.
        ViewGroup root = (ViewGroup) app.current(HomeActivity.class).<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        View splash = root.getChildAt(root.getChildCount() - 1);
        app.waitFor(() -> splash.getVisibility() == View.GONE);
    }

    /** Another teacher, on another device, who made a class: grade 1, class 1 of school 1, teaching Chinese. */
    protected Peer headTeacher(String loginId, String name, String mobile) {
        // A separate Peer with its own device name, acting only through server requests and not
        // through this device's app.
        Peer head = new Peer(app, "device-" + loginId);
        head.signUp(1, loginId, "secret1", name.substring(0, 1), name.substring(1), mobile);
        head.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1, "classNo", 1, "courseId", 301, "ifHead", 1);
        return head;
    }

    /** The class the teacher teaches in first. */
    protected static PClassRoom classOf(Peer teacher) {
        // The class is read from the first course the server lists for the teacher.
        return course(teacher).getClassRoom();
    }

    protected static PClassCourse course(Peer teacher) {
        return Peer.parse(PClassCourse.class, teacher.get("/m/school/class/course/all/" + teacher.uid));
    }

    /** Every item of a list answer, as its P* message. */
    protected static <T> List<T> all(Class<T> type, PAppResponse r) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < r.getDataCount(); i++) {
            // Each item is wrapped in a copy of the response holding only that item, so parse
            // yields every item in turn. An answer with no data gives an empty list.
            out.add(Peer.parse(type, r.toBuilder().clearData().addData(r.getData(i)).build()));
        }
        return out;
    }

    /** Taps the form's row, then the catalog item, and waits for the form to show it. */
    protected void pick(String row, String item) {
        // The form is remembered so that the wait can tell the selector has closed and returned to
        // this same form.
        Activity form = app.current();
        app.clickText(row);
        app.current(CatalogSelectorActivity.class);
        app.clickText(item);
        app.waitFor(() -> app.current() == form && app.shows(item));
    }

    /** The device's phone book: each name with its mobile, as the contacts provider answers. */
    protected static void phoneBook(String... namesAndMobiles) {
        // The rows follow the contacts data table: one name row and one phone row per contact,
        // both with the same CONTACT_ID.
        MatrixCursor rows = new MatrixCursor(new String[] {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.DATA2});
        // Arguments come as name and mobile pairs. An odd count throws when it reads i + 1.
        for (int i = 0; i < namesAndMobiles.length; i += 2) {
            // The contact id is the pair's start index (0, 2, 4 and so on). It only has to match
            // between a contact's two rows.
            rows.addRow(new Object[] {i, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, namesAndMobiles[i], null});
            // DATA2 holds the phone type, and 2 is ContactsContract's mobile type.
            rows.addRow(new Object[] {i, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, namesAndMobiles[i + 1], 2});
        }
        ContentProvider contacts = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets the same cursor, whatever the URI, projection, selection or
                // order.
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        contacts.attachInfo(RuntimeEnvironment.getApplication(), info);
        // The provider is attached under the contacts authority and registered with Robolectric's
        // resolver, so the app's contact queries reach these rows.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
    }
}
