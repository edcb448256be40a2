package ads.web;

/**
 * Stand-in for the AdColony SDK's ad view request listener (not served by the registry): the zone
 * asked for; onRequestNotFilled() is called when no ad came (by default it does nothing).
 */
public class AdColonyAdFetchRequest {
    public String zoneId;

    public void onRequestNotFilled(AdZone zone) {
    }
}
