package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.ui.mycontent.MyContentActivity;
import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;

import localnews.LocalNewsFragment;

/**
 * The single field c is cast to a different type by each interface method.
 */
public final class w0_2 implements p_2.a_2, sync.SyncGuard.Section, SuccessContinuation, SwipeRefreshLayout.h_2,
        com.google.android.material.tabs.c_2.b_2, androidx.activity.result.b_2 {
    public final Object c;

    @Override
    public final void b(Object result) {
        // The launcher's result is ignored. Any result finishes the activity.
        Activity activity = (CitySearchActivity) c;
        activity.finish();
    }

    @Override
    public final void c() {
        LocalNewsFragment fragment = (LocalNewsFragment) c;
        // Pull-to-refresh always restarts from page 1.
        fragment.loadPage(1);
    }

    @Override
    public final void e(TabLayout.g tab, int position) {
        Context context = (MyContentActivity) c;
        // Position 0 gives App_Post_24, position 1 gives App_Comment, and any other position gives
        // App_Like.
        tab.c(position != 0 ? position != 1 ? context.getString(R.string.App_Like) : context.getString(R.string.App_Comment)
                : context.getString(R.string.App_Post_24));
    }

    @Override
    public final Task then(Object value) {
        config.ConfigClient client = (config.ConfigClient) c;
        // Both caches load side by side, and the incoming value is ignored. whenAllComplete waits
        // for both even if one fails, so the merge continuation must check each task's outcome.
        Task<configdata.ConfigSnapshot> task = client.primaryCache.load();
        Task<configdata.ConfigSnapshot> task1 = client.secondaryCache.load();
        return Tasks.whenAllComplete(task, task1).continueWithTask(client.executor, new config.MergeContinuation(client, task, task1));
    }

    public w0_2(Object target) {
        c = target;
    }

    @Override
    public final Object execute() {
        return ((persistence.StoreOperation) c).perform();
    }

    @Override
    public final void invoke(Object listener) {
        a_2.P((b_2.a_2) c, (b_2) listener);
    }
}
