/*
 * Shows a post's comments as rows of name, text and time. The caller's list is held directly and
 * changed in place by addReviews and refreshReviews. A long press on a row sends the comment to
 * the given handler as message 1, which is what ReviewHandler acts on.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.TimeUtil;

import java.util.List;

/** A post's comments; a long press hands the comment to the handler (message 1, obj = the comment). */
public class ReviewAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference, not copied, so the caller sees the changes made here.
	 */
	private final List<ReviewItem> reviews;
	private final Handler handler;

	public ReviewAdapter(Context context, List<ReviewItem> reviews, Handler handler) {
		this.context = context;
		this.reviews = reviews;
		this.handler = handler;
	}

	public void addReviews(List<ReviewItem> items) {
		reviews.addAll(items);
		notifyDataSetChanged();
	}

	public void refreshReviews(List<ReviewItem> items) {
		reviews.clear();
		reviews.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has its three text views, in order name, content, time, which the
		// getChildAt calls below rely on.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			// 10dp in pixels: at density 3.0 this is 30px.
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			TextView name = new TextView(context);
			name.setTextColor(0xFF4A6EA9);
			TextView content = new TextView(context);
			content.setTextColor(0xFF333333);
			TextView time = new TextView(context);
			time.setTextColor(0xFF999999);
			row.addView(name);
			row.addView(content);
			row.addView(time);
		}
		final ReviewItem item = reviews.get(position);
		// A null nickname becomes empty; with toName "B" the line reads e.g. "A 回复 B".
		String name = item.getNickname() == null ? "" : item.getNickname();
		if (item.getToName() != null && item.getToName().length() > 0) {
			name += " 回复 " + item.getToName();
		}
		((TextView) row.getChildAt(0)).setText(name);
		((TextView) row.getChildAt(1)).setText(item.getContent());
		((TextView) row.getChildAt(2)).setText(item.getTime() == null ? "" : TimeUtil.formatTime(item.getTime()));
		// Set again on every bind so a recycled row reports the comment it now shows, captured in
		// the final item.
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// what is 1 and obj is the comment; handlers that check for another code ignore
				// it.
				handler.obtainMessage(1, item).sendToTarget();
				return true;
			}
		});
		return row;
	}
}
