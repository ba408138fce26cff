/*
 * Drives LoadMoreListView's scroll callbacks by hand to check when it asks its listener for the
 * next page. A 20-row adapter gives the total that the scroll reports are compared with. A counter
 * records load requests, and a second listener records scroll-state changes to show that the
 * screen's own OnScrollListener still hears the list alongside the paging logic. The expected
 * sequence has four steps: a scroll before any touch gesture is ignored, and a gesture that
 * reaches the end asks once. The footer then stays while that request is open. Completing the
 * request removes the footer and allows the next request.
 */
package com.sylelix.k12.ui.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreListViewTest {

    @Test
    public void asksForTheNextPageOnceWhenTheUserScrollsToTheEnd() {
        LoadMoreListView list = new LoadMoreListView(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, rows));
        // This is a one-element array, so the anonymous listener can raise a count that the test
        // method then reads.
        final int[] asked = {0};
        final List<Integer> screenScrolls = new ArrayList<Integer>();
        list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                screenScrolls.add(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The list reports a scroll after a layout too: the end is in view, yet nobody scrolled.
        list.onScroll(list, 10, 10, 20);
        assertEquals(0, asked[0]);

        // The user starts a touch scroll, and from here on scroll reports that reach the end are
        // expected to count.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 5, 10, 20);
        assertEquals("not at the end yet", 0, asked[0]);
        // First visible 10 plus 10 visible reaches the total of 20, which is the end. The next
        // report, with 21 items, must not ask again while that request is open.
        list.onScroll(list, 10, 10, 20);
        list.onScroll(list, 11, 10, 21);
        assertEquals("one request while the page loads", 1, asked[0]);
        // One footer view is expected while the request is open, and none once it completes.
        assertEquals(1, list.getFooterViewsCount());

        // After completion with both flags true, the footer is gone, and reaching the end again
        // asks a second time without a new touch-scroll state change.
        list.onLoadMoreComplete(true, true);
        assertEquals(0, list.getFooterViewsCount());
        list.onScroll(list, 10, 10, 20);
        assertEquals(2, asked[0]);
        // Only the single touch-scroll change was reported, so the list passes state changes on to
        // the listener set through setOnScrollListener.
        assertEquals("the screen's own scroll listener still hears the list", 1, screenScrolls.size());
    }
}
