package ads.web;

/**
 * Stand-in for the AdColony SDK's controller message (not served by the registry): a type (the
 * command name), the id of the container it is for, and its JSON data (also read as payload and
 * strings). send() hands it to the controller stand-in.
 */
public class ControllerMessage {
    public final int containerId;
    public final String type;
    public final JsonObject data;
    public final JsonObject payload;
    public final JsonObject strings;

    public ControllerMessage(int containerId, JsonObject data, String type) {
        this.containerId = containerId;
        this.type = type;
        this.data = data;
        this.payload = data;
        this.strings = data;
    }

    public ControllerMessage(String type, int containerId) {
        this(containerId, new JsonObject(), type);
    }

    /** A reply to this message carrying the given data. */
    public ControllerMessage respond(JsonObject reply) {
        return new ControllerMessage(containerId, reply, type);
    }

    /** This message with other data. */
    public ControllerMessage withData(JsonObject data) {
        return new ControllerMessage(containerId, data, type);
    }

    public void send() {
        core.AppController.send(this);
    }
}
