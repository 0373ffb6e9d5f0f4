/*
 * Sends a click on any view to the held activity's onBackPressed, so the view behaves like the
 * system back button.
 */
package app.ui.click;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        activity.onBackPressed();
    }
}
