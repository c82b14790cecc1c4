package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the player's views (fields of the current app's AliVideoPlayerActivity) through that
 * class's own binding, on the activity's window; unbind clears them.
 */
public class AliVideoPlayerActivity_Binder<T extends AliVideoPlayerActivity> implements Unbinder {

    private Unbinder binding;

    public AliVideoPlayerActivity_Binder(T target, Finder finder, Object source) {
        binding = new com.lanlelia.yingchuang.activity.AliVideoPlayerActivity_ViewBinding<>(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        binding.unbind();
        binding = null;
    }
}
