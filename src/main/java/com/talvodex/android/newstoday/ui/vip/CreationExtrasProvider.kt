/*
 * Supplies the activity's default CreationExtras, the fourth argument VipActivity passes to
 * ViewModelLazy.
 */
package com.talvodex.android.newstoday.ui.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
  public override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
