/*
 * Gives part-of-screen views a common setup and a route to their host activity. Each constructor
 * fills the injected fields, and inflate() adds and binds the content. Helpers forward strings,
 * toasts and screen starts to the BaseActivity that is the view's context. startMyActivity asks
 * getNavTitle(), which subclasses override, to decide what bundle is handed on.
 */
package com.sylelix.k12.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.contact.view.PersonInfoActivity;

/**
 * Base for the views that carry a part of a screen (tabs, headers, list items). The graph is
 * injected in the constructor, so a subclass can use its injected fields right after super(...).
 * Toasts and navigation go through the host BaseActivity; screens opened from here get this
 * layout's nav title as their back label when it has one.
 */
public abstract class BaseLayout extends FrameLayout implements ActivityJumper {

    public BaseLayout(Context context) {
        super(context);
        // injectGraph runs inside the constructor chain, before a subclass's own field
        // initializers. A subclass field written with an initializer would overwrite what was
        // injected here.
        injectGraph();
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectGraph();
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectGraph();
    }

    /**
     * Fills this layout's injected fields, usually with Injector.get().inject(this).
     */
    protected abstract void injectGraph();

    /**
     * Inflates the layout into this view and binds its views.
     */
    protected void inflate(int layoutResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        // Binding has to follow the inflate call, because the views it looks up exist only once
        // the layout is attached to this view.
        ButterKnife.inject(this);
    }

    /**
     * The title a screen opened from here shows as its back label; null keeps the host's title.
     */
    public String getNavTitle() {
        return null;
    }

    protected BaseActivity getBaseActivity() {
        // Precondition: the view must be created with a BaseActivity as its context. Any other
        // Context makes this cast throw ClassCastException.
        return (BaseActivity) getContext();
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }

    protected String getResourceText(int resId, Object... args) {
        return getBaseActivity().getResourceText(resId, args);
    }

    @Override
    public void startMyActivity(Class clazz) {
        startMyActivity(clazz, null, true);
    }

    public void startMyActivity(Class clazz, Bundle extras) {
        startMyActivity(clazz, extras, true);
    }

    public void startMyActivity(Class clazz, Bundle extras, boolean showBackBtn) {
        String navTitle = getNavTitle();
        // With no nav title, the caller's extras (possibly null) go on unchanged and the first
        // argument is true.
        if (navTitle == null) {
            getBaseActivity().startMyActivity(true, clazz, extras, showBackBtn);
            return;
        }
        // A new bundle keeps the caller's extras untouched. With extras {userId: 5} and nav title
        // "Contacts", the activity gets both userId 5 and the back title "Contacts", and the first
        // argument is false.
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        bundle.putString(ActivityCodeFlags.INTENT_BTN_BACK_TITLE, navTitle);
        getBaseActivity().startMyActivity(false, clazz, bundle, showBackBtn);
    }

    protected void toPersonInfoActivity(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, userId);
        startMyActivity(PersonInfoActivity.class, bundle);
    }

    protected void toPersonInfoActivityForAddContact(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, userId);
        // Same as toPersonInfoActivity plus PARAM_opType 2. The back-label rule of startMyActivity
        // still applies.
        bundle.putInt(PersonInfoActivity.PARAM_opType, 2);
        startMyActivity(PersonInfoActivity.class, bundle);
    }

    public void toast(String text) {
        getBaseActivity().toast(text);
    }

    public void toastLoad(String text) {
        getBaseActivity().toastLoad(text);
    }

    public void toastLoadSuccess() {
        getBaseActivity().toastLoadSuccess();
    }

    public void toastLoadError() {
        getBaseActivity().toastLoadError();
    }
}
