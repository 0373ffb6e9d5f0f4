/*
 * Turns a broadcast with the push-close action into a ClosePushActivityEvent carrying the name and
 * appId extras, and posts it on the app's event bus.
 */
package com.talvodex.android.newstoday.ui.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvodex.android.newstoday.core.eventbus.ClosePushActivityEvent
import eventbus.EventBusHolder
import eventbus.EventBus

class ClosePushActivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == null) return
        // Either extra may be missing, and null values are passed into the event unchanged.
        val stringExtra = intent.getStringExtra("name")
        val stringExtra2 = intent.getStringExtra("appId")
        if (action == "com.news.base.push.close") {
            val closePushActivityEvent = ClosePushActivityEvent(stringExtra, stringExtra2)
            // If the holder returns no bus, the event is dropped.
            val eventBusBus = EventBusHolder.get() as EventBus?
            if (eventBusBus != null) {
                // The event is posted under its class name as the key.
                eventBusBus.channel(false).post(ClosePushActivityEvent::class.java.name, closePushActivityEvent)
            }
        }
    }
}
