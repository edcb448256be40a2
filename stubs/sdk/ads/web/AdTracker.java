package ads.web;

/** Stand-in for the AdColony SDK's session tracker (not served by the registry): its scheduled heartbeat. */
public class AdTracker {
    public DispatchTask heartbeatTask;
}
