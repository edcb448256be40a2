package events;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ads.web.ReportConfig;
import callback.Relay;

/**
 * Stand-in for the AdColony SDK's event report queue (not served by the registry): the events not
 * yet sent, the report settings and the relay that sends a report.
 */
public class EventQueue {
    public final ArrayList<Object> pendingEvents = new ArrayList<>();
    public final ReportConfig config;
    public final Relay sender;

    public EventQueue(ReportConfig config, Relay sender) {
        this.config = config;
        this.sender = sender;
    }

    /** One report: the settings' JSON with the events under "events". */
    public String serialize(ReportConfig config, List<?> events) throws JSONException {
        JSONObject report = new JSONObject(config.data.json.toString());
        report.put("events", new JSONArray(events));
        return report.toString();
    }
}
