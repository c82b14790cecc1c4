// Stand-in for Tencent IM SDK v2 (not served): size of an image of an image element.
package com.tencent;

public enum TIMImageType {
    Thumb, Large, Original
}
