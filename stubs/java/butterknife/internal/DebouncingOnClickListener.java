// Stand-in for ButterKnife 8.x (not served): a click listener that drops clicks until the current one has been handled.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    /** Shared by all instances: one click per main-loop pass across every bound view. */
    private static boolean enabled = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Runnable ENABLE = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            MAIN.post(ENABLE);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
