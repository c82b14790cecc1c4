/*
 * A ListView whose header grows when the user drags down at the top and whose footer's bottom
 * margin grows when the user drags up at the bottom, with the drag damped and both parts animated
 * back by one Scroller. onTouchEvent feeds moves into updateHeader or updateFooter; on release it
 * either calls onRefresh or startLoadMore, then resetHeader or resetFooter starts the Scroller,
 * and computeScroll applies its values to the part scrollingFooter names. The list registers
 * itself as its own scroll listener so that coming to rest on the last row can start a load
 * automatically, and it forwards every scroll event to the caller's listener. After a load,
 * setPullLoadEnable(true) must be called before a pull or automatic load can start again.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListViewFooter;
import com.lanlelia.nvchuang.common.XListViewHeader;
import com.lanlelia.yingchuang.R;

public class ReadMeetingXListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * One Scroller drives both bounce animations, so starting one restarts it and replaces any
	 * animation still running.
	 */
	private Scroller scroller;
	/**
	 * Caller's listener, stored by the overridden setOnScrollListener while the list itself stays
	 * registered with the superclass.
	 */
	private OnScrollListener scrollListener;
	private XListViewListener xListViewListener;
	/**
	 * -1 means no previous Y is known; the default touch branch restores it so the next gesture
	 * seeds it from its first event.
	 */
	private float lastY = -1f;
	
	/**
	 * 刷新控件
	 */
	private XListViewHeader header;
	RelativeLayout headerContent;
	TextView headerHintText;
	ProgressBar headerProgress;
	ImageView headerArrow;
	/**
	 * Header content height in pixels, re-read on each global layout; it is 0 before the first
	 * layout, so any positive pull exceeds it then.
	 */
	int refreshThreshold;
	private boolean pullRefreshEnabled = true;
	boolean pullRefreshing = false;

	/**
	 * 加载更多控件
	 */
	private XListViewFooter footer;
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	private boolean footerAdded = false;

	public boolean canLoadMore = true; // 是否可以加载更多
	public boolean canRefresh = true; // 是否可以刷新
	public boolean autoLoadMore = true;// 是否自动加载
	/**
	 * Gate for automatic loading: startLoadMore clears it and only setPullLoadEnable(true) sets it
	 * again, so one stop at the end starts one load.
	 */
	private boolean footerLoadable = true;

	private String refreshTime = "";
	private String loadMoreHint = "";
	private String refreshHint = "";

	/**
	 * Both indexes are computed in onScroll with the same offset of 2, so they are equal exactly
	 * when the last adapter row is on screen.
	 */
	private int lastVisibleIndex;
	private int lastItemIndex;// 最后一个数据下标
	private int scrollingFooter; // 0 头部回弹 1 底部回弹
	private int totalItemCount;

	Handler handler = new Handler();

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	/**
	 * The footer is created in init, so this works straight after construction; footerAdded keeps
	 * addFooterView to a single call.
	 */
	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		if (this.canLoadMore) {
			if (!footerAdded) {
				footerAdded = true;
				footer.setVisibility(View.VISIBLE);
				addFooterView(footer);
			}
			footer.show();
		} else
			footer.hide();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public ReadMeetingXListView(Context context) {
		super(context);
		init(context);
	}

	public ReadMeetingXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ReadMeetingXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化刷新控件和加载更多控件
	 * 
	 * @param context
	 */
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// This goes to super because the overridden setOnScrollListener only stores the caller's
		// listener.
		super.setOnScrollListener(this);

		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
		headerHintText = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		headerArrow = (ImageView) header.findViewById(R.id.enm);

		addHeaderView(header);

		footer = new XListViewFooter(context);

		// Heights are only known after layout, so the threshold is refreshed on every global
		// layout pass.
		header.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				refreshThreshold = header.findViewById(R.id.xlistview_header_content).getHeight();
			}
		});
	}

	/**
	 * Adding the footer before super.setAdapter lets ListView wrap the adapter with the footer
	 * already included.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	};

	/**
	 * 设置是否允许下拉刷新
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// Only the header content is hidden; the header view stays, so dragging still changes
			// its height, but updateHeader stops changing its state.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置是否允许上拉加载更多
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footer.hide();
			footerLoadable = false;
			footer.setOnClickListener(null);
		} else {
			// Clearing loadingMore and setting footerLoadable here is what re-arms both the pull
			// and the automatic load after a load.
			footerLoadable = true;
			loadingMore = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setRefreshTime(String refreshTime) {
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof XListViewScrollListener) {
			((XListViewScrollListener) scrollListener).onXScrolling(this);
		}
	}

	/**
	 * 更新头部控件
	 * 
	 * @param delta
	 */
	private void updateHeader(float delta) {
		// A negative delta, from dragging back up, shrinks the header; above the threshold the
		// state becomes 1, otherwise 0, unless a refresh is running.
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (pullRefreshEnabled && !pullRefreshing) {
			// 未处于刷新状态，更新箭头
			if (header.getVisiableHeight() > refreshThreshold) {
				header.setState(1);
			} else {
				header.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * 重置头部
	 */
	final void resetHeader() {
		int height = header.getVisiableHeight();
		if (height == 0) {
			return;
		}
		if (pullRefreshing && height <= refreshThreshold) {
			return;
		}
		// Example with refreshThreshold 200: while refreshing, height 300 animates to 200 over 400
		// ms; when not refreshing, 300 animates to 0.
		int finalHeight = 0; // 将头布局恢复到初始状态
		if (pullRefreshing && height > refreshThreshold) {
			finalHeight = refreshThreshold;
		}
		scrollingFooter = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate(); // once invoke invalidate()，computeScroll() will be
						// call.
	}

	/**
	 * 更新底部控件
	 * 
	 * @param delta
	 */
	private void updateFooter(float delta) {
		// onTouchEvent already negates and damps delta, so dragging up grows the margin; release
		// uses the same 50 px limit.
		int bottomMargin = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (bottomMargin > 50) { // 超过50像素，才出发load more
				footer.setState(1);
			} else {
				footer.setState(0);
			}
		}
		footer.setBottomMargin(bottomMargin);
	}

	/**
	 * 重置底部
	 */
	private void resetFooter() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollingFooter = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	/**
	 * 开始加载更多
	 */
	public void startLoadMore() {
		loadingMore = true;
		// The touch path checks loadingMore and the auto path checks footerLoadable before
		// calling; this sets both.
		footerLoadable = false;
		footer.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	/**
	 * ListView的touch事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With canRefresh false, header and footer pulls are both ignored and only normal ListView
		// handling runs.
		if (canRefresh) {
			// ACTION_DOWN may not reach this view, so the first event seen sets lastY.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				if (refreshTime == null || "".equals(refreshTime)) {
					header.setHintTexts("", "", "");
				}
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// At the top, the header takes the move if it is open or the finger moves down;
				// with the 1.8 damping, a 90 px drag adds 50 px.
				if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
					// 1.8 为拖动阻尼
					updateHeader(deltaY / 1.8f);
					notifyScrollListener();
				} else if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
					// The sign is flipped so that an upward drag, where deltaY is negative,
					// enlarges the margin.
					updateFooter(-deltaY / 1.8f);
				}
				break;
			// Covers ACTION_UP, ACTION_CANCEL and every other action.
			default:
				lastY = -1;
				if (getFirstVisiblePosition() == 0) {
					// Setting pullRefreshing before resetHeader makes the header settle at
					// refreshThreshold instead of 0.
					if (pullRefreshEnabled && header.getVisiableHeight() > refreshThreshold) {
						pullRefreshing = true;
						header.setState(2);
						if (xListViewListener != null) {
							xListViewListener.onRefresh();
						}
					}
					resetHeader();
				}
				if (getLastVisiblePosition() == totalItemCount - 1) {
					if (pullLoadEnabled && !loadingMore && footer.getBottomMargin() > 50) {
						startLoadMore();
					}
					resetFooter();
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// postInvalidate requests another frame, so computeScroll keeps running until
		// computeScrollOffset reports the end.
		if (scroller.computeScrollOffset()) {
			switch (scrollingFooter) {
			case 0:
				header.setVisiableHeight(scroller.getCurrY());
				break;
			case 1:
				footer.setBottomMargin(scroller.getCurrY());
				break;
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large height lets every row be measured at full height; MAX_VALUE >>
		// 2 fits in MeasureSpec's size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Does not call super, so the list stays its own listener and forwards events to this one.
		scrollListener = listener;
	}

	/**
	 * 监听滚动状态，实现自动加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}

		if (canLoadMore) {
			// 滚动到最后一个并且现在停止滚动 加载下一页
			if (lastVisibleIndex == lastItemIndex && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (autoLoadMore && footerLoadable) {
					footer.show();
					startLoadMore();
				}
			}
		} else {
			// footerAdded is cleared so that setCanLoadMore(true) or setAdapter adds the footer
			// back.
			if (footer != null && footer.getVisibility() == View.VISIBLE) {
				footer.setVisibility(View.GONE);
				removeFooterView(footer);
				footerAdded = false;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the header and footer; 10 items give 12 and lastItemIndex 10, and
		// first 3 with 9 visible gives lastVisibleIndex 10, a match.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;// 减去headerView底部item
		lastItemIndex = totalItemCount - 2;// headerItem和tailItem
		this.totalItemCount = totalItemCount;

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 暴露刷新、加载的接口
	 * 
	 * @param listener
	 */
	public void setXListViewListener(XListViewListener listener) {
		xListViewListener = listener;
	}
}
