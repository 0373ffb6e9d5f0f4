/*
 * LiveData observer that forwards each changed value to a Kotlin Function1. Both branches of the
 * switch do the same thing; $the_id only decides whether PostActivity.Companion or
 * BaseSplashActivity.reserved is read before the call.
 */
package app.post;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.post.PostActivity;
import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverCallback implements Observer {
  public final int $the_id;
  public final Function1 $tmp0;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (this.$the_id) {
      case 0:
        Function1 postCallback = this.$tmp0;
        PostActivity.Companion companion = PostActivity.Companion;
        // A null $tmp0 fails at this null check before invoke; the default branch below checks it
        // the same way.
        Intrinsics.checkNotNullParameter(postCallback, "$tmp0");
        postCallback.invoke(obj);
        return;
      default:
        Function1 splashCallback = this.$tmp0;
        int reserved = BaseSplashActivity.reserved;
        Intrinsics.checkNotNullParameter(splashCallback, "$tmp0");
        splashCallback.invoke(obj);
        return;
    }
  }
  public ObserverCallback(Function1 callback, int id) {
    this.$the_id = id;
    this.$tmp0 = callback;
  }
}
