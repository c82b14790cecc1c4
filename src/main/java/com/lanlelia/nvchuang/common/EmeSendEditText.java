/*
 * An edit text that rewrites the IME options handed to the keyboard each time an input connection
 * is created, forcing the send action and keeping the enter key's action enabled.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class EmeSendEditText extends EditText {

	public EmeSendEditText(Context context) {
		super(context);
	}

	public EmeSendEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmeSendEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		// The low eight bits hold the action and IME_ACTION_SEND is 4. Any action with that bit
		// set, such as DONE (6) or PREVIOUS (7), is replaced: the XOR clears the action bits and
		// the OR then writes SEND.
		int imeActions = outAttrs.imeOptions & 255;
		if ((imeActions & EditorInfo.IME_ACTION_SEND) != 0) {
			outAttrs.imeOptions = (outAttrs.imeOptions ^ imeActions);

			outAttrs.imeOptions = (outAttrs.imeOptions | EditorInfo.IME_ACTION_SEND);
		}
		// Clearing this flag lets the keyboard show the action on the enter key instead of
		// inserting a newline.
		if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
			outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		}
		return connection;

	}

	@Override
	public void onEditorAction(int actionCode) {
		super.onEditorAction(actionCode);
	}

}
