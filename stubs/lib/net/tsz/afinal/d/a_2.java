// Stand-in for afinal's request callback (net.tsz.afinal, kept under the obfuscated name the app
// calls; not served by Maven Central here): told, on the main thread, a download's progress, its
// result or its failure. Each does nothing unless overridden.
package net.tsz.afinal.d;

public abstract class a_2<T> {
    /** Progress: the total length (-1 when unknown) and the bytes loaded so far. */
    public void a(long count, long current) {
    }

    /** Success with the result. */
    public void a(T t) {
    }

    /** Failure: the cause, the HTTP status code (0 when no response came) and a message. */
    public void a(Throwable t, int errorNo, String strMsg) {
    }
}
