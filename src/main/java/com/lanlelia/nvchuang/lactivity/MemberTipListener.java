package com.lanlelia.nvchuang.lactivity;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/**
 * "成为会员": closes the tip and opens the membership screen.
 */
public class MemberTipListener extends BuyDialogListener {

    public MemberTipListener(NewEMBAAudioActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
