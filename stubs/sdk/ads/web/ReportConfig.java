package ads.web;

/** Stand-in for the AdColony SDK's event report settings (not served by the registry): the JSON sent with each report. */
public class ReportConfig {
    public final JsonObject data = new JsonObject();
}
