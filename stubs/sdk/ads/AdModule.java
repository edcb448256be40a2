package ads;

import ads.web.JsonMessage;
import ads.web.ResourceProvider;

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
    public ResourceProvider getMessage() {
        return null;
    }
}
