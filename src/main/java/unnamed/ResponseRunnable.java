/*
 * Bundles one response's url, status code, throwable, body and headers so they can be handed to a
 * callback later as a Runnable; run delivers them in a single call.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ResponseRunnable implements Runnable {
    public final yt0 callback;
    public final int responseCode;
    public final Throwable throwable;
    public final byte[] body;
    public final String url;
    public final Map<String, List<String>> headers;

    public ResponseRunnable(
            final String url,
            final yt0 callback,
            final int responseCode,
            final Throwable throwable, final byte[] body, final Map<String, List<String>> headers) {
        n30.j(callback);
        this.callback = callback;
        this.responseCode = responseCode;
        this.throwable = throwable;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // The callback receives url first, then code, throwable, body and headers, which differs
        // from the constructor's parameter order.
        callback.a(url, responseCode, throwable, body, headers);
    }

}
