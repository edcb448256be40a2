package callbacks;

import ads.web.ControllerLoader;

/**
 * Runs when an ad session is destroyed: one pending session of the controller is done, and the
 * controller finishes with the last one.
 */
public final class DestroyListener implements Runnable {
    public final ControllerLoader controller;
    public final int kind;

    public DestroyListener(ControllerLoader controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each run marks one session done, so it should run once per destroyed session.
        controller.pendingDone();
    }
}
