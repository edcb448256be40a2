package ads.web;

/**
 * Stand-in for the AdColony SDK's message handler (com.adcolony:sdk is not served by the registry):
 * receives the controller messages registered under a name.
 */
public interface MessageHandler {

    void handle(ControllerMessage message);
}
