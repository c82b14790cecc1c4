// Stand-in for SwipeToLoadLayout (not served): holds the swipe_target view; pulling it down at its top
// refreshes, pulling it up at its bottom loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    private final float mTriggerOffset;
    private final int mTargetId;
    private float mDownY;
    private float mOffset;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is a fixed 64dp here; the library takes it from its header and
        // footer heights, and this stub has no header or footer.
        mTriggerOffset = 64 * context.getResources().getDisplayMetrics().density;
        mTargetId = context.getResources().getIdentifier("swipe_target", "id", context.getPackageName());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** true starts a refresh and calls the listener; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /** true starts loading more and calls the listener; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore) {
            return;
        }
        mLoadingMore = loadingMore;
        if (loadingMore && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private View target() {
        View target = mTargetId == 0 ? null : findViewById(mTargetId);
        return target != null ? target : getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mRefreshListener != null && !target.canScrollVertically(-1)
                        || dy < -mTouchSlop && mLoadMoreListener != null && !target.canScrollVertically(1)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || !mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                mOffset = mRefreshListener != null && dy > 0 || mLoadMoreListener != null && dy < 0 ? dy / 2 : 0;
                target.setTranslationY(mOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The target always springs back to rest, even when a refresh or load starts,
                // because there is no header or footer to hold open.
                target.animate().translationY(0).setDuration(200).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mOffset >= mTriggerOffset) {
                        setRefreshing(true);
                    } else if (mOffset <= -mTriggerOffset) {
                        setLoadingMore(true);
                    }
                }
                mOffset = 0;
                return true;
        }
        return true;
    }
}
