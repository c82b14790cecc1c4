// Stand-in for Tencent IM SDK v2 (not served): a text element.
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
