// Stand-in for RTEditor (not served): a media file shown in the editor.
package com.onegravity.rteditor.api.media;

import com.onegravity.rteditor.api.format.RTFormat;

public interface RTMedia {
    String getFilePath(RTFormat format);
}
