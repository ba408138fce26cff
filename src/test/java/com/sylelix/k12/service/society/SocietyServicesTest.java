/*
 * Tests the contact and person services against a ServiceEnv, which supplies the API client,
 * session, base injector, person service and an event list, and is closed after each test. The
 * contact service is built through its factory with the person service injected, and accepting a
 * request updates the current person's friend-request total. Each test makes a service call,
 * awaits the event it posts, then checks both the event and the cached rows.
 */
package com.sylelix.k12.service.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylelix.k12.event.contact.ContactListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestOpResultEvent;
import com.sylelix.k12.event.person.PersonAddChildResultEvent;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSContactRequest;
import com.sylelix.k12.service.ServiceEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocietyServicesTest {
    private ServiceEnv env;
    /**
     * Built fresh in setUp from the env's person service, API client, session and bus.
     */
    private TSContactServiceImpl contacts;

    @Before
    public void setUp() throws Exception {
        env = new ServiceEnv();
        contacts = TSContactServiceImpl_Factory.create(TSContactServiceImpl_MembersInjector.create(env.base, ServiceEnv.of(env.person)),
                ServiceEnv.of(env.api), ServiceEnv.of(env.session), ServiceEnv.of(env.bus)).get();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    @Test
    public void anAcceptedRequestBecomesACachedContactAndLeavesTheBadge() throws Exception {
        long alice = env.signUp("alice", "teacher");
        long bob = env.signUp("bob", "parent");
        // The accepted request later shows bob as its userId, so it is sent while bob's sign-up is
        // the current session.
        contacts.addRequest(alice, "我是bob", "scan");
        ContactRequestOpResultEvent added = env.await(ContactRequestOpResultEvent.class);
        assertTrue(added.toString(), added.isSuccess());

        // Signing in as alice makes the request list and the friend-request total hers. Listing
        // caches the request with bob's person attached.
        env.signIn("alice");
        contacts.findRequestList(1, 0);
        ContactRequestListResultEvent listed = env.await(ContactRequestListResultEvent.class);
        assertEquals(1, listed.getList().size());
        assertEquals(1, listed.getTotal());
        assertEquals(1, env.person.findCurrentPerson().getTotalFriendRequest());
        List<TSContactRequest> requests = contacts.findRequestCaches();
        assertEquals(bob, requests.get(0).getUserId());
        assertEquals("王bob", requests.get(0).getPerson().getName());

        // Accepting drops the pending total and the current person's total to 0. The cached
        // request stays, marked confirmed 1, and bob becomes a cached friend.
        contacts.acceptRequest(requests.get(0));
        ContactRequestOpResultEvent accepted = env.await(ContactRequestOpResultEvent.class);
        assertTrue(accepted.isSuccess());
        assertEquals(0, accepted.getTotal());
        assertEquals(0, env.person.findCurrentPerson().getTotalFriendRequest());
        assertEquals(1, contacts.findRequestCaches().get(0).getConfirmed());
        assertEquals("王bob", contacts.findMyFriend(bob).getPerson().getName());

        // The accepted contact then appears both in the server list and in the cache.
        contacts.findContactList(1, 0);
        assertEquals(1, env.await(ContactListResultEvent.class).getList().size());
        assertEquals(1, contacts.findContactCaches().size());
    }

    @Test
    public void aParentsChildJoinsTheCachedFamily() throws Exception {
        env.signUp("mum", "parent");
        // The family id is read from the current person after sign-up, and the child must be
        // created in that family.
        long familyId = env.person.findCurrentPerson().getFamilyId();
        AccountForm child = new AccountForm();
        child.setLoginId("kid");
        child.setPasswd("secret");
        child.setFamilyName("王");
        child.setFirstName("小宝");
        child.setNickId(501);
        env.person.addChild(child);
        TSAccount created = env.await(PersonAddChildResultEvent.class).getAccount();
        assertEquals(familyId, created.getFamilyId());

        // The server counts two family members. The cache read with 3 returns only the child,
        // while the read without it returns both.
        env.person.findFamilyList(familyId, 0);
        assertEquals(2, env.await(PersonListResultEvent.class).getTotal());
        List<TSAccount> children = env.person.findFamilyListCache(familyId, 3);
        assertEquals(1, children.size());
        assertEquals("王小宝", children.get(0).getPerson().getName());
        assertEquals(2, env.person.findFamilyListCache(familyId).size());

        // A form with only firstName set renames the current user, and the cached person shows the
        // new name at once.
        AccountForm rename = new AccountForm();
        rename.setFirstName("丽");
        env.person.save(env.session.get().getUserId(), rename);
        assertEquals("王丽", env.await(PersonSaveResultEvent.class).getPerson().getName());
        assertEquals("王丽", env.person.findCurrentPerson().getName());
        assertEquals(401, env.person.findCurrentPerson().getNickId());
    }

    @Test
    public void callsRefusedByTheServerPostTheirErrorEvent() throws Exception {
        // Nobody is signed in, so the server answers 60401.
        env.person.save(0, new AccountForm());
        PersonSaveResultEvent saved = env.await(PersonSaveResultEvent.class);
        assertNotNull(saved.getException());
        assertNull(saved.getPerson());

        // A refused list call reports the server's code on the event rather than throwing.
        contacts.findContactList(1, 0);
        ContactListResultEvent listed = env.await(ContactListResultEvent.class);
        assertTrue(listed.hasError());
        assertEquals(60401, listed.getErrorCode());
        // No other event may be left in env.events after the two awaited ones.
        assertFalse(env.events.toString(), env.events.size() > 0);
    }
}
