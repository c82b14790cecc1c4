/*
 * Reuses ClassmatesAdapter's rows for the user's friends but hands taps and long presses to a
 * Handler as what-codes 1 and 2 with the friend's user id; the handler decides what they do.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelia.nvchuang.responseModel.FriendsModel;

/**
 * The user's friends. A tap sends message 1 and a long press message 2 to the handler, each with
 * the friend's user id.
 */
public class ContactAdapter2 extends ClassmatesAdapter {

	private final Handler handler;

	public ContactAdapter2(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	@Override
	View.OnClickListener click(final FriendsModel item) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(1, item.getUserId()).sendToTarget();
			}
		};
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The long-press listener is set on every bind, so a recycled row reports the friend now
		// at its position.
		View view = super.getView(position, convertView, parent);
		final FriendsModel item = data.get(position);
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				handler.obtainMessage(2, item.getUserId()).sendToTarget();
				// Returning true consumes the long press, so the row's tap does not also fire.
				return true;
			}
		});
		return view;
	}
}
