/*
 * Chooses its action from the type code given with the target. Code 0 invokes a function with the
 * clicked view, code 1 opens search from a fragment, and any other code finishes a city search
 * activity. The target must have the type that its code expects, or the cast throws
 * ClassCastException when the view is clicked.
 */
package app.ui.click;

import android.view.View;

import app.detail.cover.NewsViewExtKt;
import app.ui.callbacks.LocalFragment;

import com.talvodex.android.newstoday.ui.news.search.SearchActivity;
import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object obj, int code) {
        this.type = code;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int code = this.type;
        switch (code) {
            case 0:
                Function1 function1 = (Function1) this.target;
                function1.invoke(view);
                return;
            case 1:
                LocalFragment fragment = (LocalFragment) this.target;
                int requestNone = LocalFragment.REQUEST_NONE;
                // When isRepeatTap returns true, the tap is ignored and no search screen is
                // started.
                if (NewsViewExtKt.isRepeatTap()) {
                    return;
                } else {
                    // getActivity returns null if the fragment is detached; that null is passed
                    // straight to start.
                    SearchActivity.Companion.start(fragment.getActivity(), 1, null);
                }
                return;
            default:
                CitySearchActivity activity = (CitySearchActivity) this.target;
                CitySearchActivity.Companion companion = CitySearchActivity.Companion;
                activity.finish();
                return;
        }
    }
}
