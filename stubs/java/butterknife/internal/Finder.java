// Stand-in for ButterKnife 8.2 (not served): looks views up in the source a *_ViewBinder was given.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public enum Finder {
    VIEW {
        @Override
        protected View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((View) source).getContext();
        }
    },
    ACTIVITY {
        @Override
        protected View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return (Activity) source;
        }
    },
    DIALOG {
        @Override
        protected View findView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((Dialog) source).getContext();
        }
    };

    protected abstract View findView(Object source, int id);

    public abstract Context getContext(Object source);

    public View findOptionalView(Object source, int id, String who) {
        return findView(source, id);
    }

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view == null) {
            // The message ends at the source's class name, without the hint that ButterKnife adds
            // about marking an optional view with @Nullable or @Optional.
            throw new IllegalStateException("Required view '" + idName(getContext(source), id) + "' with ID " + id
                    + " for " + who + " was not found in " + source.getClass().getName());
        }
        return view;
    }

    public <T> T findOptionalViewAsType(Object source, int id, String who, Class<T> cls) {
        View view = findView(source, id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + idName(view.getContext(), id) + "' with ID " + id + " for " + who
                    + " is a " + view.getClass().getName() + ", not a " + cls.getName());
        }
        return cls.cast(view);
    }

    static String idName(Context context, int id) {
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
