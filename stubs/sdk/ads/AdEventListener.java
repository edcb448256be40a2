package ads;

import java.util.Map;

import ads.web.ControllerMessage;

/**
 * Stand-in for the AdColony SDK's controller download listener (com.adcolony:sdk, not served by the registry): the downloaded controller is
 * checked.
 */
public interface AdEventListener {

    void validateController(AdTarget target, ControllerMessage message, Map headers);
}
