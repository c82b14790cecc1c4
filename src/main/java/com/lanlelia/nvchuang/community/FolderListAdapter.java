/*
 * Builds the rows of a file list in code and reads them from whichever of two screens owns the
 * list. Each getView reuses a recycled row and relies on its fixed child order: the text column at
 * index 0 and the menu button at index 1. Taps on a row or its button are posted to the given
 * Handler, never handled here. The list is read fresh on each call, so callers only need
 * notifyDataSetChanged after changing it.
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.FolderModel;

import java.util.Collections;
import java.util.List;

/**
 * The rows of a community file space (the screen's folders list): name, size and uploader. A tap
 * sends message 0, the "more" button message 1, with the row position as arg1.
 */
class FolderListAdapter extends BaseAdapter {
	static final int OPEN = 0;
	static final int MORE = 1;
	private final Activity activity;
	private final Handler handler;
	/**
	 * Kept non-null so the equals call in getView never receives null.
	 */
	private String captainId = "";

	FolderListAdapter(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	void setCaptainId(String captainId) {
		this.captainId = captainId == null ? "" : captainId;
	}

	private List<FolderModel> folders() {
		// Precondition: the activity must be one of these two screens, because any other Activity
		// fails the cast.
		List<FolderModel> list = activity instanceof CommunityFilesActivity ? ((CommunityFilesActivity) activity).folders
				: ((CommunityFolderActivity) activity).folders;
		// A list that is not loaded yet counts as empty, so getCount returns 0 instead of
		// throwing.
		return list == null ? Collections.<FolderModel>emptyList() : list;
	}

	@Override
	public int getCount() {
		return folders().size();
	}

	@Override
	public Object getItem(int position) {
		return folders().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(activity);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Padding of 12 dp in pixels, for example 24 px at a density of 2.0.
			int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			LinearLayout texts = new LinearLayout(activity);
			texts.setOrientation(LinearLayout.VERTICAL);
			TextView name = new TextView(activity);
			name.setTextColor(0xFF333333);
			name.setTextSize(16);
			TextView info = new TextView(activity);
			info.setTextColor(0xFF999999);
			texts.addView(name);
			texts.addView(info);
			row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			Button more = new Button(activity);
			more.setText("···");
			row.addView(more);
		}
		FolderModel folder = folders().get(position);
		// Child 0 is the text column built above; a reused row keeps the same layout.
		LinearLayout texts = (LinearLayout) row.getChildAt(0);
		String name = folder.getName() == null ? "" : folder.getName();
		((TextView) texts.getChildAt(0)).setText(name.substring(name.lastIndexOf('/') + 1));
		String info = "1".equals(folder.getIsDir()) ? "文件夹" : folder.getFileSize();
		if (folder.getUserName() != null && folder.getUserName().length() > 0) {
			info += "  " + folder.getUserName();
		}
		// A downloadState of "2" adds the in-progress label; FolderReceiver later sets "1" or "0"
		// when the download ends.
		if ("2".equals(folder.getDownloadState())) {
			info += "  下载中...";
		}
		((TextView) texts.getChildAt(1)).setText(info);
		Button more = (Button) row.getChildAt(1);
		// Folders hide their menu button from everyone but the captain, while files always show
		// it; INVISIBLE keeps the button's space so the rows stay aligned.
		more.setVisibility("1".equals(folder.getIsDir()) && !captainId.equals(com.lanlelia.nvchuang.utils.MyApplication.getUid())
				? View.INVISIBLE : View.VISIBLE);
		// Listeners are set again on every bind because a recycled row would otherwise post the
		// position of the row it showed before.
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(MORE, position, 0).sendToTarget();
			}
		});
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(OPEN, position, 0).sendToTarget();
			}
		});
		return row;
	}
}
