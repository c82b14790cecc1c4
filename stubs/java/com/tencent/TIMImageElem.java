// Stand-in for Tencent IM SDK v2 (not served): an image element; its images are made from the local file.
package com.tencent;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 0 keeps the original, 1 sends a compressed image; the stand-in keeps the file as it is either way, so a sent picture has the images a received one has. */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> images = new ArrayList<TIMImage>();
        if (path == null) return images;
        String uuid = Integer.toHexString(path.hashCode()) + "_" + new java.io.File(path).lastModified();
        images.add(new TIMImage(TIMImageType.Thumb, uuid, path));
        images.add(new TIMImage(TIMImageType.Large, uuid, path));
        images.add(new TIMImage(TIMImageType.Original, uuid, path));
        return images;
    }
}
