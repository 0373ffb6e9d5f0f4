/*
 * Runnable that puts the post content cursor after the last character, with the same steps as case
 * 0 of SelectionRunnable.
 */
package app.post;

import android.widget.EditText;

import app.ui.click.BaseActivity;

import com.talvodex.android.newstoday.ui.post.PostActivity;

import databinding.PostBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CursorToEndRunnable implements Runnable {
  public final PostActivity target;

  @Override // java.lang.Runnable
  public final void run() {
    BaseActivity postActivity = this.target;
    PostActivity.Companion companion = PostActivity.Companion;
    Intrinsics.checkNotNullParameter(postActivity, "this$0");
    EditText editText = ((PostBinding) postActivity.getBinding()).etContent;
    CharSequence text = ((PostBinding) postActivity.getBinding()).etContent.getText();
    // Null text maps to position 0; the length is read when the runnable runs, so text set before
    // then is counted.
    editText.setSelection(text != null ? text.length() : 0);
  }

  public CursorToEndRunnable(PostActivity postActivity) {
    this.target = postActivity;
  }
}
