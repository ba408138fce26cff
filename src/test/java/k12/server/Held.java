/*
 * Read-only accessors over a K12Server's db and push state, used by tests to check what a job left
 * behind. Each db read holds the db object's monitor, so it cannot interleave with server code
 * that synchronizes on that same object. online takes no lock and asks the push component instead.
 */
package k12.server;

import com.sylelix.k12.protobuf.society.PAccount;

/** What the server replacement holds, for a test to check a job's outcome. */
public final class Held {
    private Held() {
    }

    /** The last SMS text its gateway sent to this mobile (as the user's phone shows it), or null. */
    public static String sms(K12Server server, String mobile) {
        synchronized (server.db) {
            return server.db.sms.get(mobile);
        }
    }

    public static int accounts(K12Server server) {
        synchronized (server.db) {
            return server.db.accounts.size();
        }
    }

    public static PAccount account(K12Server server, long uid) {
        synchronized (server.db) {
            // The lock covers only the lookup; the returned PAccount is the object db.account
            // gives, and reading it later is not covered.
            return server.db.account(uid);
        }
    }

    /** The device the account is signed in on, or null. */
    public static String device(K12Server server, long uid) {
        synchronized (server.db) {
            return server.db.devices.get(uid);
        }
    }

    public static int classRooms(K12Server server) {
        synchronized (server.db) {
            return server.db.classRooms.size();
        }
    }

    /** Whether the user's push channel is connected. */
    public static boolean online(K12Server server, long uid) {
        return server.push.isOnline(uid);
    }
}
