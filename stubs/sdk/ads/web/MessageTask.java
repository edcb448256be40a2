package ads.web;

import android.os.Build;

import json.JsonUtils;

/**
 * Stand-in for the AdColony SDK's device-info task (not served by the registry): replies to the
 * message with the device's OS and model. Kind 0 runs on the main thread, kind 1 on the executor;
 * both answer the same.
 */
public final class MessageTask implements Runnable {
    public final ControllerMessage message;
    public final int kind;

    public MessageTask(ControllerMessage message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        JsonObject info = new JsonObject();
        JsonUtils.putString(info, "os_name", "android");
        JsonUtils.putString(info, "os_version", Build.VERSION.RELEASE);
        JsonUtils.putString(info, "device_model", Build.MODEL);
        message.respond(info).send();
    }
}
