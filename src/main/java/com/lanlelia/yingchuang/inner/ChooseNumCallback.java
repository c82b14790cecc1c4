/*
 * Declares one callback that passes a chosen number, as a string, together with a list position.
 */
package com.lanlelia.yingchuang.inner;

/**
 * 选择数量的接口
 */
public interface ChooseNumCallback {
    void selectedNumber(String num ,int position);
}
