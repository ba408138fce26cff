/*
 * Serves LayoutImage views as pager pages from its own list. Each view is returned as its own page
 * key, so isViewFromObject can compare by identity.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sylelix.k12.ui.common.view.LayoutImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, one LayoutImage each. setViews replaces every page, so the pager rebuilds them
 * all (a page whose image was removed goes away).
 */
public class ImagePageAdapter extends PagerAdapter {

    private final List<LayoutImage> views = new ArrayList<LayoutImage>();

    public ImagePageAdapter(Context context) {
    }

    public void setViews(List<LayoutImage> views) {
        this.views.clear();
        // The views are copied into this adapter's list, so later changes to the caller's list
        // have no effect until setViews runs again.
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    public LayoutImage getView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutImage view = views.get(position);
        // A view can have only one parent, so a view still attached elsewhere is detached first.
        // Otherwise addView would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view from the container but keeps it in the list, so instantiateItem
        // can add the same view again later.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
