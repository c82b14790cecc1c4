/*
 * Enforces a character cap on an EditText after each change and keeps an optional remaining-count
 * label up to date.
 */
package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/** Keeps an edit box within max characters and shows how many are left (limitText may be null). */
public class CdEditChangedListener implements TextWatcher {
	private final Context context;
	private final int max;
	private final EditText edit;
	private final TextView limitText;

	public CdEditChangedListener(Context context, int max, EditText edit, TextView limitText) {
		this.context = context;
		this.max = max;
		this.edit = edit;
		this.limitText = limitText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > max) {
			// If a paste makes 150 characters with max 140, the text is cut to 140. The cut
			// re-enters afterTextChanged at exactly max, so it doesn't loop.
			s.delete(max, s.length());
			// Moves the cursor to the new end, since its old position may lie beyond the cut text.
			edit.setSelection(s.length());
			Toast.makeText(context, "最多输入" + max + "个字符", Toast.LENGTH_SHORT).show();
		}
		if (limitText != null) {
			// With max 140 and 130 characters typed, the label says 10 characters are left.
			limitText.setText("还能输入" + (max - s.length()) + "个字符");
		}
	}
}
