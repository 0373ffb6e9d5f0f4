// Stand-in for the ad SDK's loaded banner (com.optimobi.ads.optActualAd.ad.ActualAdBanner): showing
// it puts a plain placeholder view into the container; destroy takes it out again.
package com.optimobi.ads.optActualAd.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class ActualAdBanner extends ActualAd implements IRenderView {
    private String scene;
    private View placeholder;

    public ActualAdBanner(String adId, long lifetimeMs) {
        super(adId, lifetimeMs);
    }

    /** Sets the scene the banner is shown in. */
    public void x(String scene) {
        this.scene = scene;
    }

    /** Shows the banner in the container at the given child index. */
    public void y(ViewGroup container, int position, OptAdRenderShowListener listener) {
        destroy();
        placeholder = new FrameLayout(container.getContext());
        placeholder.setContentDescription(scene);
        int index = Math.max(0, Math.min(position, container.getChildCount()));
        container.addView(placeholder, index, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void destroy() {
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }
}
