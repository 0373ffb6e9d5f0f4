/*
 * Dispatches a click by the type code it was built with. Code 0 calls a function with the view,
 * code 1 starts LocationActivity from a fragment, code 2 hides the empty view and refreshes
 * today's news, and any other code dismisses a toolbar popup. The target's runtime type must match
 * its code; a mismatch throws ClassCastException at click time.
 */
package app.ui.click;

import android.view.View;

import app.localnews.TodayNewsFragment;
import app.pop.ToolbarPopup;
import app.ui.callbacks.LocalFragment;

import com.talvodex.android.newstoday.ui.settings.LocationActivity;

import kotlin.jvm.functions.Function1;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(Object obj, int code) {
        this.type = code;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Function1 function1 = (Function1) this.target;
                function1.invoke(view);
                return;
            case 1:
                LocalFragment localFragment = (LocalFragment) this.target;
                int requestNone = LocalFragment.REQUEST_NONE;
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // unlike getActivity in ActionClickListener.
                LocationActivity.Launcher.start(localFragment.requireActivity(), 1);
                return;
            case 2:
                TodayNewsFragment todayNewsFragment = (TodayNewsFragment) this.target;
                int defaultIndex = TodayNewsFragment.DEFAULT_INDEX;
                View emptyView = todayNewsFragment.getEmptyView();
                if (emptyView != null) {
                    // Eight is View.GONE, so the empty view takes no space; a null empty view is
                    // skipped and the refresh still runs.
                    emptyView.setVisibility(8);
                }
                todayNewsFragment.requestRefresh();
                return;
            default:
                ToolbarPopup toolbarPopup = (ToolbarPopup) this.target;
                int defaultPosition = ToolbarPopup.defaultPosition;
                toolbarPopup.dismissIfShowing();
                return;
        }
    }
}
