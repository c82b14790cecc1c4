// Stand-in for the Aliyun player SDK (not served): error codes of ErrorInfo.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN_ERROR
}
