/*
 * Gives ViewModelLazy the activity's ViewModelStore, so VipViewModel is held by that store.
 */
package com.talvodex.android.newstoday.ui.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.viewModelStore
}
