/*
 * Click handler that sends the push receiver's play intent as a broadcast from the application
 * context, tagged as coming from the news detail screen.
 */
package app.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvodex.android.newstoday.NewsApplication;
import app.push.receiver.TtsPushReceiver;

public final class BroadcastClickListener implements View.OnClickListener {
    public static final BroadcastClickListener INSTANCE = new BroadcastClickListener();

    @Override
    public final void onClick(View view) {
        // The application context is used, so the broadcast does not rely on the clicked view's
        // context.
        Context context = NewsApplication.Companion.getContext();
        Intent intent = TtsPushReceiver.Companion.buildPlayIntent();
        // Boolean extra carried with the broadcast to mark where the request came from.
        intent.putExtra("fromNewsDetail", true);
        context.sendBroadcast(intent);
    }
}
