/*
 * Routes controller messages to one action chosen by a fixed command code: replying with success,
 * a CRC32 or SHA-1 of the given data, or a list of UUIDs; posting tasks; changing the log level;
 * or handing off to the session manager. The no-argument constructor fixes code 8 and subscribes
 * the instance itself. Instances built with an explicit code are not registered here. No branch
 * returns a value; replies go back through message.respond(...).send().
 */
package ads.web;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

import app.AppController;
import json.JsonUtils;
import logging.Logger;

public final class CommandHandler implements MessageHandler {

    public final int command;

    // The default handler forwards custom messages sent by the controller
    public CommandHandler() {
        command = 8;
        AppController.addListener("CustomMessage.controller_send", this);
    }

    /**
     * Any code other than 0 to 8 falls to the default branch, which runs a device-info task on the
     * shared executor.
     */
    public CommandHandler(int command) {
        this.command = command;
    }

    @Override
    public final void handle(ControllerMessage message) {
        int command = this.command;
        switch (command) {
            case 0:
                JsonObject payload = new JsonObject();
                JsonUtils.putBoolean(payload, "success", true);
                message.respond(payload).send();
                break;
            case 1:
                // The message is handed to a kind-0 MessageTask posted through Threads instead of
                // being handled on this thread.
                Threads.post(new MessageTask(message, 0));
                break;
            case 2:
                SessionManager manager = SessionManager.getInstance();
                manager.handleMessage(message);
                break;
            case 3:
                // The level is stored in a static field, so later reads of LogSettings.level see
                // it. No reply is sent.
                LogSettings.level = message.payload.getInt("level");
                break;
            case 4:
                {
                    JsonObject top = new JsonObject();
                    String data = message.payload.getString("data");
                    ThreadPoolExecutor executor = Threads.executor;
                    CRC32 crc = new CRC32();
                    int length = data.length();
                    // Each char goes to CRC32.update(int), which uses only its low 8 bits. A
                    // character above 0xFF therefore adds the same checksum bytes as its low byte
                    // alone.
                    for (int i = 0; i < length; i++) {
                        crc.update(data.charAt(i));
                    }
                    // getValue is unsigned 32-bit. The int cast keeps the bits, so values above
                    // 0x7FFFFFFF are sent negative; for example, 0xFFFFFFFF becomes -1.
                    JsonUtils.putInt((int) crc.getValue(), top, "crc32");
                    message.respond(top).send();
                    break;
                }
            case 5:
                JsonObject hash = new JsonObject();
                String sha1 = Threads.sha1(message.payload.getString("data"));
                JsonUtils.putString(hash, "sha1", sha1);
                message.respond(hash).send();
                break;
            case 6:
                {
                    // A count of zero or less skips the loop and replies with an empty uuids
                    // array.
                    int count = message.payload.getInt("number");
                    JsonObject uuids = new JsonObject();
                    ThreadPoolExecutor executor = Threads.executor;
                    androidx.appcompat.app.v_2 array = JsonUtils.newArray();
                    for (int i = 0; i < count; i++) {
                        array.l(Threads.newUuid());
                    }
                    JsonUtils.putArray(uuids, "uuids", array);
                    message.respond(uuids).send();
                    break;
                }
            case 7:
                SessionManager manager_2 = SessionManager.getInstance();
                manager_2.flush();
                break;
            case 8:
                // Reads type and message from the custom payload and reports them through an
                // ErrorMessageTask posted via Threads. No reply is sent.
                JsonObject payload_2 = message.payload;
                String tag = payload_2.getString("type");
                String messageText = payload_2.getString("message");
                Threads.post(new ErrorMessageTask(tag, messageText, 0));
                break;
            default:
                // Runs a kind-1 MessageTask on the shared executor. If the pool rejects it, the
                // error is logged and AdDisabler.disable() is called.
                MessageTask task = new MessageTask(message, 1);
                ThreadPoolExecutor executor = Threads.executor;
                boolean accepted = false;
                try {
                    executor.execute(task);
                    accepted = true;
                } catch (RejectedExecutionException ignored) {
                }
                if (!accepted) {
                    String errorText = ((StringBuilder) Logger.createMessage(15, "Error retrieving device info, disabling AdColony.").content)
                            .toString();
                    AppController.getController().getErrorLog().error(errorText, 0, 0, true);
                    AdDisabler.disable();
                }
                break;
        }
    }
}
