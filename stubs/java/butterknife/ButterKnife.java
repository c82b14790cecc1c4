// Stand-in for ButterKnife 8.x (not served): binds through the app's own <Target>_ViewBinding (8.5 form) or <Target>_ViewBinder (8.2 form) classes.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /** Looks for a binding class of the target's class, then of each superclass; EMPTY when none has one. */
    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, View source, Finder finder, Object finderSource) {
        // Each call walks the class chain and looks the binding classes up again by reflection,
        // whereas ButterKnife keeps the constructor it finds for each class in a cache.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            try {
                Class<?> binding = load(c, name + "_ViewBinding");
                if (binding != null) {
                    for (Constructor<?> ctor : binding.getConstructors()) {
                        Class<?>[] types = ctor.getParameterTypes();
                        if (types.length == 2 && types[1] == View.class && types[0].isAssignableFrom(c)) {
                            return (Unbinder) ctor.newInstance(target, source);
                        }
                    }
                }
                Class<?> binder = load(c, name + "_ViewBinder");
                if (binder != null) {
                    return ((ViewBinder<Object>) binder.newInstance()).bind(finder, target, finderSource);
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to bind " + name, cause);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to bind " + name, e);
            }
        }
        return Unbinder.EMPTY;
    }

    private static Class<?> load(Class<?> owner, String name) {
        try {
            return Class.forName(name, true, owner.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
