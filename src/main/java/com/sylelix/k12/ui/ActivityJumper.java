package com.sylelix.k12.ui;

/**
 * Implemented by BaseActivity, whose version passes the current title as the back label and shows
 * the back button.
 */
public interface ActivityJumper {

    /**
     * 跳转到指定的Activity
     * @param clazz 需要跳转的Activity
     */
    public void startMyActivity(Class clazz);

}
