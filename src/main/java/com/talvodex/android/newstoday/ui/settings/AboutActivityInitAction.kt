/*
 * Shows a loading dialog on the about screen, creating it once and storing it on the activity so
 * later runs reuse the same instance, then calls the view model's autoLoginThirdAuth with the
 * activity and true.
 */
package com.talvodex.android.newstoday.ui.settings

import ui.dialog.LoadingDialogFragment

class AboutActivityInitAction : Function0<Unit> {

    private val activity : AboutActivity

    constructor(activity: AboutActivity) {
        this.activity = activity
    }

    override fun invoke() {
        val aboutActivity = this.activity

        val loadingDialog = if (aboutActivity.loadingDialog == null) {
            val dialog = LoadingDialogFragment()
            aboutActivity.loadingDialog = dialog
            dialog
        } else {
            aboutActivity.loadingDialog
        }
        if (loadingDialog != null) {
            loadingDialog.show(aboutActivity.supportFragmentManager)
        }

        aboutActivity.viewModel.autoLoginThirdAuth(aboutActivity, true)
    }
}
