package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Small view helpers of the community and dynamic screens. */
public class Utils {
	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Shows msg as a short toast over the screen holding view. */
	public static void showMessage(View view, String msg) {
		Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
