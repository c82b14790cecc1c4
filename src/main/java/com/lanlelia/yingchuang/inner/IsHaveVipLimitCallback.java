/*
 * Declares one callback that reports whether a VIP limit applies.
 */
package com.lanlelia.yingchuang.inner;

/**
 * 是否有vip限制的接口
 */

public interface IsHaveVipLimitCallback {
    void setVipLimit(boolean isVip);
}
