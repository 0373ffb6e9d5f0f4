/*
 * Runnable that hands the post content field to PostActivity.showInput when it runs; it keeps a
 * reference to the activity until it is dropped.
 */
package app.post;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvodex.android.newstoday.ui.post.PostActivity;

import databinding.PostBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FocusEditRunnable implements Runnable {
  public final PostActivity target;

  @Override // java.lang.Runnable
  public final void run() {
    PostActivity postActivity = this.target;
    PostActivity.Companion companion = PostActivity.Companion;
    Intrinsics.checkNotNullParameter(postActivity, "this$0");
    // The binding is read when the runnable runs, not at construction, so it must exist by then.
    AppCompatEditText appCompatEditText = ((PostBinding) postActivity.getBinding()).etContent;
    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.etContent");
    postActivity.showInput(appCompatEditText);
  }

  public FocusEditRunnable(PostActivity postActivity) {
    this.target = postActivity;
  }
}
