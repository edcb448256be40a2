package app.network;

import errors.ErrorLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Owns the connection; close() disconnects it.
 */
public final class HttpResponse implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for any 2xx status. Otherwise it returns the URL, the status code and the error
     * body (none when the response has no error stream) joined into one message. If the status
     * cannot be read, the response counts as unsuccessful.
     */
    public final String getErrorMessage() {
        boolean successful;
        try {
            successful = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder message = new StringBuilder().append("Unable to fetch ").append(connection.getURL())
                    .append(". Failed with ").append(connection.getResponseCode()).append("\n");
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return message.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder body = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line);
                    body.append('\n');
                }
            } finally {
                try {
                    // Close errors are swallowed so they cannot replace the message being built.
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            return message.append(body.toString()).toString();
        } catch (IOException e) {
            // If reading the status or the error body fails, the exception's message is returned
            // instead.
            ErrorLog.error("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override // java.io.Closeable
    public final void close() {
        this.connection.disconnect();
    }
}
