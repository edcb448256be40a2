package callbacks;

import ads.web.AdController2;

/**
 * Runs when an ad session is destroyed: one pending session of the controller is done, and the
 * controller finishes with the last one.
 */
public final class DestroyListener implements Runnable {
    public final AdController2 controller;
    public final int kind;

    public DestroyListener(AdController2 controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.pendingDone();
    }
}
