package common;

import ads.web.WebAdController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Merged helper; the kind picks the role. 15: a log message builder (value); 16: the web ad
 * controller's page step.
 */
public final class Invoker implements Function0<Unit> {
    public final int kind;
    public final Object target;
    public final StringBuilder value;

    /**
     * This is the page-step role. Its value starts empty and invoke never reads it.
     */
    public Invoker(WebAdController controller, int kind) {
        this.kind = kind;
        this.target = controller;
        this.value = new StringBuilder();
    }

    /**
     * This is the message-builder role. The target stays null, so invoke must not be called on it.
     */
    public Invoker(int kind, String text) {
        this.kind = kind;
        this.target = null;
        this.value = new StringBuilder(text);
    }

    /**
     * Only valid when built with a controller, because the cast needs target to be a
     * WebAdController.
     */
    @Override
    public Unit invoke() {
        ((WebAdController) target).pageFinished();
        return Unit.INSTANCE;
    }

    public void appendInt(int number) {
        value.append(number);
    }

    public void append(String text) {
        value.append(text);
    }
}
