/*
 * Plain carrier of picker options with getters and setters and no logic. Because it is
 * Serializable, the whole object travels inside an Intent extra, and the receiving screen works on
 * its own deserialized copy, not on the caller's instance.
 */
package com.example.newmic.util;

import java.io.Serializable;

/** What the caller of PicfilterActivity asks of the picker (extra "select_image_info"). */
public class SelectImageInfo implements Serializable {
    /**
     * Every field is a primitive or a String, which keeps the object serializable; any field added
     * later must be serializable too or be marked transient.
     */
    private int maxCount;
    /**
     * String fields start as null, so their getters return null until a value is set.
     */
    private String title;
    private String subTitle;
    private String type;
    /**
     * Int fields such as backgrounds and colors start at 0, so a reader cannot tell an unset value
     * from an explicit 0.
     */
    private int leftButtonBackground;
    private String leftButtonText;
    private int rightButtonBackground;
    private String rightButtonText;
    private int sendButtonBackground;
    private int sendTextColor;
    private int selectMode;
    private int titleColor;
    private int checkBoxResource;
    private String sendText;
    private String showDone;
    private int showOriginal;
    private int originalTextColor;

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Stored as given, with no range check; 0 or a negative number is kept as is.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLeftButtonBackground() {
        return leftButtonBackground;
    }

    public void setLeftButtonBackground(int leftButtonBackground) {
        this.leftButtonBackground = leftButtonBackground;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public int getRightButtonBackground() {
        return rightButtonBackground;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public int getSendButtonBackground() {
        return sendButtonBackground;
    }

    public int getSendTextColor() {
        return sendTextColor;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setCheckBoxResource(int checkBoxResource) {
        this.checkBoxResource = checkBoxResource;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public void setShowDone(String showDone) {
        this.showDone = showDone;
    }

    public void setShowOriginal(int showOriginal) {
        this.showOriginal = showOriginal;
    }

    public void setOriginalTextColor(int originalTextColor) {
        this.originalTextColor = originalTextColor;
    }
}
