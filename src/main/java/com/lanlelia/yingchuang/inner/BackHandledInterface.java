/*
 * Declares one callback that receives the fragment that has just been selected.
 */
package com.lanlelia.yingchuang.inner;

import com.lanlelia.yingchuang.base.BaseFragment;

public interface BackHandledInterface {
	public abstract void setSelectedFragment(BaseFragment selectedFragment);
}
