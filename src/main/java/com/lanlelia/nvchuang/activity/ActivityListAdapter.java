/*
 * Lists the user's items as rows built in code: a vertical LinearLayout holding the title and then
 * the type label. A tap or a long press only posts a Message carrying the row's model to the
 * handler, which decides what happens.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.ActivityModel;

import java.util.ArrayList;
import java.util.List;

/** The user's published activities and articles; a tap opens one, a long press asks to delete it (via the handler). */
class ActivityListAdapter extends BaseAdapter {
	private final Context context;
	private final Handler handler;
	/**
	 * Starts empty rather than null, so counts work before the first setData.
	 */
	private List<ActivityModel> items = new ArrayList<ActivityModel>();

	ActivityListAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Keeps the given list itself; ActivityListCallback passes the screen's own activities list,
	 * so later edits to it appear after the next notify.
	 */
	void setData(List<ActivityModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			// 12 dp converted to pixels; at density 3.0 the padding is 36 px.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			TextView title = new TextView(context);
			title.setTextSize(16);
			title.setTextColor(0xFF333333);
			TextView type = new TextView(context);
			type.setTextColor(0xFF999999);
			row.addView(title);
			row.addView(type);
		}
		// Child 0 is the title and child 1 the type, matching the addView order above.
		final ActivityModel model = items.get(position);
		((TextView) row.getChildAt(0)).setText(model.getTitle());
		((TextView) row.getChildAt(1)).setText("0".equals(model.getType()) ? "文章" : "活动");
		// Listeners are set again on every bind, so a recycled row posts its current model, not
		// the one it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(ActivityHandler.OPEN, model).sendToTarget();
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				handler.obtainMessage(ActivityHandler.DELETE, model).sendToTarget();
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				return true;
			}
		});
		return row;
	}
}
