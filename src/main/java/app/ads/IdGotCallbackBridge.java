/*
 * Adapts an ad id lookup result to the ad SDK's OnIdGotCallback, passing along the id and the
 * limit-ad-tracking flag.
 */
package app.ads;

import adid.AdIdHelper;

import com.optimobi.ads.optAdApi.helper.OnIdGotCallback;

public final class IdGotCallbackBridge implements AdIdHelper.Callback
{
    public final OnIdGotCallback callback;

    public IdGotCallbackBridge(OnIdGotCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onResult(AdIdHelper.IdInfo info)
    {
        OnIdGotCallback callback = this.callback;
        // A null callback or a null result is dropped silently.
        if (callback != null && info != null)
        {
            callback.onIdGot(info.id, info.limitAdTracking);
        }
    }
}
