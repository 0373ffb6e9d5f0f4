/*
 * Touch listener that records where a gesture begins on the post screen in
 * PostActivity.touchStartY.
 */
package app.post;

import android.view.MotionEvent;
import android.view.View;

import com.talvodex.android.newstoday.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PostTouchListener implements View.OnTouchListener {
  public final PostActivity activity;

  // Remembers the Y position where a touch gesture starts; never consumes the event.
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    PostActivity postActivity = this.activity;
    PostActivity.Companion companion = PostActivity.Companion;
    Intrinsics.checkNotNullParameter(postActivity, "this$0");
    // Action 0 is MotionEvent.ACTION_DOWN; move and up events leave touchStartY unchanged, so it
    // keeps the start of the current gesture.
    if (motionEvent.getAction() == 0) {
      postActivity.touchStartY = motionEvent.getY();
    }
    return false;
  }
  public PostTouchListener(PostActivity postActivity) {
    this.activity = postActivity;
  }
}
