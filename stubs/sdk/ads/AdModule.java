package ads;

import ads.web.ControllerMessage;
import ads.web.JsonMessage;

/**
 * Stand-in for the AdColony SDK's ad module (com.adcolony:sdk, not served by the registry): its info sent to the controller and whether it is
 * initialized.
 */
public class AdModule implements ModuleEvent {
    public static boolean ignoreControllerHash;

    public boolean initialized;
    public final JsonMessage info = new JsonMessage();

    public boolean getModuleInitialized() {
        return initialized;
    }

    public JsonMessage getInfo() {
        return info;
    }

    @Override
    public int getModuleId() {
        return 0;
    }

    @Override
    public ControllerMessage getMessage() {
        return null;
    }
}
