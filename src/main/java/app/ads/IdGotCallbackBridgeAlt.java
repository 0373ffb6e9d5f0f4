/*
 * Same adapter as IdGotCallbackBridge: hands a looked-up ad id and its limit-ad-tracking flag to
 * the ad SDK callback.
 */
package app.ads;

import adid.AdIdHelper;

import com.optimobi.ads.optAdApi.helper.OnIdGotCallback;

/// Forwards a fetched id to the ad SDK callback
public final class IdGotCallbackBridgeAlt implements AdIdHelper.Callback
{
    public final OnIdGotCallback callback;

    public IdGotCallbackBridgeAlt(OnIdGotCallback cb)
    {
        callback = cb;
    }

    @Override
    public final void onResult(AdIdHelper.IdInfo info)
    {
        // Nothing is forwarded unless both the result and the callback are non-null.
        if (info != null && callback != null)
        {
            callback.onIdGot(info.id, info.limitAdTracking);
        }
    }
}
