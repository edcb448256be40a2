package ads.web;

/** Stand-in for the AdColony SDK's controller message listener (not served by the registry). */
public interface MessageListener {
    void onMessage(ControllerMessage message);
}
