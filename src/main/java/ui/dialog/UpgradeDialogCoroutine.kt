/*
 * Runs the fragment's upgrade-unavailable handling on the main thread from any coroutine.
 */
package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UpgradedDialogFragment.upgradeDialogCoroutine() {
    withContext(Dispatchers.Main) {
        onUpgradeUnavailable()
    }
}
