/*
 * Key listener on the subject search field that passes the trimmed keyword to
 * SelectSubjectActivity.submitSearch when Enter is pressed, unless the keyword is empty or
 * NewsViewExtKt.isRepeatTap returns true.
 */
package app.post;

import android.view.KeyEvent;
import android.view.View;

import app.detail.cover.NewsViewExtKt;

import com.talvodex.android.newstoday.ui.post.SelectSubjectActivity;

import databinding.SelectSubjectBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeyListener implements View.OnKeyListener {
  public final SelectSubjectActivity activity;
  public final SelectSubjectBinding binding;

  // Submits the trimmed keyword on the Enter key (66); never consumes the event.
  @Override // android.view.View.OnKeyListener
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    SelectSubjectBinding selectSubjectBinding = this.binding;
    SelectSubjectActivity selectSubjectActivity = this.activity;
    SelectSubjectActivity.Companion companion = SelectSubjectActivity.Companion;
    Intrinsics.checkNotNullParameter(selectSubjectBinding, "$this_apply");
    Intrinsics.checkNotNullParameter(selectSubjectActivity, "this$0");
    // The text is trimmed on every key, before the key code is checked; for example "  rain "
    // becomes "rain", and text of only spaces becomes empty.
    String keyword = StringsKt.trim((CharSequence) selectSubjectBinding.etKey.getText().toString()).toString();
    // The key action is not checked, so both the press and the release of Enter reach the checks
    // below.
    if (keyCode != 66) {
      return false;
    }
    if (!(keyword.length() > 0) || NewsViewExtKt.isRepeatTap()) {
      return false;
    }
    selectSubjectActivity.submitSearch(keyword);
    return false;
  }

  public SearchKeyListener(SelectSubjectBinding selectSubjectBinding, SelectSubjectActivity selectSubjectActivity) {
    this.binding = selectSubjectBinding;
    this.activity = selectSubjectActivity;
  }
}
