/*
 * Runnable whose $the_id picks one of two jobs on target: id 0 moves the PostActivity content
 * cursor to the end, and any other id enables an AdLoadAlgorithm. The target must have the type
 * its id expects, or the cast fails when the runnable runs.
 */
package app.post;

import android.widget.EditText;

import app.ads.loader.AdLoadAlgorithm;
import app.ui.click.BaseActivity;

import com.talvodex.android.newstoday.ui.post.PostActivity;

import databinding.PostBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionRunnable implements Runnable {
  public final int $the_id;
  public final Object target;

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.$the_id) {
      case 0:
        // Moves the cursor to the end of the post content.
        BaseActivity postActivity = (PostActivity) this.target;
        PostActivity.Companion companion = PostActivity.Companion;
        Intrinsics.checkNotNullParameter(postActivity, "this$0");
        EditText editText = ((PostBinding) postActivity.getBinding()).etContent;
        CharSequence text = ((PostBinding) postActivity.getBinding()).etContent.getText();
        // Null text maps to position 0; the length is read at run time, so text set before then is
        // counted.
        editText.setSelection(text != null ? text.length() : 0);
        return;
      default:
        // Any id other than 0 is taken as the AdLoadAlgorithm job.
        int reserved = AdLoadAlgorithm.reserved;
        ((AdLoadAlgorithm) this.target).setEnabled(true);
        return;
    }
  }

  public SelectionRunnable(Object obj, int id) {
    this.$the_id = id;
    this.target = obj;
  }
}
