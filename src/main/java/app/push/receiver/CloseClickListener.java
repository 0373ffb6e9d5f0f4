/*
 * Handles a tap on the floating player's close control. It logs an analytics event, broadcasts
 * TtsPushReceiver's stop intent marked as coming from news detail, stops the logo's animation and
 * then cancels the dialog.
 */
package app.push.receiver;

import app.detail.cover.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.talvodex.android.newstoday.NewsApplication;
import com.talvodex.android.newstoday.R;

import dialog.FloatDialog;
import floatview.FloatHost;

/** 关闭按钮监听：发送停止播放广播，清理动画并关闭弹窗 */
public final class CloseClickListener implements View.OnClickListener {

    public final FloatHost host;
    public final FloatDialog dialog;

    public CloseClickListener(FloatHost host, FloatDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.INSTANCE.logEvent("Sum_ListenNewsApp_Close_Click");

        Context context = NewsApplication.Companion.getAppContext();
        Intent intent = TtsPushReceiver.Companion.buildStopIntent();
        intent.putExtra("fromNewsDetail", true);
        context.sendBroadcast(intent);

        // The logo may be missing from the host's layout. In that case the null check skips
        // clearing the animation, and the dialog is still cancelled.
        ImageView logo = host.findView(R.id.iv_logo);
        if (logo != null) logo.clearAnimation();

        dialog.cancel();
    }
}
