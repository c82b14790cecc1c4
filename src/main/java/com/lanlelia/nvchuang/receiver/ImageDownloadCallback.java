/*
 * Writes downloaded thumbnail bytes to the file given at construction, creating its folder first.
 * Errors are only logged (when debugLog is on) or printed; nothing is retried.
 */
package com.lanlelia.nvchuang.receiver;

import android.util.Log;

import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;

/** Writes a received thumbnail to the local file its chat row points at. */
class ImageDownloadCallback implements TIMValueCallBack<byte[]> {
    private final CService service;
    private final File file;

    ImageDownloadCallback(CService service, File file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public void onError(int code, String desc) {
        if (service.debugLog) Log.e("llh", "thumb download failed: " + code + " " + desc);
    }

    @Override
    public void onSuccess(byte[] data) {
        try {
            // The mkdirs result is ignored; if the folder can't be made, opening the stream throws
            // and is caught below.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                // Runs even when write throws, so the file handle is released either way.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
