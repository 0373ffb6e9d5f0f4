/*
 * Runs when a Play Services Task finishes and, unless MainActivity is already destroyed, starts
 * UpdateCheckCoroutine with the flag, version response and ignore list given at construction. The
 * Task is only null-checked and its outcome is never read; OnCompleteListener fires on success,
 * failure and cancellation alike.
 */
package app.mainevents;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talvodex.android.newstoday.network.rsp.VersionResp;
import com.talvodex.android.newstoday.ui.MainActivity;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/** 检查结束后，若界面仍在，则启动更新检查协程。 */
public final class VersionCheckCompleteListener implements OnCompleteListener {

  public final MainActivity activity;
  public final Ref.BooleanRef callbackFlag;
  public final List ignoreList;
  public final VersionResp version;

  public VersionCheckCompleteListener(MainActivity activity, Ref.BooleanRef callbackFlag,
      VersionResp version, List ignoreList) {
    this.activity = activity;
    this.callbackFlag = callbackFlag;
    this.version = version;
    this.ignoreList = ignoreList;
  }

  @Override // com.google.android.gms.tasks.OnCompleteListener
  public final void onComplete(Task it) {
    MainActivity activity = this.activity;
    Ref.BooleanRef hasCallBack = this.callbackFlag;
    VersionResp version = this.version;
    List ignoreList = this.ignoreList;
    MainActivity.Companion companion = MainActivity.Companion;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(hasCallBack, "$hasCallBack");
    Intrinsics.checkNotNullParameter(version, "$version");
    Intrinsics.checkNotNullParameter(ignoreList, "$ignoreList");
    Intrinsics.checkNotNullParameter(it, "it");
    // Returning here keeps a coroutine from starting for an activity that is gone.
    if (activity.isDestroyed()) {
      return;
    }
    // The coroutine is launched on the main dispatcher in the activity's lifecycle scope, so it is
    // cancelled when that lifecycle is destroyed. The BooleanRef is passed as is, so a true set by
    // another holder of it is visible inside.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
        (scope, continuation) -> new UpdateCheckCoroutine(hasCallBack, version, activity, ignoreList
            ).run(continuation));
  }
}
