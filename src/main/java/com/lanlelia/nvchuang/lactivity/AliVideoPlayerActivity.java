package com.lanlelia.nvchuang.lactivity;

/**
 * The older course lists' video player (extra "course_id"): the current app's course video
 * player, whose views AliVideoPlayerActivity_ViewBinder binds through AliVideoPlayerActivity_Binder.
 */
public class AliVideoPlayerActivity extends com.lanlelia.yingchuang.activity.AliVideoPlayerActivity {
}
