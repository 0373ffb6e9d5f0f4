/*
 * Broadcasts TtsPushReceiver's play intent whenever the floating play button is tapped, marked as
 * sent from news detail and from the float view. The class has no per-view state, so one shared
 * instance serves every button.
 */
package app.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvodex.android.newstoday.NewsApplication;

/** 播放按钮监听：发送播放/暂停广播 */
public final class PlayClickListener implements View.OnClickListener {

    public static final PlayClickListener INSTANCE = new PlayClickListener();

    @Override
    public final void onClick(View v) {
        Context context = NewsApplication.Companion.getAppContext();
        Intent intent = TtsPushReceiver.Companion.buildPlayIntent();
        intent.putExtra("fromNewsDetail", true);
        intent.putExtra("isFloatView", true);
        context.sendBroadcast(intent);
    }
}
