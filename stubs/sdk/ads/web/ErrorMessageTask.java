package ads.web;

import timber.log.Timber;

/**
 * Stand-in for the AdColony SDK's posted message tasks (not served by the registry). With a code
 * it is the SDK's follow-up work for a message a handler received; with a type and text it logs a
 * custom message the controller sent.
 */
public final class ErrorMessageTask implements Runnable {
    public final int code;
    public final Object handler;
    public final ControllerMessage message;
    public final String type;
    public final String text;

    public ErrorMessageTask(int code, Object handler, ControllerMessage message) {
        this.code = code;
        this.handler = handler;
        this.message = message;
        this.type = message.type;
        this.text = null;
    }

    public ErrorMessageTask(String type, String text, int code) {
        this.code = code;
        this.handler = null;
        this.message = null;
        this.type = type;
        this.text = text;
    }

    @Override
    public void run() {
        if (message == null) {
            Timber.i("%s: %s", type, text);
        } else {
            Timber.d("task %d for %s", code, type);
        }
    }
}
