/*
 * Callback with a single no-argument method, run when some work completes.
 */
package ads.web;

public interface CompletionCallback {

    void onComplete();
}
