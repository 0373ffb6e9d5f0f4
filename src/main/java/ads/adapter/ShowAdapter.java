package ads.adapter;

import android.app.Application;

/**
 * Shows one ad network's ads; attached to the application when its network is registered.
 */
public interface ShowAdapter {
    void attach(Application application);
}
