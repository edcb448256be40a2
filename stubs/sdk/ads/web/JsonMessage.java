package ads.web;

/**
 * Stand-in for the AdColony SDK's JSON object as message data (com.adcolony:sdk, not served by the registry).
 */
public class JsonMessage extends JsonObject {
}
