/*
 * Holds the child views of one chat row so the adapter finds them once, at inflation, and reuses
 * them through the row's tag. Only the fields that match the row's message type and direction are
 * assigned; the rest stay null.
 */
package com.lanlelia.nvchuang.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 消息列表项的控件缓存
 */
class ViewHolder {
	public ImageView avatar;
	public TextView tvSendTime;
	public TextView tvUserName;
	public TextView tvContent;
	public TextView tvFileSize;
	public TextView tvSaveState;
	public ImageView ivContent;
	public ProgressBar pbSending;
	public ImageView ivMsgStatus;
	public RelativeLayout rl_pic_new_content;
	//语音
	public TextView rlTotalLength;
	public LinearLayout rlPttContent;
	public RelativeLayout rl_file_content;
	//链接消息
	public LinearLayout linkLinearLayout;
	public ImageView linkPicIv;
	public TextView linkTitleTv;
	public TextView linkContentTv;

}
