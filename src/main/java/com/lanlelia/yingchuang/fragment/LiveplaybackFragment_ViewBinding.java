/*
 * Binds the three views LiveplaybackFragment uses for its title, playback list and share row, each
 * looked up by id under the given root and required to exist with the stated type, and nulls them
 * again in unbind.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class LiveplaybackFragment_ViewBinding<T extends LiveplaybackFragment> implements Unbinder {

	protected T target;

	public LiveplaybackFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'tv_content1'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.share_ll = Utils.findRequiredViewAsType(source, R.id.id_share_ll, "field 'share_ll'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");



		target.tv_content1 = null;
		target.recyclerView = null;
		target.share_ll = null;
		this.target = null;
	}
}
