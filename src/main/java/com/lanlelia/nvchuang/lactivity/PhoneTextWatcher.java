package com.lanlelia.nvchuang.lactivity;

/**
 * The field's clear button shows only while the field holds text.
 */
public class PhoneTextWatcher extends CodeTextWatcher {

    public PhoneTextWatcher(NewBindPhoneActivity activity) {
        super(activity.delete_num);
    }
}
