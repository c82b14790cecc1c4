// Stand-in for RTEditor (not served): a row of bold, italic and underline buttons acting on the selection
// of the rich text editor registered with the same RTManager.
package com.onegravity.rteditor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class RTToolbar extends LinearLayout {

    private static final String[] LABELS = {"B", "I", "U"};

    RTManager mManager;

    public RTToolbar(Context context) {
        this(context, null);
    }

    public RTToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            final int which = i;
            Button button = new Button(context);
            button.setText(LABELS[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RTEditText editor = mManager == null ? null : mManager.richEditor();
                    if (editor != null) {
                        toggle(editor, which);
                    }
                }
            });
            addView(button);
        }
    }

    /** Removes the style where the selection has it, else gives it to the selection. */
    private static void toggle(RTEditText editor, int which) {
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editor.getText();
        boolean removed = false;
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (which == 2 ? span instanceof UnderlineSpan
                    : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == (which == 0 ? Typeface.BOLD : Typeface.ITALIC)) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            Object span = which == 2 ? new UnderlineSpan() : new StyleSpan(which == 0 ? Typeface.BOLD : Typeface.ITALIC);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
