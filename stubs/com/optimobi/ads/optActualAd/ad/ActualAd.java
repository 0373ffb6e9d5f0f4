// Stand-in for the ad SDK's loaded-ad object (com.optimobi.ads.optActualAd.ad.ActualAd): its ad id
// and how long it may be shown after loading. The ad is a plain placeholder (the word "Ad" on a solid
// colour): shown full-screen over the activity with a close button, or drawn into a container. The
// listener hears the show, a tap on the placeholder as a click, and the close.
package com.optimobi.ads.optActualAd.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class ActualAd {
    public String adId;
    private final long loadedAt;
    private final long lifetimeMs;

    public ActualAd(String adId, long lifetimeMs) {
        this.adId = adId;
        this.lifetimeMs = lifetimeMs;
        this.loadedAt = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - loadedAt > lifetimeMs;
    }

    /** Shows a full-screen ad over the activity in the given scene. */
    public void show(Activity activity, String scene, OptAdRenderShowListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            showFailed(listener);
            return;
        }
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(placeholder(activity, listener), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setContentDescription("Close");
        close.setPadding(48, 48, 48, 48);
        close.setOnClickListener(v -> {
            content.removeView(screen);
            if (listener != null) {
                listener.onAdClose(null);
            }
        });
        screen.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(screen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow(null);
        }
    }

    /** Draws a native ad into the container (the layout is not used); destroy takes it out again. */
    public IRenderView render(ViewGroup container, int layoutId, String scene, OptAdRenderShowListener listener) {
        View ad = placeholder(container.getContext(), listener);
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onAdShow(null);
        }
        return () -> container.removeView(ad);
    }

    private static View placeholder(Context context, OptAdRenderShowListener listener) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(48, 48, 48, 48);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(null);
            }
        });
        return ad;
    }

    private static void showFailed(OptAdRenderShowListener listener) {
        if (listener != null) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
        }
    }
}
