// Stand-in for ButterKnife 8.5 (not served): view lookups for the *_ViewBinding classes.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        // Failures carry Finder's messages, so they also lack ButterKnife's optional-view hint.
        return Finder.VIEW.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Finder.VIEW.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Finder.VIEW.castView(view, id, who, cls);
    }
}
