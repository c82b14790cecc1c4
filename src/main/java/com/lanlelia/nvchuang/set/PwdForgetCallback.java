package com.lanlelia.nvchuang.set;

/**
 * Reply of pwdForget: success closes the screen, otherwise the server's message is shown (see PwdResetCallback).
 */
public class PwdForgetCallback extends PwdResetCallback {

	public PwdForgetCallback(FindPasswordActivity activity) {
		super(activity, "密码已重置，请重新登录", "重置密码失败");
	}
}
