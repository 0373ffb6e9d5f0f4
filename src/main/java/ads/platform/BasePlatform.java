/*
 * Runs a network's one-time initialisation. init queues listeners and starts initPlatform only
 * when no init is in progress, and notifyListener records the outcome and answers every queued
 * listener. After success, later init calls answer at once; after failure, the next init call
 * tries again.
 */
package ads.platform;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentLinkedQueue;

import ads.init.InitError;
import ads.init.InitListener;

public abstract class BasePlatform implements AdPlatform {
    /**
     * Listeners waiting for the running init; each is polled and told once.
     */
    public final ConcurrentLinkedQueue<InitListener> initListeners = new ConcurrentLinkedQueue<>();
    public volatile InitStatus initStatus = InitStatus.NONE;

    @Override // ads.platform.AdPlatform
    public boolean isInitSucceed() {
        return this.initStatus == InitStatus.SUCCEED;
    }

    @Override // ads.platform.AdPlatform
    public void setInitSucceed() {
        this.initStatus = InitStatus.SUCCEED;
    }

    /**
     * Status is set before listeners are told, so a listener that calls isInitSucceed sees the
     * outcome. A null error is replaced by InitError.create("") so failure callbacks always get an
     * error object.
     */
    private void notifyListener(boolean isSuccess, InitError error) {
        if (isSuccess) {
            this.initStatus = InitStatus.SUCCEED;
        } else {
            this.initStatus = InitStatus.FAILED;
        }
        if (error == null) {
            error = InitError.create("");
        }
        while (true) {
            InitListener listener = this.initListeners.poll();
            if (listener == null) {
                return;
            }
            if (isSuccess) {
                listener.onInitSuccess(getAdPlatformId());
            } else {
                listener.onInitFailure(getAdPlatformId(), error);
            }
        }
    }

    @Override // ads.platform.AdPlatform
    public void init(InitListener listener) {
        if (isInitSucceed()) {
            if (listener != null) {
                listener.onInitSuccess(getAdPlatformId());
            }
        } else {
            if (listener != null) {
                // The listener is queued before the status check, so if an init is already running
                // its completion answers this listener too.
                this.initListeners.add(listener);
            }
            boolean start;
            // The status test and the switch to INITIALIZING happen under the instance lock, so
            // concurrent callers start only one initPlatform.
            synchronized (this) {
                start = this.initStatus != InitStatus.INITIALIZING;
                if (start) {
                    this.initStatus = InitStatus.INITIALIZING;
                }
            }
            if (start) {
                try {
                    initPlatform(new InitListener() {
                        @Override
                        public final void onInitFailure(int adPlatformId, @NonNull InitError error) {
                            notifyListener(false, error);
                        }

                        @Override
                        public final void onInitSuccess(int adPlatformId) {
                            notifyListener(true, null);
                        }
                    });
                } catch (Throwable e) {
                    // An exception thrown by initPlatform itself counts as a failure. For platform
                    // id 3 the message is "3 init fail:" followed by the exception's message.
                    e.printStackTrace();
                    getAdPlatformId();
                    StringBuilder sb = new StringBuilder();
                    sb.append(getAdPlatformId());
                    sb.append(" init fail:");
                    sb.append(e.getMessage());
                    notifyListener(false, InitError.create(sb.toString()));
                }
            }
        }
    }

    public abstract void initPlatform(@NonNull InitListener initListener);

    public enum InitStatus {
        NONE,
        INITIALIZING,
        SUCCEED,
        FAILED
    }
}
