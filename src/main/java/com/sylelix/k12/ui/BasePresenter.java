/*
 * Gives presenters two reusable check results and a list of screens registered through
 * pushActivity and popActivity. The list is an ArrayList, so pushing the same screen twice stores
 * it twice, and one popActivity removes only the first copy.
 */
package com.sylelix.k12.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screen presenters. Presenters are shared by the screens of one flow, so they keep
 * that flow's state until reset(), and a stack of the flow's open screens that popAllActivity()
 * closes together.
 */
public class BasePresenter {

    /**
     * Outcome of a form check. A failed check writes its message into ERROR before returning it,
     * so the message is the one of the latest failure.
     */
    public static class FormValidationResult {
        private final boolean error;
        private String msg;

        public FormValidationResult(boolean error) {
            this.error = error;
        }

        public boolean isError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * There is one instance per presenter, reused by every check. A caller that keeps a returned
     * ERROR and reads its message after a later failure sees the later message.
     */
    protected final FormValidationResult SUCCESS = new FormValidationResult(false);
    protected final FormValidationResult ERROR = new FormValidationResult(true);

    /**
     * The screen that is filling this presenter's form; null when none.
     */
    private Activity activity;

    private final List<Activity> activities = new ArrayList<Activity>();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears the flow's state; subclasses clear their own and call super. The base holds none.
     */
    public void reset() {
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen pushed and not yet popped.
     */
    public void popAllActivity() {
        // Copying and clearing first means any popActivity reached while screens finish touches
        // only the emptied list, never the copy being walked. This avoids a
        // ConcurrentModificationException from that path.
        List<Activity> open = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity each : open) {
            each.finish();
        }
    }
}
