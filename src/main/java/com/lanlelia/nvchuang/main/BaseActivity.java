package com.lanlelia.nvchuang.main;

/** The other name of the older screens' base; it has BaseActivity2's members. */
public class BaseActivity extends BaseActivity2 {
}
