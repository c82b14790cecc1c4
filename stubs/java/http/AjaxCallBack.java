// Stand-in for the afinal-style http.AjaxCallBack (not served): every callback runs on the main thread.
package http;

public class AjaxCallBack<T> {
    public void onStart() {
    }

    /** count is the total length (-1 when unknown), current the bytes received so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no reply arrived; by default it goes on to onFailure(t, strMsg). */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        onFailure(t, strMsg);
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
