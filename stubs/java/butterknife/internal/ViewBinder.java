// Stand-in for ButterKnife 8.2 (not served): the *_ViewBinder entry that ButterKnife.bind instantiates.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
