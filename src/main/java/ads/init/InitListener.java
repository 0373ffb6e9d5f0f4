package ads.init;

import androidx.annotation.NonNull;

/**
 * The outcome of starting an ad network.
 */
public interface InitListener {
    void onInitSuccess(int adPlatformId);

    void onInitFailure(int adPlatformId, @NonNull InitError error);
}
