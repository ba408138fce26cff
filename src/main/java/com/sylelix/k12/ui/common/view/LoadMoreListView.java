/*
 * The list installs itself as its own scroll listener and keeps any screen's listener aside for
 * forwarding. On scrolls made while the user drags or flings, it checks whether the last row is
 * shown. The loading flag links the calls: loadMoreAtEnd sets it and adds the footer before
 * calling onLoadMore, and only onLoadMoreComplete clears it and removes the footer. The caller
 * must therefore call onLoadMoreComplete after each page, whatever its outcome, or no further page
 * is ever asked for.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelix.k12.R;

/**
 * A list that asks its listener for the next page when the user scrolls to its end, showing a
 * "loading" footer until onLoadMoreComplete. It asks once per page: no new request is made while
 * one is running. Scroll listeners set by the screen still get every scroll callback.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Null means reaching the end asks for nothing.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener onScrollListener;
    private LinearLayout footer;
    /**
     * True from the ask until onLoadMoreComplete; guards against asking twice for one page.
     */
    private boolean loading;
    /**
     * Last state reported by the list. It starts idle so that scroll reports caused by layout ask
     * for nothing.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        // Ten density-independent pixels converted to pixels, e.g. 20 on a screen of density 2.0.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText(R.string.load_ing);
        text.setPadding(padding, 0, 0, 0);
        footer.addView(text);
        // Goes to super because setOnScrollListener is overridden below to store a screen's
        // listener instead of replacing this one.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Held only for forwarding; the list's real listener stays this object.
        this.onScrollListener = onScrollListener;
    }

    /**
     * The page asked for has been shown (or failed): the footer goes and the next scroll to the end
     * asks again.
     */
    public void onLoadMoreComplete(boolean success, boolean hasMore) {
        // Does nothing if no page was being loaded, so an extra call neither removes a footer that
        // is absent nor changes state.
        if (loading) {
            loading = false;
            removeFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState != SCROLL_STATE_IDLE) {
            // Also checks when dragging or flinging starts, so touching a list already at its end
            // can ask: last visible position 19 of 20 rows gives 19 + 1 >= 20.
            loadMoreAtEnd(getLastVisiblePosition() + 1, getCount());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only a scroll by the user asks: the list also reports a scroll after each layout.
        if (scrollState != SCROLL_STATE_IDLE) {
            // First visible plus visible count is one past the last shown row. For example, 12 + 8
            // = 20 meets a total of 20 and asks.
            loadMoreAtEnd(firstVisibleItem + visibleItemCount, totalItemCount);
        }
    }

    private void loadMoreAtEnd(int shownUpTo, int total) {
        // An empty list never asks. While a page is loading, the flag blocks repeats however often
        // the end is reached.
        if (onLoadMoreListener != null && !loading && total > 0 && shownUpTo >= total) {
            loading = true;
            // The footer is added before the listener runs, so a listener that finishes at once
            // and calls onLoadMoreComplete still finds it to remove.
            addFooterView(footer);
            onLoadMoreListener.onLoadMore();
        }
    }
}
