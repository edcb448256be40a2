package ads;

import ads.web.ControllerMessage;

/**
 * Stand-in for the AdColony SDK's module request (com.adcolony:sdk, not served by the registry): the module's id and the message to answer.
 */
public interface ModuleEvent {

    int getModuleId();

    ControllerMessage getMessage();
}
