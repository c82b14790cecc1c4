// Stand-in for RTEditor (not served): the span that shows a media file in the text; in HTML it is an
// <img> whose src is the file path.
package com.onegravity.rteditor.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.onegravity.rteditor.api.format.RTFormat;
import com.onegravity.rteditor.api.media.RTMedia;

public class MediaSpan extends ImageSpan {

    private final RTMedia mMedia;

    public MediaSpan(RTMedia media, Drawable drawable) {
        super(drawable, media.getFilePath(RTFormat.SPANNED));
        mMedia = media;
    }

    public RTMedia getMedia() {
        return mMedia;
    }
}
