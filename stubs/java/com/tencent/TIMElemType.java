// Stand-in for Tencent IM SDK v2 (not served): kind of message element.
package com.tencent;

public enum TIMElemType {
    Text, Image, File, Sound, Custom, GroupTips, SNSTips
}
