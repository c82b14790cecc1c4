// Stand-in for RTEditor (not served): the rich text field; gives its text as HTML or as plain text.
package com.onegravity.rteditor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.onegravity.rteditor.api.format.RTFormat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** HTML gives the styled text as HTML ("" when empty), its characters written as themselves (the platform's
     * converter writes each non-ASCII one as a numeric entity); SPANNED gives the characters. */
    public String getText(RTFormat format) {
        if (format != RTFormat.HTML) {
            return getText().toString();
        }
        Matcher entity = Pattern.compile("&#(\\d+);").matcher(Html.toHtml(getText()));
        StringBuffer html = new StringBuffer();
        while (entity.find()) {
            int c = Integer.parseInt(entity.group(1));
            entity.appendReplacement(html, Matcher.quoteReplacement(c > 127 ? new String(Character.toChars(c)) : entity.group()));
        }
        return entity.appendTail(html).toString();
    }
}
