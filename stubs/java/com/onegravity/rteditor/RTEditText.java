// Stand-in for RTEditor (not served): the rich text field; gives its text as HTML or as plain text.
package com.onegravity.rteditor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.onegravity.rteditor.api.format.RTFormat;

public class RTEditText extends EditText {

    public RTEditText(Context context) {
        super(context);
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** HTML gives the styled text as HTML ("" when empty); SPANNED gives the characters. */
    public String getText(RTFormat format) {
        return format == RTFormat.HTML ? Html.toHtml(getText()) : getText().toString();
    }
}
