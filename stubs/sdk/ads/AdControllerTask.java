package ads;

import ads.web.ControllerLoader;

/**
 * Stand-in for the AdColony SDK's controller tasks (com.adcolony:sdk, not served by the registry); kind 3 starts a verified controller.
 */
public final class AdControllerTask implements Runnable {
    public final ControllerLoader controller;
    public final int kind;

    public AdControllerTask(ControllerLoader controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.started = true;
    }
}
