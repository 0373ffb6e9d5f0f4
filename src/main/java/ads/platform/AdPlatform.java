/*
 * One ad network: its id, the show adapter class it uses, and its initialisation state.
 */
package ads.platform;

import ads.adapter.ShowAdapter;

import ads.init.InitListener;

public interface AdPlatform {
    int getAdPlatformId();

    Class<? extends ShowAdapter> getShowAdapterClass();

    void init(InitListener initListener);

    boolean isInitSucceed();

    void setInitSucceed();
}
