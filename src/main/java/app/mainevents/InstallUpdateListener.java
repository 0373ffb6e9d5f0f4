/*
 * Reacts to Play in-app update state changes for MainActivity: once the download has finished, it
 * detaches the activity's install listener and asks the activity to complete installation.
 */
package app.mainevents;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.talvodex.android.newstoday.ui.MainActivity;

import app.detail.cover.NewsViewExtKt;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/** 更新下载完成后注销监听并完成安装。 */
public final class InstallUpdateListener implements InstallStateUpdatedListener {

  public final MainActivity activity;
  public final AppUpdateManager appManager;

  public InstallUpdateListener(MainActivity activity, AppUpdateManager appManager) {
    this.activity = activity;
    this.appManager = appManager;
  }

  @Override
  public final void onStateUpdate(InstallState o) {
    MainActivity activity = this.activity;
    AppUpdateManager appManager = this.appManager;
    InstallState state = o;
    // Any other status, or a DOWNLOADED state while isRepeatTap() returns true, is ignored.
    if (state.installStatus() == InstallStatus.DOWNLOADED && !NewsViewExtKt.isRepeatTap()) {
      // The activity's stored listener is removed before completeInstall runs, so that listener
      // receives no later state changes.
      if (activity.installUpdateListener != null) {
        appManager.unregisterListener(activity.installUpdateListener);
      }
      activity.completeInstall();
    }
  }
}
