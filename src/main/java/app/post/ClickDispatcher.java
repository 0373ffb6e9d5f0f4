/*
 * Click listener shared by two screens: $the_id chooses the action and target holds the object it
 * acts on, so the pair passed to the constructor must match. Id 0 expects a SelectSubjectBinding
 * and clears its search field. Any other id expects a NewGuideLocationActivity; it logs the
 * location consent click, stores the consent flag in MMKV and asks the activity for the city
 * location.
 */
package app.post;

import android.view.View;

import app.detail.cover.AnalyticsTracker;

import com.talvodex.android.newstoday.ui.post.SelectSubjectActivity;
import com.talvodex.android.newstoday.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import databinding.SelectSubjectBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
  public final int $the_id;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    boolean hasText = true;
    switch (this.$the_id) {
      case 0:
        // Clears the search field when it holds any text.
        SelectSubjectBinding binding = (SelectSubjectBinding) this.target;
        SelectSubjectActivity.Companion companion = SelectSubjectActivity.Companion;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        CharSequence text = binding.etKey.getText();
        Intrinsics.checkNotNullExpressionValue(text, "etKey.text");
        // An empty field returns before setText, so listeners on the field see no text change.
        if (text.length() <= 0) {
          hasText = false;
        }
        if (!hasText) {
          return;
        }
        binding.etKey.setText((CharSequence) null);
        return;
      default:
        NewGuideLocationActivity newGuideLocationActivity = (NewGuideLocationActivity) this.target;
        int defaultCode = NewGuideLocationActivity.defaultCode;
        Intrinsics.checkNotNullParameter(newGuideLocationActivity, "this$0");
        AnalyticsTracker.logEvent("Location_Yes_Click", "From", newGuideLocationActivity.getFromSource());

        // A failed MMKV write is caught and dropped, so requestCityLocation below still runs even
        // when the flag was not saved.
        try {
          MMKV.defaultMMKV().encode("location_permisson_key", true);
        } catch (Exception e) {
          e.toString();
        }
        newGuideLocationActivity.requestCityLocation();
        return;
    }
  }

  /**
   * A target of the wrong type for id is not caught here; it fails with a ClassCastException only
   * on the first click.
   */
  public ClickDispatcher(Object obj, int id) {
    this.$the_id = id;
    this.target = obj;
  }
}
