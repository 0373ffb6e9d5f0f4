/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory, read when the view model
 * is first resolved.
 */
package com.talvodex.android.newstoday.ui.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
  public override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
