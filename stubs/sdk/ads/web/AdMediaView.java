package ads.web;

/**
 * Stand-in for the AdColony SDK's native media view (not served by the registry): release() frees
 * its player; released says it has been.
 */
public class AdMediaView {
    public boolean released;

    public void release() {
    }
}
