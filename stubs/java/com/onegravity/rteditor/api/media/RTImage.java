// Stand-in for RTEditor (not served): an image file shown in the editor.
package com.onegravity.rteditor.api.media;

import com.onegravity.rteditor.api.format.RTFormat;

public class RTImage implements RTMedia {

    private final String filePath;

    public RTImage(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getFilePath(RTFormat format) {
        return filePath;
    }
}
