package ads.web;

/** Stand-in for the AdColony SDK's app options (not served by the registry): their JSON data. */
public class AdOptions {
    public final JsonObject data = new JsonObject();
}
