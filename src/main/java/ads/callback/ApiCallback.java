package ads.callback;

import com.optimobi.ads.optLib.net.ApiException;

/**
 * The outcome of an ad-layer request: the parsed body, or the failure.
 */
public interface ApiCallback {
    void onSuccess(Object o);

    void onFailure(ApiException e);
}
