// Stand-in for the Aliyun player SDK (not served): kinds of InfoBean.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart, BufferedPosition, CurrentPosition
}
