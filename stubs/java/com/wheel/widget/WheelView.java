// Stand-in (small working replacement) for the wheel-picker library (package com.wheel.widget, the
// app's modified copy, which no registry serves): a vertical picker that draws visibleItems rows
// of its adapter's item views with the current item in the centre row. A drag moves the current
// item row by row, a tap on another row selects it; both report onScrollingStarted, the changes and
// onScrollingFinished. Written from the app's callers.
package com.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private boolean isCyclic = false;
    private int currentItem = 0;
    private final int itemHeight;
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private View[] rowViews = new View[0];

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private float downY;
    private int downItem;
    private boolean scrolling;

    /** The adapter's data changed or was replaced: draw again, keeping the current item. */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Rows are a fixed 40 dp here, while the library's wheel takes its row height from the
        // measured item views.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.GRAY);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Ignored without items, or for an index out of range on a wheel that is not cyclic (a cyclic
     * wheel wraps it). A change is reported to the changing listeners only.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int rowsTop() {
        return (getHeight() - itemHeight * visibleItems) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int width = getWidth();
        int top = rowsTop();
        if (rowViews.length != visibleItems) {
            rowViews = new View[visibleItems];
        }
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem + row - visibleItems / 2;
            if (isCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            if (index < 0 || index >= count) {
                continue;
            }
            View view = viewAdapter.getItem(index, rowViews[row], null);
            rowViews[row] = view;
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, top + row * itemHeight);
            view.draw(canvas);
            canvas.restore();
        }
        int centreTop = top + (visibleItems / 2) * itemHeight;
        // Two grey lines mark the centre row here, where the library's wheel draws a centre
        // drawable and fading shadows instead.
        canvas.drawLine(0, centreTop, width, centreTop, linePaint);
        canvas.drawLine(0, centreTop + itemHeight, width, centreTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (!isEnabled() || count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                scrolling = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (!scrolling && Math.abs(dy) > touchSlop) {
                    scrolling = true;
                    notifyScrollingStarted();
                }
                if (scrolling) {
                    // Jumps whole rows as the finger moves, with none of the library wheel's
                    // smooth pixel offset, fling or settling animation.
                    int target = downItem - Math.round(dy / itemHeight);
                    if (!isCyclic) {
                        target = Math.max(0, Math.min(count - 1, target));
                    }
                    setCurrentItem(target);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    scrolling = false;
                    notifyScrollingFinished();
                } else {
                    int row = (int) Math.floor((event.getY() - rowsTop()) / itemHeight);
                    int target = currentItem + row - visibleItems / 2;
                    if (target != currentItem && (isCyclic || (target >= 0 && target < count))) {
                        notifyScrollingStarted();
                        setCurrentItem(target);
                        notifyScrollingFinished();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    notifyScrollingFinished();
                }
                break;
        }
        return true;
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
