package com.lanlelia.nvchuang.community.used;

import android.view.View;

import java.io.Serializable;

/** The join button and progress bar of one list row, handed to the screen in a message (in-process only). */
public class JoinBtnAndProgressBarModel implements Serializable {
	private transient View joinBtn;
	private transient Object progressBar;

	public View getJoinBtn() { return joinBtn; }
	public void setJoinBtn(View joinBtn) { this.joinBtn = joinBtn; }
	public Object getProgressBar() { return progressBar; }
	public void setProgressBar(Object progressBar) { this.progressBar = progressBar; }
}
