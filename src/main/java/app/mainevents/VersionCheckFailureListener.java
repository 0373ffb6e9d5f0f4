/*
 * Handles a failed Task for MainActivity's version check by marking the flag and then using the
 * VersionResp it already holds. It shows the update dialog when that response reports a new
 * version and otherwise tells the activity there is none. Nothing runs once the activity is
 * destroyed.
 */
package app.mainevents;

import com.google.android.gms.tasks.OnFailureListener;
import com.talvodex.android.newstoday.network.rsp.VersionResp;
import com.talvodex.android.newstoday.ui.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class VersionCheckFailureListener implements OnFailureListener {

  public final MainActivity activity;
  public final Ref.BooleanRef callbackFlag;
  public final List ignoreList;
  public final VersionResp version;

  public VersionCheckFailureListener(MainActivity activity, Ref.BooleanRef callbackFlag,
      VersionResp version, List ignoreList) {
    this.activity = activity;
    this.callbackFlag = callbackFlag;
    this.version = version;
    this.ignoreList = ignoreList;
  }

  @Override
  public final void onFailure(Exception it) {
    final var activity = this.activity;
    Ref.BooleanRef callbackFlag = this.callbackFlag;
    VersionResp version = this.version;
    List ignoreList = this.ignoreList;
    MainActivity.Companion companion = MainActivity.Companion;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(callbackFlag, "$hasCallBack");
    Intrinsics.checkNotNullParameter(version, "$version");
    Intrinsics.checkNotNullParameter(ignoreList, "$ignoreList");
    Intrinsics.checkNotNullParameter(it, "exception");
    if (activity.isDestroyed()) {
      return;
    }
    // The flag is set before either activity call, so any other holder of this BooleanRef sees
    // true from this point on.
    callbackFlag.element = true;
    it.toString();
    // The exception's content does not affect this choice; only version.hasNewVersion() does.
    if (version.hasNewVersion()) {
      activity.showUpdateDialog(version, ignoreList);
    } else {
      activity.onNoNewVersion();
    }
  }
}
