/*
 * Holds per-zone ad counters and reward settings, plus a guard that passes a value through only
 * while the controller is available and not disabled by the user or the server.
 */
package ads.web;

import app.AppController;
import logging.Logger;

public final class AdZone {

    public String label;

    public String zoneId;

    public int viewCount;

    public int adCount;

    public boolean rewarded;

    public int rewardCount;

    public int rewardAmount;

    public AdZone(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Returns orElse when ads are usable. Otherwise it logs a warning and returns 0, so
     * requireAvailable(5) gives 0 while disabled.
     */
    public static int requireAvailable(int orElse) {
        if (!AppController.isAvailable() ||
            AppController.getController().disabledByUser ||
            AppController.getController().disabledByServer
        ) {
            Logger.warning(((StringBuilder) Logger.createMessage(15, "The AdColonyZone API is not available while AdColony is disabled.").content)
                    .toString(), 0, 0, false);
            return 0;
        }
        return orElse;
    }
}
