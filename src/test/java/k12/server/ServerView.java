package k12.server;

/** Test-side reads of the server replacement's state, for what no API call shows. */
public final class ServerView {
    private ServerView() {
    }

    public static boolean online(K12Server s, long uid) {
        return s.push.isOnline(uid);
    }

}
