// Stand-in for ButterKnife 8.x (not served): what a binding returns to release its views.
package butterknife;

public interface Unbinder {
    void unbind();

    /** Returned when the target has no binding class. */
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
