/*
 * Finishes the country step: from the guide it moves on to the next screen; otherwise it posts a
 * RestartAppCommand to the held event bus, if any, and finishes with result 0.
 */
package com.talvodex.android.newstoday.ui.splash

import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import eventbus.EventBus
import eventbus.EventBusHolder

internal class NewGuideCountryRestartCoroutine(
    private val activity: NewGuideCountryActivity
) {
  public operator fun invoke() {
    if (activity.fromGuide) {
      activity.enterNextScreen()
    } else {
      val event = RestartAppCommand()
      val bus = EventBusHolder.get() as EventBus?
      if (bus != null) {
        bus.channel(false).post(RestartAppCommand::class.java.getName(), event)
      }
      activity.setResult(0)
      activity.finish()
    }
  }
}
