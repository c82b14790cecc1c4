/*
 * A ListView with a pull-to-refresh header and a load-more footer, both driven from onTouchEvent.
 * Dragging down at the top grows the header's visible height at 1/1.8 of the finger distance.
 * Releasing past the measured header content height sets refreshing and calls onRefresh. Dragging
 * up at the bottom grows the footer's bottom margin the same way. Releasing past 50 px, tapping
 * the footer, or going idle at the end calls onLoadMore. One Scroller, read in computeScroll,
 * animates either the header height or the footer margin back, and scrollingFooter says which. The
 * refreshing and loadingMore flags stop further starts until the caller ends them through the stop
 * and reset methods.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.lanlelia.yingchuang.R;

/**
 * List with pull-to-refresh (drag the header down at the top) and load-more (the footer, by tap
 * or by scrolling to the end). The caller's IXListViewListener gets onRefresh and onLoadMore and
 * ends them with stopRefresh / stopRefreshFailed and stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Shared by header and footer animations, so a later startScroll replaces any animation still
     * running.
     */
    private Scroller scroller;
    /**
     * The caller's scroll listener. This view registers itself with ListView and forwards both
     * scroll callbacks here.
     */
    private OnScrollListener scrollListener;
    private IXListViewListener listener;
    /**
     * -1 means no drag is in progress. The next touch event takes its own raw y as the starting
     * point.
     */
    private float lastY = -1;
    private XListViewHeader header;
    /**
     * The visible header height above which a release starts a refresh, and the height kept open
     * while refreshing.
     */
    private int refreshThreshold;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private XListViewFooter footer;
    private boolean footerAdded;
    private boolean loadingMore;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean scrollingFooter;
    /**
     * Last count from onScroll, including header and footer rows. Position totalItemCount - 1 is
     * the footer.
     */
    private int totalItemCount;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The overridden setOnScrollListener only stores the caller's listener, so registering
        // itself needs the super call.
        super.setOnScrollListener(this);
        header = new XListViewHeader(context);
        addHeaderView(header);
        footer = new XListViewFooter(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The threshold is re-measured on every layout pass from the header's content view, so it
        // stays 0 until the header is laid out.
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshThreshold = header.findViewById(R.id.xlistview_header_content).getHeight();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag keeps repeated setAdapter calls from adding the footer twice. Its visibility
        // follows canLoadMore.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
            if (!canLoadMore) {
                footer.hide();
            }
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** The header's texts while pulling, when ready to release and while refreshing ("" keeps one). */
    public void setHeaderTexts(String pull, String release, String refreshing) {
        header.setHintTexts(pull, release, refreshing);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setPullRefreshEnable(boolean enable) {
        // Turns off both the pull gesture and the refresh gate, while setCanRefresh changes only
        // the gate.
        pullRefreshEnabled = enable;
        canRefresh = enable;
    }

    /** Whether more pages can load: shows or hides the footer. */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Changing the setting also ends any load in progress and puts the footer back to state 0.
        loadingMore = false;
        footer.setState(0);
        if (canLoadMore) {
            footer.show();
        } else {
            footer.hide();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        setCanLoadMore(enable);
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running. Once refreshing is cleared, resetHeader
        // scrolls the header fully closed.
        if (refreshing) {
            refreshing = false;
            header.setState(0);
            resetHeader();
        }
    }

    /** Ends a refresh that failed, saying so in the header as it closes. */
    public void stopRefreshFailed() {
        // Unlike stopRefresh, this runs even when no refresh is active, and it leaves the header
        // state as it is.
        header.setHint("刷新失败");
        refreshing = false;
        resetHeader();
    }

    /**
     * After a load, starts the refresh header's scroll back to closed (smoothly, or at once), also
     * when no pull started the load. Calls no listener.
     */
    public void doStartScrollRefresh(boolean smooth) {
        refreshing = false;
        header.setState(0);
        if (smooth) {
            resetHeader();
        } else {
            // Without a smooth close, the header height is set to 0 at once with no animation.
            header.setVisiableHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0);
        }
    }

    /** On a reloaded first page: the footer back to its idle state and closed, whatever load-more was under way. */
    public void resetLoadMore() {
        loadingMore = false;
        footer.setState(0);
        resetFooter();
    }

    private void startLoadMore() {
        // Load-more never starts during another load or a refresh, or when it is turned off. The
        // footer shows state 2 until stopLoadMore or resetLoadMore is called.
        if (loadingMore || refreshing || !canLoadMore) {
            return;
        }
        loadingMore = true;
        footer.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void resetHeader() {
        int height = header.getVisiableHeight();
        // Already closed, or refreshing and at or below the open height, needs no animation. A
        // refresh only trims a header pulled taller than the threshold.
        if (height == 0 || (refreshing && height <= refreshThreshold)) {
            return;
        }
        // For example, with a height of 150 and a threshold of 100, a refresh scrolls from 150 to
        // 100 and anything else scrolls from 150 to 0, each over 400 ms.
        int finalHeight = refreshing ? refreshThreshold : 0;
        scrollingFooter = false;
        // Animates y from the current height by the difference, and computeScroll copies each step
        // into the header height.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    private void resetFooter() {
        int bottomMargin = footer.getBottomMargin();
        // The footer's margin animates back to 0 only if it was pulled open.
        if (bottomMargin > 0) {
            scrollingFooter = true;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The change in raw screen y since the last event, so the drag keeps working while
                // the list content moves.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header takes the drag only at the top, and only while it is open or the
                // finger moves down. Otherwise the list scrolls normally.
                if (canRefresh && pullRefreshEnabled && getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    // The header grows at 1/1.8 of the finger movement. For example, a 90 px drag
                    // adds 50 px.
                    header.setVisiableHeight((int) (deltaY / 1.8f) + header.getVisiableHeight());
                    if (!refreshing) {
                        // While not refreshing, state 1 shows once the height passes the threshold
                        // and state 0 shows below it, giving the release hint.
                        header.setState(header.getVisiableHeight() > refreshThreshold ? 1 : 0);
                    }
                    // Keeps the list pinned to its first row while the header stretches.
                    setSelection(0);
                } else if (canLoadMore && getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // An upward drag (negative delta) at the footer adds to its bottom margin at
                    // the same 1/1.8 rate. For example, -90 px adds 50.
                    int margin = footer.getBottomMargin() + (int) (-deltaY / 1.8f);
                    if (!loadingMore) {
                        // Above a 50 px margin the footer shows state 1, where releasing will
                        // load.
                        footer.setState(margin > 50 ? 1 : 0);
                    }
                    footer.setBottomMargin(margin);
                }
                break;
            default:
                // Any other action, including up and cancel, ends the drag and decides whether to
                // start a refresh or load before closing the header and footer.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header was pulled past the threshold and none
                    // is running. The header stays at the threshold height while it runs.
                    if (canRefresh && pullRefreshEnabled && !refreshing && header.getVisiableHeight() > refreshThreshold) {
                        refreshing = true;
                        header.setState(2);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeader();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    // The same 50 px margin that showed the release hint starts the load here.
                    if (canLoadMore && footer.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        // The list's own scrolling and clicks still run for every event.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame writes its current y to the footer margin or the
        // header height, then asks for another frame.
        if (scroller.computeScrollOffset()) {
            if (scrollingFooter) {
                footer.setBottomMargin(scroller.getCurrY());
            } else {
                header.setVisiableHeight(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Keeps the caller's listener for forwarding and does not replace this view's own
        // registration.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // Reaching the footer with the list idle loads more, but only when there is at least one
        // data row besides the header and footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == totalItemCount - 1
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for the end-of-list checks in touch handling and idle detection.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
