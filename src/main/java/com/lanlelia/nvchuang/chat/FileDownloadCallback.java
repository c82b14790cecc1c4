/*
 * Saves received files exactly as FileSaveCallback does, taking the older chat activity as
 * context.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMFileElem;

class FileDownloadCallback extends FileSaveCallback {
    FileDownloadCallback(OldChatNewActivity2 activity, TIMFileElem elem) {
        super(activity, elem);
    }
}
