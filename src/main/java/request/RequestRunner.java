package request;

import ads.api.ApiCall;
import ads.callback.ApiCallback;

/**
 * Starts an ad-layer request; the callback gets its outcome.
 */
public final class RequestRunner {
    public static <T> void enqueue(ApiCall<T> call, ApiCallback callback) {
        call.enqueue(callback);
    }
}
