// Stand-in for afinal's request callback AjaxCallBack (net.tsz.afinal.http; not served by Maven
// Central here): told, on the main thread, a download's progress, its result or its failure. Each
// does nothing unless overridden.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    /** Progress: the total length (-1 when unknown) and the bytes loaded so far. */
    public void onLoading(long count, long current) {
    }

    /** Success with the result. */
    public void onSuccess(T t) {
    }

    /** Failure: the cause, the HTTP status code (0 when no response came) and a message. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
