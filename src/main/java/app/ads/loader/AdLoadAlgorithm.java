package app.ads.loader;

import android.os.Handler;
import android.os.Looper;

import app.post.SelectionRunnable;

/**
 * The mix strategy: every unit of the rule is tried on each load. With auto-load on, a load that
 * ends without an ad disables the loader for a while; when it is enabled again it loads once more.
 */
public abstract class AdLoadAlgorithm extends AdPlacementLoader {
    /** The ad type of the placements these loaders fill: native. */
    public static final int AD_TYPE = 5;
    public static final int reserved = 0;
    /** How long a loader waits after a load with no ad before it tries again. */
    public static final long RETRY_DELAY_MS = 30_000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SelectionRunnable retryTask;

    public AdLoadAlgorithm(String placementId) {
        super(placementId);
    }

    @Override
    protected void onLoadEnd(boolean filled) {
        if (!filled && autoLoad) {
            super.setEnabled(false);
            retryTask = new SelectionRunnable(this, 1);
            mainHandler.postDelayed(retryTask, RETRY_DELAY_MS);
        }
    }

    /** Enabling again while auto-load is on starts the next load. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled && autoLoad) {
            loadAd(true);
        }
    }

    @Override
    public void cancelLoad() {
        super.cancelLoad();
        if (retryTask != null) {
            mainHandler.removeCallbacks(retryTask);
            retryTask = null;
            super.setEnabled(true);
        }
    }
}
