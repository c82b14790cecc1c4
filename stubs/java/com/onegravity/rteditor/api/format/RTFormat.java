// Stand-in for RTEditor (not served): the text formats an RTEditText gives its text in.
package com.onegravity.rteditor.api.format;

public final class RTFormat {

    public static final RTFormat HTML = new RTFormat();
    public static final RTFormat SPANNED = new RTFormat();

    private RTFormat() {
    }
}
