/*
 * Shows the users who praised a post. The caller's list is held directly and changed in place.
 * addPraise and removePraise first drop any row with the same user id, so the list keeps at most
 * one row per user.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.PraiseModel;

import java.util.Iterator;
import java.util.List;

/** The users who praised a post, one name a row; the current user's row comes and goes with the praise. */
public class PraiseAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference, not copied: changes here are seen by the caller, and the caller's changes
	 * show at the next notifyDataSetChanged.
	 */
	private final List<PraiseModel> praises;

	public PraiseAdapter(Context context, List<PraiseModel> praises) {
		this.context = context;
		this.praises = praises;
	}

	public void addPraises(List<PraiseModel> items) {
		praises.addAll(items);
		notifyDataSetChanged();
	}

	public void refreshPraises(List<PraiseModel> items) {
		praises.clear();
		praises.addAll(items);
		notifyDataSetChanged();
	}

	public void addPraise(PraiseModel model) {
		// Removing first means praising again moves the user's row to the top instead of adding a
		// second one.
		removeUser(model.getUserId());
		praises.add(0, model);
		notifyDataSetChanged();
	}

	public void removePraise(PraiseModel model) {
		removeUser(model.getUserId());
		notifyDataSetChanged();
	}

	/** Adds (praised) or removes (not praised) the user's row. */
	public void updatePraise(PraiseModel model, Boolean praised) {
		// praised is unboxed here, so it must not be null.
		if (praised) {
			addPraise(model);
		} else {
			removePraise(model);
		}
	}

	/**
	 * Iterator.remove drops entries during the loop without a ConcurrentModificationException;
	 * every row with the id goes, and rows with a null id are kept.
	 */
	private void removeUser(String userId) {
		Iterator<PraiseModel> it = praises.iterator();
		while (it.hasNext()) {
			String id = it.next().getUserId();
			if (id != null && id.equals(userId)) {
				it.remove();
			}
		}
	}

	@Override
	public int getCount() {
		return praises.size();
	}

	@Override
	public Object getItem(int position) {
		return praises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are always the TextViews built below.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			// 12dp in pixels: at density 2.0 this is 24px on each side.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			row.setTextColor(0xFF333333);
		}
		row.setText(praises.get(position).getNickname());
		return row;
	}
}
